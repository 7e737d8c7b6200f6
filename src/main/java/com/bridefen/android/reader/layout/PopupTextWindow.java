/*
 * Shows a hotspot's text file as a scrolling white panel on a translucent overlay. The overlay is
 * added straight into Reader.pageLayout rather than shown in a PopupWindow. The text is read from
 * assets or from a file path, through ContentFetcher with the page's key when the encrypt flag is
 * 1. Touches on the text go to a GestureDetector whose double-tap listener,
 * PopupDoubleTapListener, gets both layouts. While a touch is handled, the reader's scroll view
 * and pager are told not to intercept it. reportAdStatistics mirrors the image popup's reporting.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.util.AssetLoader;
import com.bridefen.android.reader.util.TextFileLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

public class PopupTextWindow extends PopupBase implements
		GestureDetector.OnGestureListener,View.OnTouchListener {
	private Reader reader;
	/**
	 * Created in the constructor with this as its listener and fed only from onTouch.
	 */
	GestureDetector gestureDetector;

	HotspotData adInfo;
	
	/** 初始化弹出窗口 */
	public PopupTextWindow(Context context, AbsoluteLayout pageLayout,
			PageMetrics settings,HotspotData adInfo) {
	    // Start of the display period used for the reported duration.
	    openTime=System.currentTimeMillis();
	    this.adInfo=adInfo;
		this.context = context;
		gestureDetector = new GestureDetector(this);
		if (context instanceof Reader) {
			reader = ((Reader) context);
		}
		AbsoluteLayout absoluteLayout = new AbsoluteLayout(context);
		absoluteLayout.setBackgroundColor(Color.argb(128, 56, 56, 67));
		// The overlay goes into the static Reader.pageLayout; the pageLayout parameter is only
		// handed to the double-tap listener.
		Reader.pageLayout.addView(absoluteLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 给弹出内容新增双击事件
		gestureDetector
				.setOnDoubleTapListener(new PopupDoubleTapListener(this,pageLayout,absoluteLayout));
		showTextContent(context, absoluteLayout, adInfo.getFileName(), settings);
	}

	private void showTextContent(Context context,
			AbsoluteLayout absoluteLayout, String textFile, PageMetrics settings) {
		// The panel is inset 10 pixels on every side, e.g. a scaled 1200×900 page at offset (0,0)
		// gives 1180×880 at (10,10).
		android.widget.AbsoluteLayout.LayoutParams params = new android.widget.AbsoluteLayout.LayoutParams(
				(int) (settings.getPageWidth() * settings.getScale()) - 20,
				(int) (settings.getPageHeight() * settings.getScale()) - 20,
				settings.getOffsetX() + 10, settings.getOffsetY() + 10);
		String content="";
		// Storage type 0 reads from assets and 1 from the file system; any other type leaves
		// content empty, so the panel shows no text.
		switch (settings.getStorageType()) {
		case 0:
			content = (settings.getEncryptFlag()==1)?
					ContentFetcher.fetch(context, settings.getStorageType(),settings.getEncryptKey(), settings.getBasePath()+textFile):	
					new AssetLoader().readText(settings.getBasePath()+textFile,context);
			break;
		case 1:
				content = (settings.getEncryptFlag()==1)?
						ContentFetcher.fetch(context, settings.getStorageType(),settings.getEncryptKey(), settings.getBasePath()+textFile):	
						new TextFileLoader().load(settings.getBasePath()+textFile);
			break;
		default:
			break;
		}
		ScrollView sv = new ScrollView(context);
		sv.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
		sv.setBackgroundColor(Color.WHITE);
		TextView textView = new TextView(context);
		// API 11 and above has setTextIsSelectable; older versions get selection through focus,
		// long-click, arrow-key movement and a spannable buffer.
		if(Build.VERSION.SDK_INT>=11){
			textView.setTextIsSelectable(true);
		}else{
			textView.setFocusableInTouchMode(true);
			textView.setFocusable(true);
			textView.setClickable(true);
			textView.setLongClickable(true);
			textView.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			textView.setText(textView.getText(),
					TextView.BufferType.SPANNABLE);
		}
		textView.setOnTouchListener(this);
		textView.setText(content);
		textView.setTextSize(ReaderConfig.textSize);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.WHITE);
		textView.setVerticalScrollBarEnabled(true);
		// Adds 3.4 pixels of extra spacing to each line, with the multiplier left at 1.
		textView.setLineSpacing(3.4f, 1f);
		sv.addView(textView);
		absoluteLayout.addView(sv, params);
	}
	
	/** 上报广告展示统计 */
	@Override
	public void reportAdStatistics(){
		// Same guard as the image popup: a Reader context, ad info present, and closeTime above 0.
		if(context instanceof Reader&&adInfo.getAdInfo()!=null&&closeTime>0){
			try {
				Reader r=((Reader)context);
				if(Reader.adService!=null){
					
					Log.v("popuimagWindow", AdUtils.decryptValue(context, adInfo.getAdInfo().getAdCode())+"--"
							+String.valueOf(openTime)+"--"+
							(closeTime-openTime)+"--"+
							r.contentId+"--"+
							r.currentPage.getPageId());
					
					// Duration is closeTime minus openTime, in the same units as the recorded
					// timestamps.
					Reader.adService.reportAdEvent(ReportType.POPUP_WINDOW, "1", AdUtils.decryptValue(context, adInfo.getAdInfo().getAdCode()), 
							openTime, (closeTime-openTime), 
							r.contentId, r.currentPage.getPageId());
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The gesture callbacks here consume nothing; only the double-tap listener set in the
	 * constructor acts on gestures.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (gestureDetector != null&& event != null) {
			if (reader != null) {
				// Stops the reader's scroll view and pager from taking the touch, so drags inside
				// the text scroll the panel instead of turning the page.
				reader.currentScroll
						.requestDisallowInterceptTouchEvent(true);
				reader.viewPager.requestDisallowInterceptTouchEvent(true);
			}
			// A NullPointerException thrown while the detector handles the event is swallowed, so
			// the touch still proceeds.
			try {
				gestureDetector.onTouchEvent(event);
			} catch (NullPointerException e) {
			}
		}
		// Returning false leaves the TextView's own handling of the touch, such as scrolling and
		// selection, in place.
		return false;
	}
}
