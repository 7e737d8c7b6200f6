/*
 * Opens WriteCommentsActivity for the current news item. It passes newsId and uses request code 0,
 * so the result returns to SeeCommentsActivity.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;

/**
 * 写评论页面点击监听事件
 */
class WriteCommentsClickListener implements View.OnClickListener {
	final SeeCommentsActivity activity;

	WriteCommentsClickListener(SeeCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this.activity, WriteCommentsActivity.class);
		i.putExtra("newsId", this.activity.newsId);
		this.activity.startActivityForResult(i, 0);
		this.activity.overridePendingTransition(AnimIds.activityEnter, 0);
	}
}
