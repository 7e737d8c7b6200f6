/*
 * Handles the About page's update row by showing a loading dialog and passing an
 * UpdateDismissCallback to c.a.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.widget.LoadingDialog;

class CheckUpdateClickListener implements View.OnClickListener {
	final AboutFragment host;

	CheckUpdateClickListener(AboutFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Does nothing unless UpdateCheckCallback has already made the new-version marker visible.
		if (host.newVersionView.getVisibility() == View.VISIBLE) {
			// Created once and kept on the fragment so UpdateDismissCallback can dismiss the same
			// dialog.
			if (host.updateDialog == null) {
				host.updateDialog = new LoadingDialog(host.getActivity());
			}
			host.updateDialog.show();
			com.baidu.autoupdatesdk.c.a(host.getActivity(), new UpdateDismissCallback(host));
		}
	}
}
