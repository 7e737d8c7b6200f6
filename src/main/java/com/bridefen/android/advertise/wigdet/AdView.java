/*
 * Shows an ad from an AdGroup as an ImageView or GifView of its first item's file, stored under a
 * directory derived from the location. Host code brackets each display with markStart and
 * reportView, which send the elapsed time, plus the click count when it is above zero, to the ad
 * engine of a Context that is an AdServiceProvider.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.reader.common.gif.GifView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Shows an ad's image or GIF and reports its display time and clicks to the ad service.
 */
public class AdView extends LinearLayout {

	private static final String TAG = "AdView";

	private String adId; // 广告id
	private String type; // 类型
	private String clickUrl; // 点击地址
	private List items;
	private String link; // 暂无用
	private String name; // 暂无用
	private String desc; // 暂无用
	/**
	 * Set from the constructor's location argument and used as the subdirectory name of this ad's
	 * files.
	 */
	private String adKey;// 广告key
	private String adDir;
	private String gifPath;

	/**
	 * Clicks since the last report that carried clicks; reset by loadContent and by reportView.
	 */
	private int clickCount;

	/**
	 * Zero means no display is being timed; markStart sets it and reportView clears it.
	 */
	private long startTime;
	private long endTime;
	private long duration;

	public AdView(final Context context, final AdGroup model, final String location) {
		this(context, null, model, location);
	}

	public AdView(final Context context, final AttributeSet attrs, AdGroup adModel, String location) {
		this(context, attrs, adModel, location, null);
	}

	public AdView(final Context context, final AttributeSet attrs, AdGroup adModel, String location, String gifPath) {
		super(context, attrs);
		// Must be set before applyModel, which passes adKey to ensureAdDirectory to build adDir.
		this.adKey = location;
		applyModel(adModel);
		this.setGifPath(gifPath);
		// Runs after applyModel because it reads items, type and adDir.
		loadContent();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	protected void onDetachedFromWindow() {
		View view = getChildAt(0);
		// Only the first child is checked, as loadContent adds at most one view; its GIF animation
		// is stopped on detach.
		if (view != null && view instanceof GifView) {
			((GifView) view).setAnimating(false);
		}
		super.onDetachedFromWindow();
	}

	private void reportDuration(String adId, long start, long duration) {
		// Reports nothing when the Context is not an AdServiceProvider or gives a null engine; a
		// RemoteException is printed and dropped.
		if (AdServiceProvider.class.isAssignableFrom(getContext().getClass())) {
			final AdServiceProvider adServiceMng = (AdServiceProvider) getContext();
			final AdEngine adService = adServiceMng.getAdService();
			if (adService == null) {
				return;
			}
			try {

				adService.reportAdView(ReportType.ADVERTISE, "2", adId, start, duration, " ", " ");
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
	}

	private void reportDurationAndClicks(String adId, long start, long duration, int clickCount) {
		if (AdServiceProvider.class.isAssignableFrom(getContext().getClass())) {
			final AdServiceProvider adServiceMng = (AdServiceProvider) getContext();
			final AdEngine adService = adServiceMng.getAdService();
			if (adService == null) {
				return;
			}
			try {
				adService.reportAdViewWithClicks(ReportType.ADVERTISE, "2", adId, start, duration, clickCount, " ", " ");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void applyModel(AdGroup model) {
		this.adId = model.getId();
		this.type = model.getType();
		this.clickUrl = model.getClickUrl();

		this.link = model.getLink();
		this.name = model.getName();
		this.desc = model.getDesc();

		this.items = model.getItems();

		this.adDir = AdUtils.ensureAdDirectory(getContext(), adKey);
	}

	@Override
	public boolean performClick() {
		boolean retval = super.performClick();
		// A click counts only when super.performClick handled it, meaning a click listener ran,
		// and the ad has a non-empty click URL.
		if (retval == true) {
			// 点击计数加一
			if (null != clickUrl && !clickUrl.equals("")) {
				clickCount++;
			}
		}
		return retval;
	}

	private void loadContent() {
		clickCount = 0;

		// With no items the view stays empty; otherwise only the first item's file is shown, and
		// the text and video types add no child.
		if (null == items || items.size() <= 0) {
			return;
		}

		if (type.equals(AdUtils.TYPE_IMAGE)) {
			if (this.isNonEmpty(((AdItem) items.get(0)).getFileName())) {
				Bitmap bmp = BitmapFactory.decodeFile(adDir + ((AdItem) items.get(0)).getFileName());
				this.showBitmap(bmp);
			}
		} else if (type.equals(AdUtils.TYPE_TEXT)) {

		} else if (type.equals(AdUtils.TYPE_VIDEO)) {

		} else if (type.equals(AdUtils.TYPE_GIF)) {
			if (this.isNonEmpty(((AdItem) items.get(0)).getFileName())) {
				this.showGif();
			}
		}
		return;
	}

	private void showBitmap(Bitmap bmp) {
		ImageView imgView = new ImageView(this.getContext());
		imgView.setImageBitmap(bmp);
		// FIT_XY stretches the bitmap to the view's full size, ignoring aspect ratio, and the 300
		// ms alpha animation fades it in from invisible.
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams device_match = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.addView(imgView, device_match);
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(300);
		imgView.startAnimation(animation);
	}

	private void showGif() {
		try {
			// If the file is missing, the exception is printed and no view is added.
			BufferedInputStream is = new BufferedInputStream(new FileInputStream(adDir + ((AdItem) items.get(0)).getFileName()));
			GifView gifView = new GifView(this.getContext(), adDir + ((AdItem) items.get(0)).getFileName(), this.gifPath);
			gifView.setInputStream(is);

			LinearLayout.LayoutParams device_match = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.addView(gifView, device_match);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private boolean isNonEmpty(String url) {
		return (null != url && !url.equals(""));
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public int getClickCount() {
		return clickCount;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	/**
	 * Starts timing a display; must be called before reportView, which otherwise does nothing.
	 */
	public void markStart() {
		startTime = System.currentTimeMillis();
	}

	public void reportView() {
		// Only reports when markStart ran since the last report; clearing startTime afterwards
		// stops a repeated call from sending the same display twice. For example, a start at 10000
		// ms and a call at 13500 ms sends a duration of 3500 ms.
		if (startTime > 0) {
			endTime = System.currentTimeMillis();
			duration = endTime - startTime;
			String ad_id_decrypt = AdUtils.decryptValue(getContext(), adId);
			// Views with clicks use the report that carries the count and then reset it; otherwise
			// only the duration is sent.
			if (clickCount > 0) {
				Log.d(TAG, ad_id_decrypt + "____________" + startTime + "________" + duration + "__________" + clickCount);
				this.reportDurationAndClicks(ad_id_decrypt, startTime, duration, clickCount);
				startTime = 0;
				endTime = 0;
				clickCount = 0;
			} else {
				Log.d(TAG, ad_id_decrypt + "____________" + startTime + "________" + duration + "__________");
				this.reportDuration(ad_id_decrypt, startTime, duration);
				startTime = 0;
				endTime = 0;
			}
		}
	}

	public String getGifPath() {
		return gifPath;
	}

	public void setGifPath(String gifPath) {
		this.gifPath = gifPath;
	}
}
