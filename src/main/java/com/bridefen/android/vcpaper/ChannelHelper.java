package com.bridefen.android.vcpaper;

import com.bridefen.android.models.Channel;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.vcpaper.model.PaperEntry;
import com.bridefen.android.vcpaper.model.TagContent;
import com.bridefen.android.vcpaper.widget.PaperListLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The channels that the paper's pages show: those named by a page's news tags (the tag's name, a
 * channel key) and by its news lists (the list's channel, else the page's title), and which of
 * them were downloaded in this run.
 */
public class ChannelHelper {
	/** Page id to the ids of the channels it shows. */
	static final Map channelMap = new HashMap();
	/**
	 * Shared by every instance; all access locks on the set itself.
	 */
	private static final Set downloaded = new HashSet();

	/**
	 * Ids come in page order without duplicates. A null page gives an empty list and leaves
	 * channelMap unchanged.
	 */
	public ArrayList getChannelIds(BookChapter page) {
		ArrayList ids = new ArrayList();
		if (page == null) {
			return ids;
		}
		for (Object o : page.getNestedItems()) {
			AdNestedItem item = (AdNestedItem) o;
			// Null content counts as "" and is skipped; only texts starting with "<" are parsed as
			// tags.
			String text = item.getContent() == null ? "" : item.getContent().trim();
			if (text.startsWith("<")) {
				TagContent tag = new TextLayoutPaper(item).parseContent();
				// A tag without values adds no channel.
				if (tag != null && !tag.getValues().isEmpty() && !ids.contains(tag.getName())) {
					ids.add(tag.getName());
				}
			}
		}
		for (Object o : page.getPageAds()) {
			// Only the page's news lists add channels; other page ads are skipped.
			if (!isListPage((PageAdInfo) o)) {
				continue;
			}
			PaperListLayout list = new PaperListLayout((PageAdInfo) o);
			for (Object e : list.parseItems()) {
				// An entry without its own channel uses the page title.
				String id = ((PaperEntry) e).getChannelId() != null ? ((PaperEntry) e).getChannelId() : page.getTitle();
				// A null title adds nothing.
				if (id != null && !ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		// Replaces any ids stored for this page by an earlier call.
		channelMap.put(page.getId(), ids);
		return ids;
	}

	/** A news list: the first slide holds a text with the list marker. */
	private static boolean isListPage(PageAdInfo info) {
		// An ad with no slides is never a list.
		if (info.getSlots().isEmpty()) {
			return false;
		}
		for (Object o : ((AdSlot) info.getSlots().get(0)).getTextItems()) {
			String text = ((AdNestedItem) o).getContent();
			if (text != null && text.contains("列表")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same as getChannelIds, including the update of channelMap.
	 */
	public ArrayList buildChannelList(BookChapter page) {
		return getChannelIds(page);
	}

	/**
	 * Only channels downloaded in this run count as valid.
	 */
	public static boolean isValidChannel(String channelId) {
		return isDownloaded(channelId);
	}

	public static boolean isDownloaded(String channelId) {
		synchronized (downloaded) {
			return downloaded.contains(channelId);
		}
	}

	public static void markDownloaded(String channelId) {
		synchronized (downloaded) {
			downloaded.add(channelId);
		}
	}

	/** The channel with this id (its code) or key; null when none. */
	public static Channel findChannel(List channels, String channelId) {
		// A null list or null id gives null; the first match on id or key wins.
		for (int i = 0; channels != null && i < channels.size(); i++) {
			Channel channel = (Channel) channels.get(i);
			if (channelId != null && (channelId.equals(channel.getId()) || channelId.equals(channel.getKey()))) {
				return channel;
			}
		}
		return null;
	}

	/**
	 * Afterwards every channel counts as not downloaded again.
	 */
	public static void clearCache() {
		channelMap.clear();
		synchronized (downloaded) {
			downloaded.clear();
		}
	}
}
