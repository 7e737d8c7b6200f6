package com.bridefen.android.models;

import java.io.Serializable;

/**
 * One downloadable package of a book. Its id is read as id, serial or package id; its price as
 * price or score; its size in bytes as size or total size.
 */
public class BookKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private int packageId;
	private String name;
	private String url;
	/**
	 * Bytes as an int, so sizes over Integer.MAX_VALUE (about 2 GB) do not fit.
	 */
	private int size;
	/**
	 * Boxed, so an unset price is null; ApiClient sets 0 when the answer has no price.
	 */
	private Float price;
	/**
	 * ApiClient stores "0" when the answer has no password field.
	 */
	private String passwordFlag;

	public int getId() {
		return packageId;
	}

	public int getSerial() {
		return packageId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getSize() {
		return size;
	}

	public Integer getTotalSize() {
		return size;
	}

	public Float getPrice() {
		return price;
	}

	public float getScore() {
		return price;
	}

	public String getPasswordFlag() {
		return passwordFlag;
	}

	public void setPasswordFlag(String passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
