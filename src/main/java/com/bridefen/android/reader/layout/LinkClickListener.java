/*
 * Opens the reader link from resources with a view intent, wrapped in a redirect that carries app,
 * book and user details when the root path is a named one.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.mainfile.Reader;

import java.net.URLEncoder;

class LinkClickListener implements View.OnClickListener {
	private final Context context;

	LinkClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String readerLink = context.getString(ResourceIds.readerLink);
		String tmpLink = null;
		// A null or "singlebook" root uses the plain redirect. Any other root needs both the book
		// name and the user id; without them tmpLink stays null and the bare link opens instead.
		if (Reader.rootPath == null || Reader.rootPath.equalsIgnoreCase("singlebook")) {
			tmpLink = context.getString(ResourceIds.linkRedirectPrefix)
				+ URLEncoder.encode(readerLink);
		} else if (Reader.bookName != null && Reader.userId != null) {
			tmpLink = context.getString(ResourceIds.linkRedirectPrefix)
				+ URLEncoder.encode(readerLink)
				+ "&appcode=" + context.getString(ResourceIds.appCode)
				+ "&pkgid=" + Reader.bookName
				+ "&uid=" + Reader.userId;
		}
		if (tmpLink != null) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tmpLink)));
		} else if (readerLink != null) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(readerLink)));
		}
	}

}
