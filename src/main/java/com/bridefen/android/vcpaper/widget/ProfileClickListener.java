package com.bridefen.android.vcpaper.widget;

/** The user's picture in the sliding menu: like the settings button, to log in or out. */
class ProfileClickListener extends LoginClickListener {
	ProfileClickListener(MenuHolder holder) {
		// Adds nothing to LoginClickListener; it is a separate type only.
		super(holder);
	}
}
