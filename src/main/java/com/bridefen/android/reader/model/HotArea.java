package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An action area of a page: where it sits, the image drawn on it, and the action it runs with its parameters.
 */
public class HotArea extends ItemBox {
	private String imagePath;
	private String type;
	/**
	 * Untyped list; OpfParser adds one ItemParam here for each param child, in order.
	 */
	private List params = new ArrayList();

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List getParams() {
		return params;
	}

	/**
	 * The value of the action's parameter of this name, or null.
	 */
	public String getParam(String name) {
		// The first matching name wins, compared ignoring case. name must not be null, and every
		// element must be an ItemParam.
		for (Object o : params) {
			ItemParam param = (ItemParam) o;
			if (name.equalsIgnoreCase(param.getName())) {
				return param.getValue();
			}
		}
		return null;
	}
}
