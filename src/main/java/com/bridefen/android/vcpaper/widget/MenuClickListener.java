package com.bridefen.android.vcpaper.widget;

import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.slidingmenu.lib.SlidingMenu;

/** The menu button of the sliding menu, or the paper's menu bar: opens or closes the sliding menu. */
class MenuClickListener implements View.OnClickListener {
	private final MenuHolder holder;

	MenuClickListener(MenuHolder holder) {
		this.holder = holder;
	}

	/**
	 * The manager is not kept. With no holder, the menu is found through the tapped view's
	 * context.
	 */
	MenuClickListener(MenuManager manager) {
		this.holder = null;
	}

	@Override
	public void onClick(View v) {
		SlidingMenu menu = holder != null ? holder.menu
				: v.getContext() instanceof Reader ? ((Reader) v.getContext()).slidingMenu : null;
		// When the context is not a Reader there is no menu, and the tap does nothing.
		if (menu != null) {
			menu.toggle();
		}
	}
}
