/*
 * Opens the owning ManageFragment's logout dialog on click.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

class ParentActionListener implements View.OnClickListener {
	final ManageFragment owner;

	ParentActionListener(ManageFragment f) {
		owner = f;
	}

	@Override
	public void onClick(View v) {
		owner.showLogoutDialog();
	}
}
