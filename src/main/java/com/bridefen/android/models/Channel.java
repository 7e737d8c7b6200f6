package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * A store or news channel. Its code is read as id or code; its shown name as name, title or
 * display name; its news page as page, news page or news.
 */
public class Channel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private so ChannelListHandler fills them straight from the XML attributes; each is
	 * null when its attribute is missing.
	 */
	String code;
	String name;
	String type;
	String key;
	String url;
	/**
	 * Null for a channel without nested channels; the handler creates the list at the first child.
	 */
	List<Channel> children;
	private ChannelPage page;

	public String getId() {
		return code;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	public String getUrl() {
		return url;
	}

	public List<Channel> getChildren() {
		return children;
	}

	public ChannelPage getPage() {
		return page;
	}

	public ChannelPage getNewsPage() {
		return page;
	}

	public ChannelPage getNews() {
		return page;
	}

	public void setPage(ChannelPage page) {
		this.page = page;
	}

	public void setNewsPage(ChannelPage page) {
		this.page = page;
	}

	@Override
	public String toString() {
		return code + ":" + name;
	}
}
