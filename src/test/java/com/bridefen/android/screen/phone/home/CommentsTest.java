/*
 * Checks a book's comment list and the review screen reached from it, against a stub server. Setup
 * opens the third book through BookDetailsTest.openBook, taps its comment button and waits until
 * the comment area has finished loading, so each test starts from a loaded list. openReview builds
 * ReviewActivity from the intent that home recorded, and submit fills in and sends its form. The
 * review's result is handed back to home by hand.
 */
package com.bridefen.android.screen.phone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bridefen.android.AppHost;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A book's comments and a review posted from them. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	private StubServer server;
	private HomeActivity home;

	@Before
	public void startApp() throws Exception {
		server = new StubServer(0).start();
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		AppHost.prepare();
		home = (HomeActivity) AppHost.launch();
		BookDetailsTest.openBook(home, 2);
		AppHost.idle(AppHost.TAP_MILLIS);
		home.findViewById(R.id.book_details_comment).performClick();
		// Loading is over once the comment area exists and its texts no longer include the
		// pull-to-refresh "refreshing" label.
		AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				View empty = home.findViewById(R.id.popup_comment_text);
				return empty != null && !AppHost.texts(empty).contains(home.getString(R.string.pull_to_refresh_refreshing_label));
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * peek leaves the intent in home's queue, and aPostedReviewIsListed later takes it with
	 * getNextStartedActivity when it hands back the result.
	 */
	private ReviewActivity openReview() throws InterruptedException {
		home.findViewById(R.id.vc_frame_head_review).performClick();
		Intent intent = shadowOf(home).peekNextStartedActivity();
		ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
		AppHost.idle(100);
		return review;
	}

	/**
	 * Validation and posting are left to ReviewActivity; this only sets the stars and text and
	 * taps commit.
	 */
	private void submit(ReviewActivity review, float stars, String text) throws InterruptedException {
		((RatingBar) review.findViewById(R.id.commit_ratingBar2)).setRating(stars);
		((EditText) review.findViewById(R.id.commentText)).setText(text);
		review.findViewById(R.id.commentCommintBtn).performClick();
	}

	@Test
	public void aPostedReviewIsListed() throws Exception {
		// With the comment tab current, the comment area must show the book_comment_goto prompt.
		assertEquals(HomeActivity.COMMENT_TAB, HomeActivity.currentPage);
		assertTrue(AppHost.texts(home.findViewById(R.id.popup_comment_text)).contains(home.getString(R.string.book_comment_goto)));
		final ReviewActivity review = openReview();
		// The review screen is bound to the third book, id 1003.
		assertEquals(1003, review.contentId);

		submit(review, 4, "A fine read");
		AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return review.isFinishing();
			}
		});

		// The review answers with result code 100. Robolectric does not deliver results, so the
		// result is passed to home with the recorded intent, and the list must then include the
		// new text.
		assertEquals(100, shadowOf(review).getResultCode());
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 100, shadowOf(review).getResultIntent());
		AppHost.idle(300);
		assertTrue(AppHost.texts(home.findViewById(R.id.popup_comment_list)).contains("A fine read"));
	}

	@Test
	public void moreListsTheRestOfTheCommentsOnce() throws Exception {
		// A page holds 12: the comments are opened again to show the first 12, then More.
		for (int i = 1; i <= 15; i++) {
			// The comments are posted through the API client directly, without the UI.
			ApiClient.from(home).postComment(1003, 4, "Comment " + i);
		}
		// Back closes the comment view, so tapping the comment button again reloads the list from
		// the server.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppHost.idle(AppHost.TAP_MILLIS);
		home.findViewById(R.id.book_details_comment).performClick();
		AppHost.idle(300);
		final ListView list = (ListView) home.findViewById(R.id.popup_comment_list);
		// A single footer is the More row, shown because 15 comments exceed the first page.
		assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return list.getFooterViewsCount() == 1;
			}
		}));

		// Rows 0 to 11 hold the first page, so selecting 12 scrolls the footer into view where it
		// can be tapped.
		list.setSelection(12);
		AppHost.idle(AppHost.TAP_MILLIS);
		assertTrue(AppHost.tap(list, home.getString(R.string.more)));
		// Once the remaining 3 are loaded the footer is gone and the adapter holds 12 + 3 = 15, so
		// More is offered only once.
		assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
			public Boolean call() {
				return list.getFooterViewsCount() == 0;
			}
		}));
		assertEquals(15, list.getAdapter().getCount());
	}

	@Test
	public void aReviewWithoutStarsOrTextIsRefused() throws Exception {
		ReviewActivity review = openReview();

		// Each invalid pair gets its own toast. Two spaces with no stars gets the star-and-review
		// toast, so whitespace-only text counts as empty. Text with no stars gets the star toast,
		// and stars with empty text get the review toast.
		submit(review, 0, "  ");
		assertEquals(review.getString(R.string.toast_write_star_review), ShadowToast.getTextOfLatestToast());
		submit(review, 0, "A fine read");
		assertEquals(review.getString(R.string.toast_write_star), ShadowToast.getTextOfLatestToast());
		submit(review, 3, "");
		assertEquals(review.getString(R.string.toast_write_review), ShadowToast.getTextOfLatestToast());
		// After a pause the screen must still be open, since no refused submission may finish it.
		AppHost.idle(500);
		assertFalse(review.isFinishing());
	}
}
