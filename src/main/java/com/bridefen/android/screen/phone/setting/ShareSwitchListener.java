/*
 * Reacts to a share row's switch, but only while the owner's refreshing flag is set. Turning the
 * switch on keeps it checked and opens ShareAuthoActivity for a result, passing the share type and
 * the row label. Turning it off, when a share handler exists, logs out and unchecks the switch.
 */
package com.bridefen.android.screen.phone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.bridefen.android.screen.phone.share.ShareAuthoActivity;

class ShareSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final ShareItemHolder host;

	ShareSwitchListener(ShareItemHolder host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// When refreshing is false, nothing is done and the switch simply keeps its new state.
		if (isChecked && host.owner.refreshing) {
			host.toggle.setChecked(true);
			Intent intent = new Intent(host.owner.getActivity(), ShareAuthoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("share_type", host.shareType);
			// share_name is put directly on the intent while share_type goes in through the
			// bundle; both end up as extras.
			intent.putExtra("share_name", host.label.getText());
			intent.putExtras(bundle);
			host.owner.getActivity().startActivityForResult(intent, 0);
			host.owner.getActivity().overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} else if (host.shareHandler != null && host.owner.refreshing) {
			host.shareHandler.logout();
			host.toggle.setChecked(false);
		}
	}
}
