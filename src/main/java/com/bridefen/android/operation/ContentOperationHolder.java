/*
 * Holds the single BookLoader, created when this class first loads.
 */
package com.bridefen.android.operation;

class ContentOperationHolder {
	final static BookLoader instance = new BookLoader();

	private ContentOperationHolder() {
	}
}
