/*
 * Callback that CheckUpdateClickListener passes to c.a; it dismisses the About page's loading
 * dialog when one exists.
 */
package com.bridefen.android.screen.phone.setting;

class UpdateDismissCallback implements com.baidu.autoupdatesdk.j {
	final AboutFragment host;

	UpdateDismissCallback(AboutFragment host) {
		this.host = host;
	}

	public void a() {
		if (host.updateDialog != null) {
			host.updateDialog.dismiss();
		}
	}
}
