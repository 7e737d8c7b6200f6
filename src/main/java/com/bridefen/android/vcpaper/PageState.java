/*
 * A plain holder for the title, subtitle, summary, date, content, source and image views of one
 * news item on a page. Each setter stores the view reference as given and each getter returns it
 * unchanged. Nothing here fills the views; callers write the news item's fields into them.
 */
package com.bridefen.android.vcpaper;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views that show one news item of a channel on a paper page, so that PaperCache.updateNews
 * can show the channel's newer news in them.
 */
public class PageState {
	/**
	 * Each field is null until its setter is called, so a caller must check a view before writing
	 * to it when the page has no such field.
	 */
	private TextView titleView;
	private TextView subtitleView;
	private TextView summaryView;
	private TextView dateView;
	private TextView contentView;
	private TextView sourceView;
	private ImageView imageView;

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public TextView getSubtitleView() {
		return subtitleView;
	}

	public void setSubtitleView(TextView subtitleView) {
		this.subtitleView = subtitleView;
	}

	public TextView getSummaryView() {
		return summaryView;
	}

	public void setSummaryView(TextView summaryView) {
		this.summaryView = summaryView;
	}

	public TextView getDateView() {
		return dateView;
	}

	public void setDateView(TextView dateView) {
		this.dateView = dateView;
	}

	public void setContentView(TextView contentView) {
		this.contentView = contentView;
	}

	public TextView getSourceView() {
		return sourceView;
	}

	public void setSourceView(TextView sourceView) {
		this.sourceView = sourceView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
