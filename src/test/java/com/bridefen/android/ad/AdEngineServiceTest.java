/*
 * Drives AdEngineService against a local StubServer: each test starts a server, points
 * AppConfig.baseUrl at it, makes the storage root folder, builds the service and calls its onBind
 * to get the AdEngine. The first test fetches an ad config and checks that it is stored as a
 * serialized AdConfig with each item's file downloaded. The others queue ad events, let the
 * service's timer run the upload worker, and check what the server received and what AdEventQueue
 * still holds. The controller's create is called inside each test, after the events are queued,
 * because creating the service starts the timer that runs the worker.
 */
package com.bridefen.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.bridefen.android.AppConfig;
import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.models.AdConfig;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.stats.ReportType;
import com.bridefen.stubserver.StubServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEngineServiceTest {

    private StubServer server;
    private ServiceController<AdEngineService> controller;
    private AdEngineService service;
    private AdEngine engine;

    @Before
    public void bind() throws Exception {
        // baseUrl is read back from the server rather than built from the number passed in.
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        // The root folder that the start (NetworkUtils.createAppDirs) makes.
        new File(Environment.getExternalStorageDirectory(), "bridefen").mkdirs();
        controller = Robolectric.buildService(AdEngineService.class);
        service = controller.get();
        // onBind is called before create; the binder is cast to AdEngine so the test calls the
        // engine in-process.
        engine = (AdEngine) service.onBind(new Intent(service, AdEngineService.class));
    }

    @After
    public void unbind() {
        // The service is destroyed before its server goes away.
        controller.destroy();
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // the worker runs on the service's timer thread: a loaded machine may take a while
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void boundEngineFetchesTheConfigAndDownloadsItsItems() throws Exception {
        controller.create();
        // 0 is the expected result for a config the server knows; -1 further down for an unknown
        // id.
        assertEquals(0, engine.fetchConfig("1", true));

        String dir = AdUtils.ensureAdDirectory(service, "1");
        // The config is saved in the ad directory under a file named after the ad id, here "1".
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir + "1"));
        AdGroup group = ((AdConfig) in.readObject()).getGroups().get(0);
        in.close();
        // Group ids are stored in encrypted form; decryptValue gives back the plain "1_splash".
        assertEquals("1_splash", AdUtils.decryptValue(service, group.getId()));
        for (AdItem item : group.getItems()) {
            assertTrue(new File(dir + item.getFileName()).length() > 0);
        }
        assertEquals(-1, engine.fetchConfig("no-such-ad", true));
    }

    @Test
    public void workerRollsBackAFailedUploadAndResendsIt() throws Exception {
        engine.report(ReportType.AD_STATS, "1", "ad7", 1000L, 250L, "session", "p3");
        engine.reportAdViewWithClicks(ReportType.ADVERTISE, "2", "ad8", 2000L, 90L, 3, " ", " ");
        // Both events are queued before the server stops, so the worker's first upload fails.
        server.stop();
        final AdEventQueue queue = new AdEventQueue(service);
        controller.create(); // the service's timer runs the worker at once: the upload fails
        await(new Callable<Boolean>() {
            public Boolean call() {
                List records = queue.fetch(0, 10);
                // and that run is over, so the test's own run below is not turned away as a second sender
                return records.size() == 2 && ((AdRecord) records.get(0)).getSeq() == 1 && !service.sending;
            }
        });

        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        // Running the worker directly on the test thread makes the upload finish before the
        // assertions, with no waiting.
        new AdWorkerTask(service).run();

        List<String> sent = server.store.adRecords();
        // Each line the server keeps is "<number> <seq> <data>", data being the event's fields
        // joined by commas; blank strings stay single spaces.
        assertTrue(sent.get(0).matches("\\d+ 1 ad_stats,1,ad7,1000,250,session,p3"));
        assertTrue(sent.get(1).endsWith(" 1 advertise,2,ad8,2000,90,3, , "));
        assertEquals(2, sent.size());
        assertTrue(queue.fetch(0, 10).isEmpty());
        // Neither queue 0 nor batch 1, the store written during an upload, keeps anything once the
        // upload succeeds.
        assertTrue(queue.fetch(1, 10).isEmpty());
    }

    @Test
    public void workerResendsABatchLeftStoredFirst() throws Exception {
        AdEventQueue queue = new AdEventQueue(service);
        engine.reportAdEvent(ReportType.POPUP_WINDOW, "1", "ad9", 5L, 6L, "book", 4);
        // The popup event moves into batch 1 under number 777; the event queued after it stays in
        // queue 0.
        queue.store(queue.fetch(0, 10), 1, 777L); // an upload cut off before commit or rollback
        engine.reportAdView(ReportType.ADVERTISE, "2", "ad10", 7L, 8L, " ", " ");
        controller.create();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.store.adRecords().size() == 2;
            }
        });

        List<String> sent = server.store.adRecords();
        // The leftover batch is sent first with its number 777 and seq 1; the newer event follows
        // with a generated number and seq 0.
        assertEquals("777 1 popup_window,1,ad9,5,6,book,4", sent.get(0));
        assertTrue(sent.get(1).matches("\\d+ 0 advertise,2,ad10,7,8, , "));
    }
}
