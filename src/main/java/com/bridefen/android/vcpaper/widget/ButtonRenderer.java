package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.View;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.model.TagContent;

import java.io.File;

/**
 * A share button of a paper page ("<微博>", "<微信>", "<分享>"): a tappable area over the tag's box
 * that shares the news item the tag shows (ShareClickListener).
 */
public class ButtonRenderer {
	private final AdNestedItem params;
	TagContent tagContent;
	int index;
	int newsId;
	NewsItem news;
	private int shareTarget;

	public ButtonRenderer(AdNestedItem params) {
		this.params = params;
	}

	public void setContent(TagContent tagContent) {
		this.tagContent = tagContent;
	}

	public void setPageIndex(int index) {
		this.index = index;
	}

	/** 1 Sina Weibo, 2 QQ, 5 WeChat, 8 the default share. */
	public void setShareTarget(int shareTarget) {
		this.shareTarget = shareTarget;
	}

	public void setNews(NewsItem news) {
		this.news = news;
		// news must not be null. Only the id at this moment is kept in newsId.
		this.newsId = news.getId();
	}

	public void render(Context context, AbsoluteLayout layout, PageMetrics metrics, ChannelFilter filter) {
		View button = new View(context);
		// A plain View draws nothing, so it only catches taps over what the page already shows.
		button.setOnClickListener(new ShareClickListener(this, metrics, context));
		layout.addView(button, PageElement.createLayoutParams(metrics, params.getX(), params.getY(),
				params.getWidth(), params.getHeight()));
	}

	/** The news image to share: the cached copy, else the downloaded one beside it, else none (""). */
	String resolveImage(String cached, String downloaded) {
		// The downloaded name is looked for in the cached file's folder: cached /a/b.jpg and
		// downloaded c.jpg tries /a/c.jpg.
		if (new File(cached).exists()) {
			return cached;
		}
		File file = new File(new File(cached).getParent(), downloaded);
		// Returns "" rather than null when neither file exists.
		return file.exists() ? file.getPath() : "";
	}
}
