package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad group of a page: its style and type (slip ads slide), its entry code and its slides.
 */
public class PageAdInfo extends ItemBox {
	private String style;
	private String type;
	private String entry;
	/**
	 * AdSlot objects from the slide children, in document order.
	 */
	private List slots = new ArrayList();

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public List getSlots() {
		return slots;
	}

	/**
	 * Set by "true" in any case or by "1". The interval is read as decimal or 0x hex, with empty
	 * text as 0.
	 */
	private boolean autoPlay;
	private int interval;

	/** Whether the paper's image pages turn by themselves, every interval milliseconds. */
	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
