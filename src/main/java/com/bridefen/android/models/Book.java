package com.bridefen.android.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A book or magazine issue of the store. Its keys (the downloadable packages) are read as keys,
 * book keys or chapters; its content id as id, content id or error code; its name as name or
 * title; its cover address as cover, cover url or icon url. status is its shelf state (isUpzip),
 * 0 when it is not on the shelf.
 */
public class Book implements Serializable {

	/**
	 * Changing this value makes books serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int contentId;
	private String name;
	private String author;
	private String description;
	private String cover;
	/**
	 * Null when the server's time is missing or not in the form yyyy-MM-dd HH:mm.
	 */
	private Date date;
	/**
	 * Filled from the answer's "score"; 0 when the server sends none.
	 */
	private float rating;
	private String url;
	private String path;
	private int status;
	/**
	 * One list behind getKeys, getBookKeys and getChapters, so a change through any of them shows
	 * in all. ApiClient always sets it, empty for a book without keys.
	 */
	private List<BookKey> keys;

	public int getId() {
		return contentId;
	}

	public int getContentId() {
		return contentId;
	}

	public int getErrorCode() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public List<BookKey> getKeys() {
		return keys;
	}

	public List<BookKey> getBookKeys() {
		return keys;
	}

	public List<BookKey> getChapters() {
		return keys;
	}

	public void setBookKeys(List<BookKey> keys) {
		this.keys = keys;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCover() {
		return cover;
	}

	public String getCoverUrl() {
		return cover;
	}

	public String getIconUrl() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public float getRating() {
		return rating;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	/** The name of its cover in the pictures folder, as the store saved it (its content id). */
	public void setPath(String path) {
		this.path = path;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
}
