/*
 * Drives the launched store screen against a stub server to check a book's details page and its
 * share flow. Each test starts a fresh stub server, points the app's base URL at it and launches
 * the home activity, and the server is stopped afterwards. openBook is the shared way into a book,
 * and CommentsTest uses it too: it waits for the grid cell's cover to load, taps it and waits
 * until the details layout exists. showsCover tells a loaded cover from the default icon, so those
 * waits do not end on the placeholder.
 */
package com.bridefen.android.screen.phone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.AppHost;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.share.ShareTokenStore;
import com.bridefen.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A book's details from the store grid, and their share dialog to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {

	private StubServer server;
	private HomeActivity home;

	/**
	 * The base URL is assigned before the app is prepared and launched, so the launched activity
	 * talks to this test's server from the start.
	 */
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

	/**
	 * Taps the cover of the book at this place of the grid, once the cover is shown, and waits for
	 * the book's details.
	 */
	static void openBook(final HomeActivity home, final int position) throws InterruptedException {
		// The pull-to-refresh wrapper holds the real GridView, and the cells are read from that
		// inner grid.
		final GridView grid = (GridView) ((PullToRefreshGridView) home.findViewById(R.id.book_grid)).getRefreshableView();
		// Checking the child count first keeps getChildAt from being called past the laid-out
		// children. The position is a child index, so it only reaches cells in the rows currently
		// shown.
		AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildCount() > position && showsCover((ImageView) grid.getChildAt(position)
						.findViewById(R.id.item_gridbook_img));
			}
		});
		// Lets the UI run for AppHost's tap delay before the click.
		AppHost.idle(AppHost.TAP_MILLIS);
		grid.getChildAt(position).findViewById(R.id.item_gridbook_img).performClick();
		// The details page counts as shown once its name view is in the hierarchy.
		AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(R.id.book_details_name) != null;
			}
		});
	}

	/** Whether the view shows a loaded cover rather than the default one. */
	static boolean showsCover(ImageView view) {
		// Because && binds tighter than ||, a TransitionDrawable counts as loaded on its own. A
		// BitmapDrawable counts only if its bitmap is not the shared default icon, compared by
		// reference. Null or any other drawable gives false.
		Drawable shown = view.getDrawable();
		return shown instanceof TransitionDrawable || shown instanceof BitmapDrawable
				&& ((BitmapDrawable) shown).getBitmap() != MyApplication.defaultIcon;
	}

	/**
	 * Throws if the id is not in the home activity's current layout or is not a TextView.
	 */
	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void aBookShowsItsTitleCoverAndPrice() throws Exception {
		// Position 2 is the third cell, which the stub server's data names Book 3.
		openBook(home, 2);

		assertEquals(HomeActivity.DETAIL_TAB, HomeActivity.currentPage);
		assertEquals("Book 3", text(R.id.head_text));
		TextView title = (TextView) home.findViewById(R.id.head_text);
		// The header must be at least as wide as the full title measured with its own paint.
		assertTrue(title.getWidth() >= title.getPaint().measureText("Book 3"));
		assertEquals("Book 3", text(R.id.book_details_name));
		assertEquals("Book 3 by Author 4, in the books channel.", text(R.id.book_details_desc));
		assertEquals("$2.99", text(R.id.book_details_down));
		final ImageView cover = (ImageView) home.findViewById(R.id.book_details_icon);
		// The cover arrives asynchronously, so the test polls for up to 5 seconds rather than
		// asserting at once.
		assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return showsCover(cover);
			}
		}));

		// Goes back to the grid and opens the first book, whose price must show the free label
		// instead of a dollar amount.
		home.findViewById(R.id.vc_frame_head_back).performClick();
		AppHost.idle(300);
		openBook(home, 0);
		assertEquals(home.getString(R.string.down_free), text(R.id.book_details_down));
	}

	@Test
	public void shareOffersTheTargetsAndSharesTheBookOnTheShareScreen() throws Exception {
		// A Sina token expiring 3,600,000 ms (one hour) from now is stored before sharing starts.
		ShareTokenStore.saveSinaToken(home, "token", System.currentTimeMillis() + 3600000L, "refresh");
		openBook(home, 2);

		AppHost.idle(AppHost.TAP_MILLIS);
		home.findViewById(R.id.book_details_share).performClick();
		AppHost.idle(300);
		// The share targets appear in a dialog: the email entry must be listed, and tapping the
		// Sina entry leads on to the share screen.
		Dialog dialog = AppHost.shownDialog();
		View panel = dialog.getWindow().getDecorView();
		assertTrue(AppHost.texts(panel).contains(home.getString(R.string.WEIBO_EMAIL)));
		AppHost.tap(panel, home.getString(R.string.WEIBO_SINA));

		// The started intent must name the share screen, share type 1 and content id 1003, the id
		// of the third book.
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(ShareContentActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(1, share.getIntExtra("share_type", 0));
		assertEquals(1003, share.getIntExtra("content_id", 0));
		// Robolectric only records started activities, so the share screen is built from that
		// intent by hand.
		ShareContentActivity screen = Robolectric.buildActivity(ShareContentActivity.class, share).setup().get();
		assertTrue(((TextView) screen.findViewById(R.id.share_content)).getText().toString()
				.startsWith(home.getString(R.string.share_book_format, "Book 3")));
		// Sending must finish the share screen and show the success toast.
		screen.findViewById(R.id.share_button).performClick();
		AppHost.idle(300);
		assertTrue(screen.isFinishing());
		assertEquals(home.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
	}
}
