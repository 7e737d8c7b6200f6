package com.bridefen.android.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bridefen.android.AppHost;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.Book;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.shelf.DownloadState;
import com.bridefen.android.screen.phone.shelf.ShelfActivity;
import com.bridefen.android.screen.phone.resources.R;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Books read on line: the store opens them in the reader as soon as their description is here,
 * and the reader has each page come through the online service, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineReadingTest {
	private StubServer server;
	private Application app;
	private Activity home;

	@Before
	public void launch() throws Exception {
		// The stub's own base URL is read back, so the app talks only to this run's server.
		server = new StubServer(0).start();
		// This is the other AppConfig, written out in full because the import names the phone one;
		// it is set before any client call below reads it.
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		app = RuntimeEnvironment.getApplication();
		// Deleting the app folder before prepare leaves no book, state or cache behind from an
		// earlier test.
		FileUtils.deleteRecursively(new File(StoragePaths.APP_DIR)); // a new install
		AppHost.prepare();
		// The account is registered and saved with the same hashed password, so the sign-in at
		// launch matches the registration.
		String password = CommonUtils.md5Hex("pw");
		Account ann = ApiClient.getInstance(app).register("ann", password, "ann@example.com");
		ann.setPassword(password);
		com.bridefen.android.AppConfig.saveUser(app, ann); // the start signs her in
		// The purchase is recorded before launch, so the store's first list already shows Book 3
		// as bought.
		server.payItem("ann", "2003");
		home = AppHost.launch();
		// This is set after launch and set back to true in stop(), the value the other tests run
		// with.
		AppConfig.isDownModel = false; // the store's books are read on line
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.find(home.getWindow().getDecorView(), "Book 3") != null));
	}

	@After
	public void stop() {
		server.stop();
		AppConfig.isDownModel = true;
		com.bridefen.android.AppConfig.clearUser(app);
	}

	/** A tap, spaced as a user's (ClickGuard drops a second tap within 500 ms). */
	private static void tap(View view) throws InterruptedException {
		Thread.sleep(AppHost.TAP_MILLIS);
		view.performClick();
		AppHost.idle(100);
	}

	/** The activity that this one started, once it has (the book's description comes after 3 s). */
	private static Intent started(Activity from) throws Exception {
		// Peeking leaves the intent in place while waiting; the get then takes it, so the next
		// call sees only a later start.
		assertTrue(AppHost.idleUntil(10000, () -> shadowOf(from).peekNextStartedActivity() != null));
		return shadowOf(from).getNextStartedActivity();
	}

	private ShelfActivity openShelf() {
		((HomeActivity) home).openShelf();
		return Robolectric.buildActivity(ShelfActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The texts of the page the reader shows once its book is complete and the page drawn in full. */
	private static List<String> complete(Reader reader, String text) throws Exception {
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.texts(Reader.pageLayout).contains(text)));
		// The text check runs first, so this is not read while the page is still loading.
		assertNull(reader.networkLoader);
		return AppHost.texts(Reader.pageLayout);
	}

	@Test
	public void aBoughtBookOpensOnLineAndAPageThatComesLaterIsReadWithProgress() throws Exception {
		// The server holds p2.xml until the latch is counted down, so the reader turns to a page
		// whose file is missing.
		CountDownLatch held = server.holdResource("p2.xml");
		tap(AppHost.item(home, "Book 3", R.id.item_gridbook_btn));
		Intent intent = started(home);
		assertEquals(Reader.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("online", false));
		assertEquals(3, new BookDatabase(app).getUpzipState(2003));

		// the page shown comes first; the reader turns to the next, whose file is still on its way
		Reader reader = Robolectric.buildActivity(Reader.class, intent).setup().get();
		// The reader waits for p1 so that the turn below is the only thing waiting on p2.
		assertTrue(AppHost.idleUntil(5000, () -> new File(StoragePaths.SHELF_DIR + "2003/p1.xml").exists()));
		reader.viewPager.setCurrentItem(1);
		// Without drawing, the pager finishes its scroll only through these two computeScroll
		// calls after the looper runs.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		reader.viewPager.computeScroll();
		reader.viewPager.computeScroll();
		// The missing page shows its progress, 33.33%, one third, in place of its text.
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.texts(Reader.pageLayout).contains("33.33%")));
		assertFalse(new File(StoragePaths.SHELF_DIR + "2003/p2.xml").exists());

		held.countDown(); // the page's file comes
		assertFalse(complete(reader, "Page 2, by Author 4").contains("33.33%"));
		// Leaving resets the page cursor; the reader opened from the shelf would otherwise start
		// where this one stopped.
		back(reader);

		// the shelf opens it again on line: the service has it all and says so
		ShelfActivity shelf = openShelf();
		tap(AppHost.item(shelf, "Book 3", R.id.vc_frame_item_shelf_book_img));
		Intent again = started(shelf);
		assertTrue(again.getBooleanExtra("online", false));
		reader = Robolectric.buildActivity(Reader.class, again).setup().get();
		complete(reader, "Book 3");
		back(reader);
	}

	/** Leaves the reader as a user does (back), which sets its page cursor back for the next reader. */
	private static void back(Reader reader) {
		reader.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aPageRefusedShowsTheHintAndATapAsksForItAgain() throws Exception {
		// Offset 5 with a count of 1 gives Book 6, id 2006, which ann has not paid for yet.
		Book book = ApiClient.getInstance(app).getContents("books", 5, 1, false, true).getBooks().get(0);
		new OnlineDownloadTask(book, home).execute(); // as the order page starts it, before it is paid
		Reader reader = Robolectric.buildActivity(Reader.class, started(home)).setup().get();
		String hint = app.getString(R.string.load_failed_message);
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.texts(Reader.pageLayout).contains(hint)));
		// A refused page shows only the hint, not a progress of 0%.
		assertFalse(AppHost.texts(Reader.pageLayout).contains("0%"));

		server.payItem("ann", "2006");
		// The purchase is made before the tap, so the request sent again is served.
		assertTrue(AppHost.tap(Reader.pageLayout, hint));
		assertFalse(complete(reader, "Book 6").contains(hint));
	}

	@Test
	public void behindAnAdAFreeBookOpensOnLineAndTheShelfRemovesIt() throws Exception {
		// Offset 0 gives Book 1, id 2001, a free book.
		Book book = ApiClient.getInstance(app).getContents("books", 0, 1, false, true).getBooks().get(0);
		// as the store's read button starts it when the reader opens behind an ad
		Intent ad = new Intent(home, DownloadOnlineADActivity.class).putExtra("online_ad_content", book);
		DownloadOnlineADActivity adScreen = Robolectric.buildActivity(DownloadOnlineADActivity.class, ad).setup().get();
		Intent intent = started(adScreen);
		assertEquals(Reader.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("online", false));
		// The ad screen finishes itself once it has started the reader.
		assertTrue(adScreen.isFinishing());
		ShelfActivity shelf = openShelf();
		// The down button's tag marks a book read on line rather than downloaded.
		assertEquals(DownloadState.online, AppHost.item(shelf, "Book 1", R.id.vc_frame_item_shelf_book_down).getTag());
		tap(shelf.findViewById(R.id.vc_frame_head_edit));
		tap(AppHost.item(shelf, "Book 1", R.id.vc_frame_item_shelf_book_delete1));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
		// Deleting takes away the book's folder, its state, its cached description and its shelf
		// item. Each is checked.
		assertTrue(AppHost.idleUntil(5000, () -> !new File(StoragePaths.SHELF_DIR + 2001).exists()));
		assertEquals(0, new BookDatabase(app).getUpzipState(2001));
		assertNull(OnlineCache.loadDmmObject(2001));
		assertNull(AppHost.find(shelf.getWindow().getDecorView(), "Book 1"));
	}
}
