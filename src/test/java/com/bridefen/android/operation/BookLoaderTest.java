/*
 * Exercises BookLoader, AccountApi and ResourceChecker against a stub HTTP server, reading their
 * results back from the shared AppDataCache singleton. Each loader call returns a status code and
 * fills the cache as a side effect. Before each test the server starts on a free port, AppConfig
 * is pointed at it, the API session is cleared and the cache is reset, because the loader and the
 * cache are singletons that outlive a single test. After each test the server stops and the
 * signed-in user is cleared from both MyApplication and AppConfig.
 */
package com.bridefen.android.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bridefen.android.AppConfig;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookPage;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.CommentPage;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.screen.phone.home.CommentSubmission;
import com.bridefen.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** BookLoader and ResourceChecker against the stub server, as the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class BookLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BookLoader loader = BookLoader.getInstance();
    /**
     * The cache is process-wide, which is why startServer resets it; without that, channels or
     * pages cached by an earlier test could satisfy these assertions.
     */
    private final AppDataCache cache = AppDataCache.getInstance();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        AppConfig.baseUrl = server.getBaseUrl();
        ApiClient.getInstance(context).clearSession();
        cache.reset();
    }

    @After
    public void stopServer() {
        server.stop();
        // Both the static currentUser and the stored user are cleared, so a registration in one
        // test does not leave a signed-in user behind for the anonymous-comment test.
        com.bridefen.android.screen.phone.MyApplication.currentUser = null;
        AppConfig.clearUser(context);
    }

    @Test
    public void channelsAreCachedWithoutTheNewsAgency() {
        // Only two channels end up in the cache, with books first; the display name for the
        // magazines code is looked up in channelNames.
        assertEquals(200, loader.loadChannels(context));
        List channels = cache.channels;
        assertEquals(2, channels.size());
        assertEquals("books", ((Channel) channels.get(0)).getCode());
        assertEquals("Magazines", cache.channelNames.get("magazines"));
        assertEquals("paper", cache.channelName);
    }

    @Test
    public void contentsLoadPageAfterPage() {
        // The first load, with false as third argument, fills the page with 12 of the 30 items the
        // server reports in total.
        assertEquals(200, loader.loadContents(context, "books", false, false));
        BookPage page = (BookPage) cache.contentsById.get("books");
        assertEquals(12, page.getItems().size());
        assertEquals(30, page.getTotalCount());

        // Each call with true appends the next batch; two such calls raise the loaded count from
        // 12 to 30, so the thirteenth book at index 12 opens the second batch.
        assertEquals(200, loader.loadContents(context, "books", true, false));
        assertEquals(200, loader.loadContents(context, "books", true, false));
        assertEquals(30, page.getLoadedCount());
        Book thirteenth = page.getBooks().get(12);
        assertEquals("Book 13", thirteenth.getName());
        // A key size above zero shows that each book's keys, with their file sizes, came through
        // with the page.
        assertTrue(thirteenth.getKeys().get(0).getSize() > 0);
    }

    @Test
    public void aPostedCommentIsReadBackWithTheNewScore() throws Exception {
        // Registering signs the user in, which submitComment needs; the comment list for content
        // 1004 starts out empty.
        assertEquals(200, AccountApi.getInstance().registerWithPassword(context, "eve", "pw", "eve@example.com"));
        assertEquals(200, loader.loadComments(context, 1004));
        assertEquals(0, ((CommentPage) cache.commentsById.get(1004)).getCount());

        CommentSubmission review = new CommentSubmission();
        review.setContentId(1004);
        review.setRating(4);
        review.setText("A good read");
        // submitComment reports through the submission object itself: first its result code, then
        // the new score, which matches this single rating of 4.
        loader.submitComment(context, review);

        assertEquals(200, review.getResultCode());
        assertEquals(4f, review.getScore().getScore(), 0.01f);
        CommentPage page = (CommentPage) cache.commentsById.get(1004);
        // After posting, the cached page for 1004 holds the new comment at index 0, with its text
        // and the registered user's name.
        assertEquals("A good read", page.getComments().get(0).getContent());
        assertEquals("eve", page.getComments().get(0).getUserName());
    }

    @Test
    public void aCommentNeedsASignedInUser() {
        assertEquals(200, loader.loadComments(context, 1004));
        CommentSubmission review = new CommentSubmission();
        review.setContentId(1004);
        review.setText("Anonymous");
        // Without a signed-in user the submission does not throw; its result code is 403.
        assertEquals(403, loader.submitComment(context, review).getResultCode());
    }

    @Test
    public void anOnlineBookFetchesItsDescription() throws Exception {
        String dir = context.getCacheDir() + "/shelf/";
        // fetchOnlineOpf writes the package file to dir/<id>/content.opf and returns the HTTP
        // status; an unknown id such as 9999 gives 404.
        assertEquals(200, ResourceChecker.fetchOnlineOpf(dir, 2002));
        String opf = new String(Files.readAllBytes(new File(dir + "2002/content.opf").toPath()), "UTF-8");
        assertTrue(opf.contains("Book 2"));
        assertEquals(404, ResourceChecker.fetchOnlineOpf(dir, 9999));
    }

    @Test
    public void noServerIsAConnectionErrorAndNoNetworkIsNoSignal() {
        // With the server stopped the loader returns 2; once the active network is removed as well
        // it returns 1, so a missing network takes precedence over an unreachable server.
        server.stop();
        assertEquals(2, loader.loadChannels(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(1, loader.loadChannels(context));
    }
}
