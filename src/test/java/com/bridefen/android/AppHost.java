package com.bridefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.image.ImageCache;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.resources.StartActivity;
import com.bridefen.android.storage.StoragePaths;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What a device gives the app, under Robolectric: a mounted storage card and the app's services
 * bound as Android binds them; and the waiting, reading and tapping that a user does. Shared by
 * the start command (StartApp) and the tests.
 */
public final class AppHost {

	/**
	 * Each looper step, and each real wait between checks in idleUntil, lasts this long.
	 */
	private static final long STEP_MILLIS = 20;

	/** The app takes two taps closer than half a second for one (ClickGuard); a user waits this long. */
	public static final long TAP_MILLIS = 600;

	private AppHost() {
	}

	/**
	 * Mounts the storage card and has each service of the manifest answer bindService with the
	 * binder its own onBind returns. The app's process-wide caches, its signed-in user and its
	 * download manager start anew, as in a new process.
	 */
	public static void prepare() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		AppDataCache.getInstance().reset();
		ImageCache.getInstance(app, StoragePaths.PIC_DIR).clear();
		ApiClient.getInstance(app).clearSession();
		AppConfig.clearUser(app);
		// The singleton sits in a private static field named instance. Nulling it drops the
		// manager, as a new process has none.
		Field downloads = DownloadManager.class.getDeclaredField("instance");
		downloads.setAccessible(true);
		downloads.set(null, null);
		// PackageInfo.services is null when the manifest declares no service, and the loop then
		// throws.
		ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : services) {
			// A manifest name that is not a Service subclass makes asSubclass throw
			// ClassCastException.
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			Intent intent = new Intent(app, type);
			// onBind is called once here, and every later bindService with this intent gets that
			// same binder.
			Service service = Robolectric.buildService(type, intent).create().get();
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
					new ComponentName(app, type), service.onBind(intent));
		}
	}

	/** Runs the main looper for this long, so that what the app's threads post back is handled. */
	public static void idle(long millis) throws InterruptedException {
		idleUntil(millis, null);
	}

	/** Runs the main looper until the condition holds or the time is up; says whether it holds. */
	public static boolean idleUntil(long millis, Callable<Boolean> condition) throws InterruptedException {
		// The deadline is on the wall clock, since the looper's clock is advanced separately.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// The app's clock goes on with the real one, so delayed posts and animations run.
			shadowOf(Looper.getMainLooper()).idleFor(STEP_MILLIS, TimeUnit.MILLISECONDS);
			try {
				// The condition is checked after each step, so at least one step runs even with 0
				// millis.
				if (condition != null && condition.call()) {
					return true;
				}
			} catch (Exception e) {
				// A failing condition ends the wait with an unchecked exception carrying the
				// cause.
				throw new IllegalStateException(e);
			}
			if (System.currentTimeMillis() >= end) {
				return false;
			}
			// The real sleep gives threads off the main looper time to post their results.
			Thread.sleep(STEP_MILLIS);
		}
	}

	/** The dialog the app shows now, or null. */
	public static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked: once it is dismissed this gives null, even if an
		// older one still shows.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts shown under a view, in drawing order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		// Views that are INVISIBLE or GONE are skipped with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	/** The first view under v that shows this text, or null. */
	public static View find(View v, String text) {
		// The whole text must match. Children are searched depth-first in order, hidden views
		// included. A null text throws.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A view of the item (grid cell) that shows the given title. */
	public static View item(Activity activity, String title, int id) {
		// Climbs from the title's parent until a view holds the id. If no view shows the title, or
		// no ancestor holds the id, this throws.
		View cell = (View) find(activity.getWindow().getDecorView(), title).getParent();
		while (cell.findViewById(id) == null) {
			cell = (View) cell.getParent();
		}
		return cell.findViewById(id);
	}

	/** Taps the first shown view under root that shows this text; says whether there was one. */
	public static boolean tap(View root, String text) {
		// Hidden subtrees are not searched, unlike in find.
		if (root.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			// If nothing takes this tap, false is returned and the search goes on with the next
			// sibling.
			return tap(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (tap(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A tap reaches the view or the nearest parent that takes it: a listener or a list's item. */
	private static boolean tap(View view) {
		// The walk goes up while the parent is a View; the root's parent ends it.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			// The nearest view with a click listener takes the tap, even inside a list item.
			if (v.hasOnClickListeners()) {
				return v.performClick();
			}
			// A view directly in an AdapterView is an item, so it gets the list's item click, as a
			// user's tap does.
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				return list.performItemClick(v, position, list.getItemIdAtPosition(position));
			}
		}
		return false;
	}

	/**
	 * Starts the launcher activity and waits, as a user does, until it shows a dialog or opens
	 * another screen. A start-up ad is skipped once it is shown, which also stops its timer.
	 */
	public static StartActivity start() throws Exception {
		// setup takes the activity from create through to resumed and visible.
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Callable<Boolean> moved = new Callable<Boolean>() {
			public Boolean call() {
				return shownDialog() != null || shadowOf(start).peekNextStartedActivity() != null;
			}
		};
		idleUntil(10000, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ViewGroup ad = (ViewGroup) start.findViewById(R.id.vc_fa_ad_open);
				// Stops once the ad shows or the screen has already moved on, so a start without
				// an ad does not wait ten seconds.
				return ad != null && ad.getChildCount() > 0 || moved.call();
			}
		});
		// The skip button is clicked only if it exists.
		View skip = start.findViewById(R.id.vc_fa_ad_open_go);
		if (skip != null) {
			skip.performClick();
		}
		// After the skip, the start screen goes on to a dialog or another activity; this waits up
		// to ten seconds.
		idleUntil(10000, moved);
		return start;
	}

	/**
	 * Starts the app as a user does: the start-up ad is skipped and the start-up notice confirmed;
	 * returns the activity that the start screen opens.
	 */
	public static Activity launch() throws Exception {
		StartActivity start = start();
		Dialog notice = shownDialog();
		if (notice != null) {
			// The notice is confirmed by the text of R.string.confirm; a dialog without that text
			// stays open.
			tap(notice.getWindow().getDecorView(), start.getString(R.string.confirm));
		}
		// getNextStartedActivity takes the intent off the queue. If nothing was started it is
		// null, and the next line throws.
		Intent next = shadowOf(start).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Half a second for the home screen's first posts and animations.
		idle(500);
		return home;
	}
}
