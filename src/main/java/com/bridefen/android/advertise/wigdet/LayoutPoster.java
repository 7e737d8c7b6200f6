package com.bridefen.android.advertise.wigdet;

/**
 * Posted by AdRequest once the ad service holds the config: shows the ad in its layout.
 */
public class LayoutPoster implements Runnable {

	private final AdLayout layout;

	public LayoutPoster(AdLayout layout) {
		this.layout = layout;
	}

	/**
	 * showAd changes the layout's views.
	 */
	public void run() {
		layout.showAd();
	}
}
