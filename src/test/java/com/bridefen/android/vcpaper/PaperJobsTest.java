package com.bridefen.android.vcpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.db.NewsDao;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.pad.test.StartPaperActivity;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The news paper's jobs, from pad/test StartPaperActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaperJobsTest {
	private StubServer server;
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void start() throws Exception {
		server = new StubServer(0).start();
		AppConfig.initialized = true;
		AppConfig.baseUrl = server.getBaseUrl();
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).clearSession();
	}

	@After
	public void stop() {
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
		}
		server.stop();
	}

	/** Runs the main looper until the background work it waits for is done. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	PaperReader openPaper() throws InterruptedException {
		StartPaperActivity start = Robolectric.buildActivity(StartPaperActivity.class).setup().get();
		settle();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(PaperReader.class.getName(), intent.getComponent().getClassName());
		ActivityController<PaperReader> paper = Robolectric.buildActivity(PaperReader.class, intent).setup();
		screens.add(paper);
		settle();
		return paper.get();
	}

	/** The views of a paper page whose click listener is of the given class, in page order. */
	static List<View> clickable(View v, String listener, List<View> found) {
		View.OnClickListener l = shadowOf(v).getOnClickListener();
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
		return null;
	}

	@Test
	public void thePaperShowsItsChannelsNewsAndMoreNews() throws Exception {
		PaperReader paper = openPaper();
		assertEquals("[world:World, tech:Technology]", paper.document.getChannelList().getChannels().toString());
		String page = texts(Reader.pageLayout);
		assertTrue(page, page.contains("World news 2|Summary of story 2|"));
		PaperListView news = list(Reader.pageLayout);
		assertEquals(10, news.getAdapter().getCount() - 2);
		news.loadMore();
		settle();
		assertEquals(20, news.getAdapter().getCount() - 2);
		news.loadMore();
		settle();
		assertEquals(25, news.getAdapter().getCount() - 2);
	}

	@Test
	public void aFavouriteIsKeptAcrossARestartAndDeleted() throws Exception {
		openPaper();
		clickable(Reader.pageLayout, "CommentActionListener", new ArrayList<View>()).get(0).performClick();
		screens.remove(0).pause().stop().destroy();
		PaperCache.setNewsList(null);
		openPaper();
		FaviateListActivity favourites = Robolectric.buildActivity(FaviateListActivity.class).setup().get();
		assertTrue(texts(favourites.getWindow().getDecorView()).contains("World news 2|Summary of story 2|"));

		favourites.findViewById(com.bridefen.android.pad.test.ViewIds2.actionButton).performClick();
		ListView rows = (ListView) favourites.findViewById(com.bridefen.android.pad.test.ViewIds2.listView);
		shadowOf(rows).populateItems();
		rows.getChildAt(0).performClick();
		favourites.findViewById(com.bridefen.android.pad.test.ViewIds2.editButton).performClick();
		assertEquals(0, new NewsDao(favourites).list().size());
		assertEquals(0, rows.getAdapter().getCount());
	}
}
