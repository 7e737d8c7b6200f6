/*
 * Captures the reader's current page as an image and opens DefaultShareActivity to share it.
 * onPreExecute runs on the UI thread: it shows a loading view and grabs the page layout's drawing
 * cache. doInBackground saves that bitmap as shots.jpg in the share directory and records the path
 * in the owning ShareHelper's extras. onPostExecute starts the share screen with those extras and
 * then dismisses the loading view.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.view.LoadingView;

public class ScreenshotTask extends AsyncTask {

	public LoadingView loadingView;
	public Context context;
	final ShareHelper owner;
	private Bitmap  screenshot;

	public ScreenshotTask(ShareHelper shareHelper, Context context) {
		this.owner = shareHelper;
		this.context = context;
	}
	
	protected void onPreExecute(){
		loadingView = new LoadingView(context);
		loadingView.show();
		Reader.pageLayout.setDrawingCacheEnabled(true);
		Reader.pageLayout.buildDrawingCache();
		// The bitmap is taken here on the UI thread, before the background step that saves it
		// runs.
		screenshot=Reader.pageLayout.getDrawingCache();
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return saveScreenshot((String[])arg0);
	}
	

	@Override
	protected void onPostExecute(Object result) {
		startShareActivity((Integer)result);
	}

	protected Integer saveScreenshot(String... strings) {
		// Only the first run saves. Once extras exist, later runs reuse the stored path and do not
		// write a new screenshot.
		if ( null==owner.extras ) {
			owner.extras = new Bundle();
			ShareUtils.saveBitmap(screenshot);
			owner.extras.putString("IMAGE", new StringBuilder(String.valueOf(StoragePaths.shareDir))
					.append("shots.jpg").toString());
			
		}
		return Integer.valueOf(0);
	}
	
	protected void startShareActivity(Integer integer) {
		Intent intent = new Intent(this.context, DefaultShareActivity.class);
		intent.putExtras(owner.extras);
		context.startActivity(intent);
		
		// The cast requires context to be an Activity; the enter animation replaces the default
		// opening transition.
		if (ReaderConfig.isPhone) {
			((Activity) context).overridePendingTransition(AnimIds.enter_phone, 0);
		} else {
			((Activity) context).overridePendingTransition(AnimIds.enter_pad, 0);
		}
		loadingView.dismiss();
	}
}
