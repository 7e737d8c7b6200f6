/*
 * Runs the news paper reader end to end, from the pad test start activity, against a stub server.
 * openPaper builds the start screen, waits for it to start PaperReader, builds the reader from
 * that intent and waits until the world channel has a page. The tests then walk the reader's
 * static page layout with recursive helpers, collecting texts, finding views by the class name of
 * their click listener, or finding the news list. Every reader opened is kept in screens and torn
 * down after the test, before the server stops.
 */
package com.bridefen.android.vcpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.db.NewsDao;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.StartPaperActivity;
import com.bridefen.android.pad.test.StringIds;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.dialog.CacheDialog;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.vcpaper.widget.MenuManager;
import com.bridefen.stubserver.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The news paper's jobs, from pad/test StartPaperActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaperJobsTest {
	private StubServer server;
	/**
	 * Every reader controller opened, so stop can pause, stop and destroy each one; a test that
	 * closes a reader itself removes it from this list first.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void start() throws Exception {
		server = new StubServer(0).start();
		AppConfig.initialized = true;
		AppConfig.baseUrl = server.getBaseUrl();
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).clearSession();
		PaperReader.user = null;
		// Clears the session, the reader's user and the stored user, so nothing from an earlier
		// test remains.
		AppConfig.clearUser(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		for (ActivityController<?> screen : screens) {
			// Readers are closed before the server stops.
			screen.pause().stop().destroy();
		}
		server.stop();
	}

	/** Runs the main looper a while, for the background work a step starts. */
	static void settle() throws InterruptedException {
		// Ten rounds of idling and a 50 ms sleep give background threads about half a second to
		// post their results, and a final idle runs the last ones.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	static void await(Callable<Boolean> condition) throws Exception {
		// 400 rounds of 50 ms make up the 20 seconds; the condition is checked once more
		// afterwards, so a late success still passes.
		for (int i = 0; i < 400 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.call());
	}

	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v instanceof TextView) {
			// Each text view adds its text and a '|' in depth-first order, so tests can match a
			// title followed by its summary.
			out.append(((TextView) v).getText()).append('|');
		}
		// The instanceof test in the loop condition ends the walk at leaf views.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/** The paper as pad/test StartPaperActivity opens it, once its first channel's news are in. */
	PaperReader openPaper() throws Exception {
		final StartPaperActivity start = Robolectric.buildActivity(StartPaperActivity.class).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(start).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(PaperReader.class.getName(), intent.getComponent().getClassName());
		ActivityController<PaperReader> paper = Robolectric.buildActivity(PaperReader.class, intent).setup();
		screens.add(paper);
		final PaperReader reader = paper.get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the world channel's page and not only the channel, because tests read
				// the page at once.
				return reader.document.getChannel("world") != null && reader.document.getChannel("world").getPage() != null;
			}
		});
		settle();
		return reader;
	}

	/** The views of a paper page whose click listener is of the given class, in page order. */
	static List<View> clickable(View v, String listener, List<View> found) {
		View.OnClickListener l = shadowOf(v).getOnClickListener();
		// Listeners are matched by their simple class name only.
		if (l != null && l.getClass().getSimpleName().equals(listener)) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			clickable(((ViewGroup) v).getChildAt(i), listener, found);
		}
		return found;
	}

	static PaperListView list(View v) {
		if (v instanceof PaperListView) {
			return (PaperListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			PaperListView found = list(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		// Returns the first PaperListView in depth-first order, or null when there is none.
		return null;
	}

	@Test
	public void thePaperShowsItsChannelsNewsAndMoreNews() throws Exception {
		PaperReader paper = openPaper();
		// the message dialog shows while the news come, and goes once they are in
		assertTrue(ShadowDialog.getShownDialogs().contains(paper.progressDialog));
		assertFalse(paper.progressDialog.isShowing());
		assertEquals("[world:World, tech:Technology]", paper.document.getChannelList().getChannels().toString());
		String page = texts(Reader.pageLayout);
		assertTrue(page, page.contains("World news 2|Summary of story 2|"));
		assertEquals("world", MenuManager.getMessageView().getText().toString());
		PaperListView news = list(Reader.pageLayout);
		// The adapter holds two rows besides the stories, hence the minus 2; each loadMore adds up
		// to ten, so the counts go 10, 20 and then 25 when only five more come.
		assertEquals(10, news.getAdapter().getCount() - 2);
		news.loadMore();
		settle();
		assertEquals(20, news.getAdapter().getCount() - 2);
		news.loadMore();
		settle();
		assertEquals(25, news.getAdapter().getCount() - 2);
	}

	@Test
	public void pullingDownAListShowsANewerStory() throws Exception {
		openPaper();
		// Publishes a newer story on the stub so the pull-down refresh has something to fetch.
		server.publish("world", "Breaking world news");
		PaperListView news = list(Reader.pageLayout);
		news.refresh();
		settle();
		String page = texts(Reader.pageLayout);
		assertTrue(page, page.contains("Breaking world news|"));
		View header = ((HeaderViewListAdapter) news.getAdapter()).getView(0, null, news);
		// After the refresh, the header's progress bar is hidden again.
		assertEquals(View.INVISIBLE, header.findViewById(ViewIds2.headerProgressBar).getVisibility());
	}

	@Test
	public void aFavouriteIsKeptAcrossARestartAndDeleted() throws Exception {
		openPaper();
		clickable(Reader.pageLayout, "CommentActionListener", new ArrayList<View>()).get(0).performClick();
		// The first comment-action click saved the story; the reader is then closed and the news
		// list cache cleared, so the reopened paper cannot reuse either.
		screens.remove(0).pause().stop().destroy();
		PaperCache.setNewsList(null);
		openPaper();
		FaviateListActivity favourites = Robolectric.buildActivity(FaviateListActivity.class).setup().get();
		assertTrue(texts(favourites.getWindow().getDecorView()).contains("World news 2|Summary of story 2|"));

		favourites.findViewById(ViewIds2.actionButton).performClick();
		ListView rows = (ListView) favourites.findViewById(ViewIds2.listView);
		// populateItems lays out the list rows so the first row can be clicked.
		shadowOf(rows).populateItems();
		rows.getChildAt(0).performClick();
		favourites.findViewById(ViewIds2.editButton).performClick();
		// Selecting the row and pressing edit deletes it from both the database and the list.
		assertEquals(0, new NewsDao(favourites).list().size());
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void theMenuOpensTheShareSettingsAndTheCacheDialog() throws Exception {
		PaperReader paper = openPaper();
		View menu = paper.slidingMenu.getMenu();
		menu.findViewById(ViewIds2.shareButton).performClick();
		Intent sharing = shadowOf(paper).getNextStartedActivity();
		ShareSettingActivity shares = Robolectric.buildActivity(ShareSettingActivity.class, sharing).setup().get();
		String rows = texts(shares.findViewById(ViewIds2.share_container));
		assertTrue(rows, rows.contains(paper.getString(ResourceIds.share_type_1)));
		assertTrue(rows, rows.contains(paper.getString(ResourceIds.share_type_2)));

		// A cached file under the cache directory, which the cache dialog's delete must remove.
		File cached = new File(AppConfig.getCacheDirectory(paper), ".5002/index.html");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		// The logout button opens the cache dialog.
		menu.findViewById(ViewIds2.logoutButton).performClick();
		Dialog cache = ShadowDialog.getLatestDialog();
		assertTrue(cache instanceof CacheDialog);
		cache.findViewById(ViewIds.delete_button).performClick();
		settle();
		assertFalse(cached.exists());
		assertEquals(paper.getString(StringIds.clear_cache_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTechPagesStoriesAreImagePagesThatTurnByThemselves() throws Exception {
		PaperReader paper = openPaper();
		// the first two pages get their image at once, the third once the pager turns next to it
		List<View> images = clickable(paper.getWindow().getDecorView(), "PaperImageClickListener", new ArrayList<View>());
		assertEquals(2, images.size());
		// The pager sits two levels above an image view.
		ViewPager pages = (ViewPager) images.get(0).getParent().getParent();
		assertEquals(3, pages.getAdapter().getCount());
		// Advancing the clock by 3000 ms turns the pager from page 0 to page 1 by itself, and
		// after that the third page has its image too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, pages.getCurrentItem());
		assertEquals(3, clickable(pages, "PaperImageClickListener", new ArrayList<View>()).size());
	}
}
