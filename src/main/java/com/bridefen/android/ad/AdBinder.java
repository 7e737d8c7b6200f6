package com.bridefen.android.ad;

/**
 * The ad service's engine: configurations come through AdConfigStore, and every report becomes a
 * record of the queue that AdWorkerTask uploads.
 */
class AdBinder extends AdServiceBinder {
	private final AdEngineService service;

	AdBinder(AdEngineService service) {
		this.service = service;
	}

	@Override
	public int fetchConfig(String configName, boolean refresh) {
		return new AdConfigStore(service, configName, refresh).loadConfig() == null ? -1 : 0;
	}

	@Override
	public void report(String type, String action, String adId, long start, long duration, String contentId,
			String pageId) {
		record(type, action, adId, start, duration, "", contentId, pageId);
	}

	@Override
	public void report(String type, String action, String adId, long start, long duration, int items,
			String contentId, String pageId) {
		record(type, action, adId, start, duration, String.valueOf(items), contentId, pageId);
	}

	@Override
	public void reportAdEvent(String type, String action, String adId, long start, long duration,
			String contentId, String pageId) {
		record(type, action, adId, start, duration, "", contentId, pageId);
	}

	@Override
	public void reportAdView(String type, String action, String adId, long start, long duration, String contentId,
			String pageId) {
		record(type, action, adId, start, duration, "", contentId, pageId);
	}

	@Override
	public void reportAdViewWithClicks(String type, String action, String adId, long start, long duration,
			int clicks, String contentId, String pageId) {
		record(type, action, adId, start, duration, String.valueOf(clicks), contentId, pageId);
	}

	private void record(String type, String action, String adId, long start, long duration, String clicks,
			String contentId, String pageId) {
		String data = type + "," + action + "," + adId + "," + start + "," + duration + "," + clicks + ","
				+ contentId + "," + pageId;
		new AdEventQueue(service).add(new AdRecord(data, start));
	}
}
