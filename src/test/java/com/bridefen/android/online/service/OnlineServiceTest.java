/*
 * Drives the online reading service end to end under Robolectric. Before each test, a stub HTTP
 * server starts on a free port, AppConfig.baseUrl is pointed at it, the API session is cleared and
 * OnlineService is bound. The read helper registers an Events callback for one book under a
 * temporary shelf folder, starts a Turn at a page index, and waits until the callback reports
 * completion or an exception. The tests then check three things: the order in which page keys
 * arrived, the files written to the shelf, and the progress string from the service's download
 * side.
 */
package com.bridefen.android.online.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.bridefen.android.AppConfig;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.online.models.Turn;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** An online book read through the online service's binder, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class OnlineServiceTest {
    /**
     * TemporaryFolder gives each test its own empty shelf directory and removes it afterwards, so
     * files from one book never reach another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private IBinder binder;
    private String shelf;

    /** Records the keys of the files that arrive and the last error, until the book ends. */
    static class Events extends OnlineCallbackStub {
        final List<String> keys = new ArrayList<String>();
        /**
         * Either onComplete or onException counts this down, so read waits for whichever event
         * ends the book first; with a count of one, any later event changes nothing.
         */
        final CountDownLatch end = new CountDownLatch(1);
        /**
         * Stays 0 unless onException runs, which is why a successful read asserts a code of 0.
         */
        int code;
        String failed;

        public void onPrepare() {}
        public void onStartDown() {}
        public void onStopDown() {}
        public void onFinishedResOfXml(Turn turn) {
            keys.add(turn.getKey());
        }
        public void onException(int code, String message) {
            this.code = code;
            failed = message;
            end.countDown();
        }
        public void onComplete() {
            end.countDown();
        }
        public void onFinishedXml(int indexMark, int endPos) {}
    }

    @Before
    public void bind() throws Exception {
        // Port 0 lets the stub server choose a free port; getBaseUrl carries that port into
        // AppConfig before the service is bound and starts making requests.
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        // Clearing the shared client's session keeps a session left by an earlier test from
        // carrying over into this one.
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).clearSession();
        binder = Robolectric.setupService(OnlineService.class).onBind(new Intent());
        shelf = folder.getRoot().getPath() + "/";
    }

    @After
    public void stop() {
        server.stop();
    }

    private Events read(int bookId, int index) throws Exception {
        IOnlineService service = OnlineServiceStub.asInterface(binder);
        Events events = new Events();
        // The callback is registered before start so it receives every file event from the first
        // page on.
        service.registerCallback(events, shelf, bookId, 1);
        Turn turn = new Turn();
        turn.setBookId(bookId);
        turn.setIndex(index);
        service.start(turn);
        // The ten-second bound makes a read that never ends fail the assertion instead of hanging
        // the test.
        assertTrue(events.end.await(10, TimeUnit.SECONDS));
        return events;
    }

    @Test
    public void readsAFreeBookOnLineWithProgress() throws Exception {
        Events events = read(2001, 0);
        assertEquals(0, events.code);
        // Starting at index 0, one key arrives per page file in spine order: p1, p2, p3.
        assertEquals("[p1.xml, p2.xml, p3.xml]", events.keys.toString());
        assertTrue(new File(shelf + "2001/content.opf").exists());
        assertTrue(new File(shelf + "2001/p1.xml").length() > 0);
        IDownloadService shelfSide = ((OnlineService.OnlineReadBinder) binder).getService();
        // The download side reports the book id and its progress joined by a semicolon, 100 once
        // all three pages have arrived.
        assertEquals("2001;100", shelfSide.getBookProgress(2001));
    }

    @Test
    public void thePageBeingReadComesFirst() throws Exception {
        // A content.opf is written in advance so the spine is fixed: items a, b (with b2 nested
        // inside b) and c.
        File book = new File(shelf + "2002");
        book.mkdirs();
        FileWriter opf = new FileWriter(new File(book, "content.opf"));
        opf.write("<package><spine><item id='a' href='a.xml'/><item id='b' href='b.xml'>"
                + "<item id='b2' href='b2.xml'/></item><item id='c' href='c.xml'/></spine></package>");
        opf.close();
        // Starting at index 1 puts b first, its nested b2 right after it, then c, and a, which
        // comes before the start, last: b, b2, c, a.
        assertEquals("[b.xml, b2.xml, c.xml, a.xml]", read(2002, 1).keys.toString());
    }

    @Test
    public void aBookNotBoughtStopsAtItsFirstPage() throws Exception {
        Events events = read(2003, 0);
        // The server's 402 is passed through as the error code and the message names the file that
        // failed, p1.xml, so reading stops there and progress stays at 0.
        assertEquals(402, events.code);
        assertEquals("p1.xml", events.failed);
        assertEquals("2003;0", ((OnlineService.OnlineReadBinder) binder).getService().getBookProgress(2003));
    }
}
