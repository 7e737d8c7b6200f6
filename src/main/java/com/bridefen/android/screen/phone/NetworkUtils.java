/*
 * Static helpers for checking the network connection, creating the app's storage folders and
 * caching screen metrics in public static fields. loadScreenMetrics and checkLargeScreen take an
 * Activity and must run before their fields are read. dpToPx reads the density once and caches it.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.bridefen.android.storage.StoragePaths;

import java.io.File;

/**
 * Network status. <br>
 */
public class NetworkUtils {
	public static final int PHONE_TYPE = 0;
	public static final int PAD_TYPE = 1;
	
	/**
	 * Filled by loadScreenMetrics; the zero values stay until it runs.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	public static float density = 0, densityDpi = 0;
	public static float cachedDensity = 0;
	public static int screenType = 0;
	public static boolean isLargeScreen = false;

	private NetworkUtils() {

	}

	/**
	 * Returns false when there is no active network (null info) and true when it is connected or
	 * still connecting; it logs the same value.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		Log.e("网络状态", "" + (networkInfo != null && networkInfo.isConnectedOrConnecting()));
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
	
	/**
	 * Create the app folders if they do not exist.
	 * 
	 */
	public static void createAppDirs() {
		// mkdir creates only the last element of each path, so a folder inside another listed
		// folder needs its parent created earlier in this sequence.
		File dir = new File(StoragePaths.ROOT_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.APP_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.PIC_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.SHOTS_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.DOWNLOAD_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.INFO_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.SHELF_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		dir = new File(StoragePaths.TEMP_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
	}
	
	public static void loadScreenMetrics(Activity act) {
		DisplayMetrics metric = new DisplayMetrics();
		metric = act.getResources().getDisplayMetrics();
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		density = metric.density;
		densityDpi = metric.densityDpi;
		// Compares width in dp with 600; e.g. 1200 px at density 2.0 is exactly 600 dp, which is
		// not over 600, so the screen counts as PHONE_TYPE.
		screenType = (screenWidth / density) > 600 ? PAD_TYPE 
				: PHONE_TYPE;
	}
	
	public static int dpToPx(final float dp) {
	    // Reads density once from the application context and reuses it for every later call.
	    if (cachedDensity == 0) {
	        cachedDensity = MyApplication.appContext2.getResources().getDisplayMetrics().density;
	    }
	    // Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 3 dp at
	    // density 1.5 gives 4.5 + 0.5 = 5.
	    return (int)(cachedDensity * dp + 0.5f);
	}
	
	/**
	 * Rounds a scaled size to the nearest pixel; halves go up, so 9.5 gives 10.
	 */
	public static int roundToInt(float value) {
		return Math.round(value);
	}

	public static boolean checkLargeScreen(Activity act) {
		final boolean isLarge;
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Pixels divided by dpi gives inches on each axis; e.g. 1080/400 = 2.7 and 1920/400 = 4.8.
		double x = Math.pow(metrics.widthPixels/metrics.xdpi, 2);
		double y = Math.pow(metrics.heightPixels/metrics.ydpi, 2);
		// diagonal size in inches
		double screenInches = Math.sqrt(x+y);
		// The 6.0-inch limit is inclusive, and the result is both stored in isLargeScreen and
		// returned.
		if (screenInches >= 6.0) {
			isLarge = true;
			isLargeScreen = true;
		} else {
			isLarge = false;
			isLargeScreen = false;
		}
		return isLarge;
	}
}
