/*
 * Parses share content from the HotArea and sends its title, text, URL and image through the
 * sender that ShareFactory creates for type 4, passing null for the last two arguments.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ShareContent;
import com.bridefen.android.reader.provider.ShareContentProvider;
import com.bridefen.share.ShareFactory;
import com.bridefen.share.ShareSender;

class PlatformShareClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	PlatformShareClickListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		ShareContentProvider provider = new ShareContentProvider(this.owner.data);
		ShareContent content = provider.parse();
		ShareSender sender = (ShareSender) ShareFactory.getInstance().create(context,4);
		sender.share(content.getTitle(), content.getContent(), content.getUrl(),content.getImage(),null,null);
	}
}
