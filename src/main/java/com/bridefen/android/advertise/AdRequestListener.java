package com.bridefen.android.advertise;

/**
 * Told how an ad request ended: the config came (onSuccess) or not (onFailure), or it came
 * without the ad's files (onFilesNull).
 */
public interface AdRequestListener {

	void onSuccess();

	void onFailure();

	/**
	 * Called when no saved group gives a view with pictures.
	 */
	void onFilesNull();
}
