package com.bridefen.android.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A news article of a paper channel. Its text is read as body or content, its date as date or
 * publish time, its picture address as image, image path or image url.
 */
public class NewsItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String subtitle;
	private String summary;
	private String body;
	private String author;
	private String source;
	private String link;
	private String url;
	private String imageUrl;
	private Date date;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getBody() {
		return body;
	}

	public String getContent() {
		return body;
	}

	public String getAuthor() {
		return author;
	}

	public String getSource() {
		return source;
	}

	public String getLink() {
		return link;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return imageUrl;
	}

	public String getImagePath() {
		return imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Date getDate() {
		return date;
	}

	public Date getPublishTime() {
		return date;
	}
}
