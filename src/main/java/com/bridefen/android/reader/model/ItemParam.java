package com.bridefen.android.reader.model;

/**
 * A name and value pair of a page item: a video parameter, a link or a stats code.
 */
public class ItemParam {
	/**
	 * When an attribute fills an ItemParam property, the name is the attribute's name and the
	 * value is its text.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
