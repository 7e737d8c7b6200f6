/*
 * Tests that drive the paper's own activities under Robolectric against a StubServer started for
 * each test, with the app's base URL pointed at it. start() resets the shared static state (API
 * session, PaperReader.user and the stored user) so no account carries over between tests, and
 * stop() shuts the server down. Each test opens a screen with open(), fills fields with type() and
 * clicks its buttons. It then calls settle() before checking toasts, lists or the server's own
 * records through ApiClient.
 */
package com.bridefen.android.vcpaper;

import static com.bridefen.android.vcpaper.PaperJobsTest.settle;
import static com.bridefen.android.vcpaper.PaperJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The paper's own screens (comments, search, account), each as the paper opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PaperScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void start() throws Exception {
		server = new StubServer(0).start();
		AppConfig.initialized = true;
		// Points the app at this test's server; the session and stored user are cleared only after
		// this.
		AppConfig.baseUrl = server.getBaseUrl();
		ApiClient.getInstance(context).clearSession();
		PaperReader.user = null;
		AppConfig.clearUser(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Robolectric's setup() runs create, start and resume, so the returned activity is already
	 * showing its views.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The view with this id must be an EditText, or the cast throws ClassCastException.
	 */
	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void commentsAreReadAndWrittenButAnEmptyOneIsRefused() throws Exception {
		ApiClient api = ApiClient.getInstance(context);
		// The password is sent as its MD5 hex, the form the server keeps. Logging in sets
		// PaperReader.user, so the comment screens act as ann.
		api.register("ann", CommonUtils.md5Hex("secret1"), "ann@example.com");
		PaperReader.user = api.login("ann", CommonUtils.md5Hex("secret1"));
		SeeCommentsActivity see = open(SeeCommentsActivity.class,
				new Intent(context, SeeCommentsActivity.class).putExtra("newsId", 5002));
		settle();
		// News 5002 starts with no comments in this test, so the screen's first load ends in the
		// no_comments toast.
		assertEquals(context.getString(ResourceIds.no_comments), ShadowToast.getTextOfLatestToast());

		see.findViewById(ViewIds2.title_right_button).performClick();
		// The intent the title button started is passed to open(), so the write screen gets the
		// same extras, such as newsId.
		Intent writing = shadowOf(see).getNextStartedActivity();
		WriteCommentsActivity write = open(WriteCommentsActivity.class, writing);
		write.findViewById(ViewIds2.rightButton).performClick();
		settle();
		assertEquals(context.getString(ResourceIds.commentEmpty), ShadowToast.getTextOfLatestToast());
		// The server is asked directly: the refused comment never reached it, so its total stays
		// 0.
		assertEquals(0, api.getComments(5002, 0, 20).getTotalCount());

		type(write, ViewIds2.commentInput, "A fine story");
		write.findViewById(ViewIds2.rightButton).performClick();
		settle();
		assertTrue(write.isFinishing());
		// The list screen gets RESULT_OK for the same intent it started, as the finished write
		// screen would send; its list is then expected to hold the new comment.
		shadowOf(see).receiveResult(writing, Activity.RESULT_OK, null);
		settle();
		assertTrue(texts(see.findViewById(ViewIds2.comment_list)).contains("A fine story"));
	}

	@Test
	public void aCommentIsSentWithTheKeyboardsSendKey() throws Exception {
		ApiClient api = ApiClient.getInstance(context);
		api.register("ann", CommonUtils.md5Hex("secret1"), "ann@example.com");
		PaperReader.user = api.login("ann", CommonUtils.md5Hex("secret1"));
		SeeCommentsActivity see = open(SeeCommentsActivity.class,
				new Intent(context, SeeCommentsActivity.class).putExtra("newsId", 5002));
		see.findViewById(ViewIds2.title_right_button).performClick();
		WriteCommentsActivity write = open(WriteCommentsActivity.class, shadowOf(see).getNextStartedActivity());
		type(write, ViewIds2.commentInput, "A fine story");
		((EditText) write.findViewById(ViewIds2.commentInput)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
		assertEquals(1, api.getComments(5002, 0, 20).getTotalCount());
	}

	@Test
	public void aShareTurnedOnComesBackOffWhenTheScreenTurnedWhileAuthorising() throws Exception {
		// The controller is kept so recreate() can replace the activity, as a screen rotation
		// does.
		ActivityController<ShareSettingActivity> shares = Robolectric.buildActivity(ShareSettingActivity.class).setup();
		ViewGroup rows = (ViewGroup) shares.get().findViewById(ViewIds2.share_container);
		((CompoundButton) rows.getChildAt(0).findViewById(ViewIds2.shareSwitch)).setChecked(true);
		// Turning on the first row's switch started the authorising activity; its intent is kept
		// so the result can be sent back after the rotation.
		Intent auth = shadowOf(shares.get()).getNextStartedActivity();
		shares.recreate();
		// The cancelled result goes to the new instance. The rows are looked up again because the
		// earlier views belong to the destroyed one.
		shadowOf(shares.get()).receiveResult(auth, Activity.RESULT_CANCELED, null);
		rows = (ViewGroup) shares.get().findViewById(ViewIds2.share_container);
		assertFalse(((CompoundButton) rows.getChildAt(0).findViewById(ViewIds2.shareSwitch)).isChecked());
	}

	@Test
	public void newsAreSearchedWithinThePaper() throws Exception {
		// "paper" is the Daily Paper channel code, so the search covers its world and tech
		// children. Only stories 5, 10, …, 50 have "about the market" in their summary, which
		// gives 10 results.
		PaperReader.paperId = "paper";
		SearchNewsActivity search = open(SearchNewsActivity.class, new Intent());
		type(search, ViewIds2.search_input, "market");
		search.findViewById(ViewIds2.search_button).performClick();
		settle();
		assertEquals(10, ((ListView) search.findViewById(ViewIds2.search_result_list)).getAdapter().getCount());
	}

	/**
	 * The username is always bob; the title button submits the form.
	 */
	private static void logIn(String password) throws Exception {
		UserLoginActivity login = open(UserLoginActivity.class, new Intent());
		type(login, ViewIds2.login_username, "bob");
		type(login, ViewIds2.login_password, password);
		login.findViewById(ViewIds2.title_right_button).performClick();
		settle();
	}

	@Test
	public void aReaderRegistersLogsInAndLogsOut() throws Exception {
		// the device's guest account is stored, as the store's start leaves it
		Account device = ApiClient.getInstance(context).login();
		AppConfig.saveUser(context, device);
		UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
		type(register, ViewIds2.register_username, "bob");
		type(register, ViewIds2.register_email, "bob@example.com");
		type(register, ViewIds2.register_password, "abc123");
		type(register, ViewIds2.register_confirm_password, "abc123");
		register.findViewById(ViewIds2.title_right_button).performClick();
		settle();
		assertTrue(register.isFinishing());

		// Store.checkPassword answers a wrong password with 412, and the assertion expects
		// PaperReader.user to stay null.
		logIn("wrong1");
		assertNull(PaperReader.user);
		logIn("abc123");
		assertEquals("bob", PaperReader.user.getUsername());
		String bob = PaperReader.user.getUserId();
		assertNotNull(bob);
		// The registered account must be separate from the device's guest account stored above.
		assertFalse(bob.equals(device.getUserId()));

		UserLogoutActivity logout = open(UserLogoutActivity.class, new Intent());
		assertTrue(texts(logout.getWindow().getDecorView()).contains("bob"));
		logout.findViewById(ViewIds2.logout_button).performClick();
		settle();
		assertTrue(logout.isFinishing());
		// Logging out leaves PaperReader.user set but clears its user id, so the id is what gets
		// checked.
		assertNull(PaperReader.user.getUserId());
		logIn("abc123");
		// Logging in again returns the same registered account, not a new one.
		assertEquals(bob, PaperReader.user.getUserId());
	}

	@Test
	public void aNewsItemOpensOnItsOwnPage() throws Exception {
		// Page 0 with one item of "world" holds story 2 (even numbers are world news): id 5002,
		// "World news 2", "Summary of story 2".
		NewsItem news = ApiClient.getInstance(context).fetchChannelPage("world", 0, 1, false, true).getItems().get(0);
		NewsContentActivity page = open(NewsContentActivity.class, new Intent(context, NewsContentActivity.class)
				.putExtra("titleName", news.getTitle()).putExtra("newsContent", news));
		settle();
		assertTrue(texts(page.getWindow().getDecorView()).contains("World news 2"));
		String shown = shadowOf((WebView) page.findViewById(ViewIds2.webView)).getLastLoadedUrl();
		assertTrue(shown, new String(java.nio.file.Files.readAllBytes(new java.io.File(shown.substring(7)).toPath()), "UTF-8")
				.contains("Summary of story 2"));
	}

	@Test
	public void aVideoPlaysWithItsControls() throws Exception {
		// An empty temporary file is enough: the test checks only the controls popup and the play
		// button's icon.
		java.io.File video = java.io.File.createTempFile("clip", ".mp4");
		PaperVideoPlayerActivity player = open(PaperVideoPlayerActivity.class,
				new Intent(context, PaperVideoPlayerActivity.class).putExtra("fileName", video.getPath()));
		settle();
		assertTrue(player.controlsPopup.isShowing());
		player.playButton.performClick();
		// After the click the play button shows the platform's pause icon.
		assertEquals(android.R.drawable.ic_media_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
	}
}
