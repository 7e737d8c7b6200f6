package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.vcpaper.model.LinkItem;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.BookDocument;
import com.bridefen.android.reader.model.Catalog;
import com.bridefen.android.reader.model.TocEntry;
import com.bridefen.android.reader.parser.OpfParser;
import com.bridefen.android.reader.util.AssetLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The open book as the page elements see it: where its files are (source type 0 the app's
 * assets, 1 the file system, under the base path), whether they are encrypted and with which
 * key, its pages, and how page units map to the screen (x = offset + unit * scale).
 */
public class PageMetrics {
	private String bookName;
	private String bookKey;
	private int encrypted;
	private int sdcardMode;
	private ChannelList channelList;
	/**
	 * Starts empty, so base path plus a relative name gives just the relative name until a path is
	 * set.
	 */
	private String bookPath = "";
	private BookDocument bookData;
	/**
	 * Starts as an empty catalog, so getStartPage and getCatalog work before setToc.
	 */
	private Catalog toc = new Catalog();
	private List chapters;
	private List chapterItems;
	private List pageGroups;
	private List selectableItems;
	private List hiddenItems;
	private int displayX;
	private int displayY;
	private int contentWidth;
	private int contentHeight;
	/**
	 * 1 means page units equal pixels until a scale is set.
	 */
	private float scale = 1;
	private int screenWidth;
	private int screenHeight;

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setBookKey(String bookKey) {
		this.bookKey = bookKey;
	}

	/**
	 * getFileKey, getEncryptKey and getSourceKey all return the same bookKey.
	 */
	public String getFileKey() {
		return bookKey;
	}

	public String getEncryptKey() {
		return bookKey;
	}

	public String getSourceKey() {
		return bookKey;
	}

