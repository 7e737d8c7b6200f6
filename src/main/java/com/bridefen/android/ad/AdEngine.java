package com.bridefen.android.ad;

import android.os.RemoteException;

/**
 * The ad engine that the ad service hands to the activities it is bound to: it fetches an ad
 * configuration and records ad views and clicks, which the service uploads in batches.
 */
public interface AdEngine {

	/**
	 * 0 when the configuration was fetched and stored, -1 otherwise.
	 */
	int fetchConfig(String configName, boolean refresh) throws RemoteException;

	void report(String type, String action, String adId, long start, long duration, String contentId,
			String pageId) throws RemoteException;

	/**
	 * A count-type report: items is the number of the element the count is for.
	 */
	void report(String type, String action, String adId, long start, long duration, int items, String contentId,
			String pageId) throws RemoteException;

	void reportAdEvent(String type, String action, String adId, long start, long duration, String contentId,
			String pageId) throws RemoteException;

	void reportAdView(String type, String action, String adId, long start, long duration, String contentId,
			String pageId) throws RemoteException;

	void reportAdViewWithClicks(String type, String action, String adId, long start, long duration, int clicks,
			String contentId, String pageId) throws RemoteException;
}
