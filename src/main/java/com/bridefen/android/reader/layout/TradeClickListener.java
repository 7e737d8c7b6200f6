/*
 * Opens the Trade activity on a mall URL built from string resources and the HotArea's trade info;
 * nothing happens unless the context is a Reader.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.common.trade.Trade;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.TradeInfo;
import com.bridefen.android.reader.provider.TradeInfoProvider;

import java.net.URLEncoder;

class TradeClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	TradeClickListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		if (context instanceof Reader) {
			TradeInfoProvider provider = new TradeInfoProvider(owner.data);
			TradeInfo info = provider.parse();
			String url = new String();
			// With both bookName and userId set, the URL carries app code, package id, user id,
			// the encoded item URL, eb and mid; otherwise only the encoded item URL is appended.
			// URLEncoder.encode without a charset uses the platform default encoding and turns
			// spaces into "+".
			if (Reader.bookName!= null&& Reader.userId != null) {
				url = context.getString(ResourceIds.j2me_mall) + "&appcode="
				+ context.getString(ResourceIds.app_id) + "&pkgid="
				+ Reader.bookName + "&uid=" + Reader.userId
				+ "&url=" + URLEncoder.encode(info.getUrl()) + "&eb="
				+ info.getEb() + "&mid=" + info.getMid();
			} else {
				url = context.getString(ResourceIds.j2me_mall) + "url="
				+ URLEncoder.encode(info.getUrl());
			}
			Intent intent = new Intent(context, Trade.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					AnimIds.enter, 0);
		}
	}
}
