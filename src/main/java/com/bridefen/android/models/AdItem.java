package com.bridefen.android.models;

import java.io.Serializable;

/**
 * One picture of an ad: where to fetch it and the file name it was saved under (local name, read
 * as file name).
 */
public class AdItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String fileName;

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setLocalName(String localName) {
		this.fileName = localName;
	}
}
