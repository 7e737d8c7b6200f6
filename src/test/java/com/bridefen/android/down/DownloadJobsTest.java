/*
 * Drives the whole app under Robolectric against a StubServer per test, starting downloads from
 * the store grid, book details, shelf and password dialog. Results are read from files under
 * StoragePaths.SHELF_DIR, BookDatabase's unzip state, DownloadManager's tasks, toasts and the
 * broadcasts that carry a complet_id. Each test starts from an emptied app directory and a freshly
 * launched HomeActivity whose grid already shows Book 12. Each test pairs a title with its key id,
 * such as Book 4 with 2004.
 */
package com.bridefen.android.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.AppHost;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.home.OrderActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.shelf.ShelfActivity;
import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.storage.StoragePaths;
import com.bridefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Background downloads against the stub server, from the store's book grid and details and from
 * the shelf. The test plays the system: it runs the DownloadService commands that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
	private StubServer server;
	private Application app;
	/**
	 * Created by waitFor on the first download command and reused for the rest of the test, so its
	 * state carries across commands.
	 */
	private DownloadService service;
	private HomeActivity home;

	@Before
	public void launch() throws Exception {
		server = new StubServer(0).start();
		server.setPassword(2012, "4321"); // Book 12 (paid) downloads with it
		AppConfig.baseUrl = server.getBaseUrl();
		app = RuntimeEnvironment.getApplication();
		// Wiping the app directory removes shelf files left by earlier tests, which shelfHas would
		// otherwise find.
		FileUtils.deleteRecursively(new File(StoragePaths.APP_DIR)); // a new install
		AppHost.prepare();
		home = (HomeActivity) AppHost.launch();
		// Waiting for Book 12 to appear means the store grid has loaded before any test taps it.
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.find(home.getWindow().getDecorView(), "Book 12") != null));
	}

	@After
	public void stop() {
		server.stop();
		// The signed-in user is a static field, so it is cleared here together with the saved
		// user.
		MyApplication.currentUser = null;
		com.bridefen.android.AppConfig.clearUser(app);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper and the started DownloadService commands until done holds. */
	private void waitFor(Callable<Boolean> done) throws Exception {
		// Each poll first drains every DownloadService command queued so far, then checks the
		// condition. Commands started by that work are picked up on a later poll. The assertTrue
		// fails the test if done is not true within the 5000 ms given to idleUntil.
		assertTrue(AppHost.idleUntil(5000, () -> {
			for (Intent command; (command = nextDownloadCommand()) != null;) {
				if (service == null) {
					service = Robolectric.setupService(DownloadService.class);
				}
				service.onStartCommand(command, 0, 0);
			}
			return done.call();
		}));
	}

	/** The next command the app sent to DownloadService, skipping the services it binds. */
	private Intent nextDownloadCommand() {
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			// Started intents for other services are taken off the queue and dropped here, so they
			// are not seen again.
			if (DownloadService.class.getName().equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		return null;
	}

	/** A tap, spaced as a user's (ClickGuard drops a second tap within 500 ms). */
	private static void click(View view) throws InterruptedException {
		Thread.sleep(AppHost.TAP_MILLIS);
		view.performClick();
		idle();
	}

	private static boolean shelfHas(int keyId) {
		// A book counts as on the shelf once its content.opf exists in the folder named by its key
		// id.
		return new File(StoragePaths.SHELF_DIR + keyId + "/content.opf").exists();
	}

	private boolean finished(int keyId) {
		// Scans every broadcast sent so far; one whose complet_id extra equals keyId marks that
		// download as finished. Broadcasts without the extra read as -1 and never match.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (i.getIntExtra("complet_id", -1) == keyId) {
				return true;
			}
		}
		return false;
	}

	/** Clicks a store grid button twice: the first click only relabels a free one. */
	private void downloadFromGrid(String title) throws InterruptedException {
		idle(); // a download event refreshes the grid; its buttons are bound again
		View button = AppHost.item(home, title, R.id.item_gridbook_btn);
		click(button);
		click(button);
	}

	private ShelfActivity openShelf() {
		home.openShelf();
		// openShelf only starts ShelfActivity; the test builds it from the intent that
		// HomeActivity started.
		ShelfActivity shelf = Robolectric.buildActivity(ShelfActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		idle();
		return shelf;
	}

	@Test
	public void aFreeBookDownloadsFromTheDetailsIntoTheShelf() throws Exception {
		click(AppHost.item(home, "Book 1", R.id.item_gridbook_img));
		TextView button = (TextView) home.findViewById(R.id.book_details_down);
		// A free book's details button first reads down_free; the second tap starts the download,
		// after which the label becomes down_read.
		assertEquals(home.getString(R.string.down_free), button.getText().toString());
		click(button);
		click(button);
		waitFor(() -> finished(2001));

		assertTrue(shelfHas(2001));
		BookDatabase db = new BookDatabase(app);
		assertEquals(1, db.getUpzipState(2001));
		// Fetching p1.xml through ContentFetcher with the key stored for 2001 must give text
		// containing the title, which shows that the stored key fits the saved files.
		assertTrue(ContentFetcher.fetch(app, 1, db.getKey("2001"), StoragePaths.SHELF_DIR + "2001/p1.xml")
				.contains("Book 1"));
		// A finished download leaves no task behind in DownloadManager.
		assertNull(DownloadManager.getInstance(app).findTask(2001));
		assertEquals(home.getString(R.string.down_read), button.getText().toString());
	}

	@Test
	public void aPaidBookOpensTheOrderPageAndDownloadsNothing() throws Exception {
		downloadFromGrid("Book 3");
		// The paid book leads to OrderActivity instead, with content id 1003 for Book 3, and no
		// download command or unzip state follows.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

		Intent order = shadowOf(home).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(1003, order.getIntExtra("content_id", -1));
		assertNull(nextDownloadCommand());
		assertEquals(0, new BookDatabase(app).getUpzipState(2003));
	}

	@Test
	public void theShelfPausesAndResumesARunningDownload() throws Exception {
		// The latch holds the server's download replies, so the task stays running until the shelf
		// has paused it.
		CountDownLatch held = server.holdDownloads();
		downloadFromGrid("Book 2");
		waitFor(() -> DownloadManager.getInstance(app).findTask(2002) != null);
		ShelfActivity shelf = openShelf();

		View state = AppHost.item(shelf, "Book 2", R.id.vc_frame_item_shelf_book_down);
		click(state);
		// The state view's tag holds the shelf button's state; pause means the tap stopped the
		// task.
		waitFor(() -> state.getTag() == com.bridefen.android.screen.phone.shelf.DownloadState.pause);
		held.countDown(); // the server answers the stopped download
		AppHost.idle(500);
		// Even after the held reply is released, the paused task stays in the manager at priority
		// 1 and nothing is unpacked. The second tap on the same view resumes it to the end.
		assertEquals(1, DownloadManager.getInstance(app).findTask(2002).getPriority());
		assertFalse(shelfHas(2002));

		click(state);
		waitFor(() -> finished(2002));
		assertTrue(shelfHas(2002));
		assertEquals(com.bridefen.android.screen.phone.shelf.DownloadState.read, state.getTag());
	}

	@Test
	public void theShelfDeletesABookWithItsFilesAndRecord() throws Exception {
		downloadFromGrid("Book 4");
		waitFor(() -> finished(2004));
		ShelfActivity shelf = openShelf();

		// Edit mode shows each book's delete button, and the dialog's positive button confirms the
		// delete.
		click(shelf.findViewById(R.id.vc_frame_head_edit));
		click(AppHost.item(shelf, "Book 4", R.id.vc_frame_item_shelf_book_delete1));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
		waitFor(() -> !new File(StoragePaths.SHELF_DIR + 2004).exists());

		assertEquals(0, new BookDatabase(app).getUpzipState(2004));
		// Deletion must also empty MyApplication.pendingTasks and remove the book's row from the
		// list.
		assertTrue(MyApplication.pendingTasks.isEmpty());
		assertNull(AppHost.find(shelf.getWindow().getDecorView(), "Book 4"));
	}

	@Test
	public void aShelfBookOpensInTheReaderWithItsKey() throws Exception {
		downloadFromGrid("Book 5");
		waitFor(() -> finished(2005));
		ShelfActivity shelf = openShelf();
		ImageView cover = (ImageView) AppHost.item(shelf, "Book 5", R.id.vc_frame_item_shelf_book_img);
		// the store's cover, copied beside the book, fades in over the default one
		waitFor(() -> !(cover.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap() == MyApplication.defaultIcon));
		assertTrue(new File(StoragePaths.SHELF_DIR + "2005/" + StoragePaths.COVER_FILE_NAME).exists());

		click(AppHost.item(shelf, "Book 5", R.id.vc_frame_item_shelf_book_img));
		// Tapping the cover starts Reader with the key id as NAME, the stored key and the shelf
		// directory as root; building that Reader then shows the book's text.
		Intent reader = shadowOf(shelf).getNextStartedActivity();
		assertEquals(Reader.class.getName(), reader.getComponent().getClassName());
		assertEquals("2005", reader.getStringExtra("NAME"));
		assertEquals(new BookDatabase(app).getKey("2005"), reader.getStringExtra("key"));
		assertEquals(StoragePaths.SHELF_DIR, reader.getStringExtra("rootPath"));
		Robolectric.buildActivity(Reader.class, reader).setup();
		idle();
		assertTrue(AppHost.texts(Reader.pageLayout).contains("Book 5"));
	}

	@Test
	public void aWrongPasswordGivesTheServersErrorAndTheRightOneDownloads() throws Exception {
		// Tries a wrong password and then the one set in launch. Each round opens the password
		// dialog from the grid button, which reads down_pwd both times.
		for (String password : new String[] { "1111", "4321" }) {
			View button = AppHost.item(home, "Book 12", R.id.item_gridbook_btn);
			assertEquals(home.getString(R.string.down_pwd), ((TextView) button).getText().toString());
			click(button);
			waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd_editText) != null);
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.pwd_editText)).setText(password);
			click(dialog.findViewById(R.id.positiveButton));
			// Resetting the dialog record makes the next round's wait see only the newly opened
			// dialog.
			ShadowDialog.reset();
			// A wrong password shows the server's 422 message as a toast and unpacks nothing.
			if (password.equals("1111")) {
				waitFor(() -> home.getString(R.string.net_info_pwd_input_error_422)
						.equals(ShadowToast.getTextOfLatestToast()));
				assertFalse(shelfHas(2012));
			}
		}
		waitFor(() -> finished(2012));
		assertTrue(shelfHas(2012));
	}

	@Test
	public void startingIsRefusedForABookOnTheShelfAndForASixthDownload() throws Exception {
		downloadFromGrid("Book 1");
		waitFor(() -> finished(2001));
		// The first book of the first page is already on the shelf from above, so the starter
		// refuses it with down_inshelf and sends no command.
		Book book = ApiClient.getInstance(app).getContents("books", 0, 1, false, true).getBooks().get(0);
		new DownloadStarter(home, book, (BookKey) book.getKeys().get(0)).startDownload();
		assertEquals(home.getString(R.string.down_inshelf), ShadowToast.getTextOfLatestToast());
		assertNull(nextDownloadCommand());

		// The latch is never counted down here, so these five downloads stay running and all count
		// toward the limit.
		server.holdDownloads(); // until the server stops
		for (String title : new String[] { "Book 2", "Book 4", "Book 5", "Book 7", "Book 8" }) {
			downloadFromGrid(title);
		}
		// Five running tasks fill the limit; the sixth start is refused with a toast and sends no
		// command.
		waitFor(() -> DownloadManager.getInstance(app).countDownloaded() == 5);
		downloadFromGrid("Book 10");
		assertEquals(home.getString(R.string.down_info_max_download), ShadowToast.getTextOfLatestToast());
		assertNull(nextDownloadCommand());
	}

	@Test
	public void aRefusedDownloadWritesNothing() throws Exception {
		Book book = ApiClient.getInstance(app).getContents("books", 2, 1, false, true).getBooks().get(0);
		BookKey key = (BookKey) book.getKeys().get(0);
		// Calling addDownloadTask directly skips the order check that sends a paid book to
		// OrderActivity, so the server itself refuses Book 3's download.
		new DownloadStarter(home, book, key).addDownloadTask(key, null); // past the order check
		waitFor(() -> home.getString(R.string.net_info_sorry).equals(ShadowToast.getTextOfLatestToast()));

		// The refused task stays in the manager at priority 1, with neither a temp file nor a
		// shelf folder written.
		assertEquals(1, DownloadManager.getInstance(app).findTask(2003).getPriority());
		assertFalse(new File(StoragePaths.TEMP_DIR + "2003.temp").exists());
		assertFalse(new File(StoragePaths.SHELF_DIR + "2003").exists());
	}

	@Test
	public void aSessionSignedInElsewhereSignsInAgainAndDownloads() throws Exception {
		String password = CommonUtils.md5Hex("pw");
		Account ann = ApiClient.getInstance(app).register("ann", password, "ann@example.com");
		ann.setPassword(password);
		com.bridefen.android.AppConfig.saveUser(app, ann);
		MyApplication.currentUser = ann;
		// Signing the same account in through a direct request gives the server a newer session
		// than the app's saved one, so the download must sign in again before it can finish.
		new URL(server.getBaseUrl() + "?action=login&name=ann&pwd=" + password).openStream().close();

		downloadFromGrid("Book 11");
		waitFor(() -> finished(2011));
		assertTrue(shelfHas(2011));
	}
}
