/*
 * Shows one slot of a banner ad group by building child elements for its text, web images, nested
 * slots, videos and audio on the base layout while it is the group's current slot. The shared
 * BannerAdItem supplies the current and previous indexes, page and book info, and two skip
 * options. addHotArea and showWhenCurrent build children through populateChildren, and
 * hideWhenOther releases them through removeChildren. Each build is queued on the Reader's pending
 * records when the context is a Reader.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.text.TextUtils;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.AudioItem;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.PageAdEntry;
import com.bridefen.android.reader.model.WebImageItem;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.AudioPlaybackTask;
import com.bridefen.android.reader.util.PlaybackListener;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.TextLayoutPaper;
import com.bridefen.android.vcpaper.model.TagContent;

import java.util.ArrayList;
import java.util.List;

public class ListItemView extends PageElement {
	public PageAdEntry pageEntry;
	private BannerAdItem state;
	/**
	 * Child elements from the last build; the list is cleared but kept between builds.
	 */
	private List children3 = null;
	/**
	 * Holds only the last player created in populateChildren.
	 */
	PlaybackListener audioPlayer;
	private AdSlot data;

	public ListItemView(AdSlot slot, BannerAdItem item) {
		this.data = slot;
		this.state = item;
	}

	/**
	 * Builds children only for the current slot, and other slots add nothing. Always returns true.
	 */
	@Override
	public boolean addHotArea(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		if (this.data.getIndex() == this.state.getCurrentIndex())
			populateChildren(context, baseLayout, pageMetrics, channelFilter);
		return true;
	}

	/**
	 * Called when the slot changes; only the slot matching the new current index builds its
	 * children.
	 */
	public void showWhenCurrent(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		if (this.data.getIndex() == this.state.getCurrentIndex())
			populateChildren(context, baseLayout, pageMetrics, channelFilter);
	}

	/**
	 * Only the slot that was current before the change releases its children.
	 */
	public void hideWhenOther(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		if (this.data.getIndex() == this.state.getPreviousIndex()) {
			removeChildren(baseLayout);
		}
	}

	/**
	 * Releases earlier children first so repeated calls do not stack views, then adds text, web
	 * images, nested slots, videos and, with a Reader context, audio, in that order.
	 */
	private void populateChildren(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		removeChildren(baseLayout);
		this.pageEntry = null;
		this.pageEntry = new PageAdEntry();
		this.pageEntry.setPageInfo(this.state.getPageInfo());
		// Uses the group's current index, and every caller first checks that it equals this slot's
		// index, so the record names this slot.
		this.pageEntry.addRecord(this.state.getCurrentIndex() + "",
				System.currentTimeMillis() + "");
		Reader reader = null;
		if (context instanceof Reader) {
			reader = (Reader) context;
			reader.pendingRecords.add(this.pageEntry);
		}

		if (this.children3 == null) {
			this.children3 = new ArrayList();
		}

		if ((this.data.getTextItems() != null)
				&& (this.data.getTextItems().size() > 0)) {
			// Limits the marker-based skip below to the first matching element.
			boolean ifImage = false;
			for (AdNestedItem element : (List<AdNestedItem>) this.data
					.getTextItems()) {
				TextLayoutItem text = null;

				// Non-empty content that neither starts with "<" nor ends with ">" is plain text;
				// everything else is parsed as markup by TextLayoutPaper.
				if ((!TextUtils.isEmpty(element.getContent()))
						&& (!element.getContent().startsWith("<"))
						&& (!element.getContent().endsWith(">"))) {
					text = new TextLayoutItem(element);

					text.addHotArea(context, baseLayout, pageMetrics,
							channelFilter);
					this.children3.add(text);
				} else {
					// Optionally skip the first image element
					if ((!ifImage)
							&& (this.state.skipFirstImage())
							&& (element.getContent().contains("图片"))) {
						// With skipFirstImage set and markup elements A, B and C all containing
						// the marker, only A is dropped and B and C are laid out.
						ifImage = true;
						continue;
					}
					TextLayoutPaper tlp = new TextLayoutPaper(element);
					TagContent tc = tlp.parseContent();
					// A missing or empty resource path falls back to the book's resource path.
					if ((tc.getResourcePath() == null)
							|| (tc.getResourcePath().equalsIgnoreCase(""))) {
						tc.setResourcePath(this.state.getBookInfo()
								.getResourcePath());
					}
					tlp.addHotArea(context, baseLayout, pageMetrics,
							channelFilter);
					this.children3.add(tlp);
				}
			}
		}

		if ((this.data.getWebImages() != null)
				&& (this.data.getWebImages().size() > 0)) {
			for (WebImageItem element : (List<WebImageItem>) this.data
					.getWebImages()) {
				WebImageLayoutItem wimg = new WebImageLayoutItem(
						element);
				wimg.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children3.add(wimg);
			}
		}

		if ((this.data.getNestedSlots() != null)
				&& (this.data.getNestedSlots().size() > 0)) {
			// An index loop lets the first nested slot be skipped when skipFirstSlot is set; with
			// three slots, only indexes 1 and 2 are then added.
			int index = -1;
			int len = this.data.getNestedSlots().size();
			while (++index < len) {
				if ((this.state.skipFirstSlot())
						&& (index == 0))
					continue;
				ImageElement incls = new ImageElement(
						(AdNestedSlot) this.data
								.getNestedSlots().get(index));
				incls.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children3.add(incls);
			}
		}

		if ((this.data.getVideos() != null)
				&& (this.data.getVideos().size() > 0)) {
			for (VideoElement cp : (List<VideoElement>) this.data
					.getVideos()) {
				VideoLayoutItem vView = new VideoLayoutItem(
						cp);
				vView.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children3.add(vView);
			}
		}

		if ((reader != null)
				&& (this.data.getAudios() != null)
				&& (this.data.getAudios().size() > 0)) {
			// Each audio item gets its own player, which is prepared and then started through the
			// media manager; no ad timing is stored on the Reader here.
			for (AudioItem ca : (List<AudioItem>) this.data.getAudios()) {
				this.audioPlayer = new PlaybackListener(context);
				if (ca.getAdInfo() != null) {
					this.audioPlayer.setAdInfo(
							ca.getAdInfo());
				}
				new AudioPlaybackTask().prepare(context, pageMetrics, ca.getFile(),
						this.audioPlayer, ca.getPlayMode());
				PageMediaManager.getInstance().play(
						this.audioPlayer);
			}
		}
	}

	/**
	 * Releases every child's views from the base layout and empties the list, and does nothing
	 * before the first build.
	 */
	public void removeChildren(AbsoluteLayout baseLayout) {
		if (this.children3 != null) {
			for (PageElement pe : (List<PageElement>) this.children3)
				pe.releaseViews(baseLayout);
			this.children3.clear();
		}
	}

	public AdSlot getData() {
		return this.data;
	}
}
