/*
 * Toggles the drawer on a click: an unlocked, expanded drawer animates closed, an unlocked,
 * collapsed one animates open, and a locked drawer ignores the click.
 */
package com.bridefen.android.reader.view;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {

	final MultiDirectionSlidingDrawer drawer;

	DrawerClickListener(MultiDirectionSlidingDrawer multidirectionslidingdrawer) {
		drawer = multidirectionslidingdrawer;
	}

	@Override
	public void onClick(View view) {
		if (!drawer.locked) {
			if (drawer.expanded) {
				drawer.animateClose();
				return;
			} else {
				drawer.animateOpen();
				return;
			}
		} else {
			return;
		}
	}
}
