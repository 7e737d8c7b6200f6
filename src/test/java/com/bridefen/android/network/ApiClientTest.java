package com.bridefen.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.bridefen.android.AppConfig;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.stats.ReportType;
import com.bridefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account and order calls, whose first-commit callers (AccountApi, the order tasks) are not built yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ApiClient api;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        api = ApiClient.getInstance(context);
        api.clearSession();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private interface Call {
        void run() throws Exception;
    }

    private static int status(Call call) throws Exception {
        try {
            call.run();
        } catch (ApiException e) {
            return e.getStatusCode();
        }
        fail("no ApiException");
        return 0;
    }

    @Test
    public void theAppsOwnSettingNamesTheServer() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppConfig.initialized = false;
        com.bridefen.android.screen.phone.AppConfig.loadConfig(context);
        assertEquals(context.getString(R.string.http_prefix), AppConfig.baseUrl);
        ApiClient.getInstance(context);
        assertEquals(AppConfig.baseUrl, ApiClient.BASE_URL);
    }

    @Test
    public void logsInWithTheRightPasswordOnly() throws Exception {
        api.register("ann", CommonUtils.md5Hex("secret"), "ann@example.com");
        api.clearSession();

        Account ann = api.login("ann", CommonUtils.md5Hex("secret"));
        assertEquals("ann", ann.getUsername());
        assertEquals("sid=" + ann.getSessionKey(), ReportType.COOKIE);
        assertEquals(ann.getUserId(), api.getAccount().getUserId());

        assertEquals(412, status(() -> api.login("ann", CommonUtils.md5Hex("guess"))));
        assertEquals(401, status(() -> api.login("nobody", CommonUtils.md5Hex("secret"))));
    }

    @Test
    public void aTakenNameCannotBeRegisteredAgain() throws Exception {
        api.register("bob", CommonUtils.md5Hex("one"), "bob@example.com");
        assertEquals(410, status(() -> api.register("bob", CommonUtils.md5Hex("two"), "b@example.com")));
        assertEquals(412, status(() -> api.login("bob", CommonUtils.md5Hex("two"))));
    }

    @Test
    public void aGuestComesBackAsTheSameAccountOnItsDevice() throws Exception {
        AppConfig.deviceInfo = "IMEI,1/MAC,2;800*480";
        Account guest = api.loginAsGuest();
        api.clearSession();
        assertEquals(guest.getUserId(), api.loginWithDevice().getUserId());

        AppConfig.deviceInfo = "IMEI,3/MAC,4;800*480";
        assertEquals(403, status(() -> api.loginWithDevice()));
        assertNotEquals(guest.getUserId(), api.login().getUserId());
    }

    @Test
    public void aPaidBookStaysLockedUntilItIsPaid() throws Exception {
        api.register("dan", CommonUtils.md5Hex("pw"), "dan@example.com");
        assertFalse(api.fetchOrder(context, 2001).isLimitReached());

        OrderList order = api.fetchOrder(context, 2003);
        assertTrue(order.isLimitReached());
        assertEquals(2.99f, order.getItems().get(0).getPrice(), 0.001f);
        assertEquals(405, status(() -> api.requestDownload(context, 2003)));
        int dan = Integer.parseInt(api.getAccount().getUserId());
        assertEquals("NotEnough", api.vcPayContent(dan, 2003, "vcpay", 2.99f).getStatus());

        server.payItem("dan", "2003");
        assertFalse(api.fetchOrder(context, 2003).isLimitReached());
        assertFalse(api.requestDownload(context, 2003).hasError());
        assertEquals("Success", api.verifyPay(dan, 2003, "vcpay", 2.99f).getStatus());
    }
}
