package com.bridefen.android.ad;

import android.os.RemoteException;

/**
 * The ad engine that AdEngineService binds out: it fetches an ad configuration (0 on success) and
 * takes the records of ad views, clicks and events, which its worker uploads in batches. Each
 * record is its fields in call order; the fields after the duration are the caller's own (content,
 * page, session or item ids).
 */
public interface AdEngine {

	/**
	 * Returns 0 when the configuration was fetched; any other value means it was not.
	 */
	int fetchConfig(String name, boolean refresh) throws RemoteException;

	void reportAdView(String type, String kind, String adId, long start, long duration, String content,
			String page) throws RemoteException;

	/**
	 * The clicks field sits between the duration and the caller's own fields of the record.
	 */
	void reportAdViewWithClicks(String type, String kind, String adId, long start, long duration, int clicks,
			String content, String page) throws RemoteException;

	void reportAdEvent(String type, String kind, String adId, long start, long duration, Object content,
			Object page) throws RemoteException;

	/**
	 * The ids become the record's trailing fields, in the order given.
	 */
	void report(String type, String kind, String adName, long start, long duration, Object... ids)
			throws RemoteException;

	/** Uploads the waiting records now, off the caller's thread. */
	void refresh();

	/** The home screen's refresh click: a refresh. */
	void handleAdClick();
}
