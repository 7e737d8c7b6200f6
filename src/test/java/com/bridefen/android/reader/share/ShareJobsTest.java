/*
 * Robolectric tests that drive the reader's sharing screens: a page shared to Weibo with a stored
 * token, refusals for empty or too-long text and for a missing token, web sign-in with unbinding
 * from settings, renewal of an expired Facebook session, a sign-in and post for share type 7
 * against a local stub server, sharing through the system chooser, and a page shared from the
 * reader with its screenshot. Private helpers start activities through their lifecycle, drain the
 * main looper and poll for results that arrive from background work.
 */
package com.bridefen.android.reader.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.share.ShareAuthoActivity;
import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.android.vcpaper.ShareSettingActivity;
import com.bridefen.share.FacebookShare;
import com.bridefen.share.ShareAbstract;
import com.bridefen.share.ShareCallback;
import com.bridefen.share.ShareFactory;
import com.bridefen.share.ShareTokenStore;
import com.bridefen.stubtwitter.StubTwitterServer;
import com.weibo.sdk.android.Weibo;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The runner builds CommonApplication as the application object for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ShareJobsTest {

	/**
	 * Context used for the token store, string resources and explicit intents in all tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The reader's source type starts as in a fresh process, whatever test ran before. */
	@Before
	public void freshProcess() {
		com.bridefen.android.reader.mainfile.ReaderConfig.sdcardMode = 0;
	}

	private void storeWeiboToken() {
		// The expiry is now plus 3,600,000 ms, one hour, so the token stays valid for the whole
		// test.
		ShareTokenStore.saveSinaToken(app, "token", System.currentTimeMillis() + 3600000L, "refresh");
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass fills in the target component on the caller's intent, so callers pass only
		// extras, and setup() takes the activity through create, start and resume before its views
		// are read.
		return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
	}

	private ShareActivity startShare(int id, String content) {
		// ID selects the share service (1 and 7 below) and CONTENT the text put into the editor.
		return start(ShareActivity.class, new Intent().putExtra("ID", id).putExtra("CONTENT", content));
	}

	private static void idle() {
		// Runs every task already due on the paused main looper, so posted UI work and toasts
		// happen before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// The condition is checked before the deadline, so one that already holds returns at once;
		// otherwise the loop idles the main looper, sleeps 20 ms and fails with "timed out" after
		// 30 s.
		for (long end = System.currentTimeMillis() + 30000; !done.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
		}
	}

	private static String repeat(char c, int n) {
		// A new char array holds n NUL characters and each is replaced by c, so repeat('a', 3)
		// gives "aaa" and n = 0 gives "".
		return new String(new char[n]).replace('\0', c);
	}

	@Test
	public void pageSharedToWeiboWithStoredToken() {
		storeWeiboToken();
		ShareActivity activity = startShare(1, "A page");
		// With a token saved, the status label reads as authorised before anything is clicked.
		assertEquals(app.getString(R.string.authorized),
				((TextView) activity.findViewById(R.id.auth_status)).getText().toString());
		activity.findViewById(R.id.share_button).performClick();
		idle();
		// A successful share closes the screen and ends with the success toast.
		assertTrue(activity.isFinishing());
		assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusalsForLongTextAndMissingAuthorisation() {
		storeWeiboToken();
		ShareActivity activity = startShare(1, "");
		// The editor is a static field, so the test sets the text directly and bypasses the
		// CONTENT extra.
		ShareActivity.contentEditText.setText("");
		activity.findViewById(R.id.share_button).performClick();
		idle();
		// Empty text is refused and no progress dialog is left on screen.
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(app.getString(R.string.empty_content_warning), ShadowToast.getTextOfLatestToast());
		// Weibo counts two ASCII characters as one: 141 Chinese characters are too long.
		ShareActivity.contentEditText.setText(repeat('\u4e2d', 141));
		activity.findViewById(R.id.share_button).performClick();
		idle();
		// The long Chinese text is refused and the screen stays open, so the same activity is
		// reused.
		assertFalse(activity.isFinishing());
		assertEquals(app.getString(R.string.weibo_text_too_long), ShadowToast.getTextOfLatestToast());
		// By the rule above, 280 ASCII letters count as 140, which is accepted, and the screen
		// finishes.
		ShareActivity.contentEditText.setText(repeat('a', 280));
		activity.findViewById(R.id.share_button).performClick();
		idle();
		assertTrue(activity.isFinishing());

		// With the token cleared, sendStatus is called directly on the factory's service to see
		// which callback fires.
		ShareTokenStore.clearSina(app);
		final List<String> outcome = new ArrayList<String>();
		ShareFactory.getInstance().create(app, 1).sendStatus("text", new ShareCallback() {
			public void onShareComplete(String response) { outcome.add("complete"); }
			public void onShareError(Exception e) { outcome.add("error"); }
			public void onShareCancel() { outcome.add("cancel"); }
		});
		idle();
		// A one-element list printing as [cancel] shows that only the cancel callback ran,
		// together with the not-authorised toast.
		assertEquals("[cancel]", outcome.toString());
		assertEquals(app.getString(R.string.not_authorized), ShadowToast.getTextOfLatestToast());

		// On the share screen an account without a token is sent to authorise first.
		ShareActivity unbound = startShare(1, "A page");
		Button button = (Button) unbound.findViewById(R.id.share_button);
		assertEquals(app.getString(R.string.authorize), button.getText().toString());
		button.performClick();
		// Clicking starts AuthActivity for the same service, passing its id as the int extra
		// "key".
		Intent next = shadowOf(unbound).getNextStartedActivity();
		assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("key", 0));
	}

	@Test
	public void authorisationKeepsTokenAndUnbindClearsIt() {
		AuthActivity activity = start(AuthActivity.class, new Intent().putExtra("key", 1));
		ShadowWebView web = shadowOf(activity.webView);
		// The sign-in screen first loads Weibo's OAuth2 authorize address.
		assertTrue(web.getLastLoadedUrl().startsWith(Weibo.URL_OAUTH2_ACCESS_AUTHORIZE));
		// Stands in for the browser reaching the redirect URI, with the token, its lifetime in
		// seconds and the user id in the fragment.
		web.getWebViewClient().onPageStarted(activity.webView,
				app.getString(R.string.weibo_redirect_uri) + "#access_token=abc&expires_in=3600&uid=42", null);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		ShareAbstract weibo = ShareFactory.getInstance().create(app, 1);
		assertTrue(weibo.isAuthorized());
		// A fresh instance from the factory sees the token saved by the sign-in.
		assertEquals("abc", weibo.getTokenBundle().getString(ShareTokenStore.KEY_TOKEN));

		// Unbinding in the share settings logs the account out.
		ShareSettingActivity settings = start(ShareSettingActivity.class, new Intent());
		// The test takes the first row of share_container as the Weibo binding; its switch is on
		// because of the sign-in above.
		CompoundButton toggle = (CompoundButton) ((ViewGroup) settings.findViewById(ViewIds2.share_container))
				.getChildAt(0).findViewById(ViewIds2.shareSwitch);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertFalse(toggle.isChecked());
		// Switching it off removes the token, so a new instance reports unauthorised.
		assertFalse(ShareFactory.getInstance().create(app, 1).isAuthorized());
	}

	@Test
	public void expiredFacebookBindingIsRenewed() throws Exception {
		AuthActivity first = start(AuthActivity.class, new Intent().putExtra("key", 6));
		// Key 6 is the Facebook service; expires_in=1 gives a token that lasts one second.
		shadowOf(first.webView).getWebViewClient().onPageStarted(first.webView,
				FacebookShare.SUCCESS_URL + "#access_token=old&expires_in=1", null);
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
		// 1,100 ms is longer than the 1,000 ms lifetime, so the token has expired by the next
		// check.
		Thread.sleep(1100);
		ShareAbstract facebook = ShareFactory.getInstance().create(app, 6);
		assertFalse(facebook.isAuthorized());

		// Signing in again while the expired session is still the active one.
		AuthActivity again = start(AuthActivity.class, new Intent().putExtra("key", 6));
		shadowOf(again.webView).getWebViewClient().onPageStarted(again.webView,
				FacebookShare.SUCCESS_URL + "#access_token=new&expires_in=3600", null);
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		// The instance obtained before the second sign-in must now report the renewed token.
		assertTrue(facebook.isAuthorized());
	}

	@Test
	public void twitterBoundFromSettingsAndPageShared() throws Exception {
		Properties config = new Properties();
		// restBaseURL from the test classpath's twitter4j.properties gives the port, so the stub
		// listens where the client sends its requests.
		config.load(getClass().getResourceAsStream("/twitter4j.properties"));
		final StubTwitterServer server = new StubTwitterServer(app.getString(R.string.twitter_redirect_url));
		server.start(new URL(config.getProperty("restBaseURL")).getPort());
		try {
			// ShareAuthoActivity is used through its AuthActivity type, with the service given as
			// "share_type".
			final AuthActivity auth = start(ShareAuthoActivity.class, new Intent().putExtra("share_type", 7));
			final ShadowWebView web = shadowOf(auth.webView);
			// The sign-in page is loaded asynchronously, so the test waits until the web view has
			// an address.
			await(new Callable<Boolean>() {
				public Boolean call() { return web.getLastLoadedUrl() != null; }
			});
			// The user signs in: the service's page sends the browser on to the app's callback.
			HttpURLConnection page = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
			// Redirects are not followed, so the stub's Location header yields the app's callback
			// address itself.
			page.setInstanceFollowRedirects(false);
			String callback = page.getHeaderField("Location");
			assertNotNull(callback);
			// Hands the callback to the web view client as if the browser were about to open it.
			web.getWebViewClient().shouldOverrideUrlLoading(auth.webView, callback);
			assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
			// The result carries the service id as the string "7", not as an int.
			assertEquals("7", shadowOf(auth).getResultIntent().getStringExtra("typeID"));

			final ShareActivity share = startShare(7, "A page");
			share.findViewById(R.id.share_button).performClick();
			await(new Callable<Boolean>() {
				public Boolean call() { return share.isFinishing(); }
			});
			// The stub recorded exactly one status, equal to the editor's text.
			assertEquals("[" + ShareActivity.contentEditText.getText() + "]", server.statuses().toString());
		} finally {
			// Stopping in finally frees the port even when an assertion fails, and the check below
			// needs nothing listening.
			server.stop();
		}
		// With the service out of reach the sign-in page cannot come: the screen closes with a warning.
		final AuthActivity auth = start(ShareAuthoActivity.class, new Intent().putExtra("share_type", 7));
		await(new Callable<Boolean>() {
			public Boolean call() { return auth.isFinishing(); }
		});
		assertEquals(app.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBookOrPageSharedThroughTheSystemChooser() {
		// (A book shared from its details to a service: BookDetailsTest.)
		ShareContentActivity system = start(ShareContentActivity.class,
				new Intent().putExtra("is_default", true).putExtra("content_name", "Moby Dick"));
		// With is_default set, the share button goes to the system chooser and not to a service.
		system.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(system).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Moby Dick"));
	}

	@Test
	public void pageSharedFromTheReaderWithItsScreenshot() throws Exception {
		// The intent that StartActivity launches is reused to open the reader.
		Intent open = shadowOf(start(StartActivity.class, new Intent())).getNextStartedActivity();
		final Reader reader = Robolectric.buildActivity(Reader.class, open).setup().get();
		idle();
		long t = SystemClock.uptimeMillis();
		// Two taps at (50, 50), 100 ms apart, each a down and an up 10 ms later, on the page
		// layout before the share button is pressed.
		for (long at : new long[] { t, t + 100 }) {
			reader.onTouch(Reader.pageLayout, MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
			reader.onTouch(Reader.pageLayout, MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 50, 50, 0));
		}
		reader.findViewById(ViewIds.share_button).performClick();
		// The screenshot is the page's drawing cache, saved in the background: the page is not
		// drawn again (the looper stays still) until the save, queued behind any earlier task, is done.
		final CountDownLatch saved = new CountDownLatch(1);
		// The serial executor runs one task at a time in order, so the latch counts down only
		// after the queued save has finished; the wait is capped at 30 s.
		AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
		assertTrue(saved.await(30, TimeUnit.SECONDS));
		// The next activity is started through the main looper after the save, so the test idles
		// it until the start is recorded.
		await(new Callable<Boolean>() {
			public Boolean call() { return shadowOf(reader).peekNextStartedActivity() != null; }
		});
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertEquals(DefaultShareActivity.class.getName(), next.getComponent().getClassName());
		// IMAGE holds the screenshot's path, and a non-zero length shows the file was written.
		File shot = new File(next.getStringExtra("IMAGE"));
		assertTrue(shot.length() > 0);

		DefaultShareActivity share = start(DefaultShareActivity.class, next);
		share.findViewById(R.id.share_button).performClick();
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser's send intent streams that same file through a file URI, and the share
		// screen then finishes.
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.isFinishing());
	}
}
