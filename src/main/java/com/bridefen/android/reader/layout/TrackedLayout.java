/*
 * Base for page elements that time how long an ad hotspot is in use and then report it. Subclasses
 * set the context and startTime when they add their views, and listeners set endTime before
 * calling reportStats. reportStats sends the ad id, start, duration, content id and page id to the
 * ad service when it is present. notifyPlaybackState passes play state on to the controller, if
 * there is one.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.stats.ReportType;

public class TrackedLayout extends PageElement {
	protected HotspotData data;
	protected Context context;
	private HotspotController listener;
	protected long startTime;
	protected long endTime;

	public TrackedLayout(HotspotData data, HotspotController listener) {
		this.data = data;
		this.listener = listener;
	}

	/**
	 * Adds nothing and returns false; subclasses override it to place their views.
	 */
	@Override
	public boolean addHotArea(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		return false;
	}

	public void notifyPlaybackState(boolean playing) {
		if (this.listener != null)
			this.listener.onPlaybackStateChanged(playing);
	}

	/**
	 * Reports only with a Reader context, ad info and a positive endTime. For a start of 1000 and
	 * an end of 4500, the duration sent is 3500 ms. Nothing is sent when the ad service is null.
	 */
	public void reportStats() {
		if ((!(this.context instanceof Reader))) {
			return;
		}
		if (this.data.getAdInfo() == null) {
			return;
		}
		if (this.endTime <= 0L) {
			return;
		}
		try {
			if (this.data.getAdInfo() != null) {
				Reader reader = (Reader) this.context;
				if (Reader.adService != null) {
					Log.v("FocusDestBaselayout",
							AdUtils.resolveAdId(this.context,
									this.data.getAdInfo().getId())
									+ "--" + this.startTime + "--"
									+ (this.endTime - this.startTime)
									+ "--" + reader.contentId
									+ "--" + reader.currentPage
									.getIndex());

					Reader.adService.report(ReportType.HOTSPOT ,
							"1",
							AdUtils.resolveAdId(this.context,
									this.data.getAdInfo().getId())
									, this.startTime,
							this.endTime - this.startTime, reader.contentId,
							reader.currentPage.getPageId());
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
