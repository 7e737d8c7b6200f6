/*
 * Runs the splash screen through the shared test host against a stub server and checks what it
 * shows and starts under five conditions: online, a stored user the server refuses, an unreachable
 * server, no network, and unmounted storage. Each test sets up its condition, calls AppHost.start,
 * and then inspects the current user, the channel cache, the shown dialog, toasts and the next
 * started activity. AppHost.prepare is called only after the base URL points at this test's
 * server.
 */
package com.bridefen.android.screen.phone.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bridefen.android.AppHost;
import com.bridefen.android.models.Account;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash: storage and network checks, the guest log-on, the channels and the notice. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * The Robolectric application, used for string lookups, the stored user and the connectivity
	 * service.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each test gets its own stub server, which stopServer stops again.
		server = new StubServer(0).start();
		// The base URL is a static field, so it is pointed at this test's stub before anything
		// starts.
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		AppHost.prepare();
	}

	@After
	public void stopServer() {
		// In the unreachable-server test the server is already stopped when this runs, so stop is
		// called on it twice there.
		server.stop();
	}

	@Test
	public void onlineTheGuestIsLoggedOnAndTheNoticeLeadsToTheStore() throws Exception {
		// Online, the guest log-on yields a non-empty token and two cached channels before the
		// notice appears.
		StartActivity start = AppHost.start();

		assertFalse(MyApplication.currentUser.getToken().isEmpty());
		assertEquals(2, AppDataCache.getInstance().channels.size());
		Dialog notice = AppHost.shownDialog();
		assertTrue(AppHost.texts(notice.getWindow().getDecorView()).contains("Welcome to the Bridefen store."));
		// Nothing starts while the notice is up; home opens only after the notice is confirmed.
		assertNull(shadowOf(start).peekNextStartedActivity());

		AppHost.tap(notice.getWindow().getDecorView(), start.getString(R.string.confirm));
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Fragment extra 2 is what the online and unreachable-server paths pass; the offline path
		// passes 1.
		assertEquals(2, home.getIntExtra("fragment", 0));
		assertTrue(start.isFinishing());
	}

	@Test
	public void aStoredUserThatIsRefusedIsReplacedByTheGuest() throws Exception {
		// A stored account the stub server does not know, so its log-on is refused.
		Account stale = new Account();
		stale.setUsername("nobody");
		stale.setPassword("0123456789abcdef0123456789abcdef");
		com.bridefen.android.AppConfig.saveUser(app, stale);

		AppHost.start();

		assertNotNull(AppHost.shownDialog());
		assertFalse(MyApplication.currentUser.getToken().isEmpty());
		// After the refusal the current user holds the guest's token and the stored user no longer
		// has a username.
		assertNull(com.bridefen.android.AppConfig.loadUser(app).getUsername());
	}

	@Test
	public void withTheServerUnreachableTheStoreOpensWithoutANotice() throws Exception {
		// With the server stopped, every request fails: the splash shows the parse_error toast and
		// still opens home with fragment 2.
		server.stop();

		StartActivity start = AppHost.start();

		assertEquals(app.getString(R.string.parse_error), ShadowToast.getTextOfLatestToast());
		assertEquals(2, shadowOf(start).getNextStartedActivity().getIntExtra("fragment", 0));
	}

	@Test
	public void offlineTheShelfIsOpened() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		StartActivity start = AppHost.start();

		assertEquals(app.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(1, home.getIntExtra("fragment", 0));
		// Building HomeActivity from the splash's intent shows that fragment 1 leads on to the
		// shelf activity.
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		assertEquals("com.bridefen.android.screen.phone.shelf.ShelfActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutStorageTheAppSaysSoAndCloses() throws Exception {
		// Unmounted storage leads to the sd_not_exist dialog; confirming it finishes the splash
		// without starting anything.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);

		StartActivity start = AppHost.start();

		Dialog dialog = AppHost.shownDialog();
		assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.sd_not_exist)));
		AppHost.tap(dialog.getWindow().getDecorView(), start.getString(R.string.confirm));
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
