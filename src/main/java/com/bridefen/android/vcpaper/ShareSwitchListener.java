/*
 * Reacts when a share switch is flipped: turning it on opens AuthActivity for that share type, and
 * turning it off logs the share out. Nothing happens unless the settings activity's isReady flag
 * is set.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.share.AuthActivity;

class ShareSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final ShareSettingHolder holder;
	ShareSwitchListener(ShareSettingHolder holder) {
		this.holder = holder;
	}
	public void onCheckedChanged(CompoundButton button,
			boolean checked) {
		if ((checked) && this.holder.activity.isReady) {
			// Stores the type in selectedId before starting AuthActivity with request code 0; the
			// type is also sent as the int extra "key".
			this.holder.activity.selectedId = this.holder.shareType;
			this.holder.toggle.setChecked(true);
			Intent intent = new Intent(this.holder.activity,
					AuthActivity.class);
			Bundle extras = new Bundle();
			extras.putInt("key", this.holder.shareType);
			intent.putExtras(extras);
			this.holder.activity.startActivityForResult(intent, 0);
			if (ReaderConfig.isPhone)
				this.holder.activity.overridePendingTransition(AnimIds.activityEnter, 0);
			else
				this.holder.activity.overridePendingTransition(AnimIds.activityEnterPad, 0);
		}else if((this.holder.share != null) && (this.holder.activity.isReady)){
			// Reached only when the switch turned off and bindState created a share object; a null
			// share leaves the switch as it is.
			this.holder.share.logout();
			this.holder.toggle.setChecked(false);
		} 
	}
}
