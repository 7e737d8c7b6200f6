// Stand-in for the SlidingMenu library's activity helper (not served by any registry), written
// from BaseSlidingActivity's calls: it builds the menu, and after onCreate puts the registered
// content and behind views into it.
package com.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private static final String KEY_MENU_SHOWING = "SlidingActivityHelper.menuShowing";

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private boolean slidingActionBarEnabled;
	private boolean menuShowingOnStart;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
		menuShowingOnStart = savedInstanceState != null
				&& savedInstanceState.getBoolean(KEY_MENU_SHOWING);
	}

	/** Wraps the activity's view, set in onCreate, in the menu. */
	public void onPostCreate(Bundle savedInstanceState) {
		// Unlike the library's helper, which throws when no behind view or above view was
		// registered by now, this one goes on.
		slidingMenu.attachToActivity(activity, slidingActionBarEnabled ? SlidingMenu.SLIDING_WINDOW
				: SlidingMenu.SLIDING_CONTENT);
		if (menuShowingOnStart) {
			slidingMenu.showMenu();
		}
	}

	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
		this.slidingActionBarEnabled = slidingActionBarEnabled;
	}

	/** Looks the id up in the behind view, which is not in the window before onPostCreate. */
	public View findViewById(int id) {
		View menu = slidingMenu == null ? null : slidingMenu.getMenu();
		return menu == null ? null : menu.findViewById(id);
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_MENU_SHOWING, slidingMenu.isMenuShowing());
	}

	/** The content is taken from the activity's window in onPostCreate, wherever it was set. */
	public void registerAboveContentView(View view, LayoutParams params) {
	}

	public void setBehindContentView(View view, LayoutParams params) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Shows the menu when hidden, the content when the menu is shown. */
	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	/** Shows the menu, like showMenu(): there is one menu only. */
	public void showSecondaryMenu() {
		slidingMenu.showMenu();
	}

	/** Back closes an open menu and is consumed; any other key goes on to the activity. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
