package com.bridefen.android.database;

import android.content.Context;

import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.vcpaper.PaperCache;

/** Keeps a channel's newest news page where the paper reads its channels on the next start (PaperCache). */
public class ChannelStore {
	private final Context context;

	public ChannelStore(Context context) {
		this.context = context;
	}

	public void save(ChannelPage page, String channelId) {
		// A channel that was never saved is skipped; only a saved channel gets the page.
		Channel channel = PaperCache.loadChannel(context, channelId);
		if (channel != null) {
			channel.setPage(page);
			PaperCache.saveObject(context, channelId, channel);
		}
	}
}
