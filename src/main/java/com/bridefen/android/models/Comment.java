package com.bridefen.android.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A reader's comment on a book or a news article.
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String title;
	private String content;
	private Date date;

	public String getUserName() {
		return userName;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Date getDate() {
		return date;
	}
}
