/*
 * Opens the share screen for the news item tied to the owning ButtonRenderer. The news item is
 * fetched lazily from the page metrics by the owner's index and channel, and is stored back on the
 * owner. If no news is found, a short toast is shown instead. Otherwise the bundle carries the
 * owner's news id, the news content, and an image path that owner.resolveImage chooses from a
 * cache-file candidate and the tail of the decoded image URL.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.AppConfig;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.share.ShareActivity;

/**
 * 
 * 描述: 分享监听
 */
class ShareClickListener implements View.OnClickListener {

	final ButtonRenderer owner;
	private final PageMetrics pageLayout;
	private final Context context;

	ShareClickListener(
			ButtonRenderer button2,
			PageMetrics pageMetrics,
			Context context) {
		super();
		owner = button2;
		pageLayout = pageMetrics;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(owner.news == null){
			// Storing the lookup on the owner means later clicks skip the lookup once a news item
			// is found.
			owner.news = pageLayout.getNews(owner.index, owner.tagContent.getChannelId());
		}
		if(owner.news == null){
			Toast.makeText(context, context.getString(ResourceIds.news_unavailable), Toast.LENGTH_SHORT).show();
		}else{
	    	Intent intent = new Intent(context,ShareActivity.class); 
	    	Bundle bundle = new Bundle();
	    	bundle.putInt("ID", owner.newsId);
	    	bundle.putString("CONTENT", owner.news.getContent());
	    	String imageName1 = AppConfig.getCacheDirectory(context)+"/."+owner.news.getId();
	    	String imageName2 = Uri.decode(owner.news.getImageUrl());
	    	if(imageName2 != null){
	    		// Keeps the text after the last '=', e.g. "get?file=a.jpg" gives "a.jpg". With no
	    		// '=', lastIndexOf returns -1 and the whole string is kept.
	    		imageName2 = imageName2.substring(imageName2.lastIndexOf("=")+1);
	    	}
	    	// IMAGE is sent as an empty string when the URL has no usable file name.
	    	String imageName = "";
	    	if(!TextUtils.isEmpty(imageName2)){
	    		imageName = owner.resolveImage(imageName1, imageName2);
	    	}
	    	bundle.putString("IMAGE", imageName);
        	intent.putExtras(bundle);  
	    	context.startActivity(intent);
	       	// The context must be an Activity for the cast. The enter animation depends on whether
	       	// the reader is in phone or pad mode.
	       	if(ReaderConfig.isPhone){
	    		((Activity)context).overridePendingTransition(AnimIds.enter_phone,0);
	    	}else{
	    		((Activity)context).overridePendingTransition(AnimIds.enter_pad,0);
	    	}
		}
	}
}
