/*
 * Runs AccountApi and ApiClient calls against a fresh StubServer per test. The tests check status
 * codes, MyApplication.currentUser, the saved user and the session cookie in ReportType.COOKIE.
 * Setup and teardown clear the session and the saved user, so each test starts signed out. The
 * status helper turns an expected ApiException into its status code and fails the test when none
 * is thrown.
 */
package com.bridefen.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.bridefen.android.operation.AccountApi;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.screen.phone.MyApplication;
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

/** The server setting; the account calls through their caller AccountApi; the order calls that the order tasks make. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ApiClient api;
    private final AccountApi accounts = AccountApi.getInstance();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        api = ApiClient.getInstance(context);
        api.clearSession();
        AppConfig.clearUser(context);
    }

    @After
    public void stopServer() {
        server.stop();
        MyApplication.currentUser = null;
        AppConfig.clearUser(context);
    }

    /**
     * Like Runnable but allowed to throw, so lambdas that call the API can be passed to status.
     */
    private interface Call {
        void run() throws Exception;
    }

    private static int status(Call call) throws Exception {
        try {
            call.run();
        } catch (ApiException e) {
            return e.getStatusCode();
        }
        // Reached only when the call returned normally; fail throws, so the return after it is
        // there only for the compiler.
        fail("no ApiException");
        return 0;
    }

    @Test
    public void theAppsOwnSettingNamesTheServer() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fresh process: the settings that other tests changed go back to the app's resources.
        com.bridefen.android.screen.phone.AppConfig.resetDebugConfig(context);
        // Clearing initialized lets loadConfig run again and set baseUrl from the http_prefix
        // resource, replacing the server URL set in startServer.
        AppConfig.initialized = false;
        com.bridefen.android.screen.phone.AppConfig.loadConfig(context);
        assertEquals(context.getString(R.string.http_prefix), AppConfig.baseUrl);
        ApiClient.getInstance(context);
        // After getInstance, ApiClient.BASE_URL must match, so the client picks up the loaded
        // setting.
        assertEquals(AppConfig.baseUrl, ApiClient.BASE_URL);
    }

    @Test
    public void aSavedAccountSignsOnAgainAndAWrongPasswordIsRefused() throws Exception {
        assertEquals(200, accounts.registerWithPassword(context, "ann", "secret", "ann@example.com"));
        // Clearing the session makes the next logon start over with the user that registration
        // saved in AppConfig.
        api.clearSession();

        // the start signs the saved account on with its saved password
        assertEquals(200, accounts.logon(context, AppConfig.loadUser(context)));
        Account ann = MyApplication.currentUser;
        assertEquals("ann", ann.getUsername());
        // The cookie is built from the new session key in the form sid=<key>.
        assertEquals("sid=" + ann.getSessionKey(), ReportType.COOKIE);
        assertEquals(ann.getUserId(), api.getAccount().getUserId());

        // A known name with the wrong password gives 412; an unknown name gives 401.
        assertEquals(412, accounts.loginWithPassword(context, "ann", "guess"));
        assertEquals(401, accounts.loginWithPassword(context, "nobody", "secret"));
    }

    @Test
    public void theOnlineReaderSignsTheSavedAccountOnAgain() throws Exception {
        assertEquals(200, accounts.registerWithPassword(context, "ann", "secret", "ann@example.com"));
        MyApplication.currentUser = null;
        api.clearSession();

        // With no current user and no session, ensureLogon signs on the account that registration
        // saved.
        assertEquals(200, accounts.ensureLogon(context));
        assertEquals("ann", MyApplication.currentUser.getUsername());
        assertEquals("ann", AppConfig.loadUser(context).getUsername());
    }

    @Test
    public void aLogoutSignsOnAsAGuestWithItsOwnSession() throws Exception {
        assertEquals(200, accounts.logon(context, null));
        assertEquals(200, accounts.registerWithPassword(context, "ann", "secret", "ann@example.com"));

        assertEquals(200, accounts.logout(context));
        // After logout the current user is a guest whose session key now forms the cookie.
        assertEquals("sid=" + MyApplication.currentUser.getSessionKey(), ReportType.COOKIE);
    }

    @Test
    public void aTakenNameCannotBeRegisteredAgain() throws Exception {
        assertEquals(200, accounts.registerWithPassword(context, "bob", "one", "bob@example.com"));
        // The second registration of the name fails with 413 and leaves the saved user and the
        // first password in place.
        assertEquals(413, accounts.registerWithPassword(context, "bob", "two", "b@example.com"));
        assertEquals("bob", AppConfig.loadUser(context).getUsername());
        assertEquals(412, accounts.loginWithPassword(context, "bob", "two"));
    }

    @Test
    public void aGuestComesBackAsTheSameAccountOnItsDevice() throws Exception {
        // deviceInfo is static, so its value is kept here and put back in finally for the other
        // tests.
        String device = AppConfig.deviceInfo;
        try {
            AppConfig.deviceInfo = "IMEI,1/MAC,2;800*480";
            assertEquals(200, accounts.logon(context, null));
            Account guest = MyApplication.currentUser;
            api.clearSession();
            // Logging the guest on again with the same device info gives the same user id; with
            // other device info it gives 403.
            assertEquals(200, accounts.logon(context, guest));
            assertEquals(guest.getUserId(), MyApplication.currentUser.getUserId());

            AppConfig.deviceInfo = "IMEI,3/MAC,4;800*480";
            assertEquals(403, accounts.logon(context, guest));
        } finally {
            AppConfig.deviceInfo = device;
        }
    }

    @Test
    public void aPaidBookStaysLockedUntilItIsPaid() throws Exception {
        assertEquals(200, accounts.registerWithPassword(context, "dan", "pw", "dan@example.com"));
        // Key 2001 is free and 2003 is not: its order is over the limit at 2.99, a download
        // request throws with 405, and paying with vcpay gives NotEnough.
        assertFalse(api.fetchOrder(context, 2001).isLimitReached());

        OrderList order = api.fetchOrder(context, 2003);
        assertTrue(order.isLimitReached());
        assertEquals(2.99f, order.getItems().get(0).getPrice(), 0.001f);
        assertEquals(405, status(() -> api.requestDownload(context, 2003)));
        int dan = Integer.parseInt(api.getAccount().getUserId());
        assertEquals("NotEnough", api.vcPayContent(dan, 2003, "vcpay", 2.99f).getStatus());

        // Once the server marks the item paid for this account, the order is no longer over the
        // limit, the download goes through and verifyPay reports Success.
        server.payItem("dan", "2003");
        assertFalse(api.fetchOrder(context, 2003).isLimitReached());
        assertFalse(api.requestDownload(context, 2003).hasError());
        assertEquals("Success", api.verifyPay(dan, 2003, "vcpay", 2.99f).getStatus());
    }
}