	/**
	 * 1 when the book's folder holds encryption.xml.
	 */
	public void setEncrypted(int encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * getEncryptFlag, getEncryptType and getShareFlag all return the same value.
	 */
	public int getEncryptFlag() {
		return encrypted;
	}

	public int getEncryptType() {
		return encrypted;
	}

	/**
	 * An encrypted page image must be decrypted to a file before it can be shared.
	 */
	public int getShareFlag() {
		return encrypted;
	}

	public void setSdcardMode(int sdcardMode) {
		this.sdcardMode = sdcardMode;
	}

	/**
	 * getSourceType and getStorageType both return sdcardMode: 1 the file system, otherwise
	 * assets.
	 */
	public int getSourceType() {
		return sdcardMode;
	}

	public int getStorageType() {
		return sdcardMode;
	}

	public void setChannelList(ChannelList channelList) {
		this.channelList = channelList;
	}

	/** The news paper's channels, with the news pages downloaded so far. */
	public ChannelList getChannelList() {
		return channelList;
	}

	/** The paper's channel with this id (code) or key; null when none. */
	public Channel getChannel(String id) {
		// Matches on either id or key and stops at the first hit; a null list or null id gives
		// null.
		for (int i = 0; channelList != null && id != null && i < channelList.getChannels().size(); i++) {
			Channel channel = (Channel) channelList.getChannels().get(i);
			if (id.equals(channel.getId()) || id.equals(channel.getKey())) {
				return channel;
			}
		}
		return null;
	}

	/** The news item at index of a channel's news page; null when it has none there. */
	public NewsItem getNews(int index, String channelId) {
		Channel channel = getChannel(channelId);
		// Any missing channel, page or item list, or an index outside 0..size-1, gives null rather
		// than throwing.
		if (channel == null || channel.getPage() == null || channel.getPage().getItems() == null
				|| index < 0 || index >= channel.getPage().getItems().size()) {
			return null;
		}
		return channel.getPage().getItems().get(index);
	}

	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public String getBasePath() {
		return bookPath;
	}

	/** The book's folder, where an ad slide's markup finds its files. */
	public String getResourcePath() {
		return bookPath;
	}

	public void setBookData(BookDocument bookData) {
		this.bookData = bookData;
	}

	public Catalog getToc() {
		return toc;
	}

	public Catalog getCatalog() {
		return toc;
	}

	public void setToc(Catalog toc) {
		this.toc = toc;
	}

	/**
	 * The first page of the book.
	 */
	public String getStartPage() {
		// The first entry is taken as a page id String; any other type makes the cast throw.
		return toc.getEntries().isEmpty() ? null : (String) toc.getEntries().get(0);
	}

	public List getChapters() {
		return chapters;
	}

	public void setChapters(List chapters) {
		this.chapters = chapters;
	}

	public void setChapterItems(List chapterItems) {
		this.chapterItems = chapterItems;
	}

	public List getPageGroups() {
		return pageGroups;
	}

	public void setPageGroups(List pageGroups) {
		this.pageGroups = pageGroups;
	}

	public void setSelectableItems(List selectableItems) {
		this.selectableItems = selectableItems;
	}

	public void setHiddenItems(List hiddenItems) {
		this.hiddenItems = hiddenItems;
	}

	/** The news paper's links to its hidden pages (vcpaper.model.LinkItem). */
	public List<LinkItem> getLinks() {
		// When none are set a new empty list is returned, so callers need no null check, but
		// adding to it changes nothing here.
		return hiddenItems == null ? new ArrayList<LinkItem>() : (List<LinkItem>) hiddenItems;
	}

	/**
	 * The page with this id, a sub-page included, with its page file read on first use; null
	 * when the book has no such page. A page whose file cannot be read comes back empty.
	 */
	public BookChapter getPage(Context context, String id) {
		BookChapter chapter = find(chapters, id);
		String file = chapter == null ? null : fileOf(chapter.getId(), chapter.getHref());
		// An online book's page file that has not arrived yet is read once it is here.
		if (chapter != null && !chapter.isLoaded() && file != null
				&& (sdcardMode != 1 || new File(bookPath + file).exists())) {
			String path = bookPath + file;
			OpfParser parser = new OpfParser();
			// Encryption wins over source type: encrypted pages always go through ContentFetcher;
			// otherwise mode 1 reads the file, others the assets.
			if (encrypted == 1) {
				parser.parse(ContentFetcher.fetch(context, sdcardMode, bookKey, path), chapter);
			} else if (sdcardMode == 1) {
				parser.parse(new File(path), chapter);
			} else {
				parser.parse(new AssetLoader().readText(path, context), chapter);
			}
			// Set only after parsing, so a parse that throws, like a file not there yet, leaves
			// the page to be read on a later call.
			chapter.setLoaded(true);
			Log.v("PageMetrics", "page " + id + " read from " + path);
		}
		return chapter;
	}

	public BookChapter getChapter(Context context, String id) {
		return getPage(context, id);
	}

	/** The page whose file is href, read on first use; null when no page has that file. */
	public BookChapter findPage(Context context, String href) {
		TocEntry entry = bookData == null ? null : entryOfFile(bookData.getSpine().getChapters(), href);
		return entry == null ? null : getPage(context, entry.getId());
	}

	/**
	 * href is compared exactly, case included, and must not be null; children are searched depth
	 * first.
	 */
	private static TocEntry entryOfFile(List entries, String href) {
		for (int i = 0; i < entries.size(); i++) {
			TocEntry entry = (TocEntry) entries.get(i);
			TocEntry found = href.equals(entry.getHref()) ? entry : entryOfFile(entry.getChildren(), href);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The page file of a page: its href, or where its chapter carries none, the href of its spine
	 * entry.
	 */
	private String fileOf(String id, String href) {
		// A chapter's own href wins; without book data there is no spine to fall back on.
		if (href != null || bookData == null) {
			return href;
		}
		TocEntry entry = entry(bookData.getSpine().getChapters(), id);
		return entry == null ? null : entry.getHref();
	}

	/**
	 * Unlike find, entries and every entry's children must be non-null lists, or size() throws;
	 * ids compare ignoring case.
	 */
	private static TocEntry entry(List entries, String id) {
		for (int i = 0; i < entries.size(); i++) {
			TocEntry entry = (TocEntry) entries.get(i);
			if (entry.getId() != null && entry.getId().equalsIgnoreCase(id)) {
				return entry;
			}
			TocEntry child = entry(entry.getChildren(), id);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Depth first: a page's sub-pages are searched before the next page. A null list (a page
	 * without sub-pages) ends the search there.
	 */
	private static BookChapter find(List chapters, String id) {
		for (int i = 0; chapters != null && id != null && i < chapters.size(); i++) {
			BookChapter chapter = (BookChapter) chapters.get(i);
			if (id.equalsIgnoreCase(chapter.getId())) {
				return chapter;
			}
			BookChapter sub = find(chapter.getSubPages(), id);
			if (sub != null) {
				return sub;
			}
		}
		return null;
	}

	public void setDisplayX(int displayX) {
		this.displayX = displayX;
	}

	public void setDisplayY(int displayY) {
		this.displayY = displayY;
	}

	/**
	 * Screen position of the page's top-left corner; an element at unit 100 with offset 40 and
	 * scale 1.5 lands at 190.
	 */
	public int getOffsetX() {
		return displayX;
	}

	public int getOffsetY() {
		return displayY;
	}


	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}

	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}

	/**
	 * In page units; multiply by getScale() for pixels, as PageDecorator does.
	 */
	public int getPageWidth() {
		return contentWidth;
	}

	public int getPageHeight() {
		return contentHeight;
	}


	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * The display mode setting as a number: 0 centre, 1 fit, 3 fill.
	 */
	public int getDisplayMode() {
		try {
			// A missing or non-numeric setting counts as 0, centre.
			return Integer.parseInt(ReaderConfig.displayMode);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
