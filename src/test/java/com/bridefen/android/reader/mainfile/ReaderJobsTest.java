/*
 * Drives the Reader activity under Robolectric with the sample book from the assets. The book is
 * opened the ways the app opens it: through the intent StartActivity forwards, by tapping the
 * cover on the shelf, or by a direct intent that names a book folder and root path. The reader
 * keeps static state (pageCursor, pageLayout and ReaderConfig fields), so each test resets it
 * first, and every reader opened through open is recorded and destroyed afterwards. Helpers run
 * the main looper, settle the pager after a page change and flatten a view tree into text, so
 * assertions can look for page content.
 */
package com.bridefen.android.reader.mainfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.AppHost;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.layout.ControllerPanel;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.shelf.ShelfActivity;
import com.bridefen.android.storage.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The reader's jobs under the app's own MyApplication, through the sample book that ships in the
 * assets (encrypted with the key of R.string.single_book_key): opened by pad/test StartActivity
 * and from the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

	/**
	 * open adds every reader here so destroyReaders can take each one through pause, stop and
	 * destroy; a test that reopens a book destroys the readers and empties this list itself.
	 */
	private final List<ActivityController<Reader>> readers = new ArrayList<ActivityController<Reader>>();

	/** Each test starts as a fresh process would, with the resource's source type. */
	@Before
	public void freshProcess() throws Exception {
		// All three are static, so without these resets they would keep values from the previous
		// test in the same JVM.
		AppHost.prepare();
		ReaderConfig.sdcardMode = 0;
		Reader.pageCursor = 0;
	}

	/** Readers are destroyed as the app destroys them, which clears the reader's shared lists. */
	@After
	public void destroyReaders() {
		for (ActivityController<Reader> reader : readers) {
			// Going through pause and stop before destroy follows the lifecycle an exit takes, and
			// destroy is what clears the reader's shared lists.
			reader.pause().stop().destroy();
		}
	}

	private Reader open(Intent intent) {
		// setup runs create, start and resume; the idle that follows runs work the reader posted
		// while opening, so the page is laid out before the caller inspects it.
		readers.add(Robolectric.buildActivity(Reader.class, intent).setup());
		idle();
		return readers.get(readers.size() - 1).get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts and the number of images with a bitmap under a view. */
	private static String texts(View v) {
		// Walks depth first in child order: each TextView adds its text and each ImageView holding
		// a drawable adds [image], every entry ending in a bar; for example, a frame with a
		// TextView reading A and an ImageView with a drawable yields A|[image]|.
		StringBuilder out = new StringBuilder();
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			out.append("[image]|");
		}
		// The instanceof check sits in the loop condition, so a view that is not a group ends the
		// loop before any cast.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/** Lets the pager finish its scroll, as its drawing would. */
	private static void settle(Reader reader) {
		// Moving the clock on one second lets the pager's scroll run out its time; computeScroll
		// is called by hand because drawing would drive it on a device, and the final idle runs
		// the page-change work that follows.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		reader.viewPager.computeScroll();
		reader.viewPager.computeScroll();
		idle();
	}

	private Reader openSample(int next) {
		// The next extra picks the page; getNextStartedActivity takes the intent StartActivity
		// launched, and it must name Reader before the reader is built from it.
		StartActivity start = Robolectric.buildActivity(StartActivity.class,
				new Intent().putExtra("next", next)).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Reader.class.getName(), intent.getComponent().getClassName());
		return open(intent);
	}

	@Test
	public void startActivityOpensTheSampleBookOnItsFirstPage() {
		Reader reader = openSample(0);
		String page = texts(Reader.pageLayout);
		assertTrue(page, page.contains("The Harbour Town"));
		assertTrue(page, page.contains("[image]"));
		// The sample book has four pages.
		assertEquals(4, reader.pageCount);
	}

	@Test
	public void turnedPagesAndSubPagesShowTheirPagesAndTheBookmarkOpensWhereItSays() {
		Reader reader = openSample(0);
		// Index 1, once settled, is page p2, titled Chapter One: The Quay.
		reader.viewPager.setCurrentItem(1);
		settle(reader);
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("Chapter One: The Quay"));

		// snapToScreen followed by scheduleSnap moves the vertical sub-page scroller; after a
		// second of clock time the current page is the sub-page p2a.
		reader.currentScroll.snapToScreen(1);
		reader.currentScroll.scheduleSnap();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("p2a", reader.currentPage.getPageId());
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("The map of the quay"));
		// Climbing back: a hidden page (as a popup) opens over the screen shown, the chapter's first.
		reader.currentScroll.computeScroll();
		reader.currentScroll.snapToScreen(0);
		reader.currentScroll.scheduleSnap();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("p2", reader.currentPage.getPageId());
		// selectPage with the hidden page id h1 lays that page over the screen being shown, so
		// that screen holds both the chapter text and the note.
		reader.selectPage("h1");
		String shown = texts(reader.currentScroll.getChildAt(reader.currentScroll.getCurrentScreen()));
		assertTrue(shown, shown.contains("Chapter One: The Quay") && shown.contains("The keeper's note"));
		// The first reader is destroyed and forgotten before reopening, so the static page layout
		// belongs to the new one; next 2 then opens at index 2, the lighthouse page.
		destroyReaders();
		readers.clear();

		Reader again = openSample(2);
		assertEquals(2, again.getCurrentIndex());
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("The Lighthouse"));
	}

	/**
	 * The sample book on the shelf as a download leaves it: the shelf opens it through
	 * MyApplication.openContent; leaving hands the page back to the shelf, which opens it there next.
	 */
	@Test
	public void aShelfBookHandsItsBookmarkBackToTheShelfAndGoesOnThere() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Only names containing a dot are copied, which leaves asset subfolders out; the files
		// land in folder 7 of the shelf directory.
		for (String name : app.getAssets().list("default")) {
			if (name.contains(".")) {
				File file = new File(StoragePaths.SHELF_DIR + "7/" + name);
				file.getParentFile().mkdirs();
				Files.copy(app.getAssets().open("default/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Book book = new Book();
		BookKey key = new BookKey();
		key.setPackageId(7);
		book.setBookKeys(Collections.singletonList(key));
		book.setName("The Harbour Town");
		// The shelf row stores package 7 together with the sample's key from resources, which the
		// reader needs to decrypt the copied files.
		new BookDatabase(app).insertShelfItem(book, app.getString(R.string.single_book_key), 1);
		// as the start screen reads them
		MyApplication.pendingTasks = new BookDatabase(app).listShelf();
		ActivityController<ShelfActivity> shelfScreen = Robolectric.buildActivity(ShelfActivity.class);
		// Screen metrics are loaded on the activity before setup, so they are already in place
		// when the shelf creates its views.
		NetworkUtils.loadScreenMetrics(shelfScreen.get());
		shelfScreen.setup();
		ShelfActivity shelf = shelfScreen.get();

		Reader reader = openFromShelf(shelfScreen);
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("The Harbour Town"));
		reader.viewPager.setCurrentItem(1);
		settle(reader);
		// Back on the reader sets RESULT_OK with an intent carrying the page being read;
		// receiveResult delivers that intent to the shelf as the answer to the start that opened
		// the reader.
		reader.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
		shadowOf(shelf).receiveResult(shadowOf(shelf).getNextStartedActivity(), Activity.RESULT_OK,
				shadowOf(reader).getResultIntent());
		destroyReaders();
		readers.clear();
		// The shelf is brought back to the foreground once the reader is gone, and a real-time
		// wait of AppHost.TAP_MILLIS separates the two cover taps.
		shelfScreen.restart().start().resume();
		Thread.sleep(AppHost.TAP_MILLIS);

		Reader again = openFromShelf(shelfScreen);
		// The reopened reader starts at index 1, the page that was left, so the bookmark made the
		// round trip through the shelf.
		assertEquals(1, again.getCurrentIndex());
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("Chapter One: The Quay"));
		shelfScreen.destroy();
	}

	/** Taps the book's cover on the shelf, which then gives way to the reader it starts. */
	private Reader openFromShelf(ActivityController<ShelfActivity> shelf) {
		View cell = shelf.get().findViewById(R.id.vc_frame_item_shelf_book_img);
		// peekNextStartedActivity leaves the intent queued, where the later receiveResult call
		// finds it; the shelf is then paused and stopped as it would be when the reader covers it.
		cell.performClick();
		Intent intent = shadowOf(shelf.get()).peekNextStartedActivity();
		assertEquals(Reader.class.getName(), intent.getComponent().getClassName());
		shelf.pause().stop();
		return open(intent);
	}

	@Test
	public void doubleTapShowsTheControlPanelWhoseChaptersAndDisplayModeWork() {
		Reader reader = openSample(0);
		// Two down and up pairs 100 ms apart at the same point make a double tap, with each up 10
		// ms after its down.
		long t = SystemClock.uptimeMillis();
		for (long at : new long[] { t, t + 100 }) {
			reader.onTouch(Reader.pageLayout, MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
			reader.onTouch(Reader.pageLayout, MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 50, 50, 0));
		}
		ControllerPanel panel = reader.menuHelper;
		assertTrue(panel.drawer.isOpen());
		// The page gallery lists all four pages, and moving the seek bar to 2 sets the label to
		// that page's title.
		assertEquals(4, ((Gallery) reader.findViewById(ViewIds.page_gallery)).getAdapter().getCount());
		SeekBar seekBar = (SeekBar) reader.findViewById(ViewIds.page_seekbar);
		seekBar.setProgress(2);
		assertEquals("Chapter Two", ((TextView) reader.findViewById(ViewIds.page_label)).getText().toString());

		// The toggle switches the panel to its chapter list; clicking position 2 and settling
		// moves the reader to p3.
		reader.findViewById(ViewIds.toggle_button).performClick();
		ListView chapters = (ListView) reader.findViewById(ViewIds.chapter_list);
		assertEquals("Chapter One", chapters.getAdapter().getItem(1));
		chapters.performItemClick(null, 2, 2);
		settle(reader);
		assertEquals("p3", reader.currentPage.getPageId());
		assertTrue(texts(Reader.pageLayout).contains("The Lighthouse"));

		// displayMode is static, so it is saved here and restored in finally; the button flips it
		// from 0 to 3, or from any other value to 0.
		String mode = ReaderConfig.displayMode;
		try {
			reader.findViewById(ViewIds2.secondButton).performClick();
			idle();
			assertEquals("0".equals(mode) ? "3" : "0", ReaderConfig.displayMode);
			assertTrue(texts(Reader.pageLayout).contains("The Lighthouse"));
		} finally {
			ReaderConfig.displayMode = mode;
		}
	}

	@Test
	public void anEncryptedShelfBookReadsWithItsKeyAndStaysEmptyWithAWrongOne() throws Exception {
		// Only four files of the sample are copied, into shelf/7 under the files directory.
		File shelf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf");
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String name : new String[] { "content.opf", "encryption.xml", "p1.xml", "cover.png" }) {
			File file = new File(shelf, "7/" + name);
			file.getParentFile().mkdirs();
			Files.copy(assets.open("default/" + name), file.toPath());
		}
		String key = RuntimeEnvironment.getApplication().getString(R.string.single_book_key);
		// With flag 1, fetch decrypts using the given key: the right key yields the page text and
		// a wrong key yields null.
		assertTrue(ContentFetcher.fetch(null, 1, key, shelf + "/7/p1.xml").contains("The Harbour Town"));
		assertNull(ContentFetcher.fetch(null, 1, "wrong", shelf + "/7/p1.xml"));

		// The same book is opened twice; both times the document reports encrypt flag 1, but only
		// the right key shows the text.
		for (String bookKey : new String[] { key, "wrong" }) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reader.class).putExtra("NAME", "7")
					.putExtra("rootPath", shelf.getPath()).putExtra("key", bookKey);
			Reader reader = open(intent);
			assertEquals(1, reader.document.getEncryptFlag());
			// The == compares references, which holds here because key is the same string placed
			// in the array.
			assertEquals(bookKey == key, texts(Reader.pageLayout).contains("The Harbour Town"));
		}
	}

	@Test
	public void aPlainShelfBookWithADecimalFontSizeShowsItsText() throws Exception {
		// A minimal unencrypted book: one spine item and one page whose text has fontSize 12.5, to
		// show that a decimal size still lays the text out.
		File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain/1");
		book.mkdirs();
		Files.write(new File(book, "content.opf").toPath(), ("<package><display width=\"480\" height=\"800\"/>"
				+ "<spine><item id=\"p1\" title=\"Cover\" href=\"p1.xml\"/></spine></package>").getBytes("UTF-8"));
		Files.write(new File(book, "p1.xml").toPath(), ("<page width=\"480\" height=\"800\"><text x=\"20\" y=\"70\""
				+ " width=\"440\" height=\"40\" type=\"char\" fontSize=\"12.5\">A plain page</text></page>").getBytes("UTF-8"));
		open(new Intent(RuntimeEnvironment.getApplication(), Reader.class).putExtra("NAME", "1")
				.putExtra("rootPath", book.getParent()));
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("A plain page"));
	}

	@Test
	public void aBookThatCannotBeReadClosesTheReaderWithAMessage() {
		// No folder named none exists under the files directory, so the reader finishes and shows
		// the bookOpenFailed string as a toast.
		Reader reader = open(new Intent(RuntimeEnvironment.getApplication(), Reader.class).putExtra("NAME", "none")
				.putExtra("rootPath", RuntimeEnvironment.getApplication().getFilesDir().getPath()));
		assertTrue(reader.isFinishing());
		assertEquals(reader.getString(ResourceIds.bookOpenFailed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPageHotspotGoesToItsPage() {
		Reader reader = openSample(0);
		View hotspot = null;
		// The last ImageButton among the page's direct children is the one clicked; once settled,
		// the reader is on p3.
		for (int i = 0; i < Reader.pageLayout.getChildCount(); i++) {
			if (Reader.pageLayout.getChildAt(i) instanceof ImageButton) {
				hotspot = Reader.pageLayout.getChildAt(i);
			}
		}
		hotspot.performClick();
		settle(reader);
		assertEquals("p3", reader.currentPage.getPageId());
		assertTrue(texts(Reader.pageLayout).contains("The Lighthouse"));
	}
}
