/*
 * Decides what ShareActivity's main button does. For an authorized target, ID 5 goes to the system
 * chooser via share. Other IDs show the progress dialog and send the text, or the text plus image,
 * through the share object, which reports back through ShareActivity's ShareCallback methods.
 * Unauthorized targets other than 8 open AuthActivity for a result, passing the ID as "key". ID 8
 * uses the chooser without signing in.
 */
package com.bridefen.android.reader.share;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.mainfile.ReaderConfig;

class ShareButtonListener implements android.view.View.OnClickListener {

	final ShareActivity activity;
	
	ShareButtonListener(ShareActivity shareactivity){
		this.activity = shareactivity;
	}


	@Override
	public void onClick(View v) {
		if(activity.shareAbstract!=null&&activity.shareAbstract.isAuthorized()){
			if (ShareActivity.shareId==5){
				activity.share();
			}else{
				// In this branch shareId is never 5, so target 4 is the only one sent without a
				// progress dialog.
				if (ShareActivity.shareId!=4&&ShareActivity.shareId!=5){
					activity.progressDialog.show();
				}
				String content=ShareActivity.contentEditText.getText().toString();
				if(activity.imagePath!=null){
					// With an image, empty text is replaced by the share label so the image can
					// still go out; without an image, empty text dismisses the dialog and warns.
					if(TextUtils.isEmpty(content)) {
						content=activity.getString(ResourceIds.share);
					}
					activity.shareAbstract.sendStatusWithPic(content,activity.imagePath,activity);
				} else {
					if(TextUtils.isEmpty(content)){
						activity.progressDialog.dismiss();
						Toast.makeText(activity, activity.getString(ResourceIds.empty_content_warning),Toast.LENGTH_SHORT).show();
					} else {
						activity.shareAbstract.sendStatus(content,activity);
					}
				}
			}
		}else{
			//分享类型为8时不需要认证
			if (ShareActivity.shareId==8){
				activity.share();
			} else{
				Intent mIntent = new Intent(activity, AuthActivity.class);
				mIntent.putExtra("key", ShareActivity.shareId);
				activity.startActivityForResult(mIntent,0);
				
				if (ReaderConfig.isPhone) {
					activity.overridePendingTransition(AnimIds.enter_phone, 0);
				} else {
					activity.overridePendingTransition(AnimIds.enter_pad, 0);
				}

			}
			
		}
		
	}

}
