/*
 * Shares the current reader page through ShareActivity. onPreExecute dismisses the menu, shows a
 * LoadingView and grabs the drawing cache of Reader.pageLayout. performShare saves that bitmap
 * when the parent has no extras yet, sets the share id, and starts ShareActivity with a
 * transition. onPostExecute dismisses the loading view. The menu's extras bundle is the state
 * passed between them.
 */
package com.bridefen.android.reader.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.reader.share.ShareUtils;
import com.bridefen.android.reader.view.LoadingView;

public class ShareTask extends AsyncTask {
    final MenuDialog parent;
    public Activity activity;
    public LoadingView waitDialog;
    /**
     * Position of the chosen menu row, expected from 0 to 6.
     */
    public int shareType;
    private Bitmap screenshot;

    @Override
    protected Object doInBackground(Object... params) {
	return performShare((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
	hideWaitDialog((Integer) result);
    }

    public ShareTask(MenuDialog parent, Activity activity, int shareType) {
	this.parent = parent;
	this.activity = activity;
	this.shareType = shareType;
    }

    @Override
    protected void onPreExecute() {
	if (parent.isShowing()) {
	    parent.dismiss();
	}

	waitDialog = new LoadingView(activity);
	waitDialog.show();
	
	// The drawing cache must be enabled and built before getDrawingCache returns the page bitmap.
	Reader.pageLayout.setDrawingCacheEnabled(true);
	Reader.pageLayout.buildDrawingCache();
	screenshot = Reader.pageLayout.getDrawingCache();
    }

    protected Integer performShare(String... params) {
	// Only a newly created bundle gets the screenshot. Extras set beforehand through setExtras are
	// passed on without saving a screenshot or adding "IMAGE".
	if (parent.extras == null) {
		
	    parent.extras = new Bundle();
	    

	    ShareUtils.saveBitmap(screenshot);
	    parent.extras.putString("IMAGE", StoragePaths.shareDir + "shots.jpg");
	}

	Intent intent = new Intent(activity, ShareActivity.class);

	// The id is the type code at this position of Reader.shareTypes, or the position plus one when
	// none are configured; for example, shareType 2 with no list gives ID 3. A value outside 0 to
	// 6 starts no activity.
	switch (shareType) {
	case 0:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[0]));
		}else{
			parent.extras.putInt("ID", 1);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 1:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[1]));
		}else{
			parent.extras.putInt("ID", 2);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 2:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[2]));
		}else{
			parent.extras.putInt("ID", 3);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 3:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[3]));
		}else{
			parent.extras.putInt("ID", 4);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 4:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[4]));
		}else{
			parent.extras.putInt("ID", 5);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 5:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[5]));
		}else{
			parent.extras.putInt("ID", 6);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	case 6:
		if(Reader.shareTypes!=null){
		    parent.extras.putInt("ID", new Integer(Reader.shareTypes[6]));
		}else{
			parent.extras.putInt("ID", 7);
		}
	    intent.putExtras(parent.extras);
	    activity.startActivity(intent);

	    break;
	}

	// Phone and pad use different enter animations, and no exit animation.
	if (ReaderConfig.isPhone) {
	    activity.overridePendingTransition(AnimIds.phone_enter, 0);
	} else {
	    activity.overridePendingTransition(AnimIds.pad_enter, 0);
	}

	// Always returns 0; the result only triggers hiding the wait dialog.
	return 0;
    }

    protected void hideWaitDialog(Integer result) {
    	waitDialog.dismiss();
    }
}
