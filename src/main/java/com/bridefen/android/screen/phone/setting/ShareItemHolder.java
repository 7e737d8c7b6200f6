/*
 * Holds one share row: the constructor inflates it with the owner's inflater, and refreshToggle
 * sets the switch from the share handler that ShareFactory builds for shareType. The switch is
 * checked only when that handler exists and is authorized.
 */
package com.bridefen.android.screen.phone.setting;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.MySwitch;
import com.bridefen.share.ShareAbstract;
import com.bridefen.share.ShareFactory;

/**
 * 
 * Description：分享项
 */
public class ShareItemHolder {
	ImageView icon;
	TextView label;
	MySwitch toggle;
	RelativeLayout row;
	CompoundButton.OnCheckedChangeListener checkListener;
	int shareType;
	ShareAbstract shareHandler;
	final ShareFragment owner;
	public ShareItemHolder(ShareFragment owner, int shareType) {
		this.owner = owner;
		row = null;
		checkListener= new ShareSwitchListener(this);
		
		this.shareType = shareType;
		row = (RelativeLayout) owner.inflater.inflate(R.layout.item_setting_share, null);
		icon = (ImageView) row.findViewById(R.id.share_setting_icon);
		label = (TextView) row.findViewById(R.id.share_setting_name);
		toggle = (MySwitch) row.findViewById(R.id.share_setting_switch);
	}
	
	final void refreshToggle() {
		shareHandler = ShareFactory.getInstance().create(owner.getActivity(), shareType);
		if(shareHandler != null && shareHandler.isAuthorized()) {
			toggle.setChecked(true);
		} else {
			toggle.setChecked(false);
		}
		
		// The listener is attached after setChecked, so on the first call the initial state does
		// not reach it; on later calls it is already attached, and ShareFragment clears refreshing
		// around those calls in onResume.
		toggle.setOnCheckedChangeListener(checkListener);
	}
}
