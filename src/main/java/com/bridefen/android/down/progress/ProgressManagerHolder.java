/*
 * Holds the single ProgressManager, created when this class first loads.
 */
package com.bridefen.android.down.progress;

class ProgressManagerHolder {

	static ProgressManager instance = new ProgressManager();

	private ProgressManagerHolder() {
	}
}
