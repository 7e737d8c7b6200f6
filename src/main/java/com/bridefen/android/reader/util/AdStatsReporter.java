/*
 * Sends ad exposure statistics as AD_STATS reports through the static Reader.adService, covering
 * video ads, page-level ad keys, per-slot page elements, and banner and float items. Each report
 * carries the ad name from AdUtils, a start time, a duration, the session id and a page id, and
 * nothing is sent while that service is null. A shared map of the last reported time per ad key
 * lets shouldReport drop a key seen again within one second. reportPageView and reportElements
 * check and update that map, while reportVideo and reportElementCounts never consult it.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.reader.model.AdItem;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.PageAdEntry;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.model.ProgressTracker;
import com.bridefen.android.reader.layout.BannerAdItem;
import com.bridefen.android.reader.layout.FloatAdItem;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdStatsReporter {
	private static String TAG = "SubmitADData";
	private String sessionId;
	private static AdStatsReporter instance = null;
	/**
	 * Maps an ad key to the time of its last report, stored as a decimal string and parsed back in
	 * shouldReport.
	 */
	public Hashtable lastReportTimes = new Hashtable();

	/**
	 * Returns one shared reporter, created on the first call.
	 */
	public static AdStatsReporter getInstance() {
		if (instance == null)
			instance = new AdStatsReporter();
		return instance;
	}

	/**
	 * The duration is the tracker's own duration when positive, otherwise the time elapsed since
	 * its start. Example: start 10000 and current time 14000 with no tracker duration gives 4000.
	 * A start time of zero or less means nothing is running, and the call returns at once.
	 */
	public void reportVideo(ProgressTracker progressTracker, String pageId, Context ctx) {
		if (progressTracker.getStartTime() <= 0)
			return;
		long duration = 0;
		if (com.bridefen.android.reader.mainfile.Reader.adService != null) {
			try {
				if (progressTracker.getDuration() > 0)
					duration = progressTracker.getDuration();
				else if (progressTracker.getStartTime() > 0)
					duration = System.currentTimeMillis()
							- progressTracker.getStartTime();
				else
					return;

				Log.v(TAG, "yin shi pin" + AdUtils.getAdName(ctx, progressTracker.getAdKey()) + "------"
						+ progressTracker.getStartTime() + "-----" + duration
						+ "－－－－"
						+ pageId);

				if (duration <= 0)
					return;
				com.bridefen.android.reader.mainfile.Reader.adService.report(ReportType.AD_STATS, "1",
						AdUtils.getAdName(ctx, progressTracker.getAdKey()), progressTracker.getStartTime(),duration, getSessionId(), pageId);
				

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// Clearing the start time makes the next call return early until the tracker is started
		// again. This also runs when the service is null, but the early returns inside the try
		// skip it.
		progressTracker.setStartTime(0);
	}

	/**
	 * Reports one view span per key in adKeys, all sharing the same start and end. A key rejected
	 * by shouldReport, or a span that is not positive, returns from the method, so any keys after
	 * it in the list go unreported.
	 */
	public void reportPageView(List adKeys, long startTime, long endTime ,String pageId, Context ctx) {


		if (com.bridefen.android.reader.mainfile.Reader.adService != null ) {
			for (String key : (List<String>) adKeys) {
				try {
					if (!shouldReport(key, startTime))
						return;
					if (startTime <= 0||endTime - startTime<=0)
						return;
					// The end time is stored before sending, so a later span for this key must
					// start more than 1000 ms after it to pass shouldReport.
					lastReportTimes.put(key, endTime+"");

					Log.v(TAG, "ye mian " + AdUtils.getAdName(ctx, key) + "------"
							+ startTime + "-----"
							+ (endTime-startTime)
							+ "---" + pageId);

					// Spans above 300000 ms (five minutes) are sent as 300000, so a 420000 ms span
					// is reported as 300000.
					com.bridefen.android.reader.mainfile.Reader.adService.report(ReportType.AD_STATS, "1",
                            AdUtils.getAdName(ctx, key), startTime, (endTime - startTime)>5*60*1000?1000*60*5:(endTime - startTime), getSessionId(), pageId);

				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uses the current time as the end of every span. Each entry's slot map is keyed by slot index
	 * as a string and holds that slot's start time as a string. The slot's own ad item is reported
	 * first, then its text items and nested slot items with the same start and cap. Any key
	 * rejected by shouldReport returns from the whole method.
	 */
	public void reportElements(List pageAdEntries, String pageId, Context ctx) {
		long now = System.currentTimeMillis();
		if (com.bridefen.android.reader.mainfile.Reader.adService != null && pageAdEntries.size() > 0) {
			for (PageAdEntry entry : (List<PageAdEntry>) pageAdEntries) {
				Set s = entry.getSlotMap().entrySet();
				Iterator i = s.iterator();
				PageAdInfo pageAdInfo = entry.getPageInfo();
				// Map keys are absolute slot indexes, so the first slot's base index is subtracted
				// to get a list position. With base index 3, key "5" selects getSlots().get(2).
				// The slot list must not be empty.
				int startIndex = ((AdSlot) pageAdInfo.getSlots().get(0)).getBaseIndex();
                long start = 0;
				while (i.hasNext()) {
					Map.Entry m = (Map.Entry) i.next();
					AdSlot adItem = (AdSlot) pageAdInfo.getSlots().get(new Integer((String) m.getKey())-startIndex);

					AdItem item = adItem.getAdItem();
					start = Long.parseLong(((String) m.getValue()));
					// A start of zero or less, or one not earlier than now, skips the slot
					// together with all its text and nested items.
					if (start <= 0 ||start <= 0 ||  now - start<=0)
						continue;

					if(item!=null){
						try {
							if (!shouldReport(item.getAdKey(), start))
								return;
						    // Stores now rather than start, so calls within one second of this one
						    // are rejected for this key.
						    lastReportTimes.put( item.getAdKey(), now+"");
							Log.v(TAG, "yuan su zu" + AdUtils.getAdName(ctx, item.getAdKey()) + "------"
									+ start + "-----"
									+ (now-start)
									+ "---" + pageId);


							com.bridefen.android.reader.mainfile.Reader.adService.report(
									ReportType.AD_STATS,
									"1",
									AdUtils.getAdName(ctx, item.getAdKey()), start,
									 (now - start)>5*60*1000?1000*60*5:(now - start), getSessionId(),
									pageId);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}

					if (adItem.getTextItems()!=null && adItem.getTextItems().size() > 0) {
						for (AdNestedItem ai : (List<AdNestedItem>) adItem.getTextItems()) {
							if(ai.getAdItem()!=null){
								try {
									if (!shouldReport(ai.getAdItem().getAdKey(), start))
										return;
									lastReportTimes.put( ai.getAdItem().getAdKey(), now+"");
									Log.v(TAG, "yuan su zu" + AdUtils.getAdName(ctx, ai.getAdItem().getAdKey()) + "------"
											+ start + "-----"
											+ (now-start)
											+ "---" + pageId);

									com.bridefen.android.reader.mainfile.Reader.adService.report(
											ReportType.AD_STATS,"1",
											AdUtils.getAdName(ctx, ai.getAdItem().getAdKey()), start, (now - start)>5*60*1000?1000*60*5:(now - start),
											getSessionId(), pageId);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}
						}
					}
					if (adItem.getNestedSlots()!=null && adItem.getNestedSlots().size() > 0) {
						for (AdNestedSlot ni : (List<AdNestedSlot>) adItem.getNestedSlots()) {
							if(ni.getAdItem()!=null){
								try {
									if (!shouldReport(ni.getAdItem().getAdKey(), start))
										return;
									lastReportTimes.put( ni.getAdItem().getAdKey(), now+"");
									Log.v(TAG, "yuan su zu" + AdUtils.getAdName(ctx, ni.getAdItem().getAdKey()) + "------"
											+ start + "-----"
											+ (now-start)
											+ "---" + pageId);

									com.bridefen.android.reader.mainfile.Reader.adService.report(
											ReportType.AD_STATS,"1",
											AdUtils.getAdName(ctx, ni.getAdItem().getAdKey()), start, (now - start)>5*60*1000?1000*60*5:(now - start),
											getSessionId(), pageId);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							}

						}
					}
				}

			}

		}

	}
	
	/**
	 * Reports banner and float items over one shared span, passing each item's id as an extra
	 * argument. It neither checks nor updates the last report times, so repeated calls send every
	 * item again. Each item's slot and ad item must be non-null.
	 */
	public void reportElementCounts(List bannerBeans, List floatBeans, long startTime, long endTime, String pageId, Context ctx) {
		if (com.bridefen.android.reader.mainfile.Reader.adService != null ) {
			// A non-positive start, or a span that is not positive, sends nothing for either list.
			if(startTime <= 0||endTime - startTime<=0)
				return;
			if(bannerBeans!=null && bannerBeans.size()>0){
				for(BannerAdItem bannerBean : (List<BannerAdItem>)bannerBeans)
				try {
					Log.v(TAG, "yuan su zu ci shu" + AdUtils.getAdName(ctx, bannerBean.getSlot().getAdItem().getAdKey()) + "------"
							+ startTime + "-----"
							+ (endTime-startTime)
							+ "----" + pageId);
  
					com.bridefen.android.reader.mainfile.Reader.adService.report(
                            ReportType.AD_STATS, "1",
                            AdUtils.getAdName(ctx, bannerBean.getSlot().getAdItem().getAdKey()), startTime,
                            (endTime - startTime) > 5 * 60 * 1000 ? 1000 * 60 * 5 : (endTime - startTime), bannerBean.getItemId(), getSessionId(),
                            pageId);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
			}
			
			if(floatBeans!=null && floatBeans.size()>0){
				for(FloatAdItem floatBean : (List<FloatAdItem>)floatBeans)
				try {
					Log.v(TAG, "yuan su zu ci shu" + AdUtils.getAdName(ctx, floatBean.getSlot().getAdItem().getAdKey()) + "------"
							+ startTime + "-----"
							+ (endTime-startTime)
							+ "----" + pageId);

					com.bridefen.android.reader.mainfile.Reader.adService.report(
                            ReportType.AD_STATS, "1",
                            AdUtils.getAdName(ctx, floatBean.getSlot().getAdItem().getAdKey()), startTime,
                            (endTime - startTime) > 5 * 60 * 1000 ? 1000 * 60 * 5 : (endTime - startTime), floatBean.getItemId(), getSessionId(),
                            pageId);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
			}
			
		}
	}

	/**
	 * Returns true when the key has no recorded time or startTime is more than 1000 ms after it.
	 * Example: a recorded 5000 accepts start 6500 (difference 1500) but rejects 5800 (difference
	 * 800). It only reads the map, so callers record the new time themselves.
	 */
	public boolean shouldReport(String adKey, long startTime) {
		boolean flag =  true;
		String time = (String)lastReportTimes.get(adKey);
		if (time == null) {
			Log.v(TAG, "you xiao shu ju null...");
			flag = true;
		}
		else if (startTime -  Long.parseLong(time) > 1000L)
		{
			Log.v(TAG, "you xiao shu ju----" + startTime + "---"
					+ time);
			flag = true;
		}
		else{
			Log.v(TAG, "wu xiao !!!!!!");
			flag =  false;
		}
		
		return flag;
	}
	
	/**
	 * Converts each pair of hex digits to a byte, so "0aff" gives {10, -1}. Null or odd-length
	 * input returns null, and a non-hex pair throws NumberFormatException.
	 */
	public byte[] hexToBytes(String hexString) {

        byte[] result = null;

        if (hexString == null) {
            return result;
        }

        int len = hexString.length();

        if (len % 2 != 1) {

            result = new byte[len / 2];

            for (int i = 0; i != len / 2; i++) {

                result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);

            }

        }

        return result;
    }
	
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * The session id goes with every report and stays null until this is called.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
