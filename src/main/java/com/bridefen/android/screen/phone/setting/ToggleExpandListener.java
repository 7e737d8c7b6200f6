/*
 * Shows or hides ManageFragment's password layout on each click and flips the arrow icon to match.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.resources.R;

class ToggleExpandListener implements View.OnClickListener {
	final ManageFragment owner;

	ToggleExpandListener(ManageFragment f) {
		owner = f;
	}

	@Override
	public void onClick(View arg0) {
		// Focus is cleared and the keyboard hidden before toggling, so no field in a closing
		// layout keeps input. Any visibility other than GONE, including INVISIBLE, counts as open
		// and gets hidden.
		owner.passwordLayout.clearFocus();
		ClickGuard.hideSoftInput(owner.getActivity());
		if (owner.passwordLayout.getVisibility() == View.GONE) {
			owner.passwordLayout.setVisibility(View.VISIBLE);
			owner.changeArrows.setBackgroundResource(R.drawable.setting_change_arrows_up);
		} else {
			owner.passwordLayout.setVisibility(View.GONE);
			owner.changeArrows.setBackgroundResource(R.drawable.setting_change_arrows_down);
		}
	}
}
