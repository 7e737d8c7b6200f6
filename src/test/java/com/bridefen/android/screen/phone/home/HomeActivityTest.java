/*
 * Checks the store's home screen against a stub server: the channel side menu, the book grid and
 * its paging by pulling up, the settings and news buttons, and the exit dialog. Each test points
 * the app at a new stub server and launches the home activity afresh. gridHolds polls the adapter
 * of the grid inside the pull-to-refresh wrapper. dragPastEnd imitates a user's upward drag at the
 * end of the grid, so the wrapper's own touch handling decides whether a load starts.
 */
package com.bridefen.android.screen.phone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bridefen.android.AppHost;
import com.bridefen.android.down.DownloadService;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.setting.SettingActivity;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The store: the channel menu, a channel's book grid, loading more, the settings and news buttons, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private StubServer server;
	private HomeActivity home;

	@Before
	public void startApp() throws Exception {
		server = new StubServer(0).start();
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		AppHost.prepare();
		home = (HomeActivity) AppHost.launch();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private PullToRefreshGridView grid() {
		return (PullToRefreshGridView) home.findViewById(R.id.book_grid);
	}

	/** Waits until the shown grid holds this many books. */
	private boolean gridHolds(final int count) throws InterruptedException {
		return AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return ((GridView) grid().getRefreshableView()).getAdapter().getCount() == count;
			}
		});
	}

	@Test
	public void theMenuListsTheChannelsAndAChoiceShowsItsBooks() throws Exception {
		// The first page of the default channel holds 12 books.
		assertTrue(gridHolds(12));
		home.findViewById(R.id.vc_frame_head_channel).performClick();
		assertTrue(home.getSlidingMenu().isMenuShowing());
		ListView channels = (ListView) home.findViewById(R.id.channel_list);
		assertEquals(Arrays.asList("Books", "Magazines"), AppHost.texts(channels));
		// The menu width is MENU_WIDTH_DP scaled by screen density and rounded to pixels; for
		// example, 200 dp at density 2.0 gives 400 px.
		assertEquals(Math.round(HomeActivity.MENU_WIDTH_DP * home.getResources().getDisplayMetrics().density), channels.getWidth());

		// Choosing the second row, Magazines, must replace the grid with its 10 items and close
		// the menu.
		channels.performItemClick(channels.getChildAt(1), 1, 0);

		assertTrue(gridHolds(10));
		// Gives the menu time to close before its state is checked.
		AppHost.idle(300);
		assertFalse(home.getSlidingMenu().isMenuShowing());
		assertEquals("Magazine 31", AppHost.texts(grid()).get(0));
	}

	/** Drags the grid up past its last row, as a user does; true when the refresh spinner shows. */
	private boolean dragPastEnd() throws InterruptedException {
		GridView books = (GridView) grid().getRefreshableView();
		// Selecting the last item scrolls the grid to its end, where an upward pull reaches past
		// the last row.
		books.setSelection(books.getCount() - 1);
		AppHost.idle(100);
		long now = SystemClock.uptimeMillis();
		// Down at y=300 and a move to y=100 is a 200-pixel upward drag. The spinner is read before
		// the up event, while the pull is still held.
		grid().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
		grid().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
		// Child 2 of the wrapper is read as the spinner, and a visible spinner means a load has
		// begun.
		boolean spinning = grid().getChildAt(2).getVisibility() == View.VISIBLE;
		grid().dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 100, 0));
		return spinning;
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilAllAreLoaded() throws Exception {
		// Pages of 12 give 12, then 24, then 30 once the last 6 arrive. Book 30 is at index 29,
		// and a third drag must start no load.
		assertTrue(gridHolds(12));
		assertTrue(dragPastEnd());
		assertTrue(gridHolds(24));
		assertTrue(dragPastEnd());
		assertTrue(gridHolds(30));
		assertEquals("Book 30", ((Book) ((GridView) grid().getRefreshableView()).getAdapter().getItem(29)).getName());
		assertFalse(dragPastEnd());
	}

	@Test
	public void theSettingsButtonOpensTheSettingsMenu() throws Exception {
		AppHost.idle(AppHost.TAP_MILLIS);
		View button = home.findViewById(R.id.vc_frame_head_setting);
		assertTrue(button.isShown());
		// The settings button must sit fully inside the window's width.
		assertTrue(button.getRight() <= home.getWindow().getDecorView().getWidth());
		button.performClick();
		// The settings screen is built from the recorded intent so its first menu entry can be
		// checked.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
		ListView menu = (ListView) settings.findViewById(R.id.setting_list);
		assertEquals(home.getString(R.string.setting_account), menu.getAdapter().getItem(0));
	}

	@Test
	public void theNewsButtonOpensThePaperWithItsChannels() throws Exception {
		AppHost.idle(AppHost.TAP_MILLIS);
		home.findViewById(R.id.vc_frame_head_news).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PaperReader.class.getName(), next.getComponent().getClassName());
		ActivityController<PaperReader> screen = Robolectric.buildActivity(PaperReader.class, next).setup();
		final PaperReader paper = screen.get();
		// The paper loads its document in the background, so this waits up to 10 seconds for the
		// world channel to have a page.
		assertTrue(AppHost.idleUntil(10000, new Callable<Boolean>() {
			public Boolean call() {
				return paper.document != null && paper.document.getChannel("world") != null
						&& paper.document.getChannel("world").getPage() != null;
			}
		}));
		// The paper screen is paused, stopped and destroyed before the test ends.
		screen.pause().stop().destroy();
	}

	@Test
	public void backAsksBeforeLeavingTheApp() throws Exception {
		// Back on the home screen asks in a dialog before leaving. Confirming must finish the
		// activity and stop DownloadService.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		Dialog dialog = AppHost.shownDialog();
		assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.dialog_exit_app)));
		AppHost.tap(dialog.getWindow().getDecorView(), home.getString(R.string.confirm));
		assertTrue(home.isFinishing());
		assertEquals(DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
	}
}
