package com.bridefen.android.advertise.wigdet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bridefen.android.AppConfig;
import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.ad.AdEventQueue;
import com.bridefen.android.ad.AdRecord;
import com.bridefen.android.advertise.AdRequestListener;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.stubserver.StubServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayoutTest {

    /** A screen holding the bound ad engine, as StartActivity, HomeActivity and Reader do. */
    public static class Host extends Activity implements AdServiceProvider {
        AdEngine engine;

        public AdEngine getAdService() {
            return engine;
        }
    }

    private StubServer server;
    private ServiceController<AdEngineService> service;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        new File(Environment.getExternalStorageDirectory(), "bridefen").mkdirs();
        service = Robolectric.buildService(AdEngineService.class).create();
    }

    @After
    public void stopServer() {
        service.destroy();
        server.stop();
    }

    @Test
    public void adShowsAndRecordsItsTimeAndClicks() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        host.engine = (AdEngine) service.get().onBind(new Intent());
        final StringBuilder told = new StringBuilder();
        AdLayout adLayout = new AdLayout(host);
        adLayout.setTag(Integer.valueOf(host.getString(R.string.ad_id_for_start)));
        adLayout.setAdRequestListener(new AdRequestListener() {
            public void onSuccess() {
                told.append("success");
            }

            public void onFailure() {
                told.append("failure");
            }

            public void onFilesNull() {
                told.append("files null");
            }
        });
        host.setContentView(adLayout);

        for (int i = 0; i < 100 && adLayout.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("success", told.toString());
        AdView adView = (AdView) adLayout.getChildAt(0);
        assertEquals(1, adView.getChildCount());
        adView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());

        controller.pause();
        List records = new AdEventQueue(host).fetch(0, 10);
        assertEquals(1, records.size());
        assertTrue(((AdRecord) records.get(0)).getData().matches("advertise,2,1_splash,\\d+,\\d+,1, , "));
    }
}
