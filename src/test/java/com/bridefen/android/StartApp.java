package com.bridefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.bridefen.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): Robolectric is the device. It starts the stub server on the port
 * of the app's own server setting, starts the launcher activity, follows each activity that is
 * started, and for each screen (and each dialog on it) prints the texts shown and saves a PNG
 * under target/screens/. A dialog is answered with its first button, as a user reading it does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static final File SCREENS = new File("target/screens");
	private static final long SETTLE_MILLIS = 15000;
	private static final long ANIMATION_MILLIS = 500;

	private int shown;

	public static void main(String[] args) {
		// Runs only the start method, under Robolectric's runner. The exit code is 1 on any
		// failure.
		Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// The server is stopped in finally, even when a screen fails.
		StubServer server = new StubServer(StubServer.DEFAULT_PORT).start();
		try {
			AppHost.prepare();
			SCREENS.mkdirs();
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Each started activity is built in turn. The loop ends when a screen neither starts
			// one nor shows a dialog with a button.
			while (intent != null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				// Earlier activities are not destroyed; each stays as follow left it.
				final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
				intent = follow(activity);
			}
		} finally {
			server.stop();
		}
	}

	/** Shows an activity's screens until it starts another activity; returns that one's intent. */
	private Intent follow(final Activity activity) throws Exception {
		Callable<Boolean> moved = new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.shownDialog() != null
						|| shadowOf(activity).peekNextStartedActivity() != null;
			}
		};
		// A short first wait, so the screen is captured once it settles or moves, before the long
		// waits.
		AppHost.idleUntil(3000, moved);
		show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
		while (true) {
			// Waits up to 15 s for a dialog or a started activity; a screen that does neither ends
			// the run.
			AppHost.idleUntil(SETTLE_MILLIS, moved);
			// A started activity is checked before dialogs, so it wins even when a dialog also
			// shows.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Dialog dialog = AppHost.shownDialog();
			if (dialog == null) {
				return null;
			}
			show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
			// The first visible Button in drawing order answers the dialog; a dialog without one
			// ends the run.
			Button answer = firstButton(dialog.getWindow().getDecorView());
			if (answer == null) {
				return null;
			}
			answer.performClick();
		}
	}

	private static Button firstButton(View view) {
		if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
			return (Button) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button button = firstButton(group.getChildAt(i));
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** Prints the texts of a screen and saves it as target/screens/NN-name.png. */
	private void show(String name, View root) throws Exception {
		// The counter numbers files in the order shown, e.g. the third gives 03-name.png; past 99
		// it takes three digits.
		shown++;
		System.out.println("== " + name + ": " + AppHost.texts(root));
		// Sizes are at least 1, since createBitmap rejects a zero size when the view has not been
		// laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		// A first drawing starts the animations that wait for one, such as the covers' fade-in.
		root.draw(new Canvas(bitmap));
		AppHost.idle(ANIMATION_MILLIS);
		// Cleared to transparent, so the first drawing does not show through the second.
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File file = new File(SCREENS, String.format("%02d-%s.png", shown, name));
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality argument does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed even when compress throws.
			out.close();
		}
		System.out.println("   saved " + file.getPath());
	}
}
