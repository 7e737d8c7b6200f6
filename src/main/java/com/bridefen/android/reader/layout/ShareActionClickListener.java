/*
 * Handles share taps on an action region. It parses share info from the HotArea, uses
 * ActionItem.fillShareBundle to put text and image into a Bundle, and then opens either a menu
 * dialog or ShareActivity, depending on the share mode. The context is cast to Activity, so it
 * must be one.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.reader.dialog.MenuDialog;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.model.ShareInfo;
import com.bridefen.android.reader.provider.ShareInfoProvider;
import com.bridefen.android.reader.share.ShareActivity;

class ShareActionClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	private final PageMetrics pageInfo;
	ShareActionClickListener(ActionItem owner, Context context, PageMetrics pageInfo) {
		this.owner=owner;
		this.context=context;
		this.pageInfo=pageInfo;
	}
	@Override
	public void onClick(View v) {
		ShareInfo shareInfo = new ShareInfoProvider(this.owner.data).parse();
		// Mode 1 shows the share dialog over the current screen and hands it the bundle after
		// show; any mode other than 1, 2 or 3 does nothing.
		if (shareInfo.getShareMode()== 1) {
			Bundle bundle = new Bundle();
			owner.fillShareBundle(bundle, context, pageInfo, shareInfo);
			MenuDialog dialog = new MenuDialog(context,Styles.share_dialog);
			dialog.bindActivity((Activity) context);
			dialog.show();
			dialog.setExtras(bundle);
		 } else if (shareInfo.getShareMode()== 3) {
			Intent intent = new Intent(context,ShareActivity.class);
			Bundle bundle = new Bundle();
			// Mode 3 puts ID 2 and mode 2 puts ID 1 before fillShareBundle runs, so one bundle
			// carries both the ID and the share fields into ShareActivity.
			bundle.putInt("ID", 2);
			
			owner.fillShareBundle(bundle, context, pageInfo, shareInfo);
			intent.putExtras(bundle);
			context.startActivity(intent);
			// Phone and tablet get different enter animations; 0 as the exit animation means the
			// current activity leaves without one.
			if(ReaderConfig.isPhone){
				((Activity) context).overridePendingTransition(AnimIds.enter,0);
			}else{
				((Activity) context).overridePendingTransition(AnimIds.enter_tablet, 0);
			}
		}else if(shareInfo.getShareMode()== 2){
			Intent intent = new Intent(context,ShareActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("ID", 1);
			
			owner.fillShareBundle(bundle, context, pageInfo, shareInfo);
			intent.putExtras(bundle);
			context.startActivity(intent);	
			if(ReaderConfig.isPhone){
				((Activity) context).overridePendingTransition(AnimIds.enter,0);
			}else{
				((Activity) context).overridePendingTransition(AnimIds.enter_tablet, 0);
			}
		}
	}
}
