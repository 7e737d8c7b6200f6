/*
 * Exercises each page of the settings screen end to end. The test opens SettingActivity, taps a
 * menu entry by its label, and builds the SettingDetailsActivity that the tap started. Before
 * every test the stub server gets a registered user, ann, and the app is logged on as a guest with
 * no stored user, so pages open logged out unless a test logs ann in first. Background work is
 * waited on by idling the main looper in a polling loop. Helpers find pages by fragment tag and
 * config rows by their position.
 */
package com.bridefen.android.screen.phone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.bridefen.android.operation.AccountApi;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.operation.BookLoader;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.share.ShareAuthoActivity;
import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.android.screen.phone.web.WebActivity;
import com.bridefen.share.ShareFactory;
import com.bridefen.share.ShareTokenStore;
import com.bridefen.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The settings jobs, from the settings menu against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The account API singleton, used both to set up users on the server and to log in directly
	 * without the UI.
	 */
	private final AccountApi accounts = AccountApi.getInstance();
	private StubServer server;
	/**
	 * Controller of the page that open built last, kept so tests can pause, resume or recreate it.
	 */
	private ActivityController<SettingDetailsActivity> details;

	@Before
	public void startServer() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		server = new StubServer(0).start();
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		// The stored user is cleared both before and after registering ann, so the closing guest
		// log-on starts with no stored user and must return 200.
		com.bridefen.android.AppConfig.clearUser(app);
		accounts.registerWithPassword(app, "ann", "secret", "ann@example.com");
		com.bridefen.android.AppConfig.clearUser(app);
		assertEquals(200, accounts.logon(app, null));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so UI work posted by a click or a callback is
		// done before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Polls every 20 ms for up to 10 seconds, idling the looper each round, and fails with
		// "timed out" once the deadline passes before the condition holds.
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
		}
	}

	private static void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts, so an earlier matching toast that was followed by
				// another one does not satisfy the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static Callable<Boolean> shown(final Activity a, final String tag) {
		return new Callable<Boolean>() {
			public Boolean call() {
				Fragment f = page(a, tag);
				// A page counts as shown only when its fragment exists and is visible.
				return f != null && f.isVisible();
			}
		};
	}

	private static Fragment page(Activity a, String tag) {
		// The cast means only pages of SettingDetailsActivity can be looked up.
		return ((SettingDetailsActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Taps the settings menu entry and opens the page that it starts. */
	private SettingDetailsActivity open(int label) {
		SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.setting_list);
		// The scan has no bound, so label must name an entry of the menu.
		int position = 0;
		while (!app.getString(label).equals(list.getAdapter().getItem(position))) position++;
		// The row view is taken as the list child at the entry's position, which holds while the
		// list still shows its first entry at the top.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent next = shadowOf(menu).getNextStartedActivity();
		// The tap only records the intent; the details activity is built from it here, and then
		// its looper work is run.
		details = Robolectric.buildActivity(SettingDetailsActivity.class, next).setup();
		idle();
		return details.get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		// Idles after the click so the handlers it posts have run; type does not idle.
		a.findViewById(id).performClick();
		idle();
	}

	@Test
	public void logsInWithNameAndPassword() throws Exception {
		SettingDetailsActivity a = open(R.string.setting_account);
		// With no user logged in, the account entry opens on the login page.
		assertTrue(shown(a, SettingActivity.TAG_LOGIN).call());
		type(a, R.id.login_name, "ann");
		click(a, R.id.login_btn);
		// A name without a password is refused before any request is made, so the toast is already
		// there.
		assertEquals(app.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_pwd, "wrong");
		click(a, R.id.login_btn);
		// A wrong password goes to the server, whose reply arrives later, hence awaitToast.
		awaitToast(app.getString(R.string.net_info_password_userID_error_412));
		type(a, R.id.login_pwd, "secret");
		click(a, R.id.login_btn);
		// A successful log-in replaces the login page with the manager page.
		await(shown(a, SettingActivity.TAG_MANAGER));
		assertEquals("ann", MyApplication.currentUser.getUserName());
	}

	@Test
	public void registersNewNameOnly() throws Exception {
		SettingDetailsActivity a = open(R.string.setting_account);
		click(a, R.id.login_register_btn);
		await(shown(a, SettingActivity.TAG_REGISTER));
		type(a, R.id.register_name, "ann");
		type(a, R.id.register_mail, "bob@example.com");
		type(a, R.id.register_pwd, "secret1");
		type(a, R.id.register_pwd_confirm, "secret1");
		click(a, R.id.register_btn);
		// ann already exists on the stub, so this gives the 413 toast; changing only the name to
		// bob then succeeds and logs bob in.
		awaitToast(app.getString(R.string.net_info_have_user_413));
		type(a, R.id.register_name, "bob");
		click(a, R.id.register_btn);
		await(shown(a, SettingActivity.TAG_MANAGER));
		assertEquals("bob", MyApplication.currentUser.getUserName());
	}

	@Test
	public void changesPasswordAndLogsOut() throws Exception {
		// Logging in through the API first makes the account page open on the manager page; for a
		// user without the test role, manage_mcp stays hidden.
		assertEquals(200, accounts.loginWithPassword(app, "ann", "secret"));
		final SettingDetailsActivity a = open(R.string.setting_account);
		final ManageFragment manage = (ManageFragment) page(a, SettingActivity.TAG_MANAGER);
		assertEquals(View.GONE, a.findViewById(R.id.manage_mcp).getVisibility());
		click(a, R.id.manage_change_password);
		type(a, R.id.manage_old_pwd, "secret");
		type(a, R.id.manage_new_pwd, "secret2");
		type(a, R.id.manage_new_pwd_confirm, "secret2");
		click(a, R.id.manage_btn_change);
		// The password layout hiding again marks the end of the change; the log-ins at the end
		// confirm that the new password took effect.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return manage.passwordLayout.getVisibility() == View.GONE;
			}
		});

		click(a, R.id.manage_exit);
		// Confirms the log-out dialog through its positive button.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		await(shown(a, SettingActivity.TAG_LOGIN));
		assertNull(MyApplication.currentUser.getUserName());
		// 412 with the old password and 200 with the new one show the change on the server side.
		assertEquals(412, accounts.loginWithPassword(app, "ann", "secret"));
		assertEquals(200, accounts.loginWithPassword(app, "ann", "secret2"));
	}

	@Test
	public void switchesShareAccountsOnAndOff() {
		// A stored token that expires 3600000 ms (one hour) from now makes the first row's switch
		// start checked.
		ShareTokenStore.saveSinaToken(app, "token", System.currentTimeMillis() + 3600000L, "refresh");
		SettingDetailsActivity a = open(R.string.setting_share);
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.setting_share_layout);
		// Sina, Tencent, Renren, Twitter and Facebook; the e-mail share has no account row.
		assertEquals(5, rows.getChildCount());
		CompoundButton weibo = (CompoundButton) rows.getChildAt(0).findViewById(R.id.share_setting_switch);
		assertTrue(weibo.isChecked());
		weibo.setChecked(false);
		// Unchecking drops the authorisation at once; share type 1 is the same one the first row's
		// auth intent carries.
		assertFalse(ShareFactory.getInstance().create(a, 1).isAuthorized());

		weibo.setChecked(true);
		Intent auth = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareAuthoActivity.class.getName(), auth.getComponent().getClassName());
		assertEquals(1, auth.getIntExtra("share_type", 0));
		// Back from an authorisation that was turned down, the row reads the account again.
		details.pause().resume();
		// No token was saved, so after the pause and resume the row reads the account as
		// unauthorised.
		assertFalse(weibo.isChecked());
	}

	@Test
	public void showsVersionAndOfferedUpdate() throws Exception {
		SettingDetailsActivity a = open(R.string.setting_about);
		AboutFragment about = (AboutFragment) page(a, SettingActivity.TAG_ABOUT);
		assertTrue(((TextView) a.findViewById(R.id.vc_versions)).getText().toString()
				.endsWith(app.getString(R.string.Version_Num_Client)));
		// With no update result yet, tapping update shows nothing: the new-version mark stays gone
		// and no dialog is made.
		click(a, R.id.vc_app_up);
		assertEquals(View.GONE, about.newVersionView.getVisibility());
		assertNull(about.updateDialog);

		// The installed version code plus one makes an offer that is newer than the app.
		int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		new UpdateCheckCallback(about).a(new AppUpdateInfo(installed + 1), null);
		idle();
		assertEquals(View.VISIBLE, about.newVersionView.getVisibility());
		a.findViewById(R.id.vc_app_up).performClick();
		// The update dialog shows on the tap and is closed again once the looper runs.
		assertTrue(about.updateDialog.isShowing());
		idle();
		assertFalse(about.updateDialog.isShowing());
	}

	@Test
	public void helpAndWebPortalNavigate() {
		SettingDetailsActivity a = open(R.string.setting_help);
		WebView help = ((HelpFragment) page(a, SettingActivity.TAG_HELP)).webView;
		ShadowWebView helpShadow = shadowOf(help);
		// The help page loads help_url at once, and a link tapped inside it is overridden and
		// loaded in the same view.
		assertEquals(app.getString(R.string.help_url), helpShadow.getLastLoadedUrl());
		assertTrue(helpShadow.getWebViewClient().shouldOverrideUrlLoading(help, "http://127.0.0.1/faq"));
		assertEquals("http://127.0.0.1/faq", helpShadow.getLastLoadedUrl());

		WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
		WebView view = (WebView) web.findViewById(R.id.vc_frame_web_view);
		ShadowWebView shadow = shadowOf(view);
		// With no intent, WebActivity loads the web string with web_marking as its query.
		assertEquals(app.getString(R.string.web) + "?" + app.getString(R.string.web_marking),
				shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/page2");
		shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory("http://127.0.0.1/page2");
		shadow.getWebViewClient().onPageFinished(view, "http://127.0.0.1/page2");
		// Back and forward are tapped only after a finished page has been set up with a two-entry
		// history.
		click(web, R.id.webview_control_back);
		assertEquals(1, shadow.getGoBackInvocations());
		click(web, R.id.webview_control_forward);
		assertEquals(1, shadow.getGoForwardInvocations());
		click(web, R.id.webview_control_refresh);
		// The first refresh causes no reload; after another page-finished callback the same tap
		// reloads once.
		assertEquals(0, shadow.getReloadInvocations());
		shadow.getWebViewClient().onPageFinished(view, "http://127.0.0.1/page2");
		click(web, R.id.webview_control_refresh);
		assertEquals(1, shadow.getReloadInvocations());

		click(web, R.id.webview_control_share);
		Intent share = shadowOf(web).getNextStartedActivity();
		assertEquals(ShareContentActivity.class.getName(), share.getComponent().getClassName());
		// The share intent's content name ends with the current URL.
		assertTrue(share.getStringExtra("content_name").endsWith(view.getUrl()));
		click(web, R.id.vc_frame_head_back_web);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		// The header back button starts home and finishes the web screen.
		assertTrue(web.isFinishing());
	}

	@Test
	public void helpPageStaysOpenWhenTheScreenTurns() {
		open(R.string.setting_help);
		// recreate goes through a configuration change, as a screen turn does, and the help page
		// must be visible again in the new activity.
		details.recreate();
		idle();
		assertTrue(page(details.get(), SettingActivity.TAG_HELP).isVisible());
	}

	private static ViewGroup rows(Activity a) {
		return (ViewGroup) a.findViewById(R.id.testconfig_container);
	}

	private static View row(Activity a, int index, int id) {
		return rows(a).getChildAt(index).findViewById(id);
	}

	private static void clickFromEnd(Activity a, int fromEnd) {
		// fromEnd 1 is the last row and 2 the one before it; on these pages the last row resets
		// and the one before it saves.
		rows(a).getChildAt(rows(a).getChildCount() - fromEnd).performClick();
		idle();
	}

	@Test
	public void testAndReadOptionsChangeAndReset() throws Exception {
		AppConfig.isTest = true;
		AppConfig.isReadOption = true;
		// Both option pages are switched on and their stored values loaded before the menu is
		// opened.
		AppConfig.loadTestPrefs(app);
		AppConfig.loadReadPrefs(app);
		SettingDetailsActivity a = open(R.string.setting_test);
		CompoundButton weibo = (CompoundButton) row(a, 1, R.id.item_test_switch);
		assertTrue(weibo.isChecked());
		weibo.setChecked(false);
		// Unchecking row 1 updates both the live share list and the stored weibo preference at
		// once.
		assertFalse(AppConfig.shareList.contains(1));
		assertFalse(AppConfig.getTestBoolean(a, "weibo"));
		// The last row resets: share 1 is back in the list and the switch is checked again.
		clickFromEnd(a, 1);
		assertTrue(AppConfig.shareList.contains(1));
		assertTrue(((CompoundButton) row(a, 1, R.id.item_test_switch)).isChecked());

		a = open(R.string.setting_read);
		((EditText) row(a, 11, R.id.item_test_edit)).setText("books/");
		// The row before last saves: the edited book path goes to the field and the prefs, while
		// book_key keeps its default.
		clickFromEnd(a, 2);
		assertEquals("books/", AppConfig.bookPath);
		assertEquals("books/", AppConfig.getReadString(a, "book_path"));
		assertEquals(app.getString(R.string.book_key), AppConfig.getReadString(a, "book_key"));
		clickFromEnd(a, 1);
		// Reset puts the book path back to the book_path default string.
		assertEquals(app.getString(R.string.book_path), AppConfig.bookPath);
	}

	@Test
	public void debugServerSettingIsSavedAndUsed() throws Exception {
		AppConfig.isDebug = true;
		AppConfig.loadDebugPrefs(app);
		final SettingDetailsActivity a = open(R.string.setting_debug);
		// The base URL is first set to the default prefix, so the later check shows that saving
		// copied the edited server into it.
		com.bridefen.android.AppConfig.baseUrl = app.getString(R.string.http_prefix);
		((EditText) row(a, 1, R.id.item_test_edit)).setText(server.getBaseUrl());
		((EditText) row(a, 7, R.id.item_test_edit)).setText("debugpath");
		clickFromEnd(a, 2);
		// Saving finishes the page, shows the success toast and starts home with refresh set.
		await(finishing(a));
		assertEquals(server.getBaseUrl(), AppConfig.getDebugString(a, "server"));
		assertEquals("debugpath", AppConfig.getDebugString(a, "path"));
		assertEquals(server.getBaseUrl(), com.bridefen.android.AppConfig.baseUrl);
		assertEquals(app.getString(R.string.option_update_success), ShadowToast.getTextOfLatestToast());
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("refresh", false));
	}

	@Test
	public void resetAllRestoresSettingsAndClearsCache() throws Exception {
		assertEquals(200, accounts.loginWithPassword(app, "ann", "secret"));
		// Loads book contents so the cache is filled and its clearing can be checked.
		assertEquals(200, BookLoader.getInstance().loadMcpContents(app, AppConfig.bookListKey, true));
		AppConfig.isDebug = true;
		AppConfig.loadDebugPrefs(app);
		// The stored debug server is the stub's URL, and row 1 shows it before the reset.
		AppConfig.saveDebugString(app, "server", server.getBaseUrl());
		SettingDetailsActivity a = open(R.string.setting_debug);
		assertEquals(server.getBaseUrl(), ((EditText) row(a, 1, R.id.item_test_edit)).getText().toString());
		// Resetting everything puts the server back to http_prefix, both in the prefs and on
		// screen.
		clickFromEnd(a, 1);
		assertEquals(app.getString(R.string.http_prefix), AppConfig.getDebugString(a, "server"));
		assertEquals(app.getString(R.string.http_prefix),
				((EditText) row(a, 1, R.id.item_test_edit)).getText().toString());
		// The app signs on again at its own server setting, whether or not a server answers there.
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The reset must have shown a dialog, or this call fails on null.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// Afterwards the base URL is the default, the book contents cache is empty and the stored
		// user has no name.
		assertEquals(app.getString(R.string.http_prefix), com.bridefen.android.AppConfig.baseUrl);
		assertNull(AppDataCache.getInstance().mcpContents);
		assertNull(com.bridefen.android.AppConfig.loadUser(app).getUsername());
	}

	private static Callable<Boolean> finishing(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	@Test
	public void mcpTesterListsTestBooks() throws Exception {
		// Giving ann the MCPTEST role on the stub before logging in makes the manage_mcp entry
		// visible.
		server.setRole("ann", "MCPTEST");
		assertEquals(200, accounts.loginWithPassword(app, "ann", "secret"));
		SettingDetailsActivity a = open(R.string.setting_account);
		assertEquals(View.VISIBLE, a.findViewById(R.id.manage_mcp).getVisibility());
		click(a, R.id.manage_mcp);
		await(shown(a, SettingActivity.TAG_MCPTEST));
		// The test page replaces the manager page rather than showing beside it.
		assertFalse(page(a, SettingActivity.TAG_MANAGER).isVisible());
		final ListView list = (ListView) a.findViewById(R.id.test_lv);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The stub's list holds ten test books, and the first is named Book 1.
		assertEquals(10, list.getAdapter().getCount());
		View item = list.getAdapter().getView(0, null, list);
		assertEquals("Book 1", ((TextView) item.findViewById(R.id.mcp_book_name)).getText().toString());
	}

	@Test
	public void accountFormsRefuseBadInput() {
		SettingDetailsActivity a = open(R.string.setting_account);
		click(a, R.id.login_register_btn);
		EditText name = (EditText) a.findViewById(R.id.register_name);
		name.setText("abcdefghijklmnop");
		// The name field cuts its input to 12 characters.
		assertEquals("abcdefghijkl", name.getText().toString());
		type(a, R.id.register_mail, "not-a-mail");
		type(a, R.id.register_pwd, "12345");
		type(a, R.id.register_pwd_confirm, "12345");
		click(a, R.id.register_btn);
		// The checks run in order: mail format first, then password length (5 characters is
		// refused, 6 passes), then the confirm match, which also empties the confirm field.
		assertEquals(app.getString(R.string.toast_mail_format_mistake), ShadowToast.getTextOfLatestToast());
		type(a, R.id.register_mail, "bob@example.com");
		click(a, R.id.register_btn);
		assertEquals(app.getString(R.string.account_pwd_limit), ShadowToast.getTextOfLatestToast());
		type(a, R.id.register_pwd, "123456");
		click(a, R.id.register_btn);
		assertEquals(app.getString(R.string.account_pwd_differ), ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) a.findViewById(R.id.register_pwd_confirm)).getText().toString());
		// No check passed, so nobody is logged in.
		assertNull(MyApplication.currentUser.getUserName());
	}
}
