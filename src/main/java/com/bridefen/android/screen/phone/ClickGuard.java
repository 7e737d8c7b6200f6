/*
 * Static helpers shared by the phone screens: a click debounce built on one static timestamp, API
 * level checks, applying the orientation held in AppConfig.orientation, hiding the soft keyboard,
 * and building alert dialogs with AlertDialogBuilder. Every dialog built here turns off cancel on
 * outside touch, so it closes only through its buttons or its key listener. The show methods
 * display the dialog at once and wire it to the package's listener classes. Those listeners
 * dismiss the dialog, finish the activity, start a download or open settings.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.AlertDialogBuilder;

public class ClickGuard {

	/**
	 * Time of the last click that isDoubleClick accepted, shared by every caller in the process.
	 * It starts at 0, so the first call is accepted whenever the clock is 500 ms or more past the
	 * epoch.
	 */
	private static long lastClickTime;
	public static final int SCREEN_MODE_LANDSCAPE = 1;
	public static final int SCREEN_MODE_PORTRAIT = 2;
	public static final int SCREEN_MODE_REVERSE_LANDSCAPE = 3;
	public static final int SCREEN_MODE_REVERSE_PORTRAIT = 4;
	public static final String FRAGMENT_KEY = "fragment";
	
	// true if called again within 500 ms of the last accepted click
	public static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not move lastClickTime. For example, with a click accepted at
		// 1000, a call at 1300 returns true, and a call at 1600 returns false (600 ms after 1000)
		// and becomes the new reference. A gap of 0 ms or a negative gap counts as a new click.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	public static boolean isIceCreamSandwichOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
	
	
	
	/**
	 * Maps AppConfig.orientation values 1 to 4 onto fixed landscape, fixed portrait, sensor
	 * landscape and sensor portrait. Any other value lets the sensor choose freely.
	 */
	public static void setScreenOrientation(Activity activity){
		if (AppConfig.orientation == SCREEN_MODE_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if(AppConfig.orientation == SCREEN_MODE_PORTRAIT){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (AppConfig.orientation == SCREEN_MODE_REVERSE_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (AppConfig.orientation == SCREEN_MODE_REVERSE_PORTRAIT) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view there is no window token to pass, so the hide call is
            // skipped.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

	/**
	 * Returns the dialog without showing it. A null listener leaves out its button, so passing
	 * both listeners as null gives a dialog with no buttons.
	 */
	public static Dialog createConfirmDialog(Activity activity, String title,
			String body, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(title).
				setIcon(R.drawable.prompt).
				setMessage(body);
				
		if (okListener != null) {
			builder.setPositiveButton(R.string.confirm, okListener);
		}
		
		if (cancelListener != null) {
			builder.setNegativeButton(R.string.cancel, cancelListener);
		}

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	/**
	 * Works like createConfirmDialog but takes caller-supplied button labels. A label is ignored
	 * when its listener is null.
	 */
	public static Dialog createCustomDialog(Activity activity, String title,
			String body, String okString, DialogInterface.OnClickListener okListener, 
			String cancelString, DialogInterface.OnClickListener cancelListener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(title).
				setIcon(R.drawable.prompt).
				setMessage(body);
				
		if (okListener != null) {
			builder.setPositiveButton(okString, okListener);
		}
		
		if (cancelListener != null) {
			builder.setNegativeButton(cancelString, cancelListener);
		}

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	/**
	 * The confirm button and the back key both close the dialog and finish the calling activity.
	 */
	public static void showSdCardMissingDialog(Activity activity) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
	    builder.setTitle(activity.getString(R.string.dialog_info))
	    	.setIcon(R.drawable.prompt).
	    	setMessage(R.string.sd_not_exist).
	        setPositiveButton(activity.getString(R.string.confirm), new ExitOnClickListener(activity));
	    Dialog dialog = builder.create();
	    dialog.setOnKeyListener(new ExitOnKeyListener(activity));
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.show();
	    
	}
	
	/**
	 * The message shows appVersion. The later checkbox writes appVersion when ticked and
	 * onLineVersion when cleared, while cancel and back only dismiss the dialog.
	 */
	public static void  showUpdateDialog(Activity activity,String onLineVersion ,String appVersion){
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
	    builder.setTitle(activity.getString(R.string.dialog_info))
	    	.setIcon(R.drawable.prompt)
	        .setMessage(activity.getString(R.string.update_message, appVersion))
	        .setPositiveButton(activity.getString(R.string.update), new UpdateClickListener(activity) )
	        .setNegativeButton(activity.getString(R.string.cancel), new DismissOnClickListener())
	        .setCheckBox(activity.getString(R.string.update_later), new CheckedSourceListener(activity,appVersion,onLineVersion));
	   
	    Dialog dialog = builder.create();
	    dialog.setOnKeyListener(new DismissOnBackListener());
	    dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Inflates the login prompt layout and shows it, then attaches the two button listeners, which
	 * keep the dialog so they can dismiss it. The login button casts activity to HomeActivity, so
	 * that tap works only when activity is one.
	 */
	public static void showDownloadLoginDialog(Activity activity, Book book, BookKey taskChapter){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.popup_download_login, null);
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.login).
				setIcon(R.drawable.prompt).
				setView(view);
		Dialog dialog = builder.create();
		dialog.setOnKeyListener(new DismissOnBackKeyListener());
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		View directDown = view.findViewById(R.id.pop_direct_down);
		View login = view.findViewById(R.id.pop_login);
		
		directDown.setOnClickListener(new DirectDownloadClickListener(dialog, activity, book, taskChapter));
		login.setOnClickListener(new LoginClickListener(dialog, activity));
		
	}
	
}
