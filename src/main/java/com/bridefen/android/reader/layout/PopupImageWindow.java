/*
 * Shows an ad hotspot's image in a full-screen, focusable PopupWindow over the reader page, on a
 * translucent backdrop. The constructor records the open time, builds the container, shows the
 * window and then loads the image. GIF files are measured and laid out immediately. Other images
 * go through ImageLoader, and PopupImageListener finishes the layout using this object's
 * package-visible offset and size fields. reportAdStatistics sends the display duration to the ad
 * service once closeTime has been set.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.BitmapLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;

public class PopupImageWindow extends PopupBase{

	/**
	 * Top-left corner of the page area inside the popup; also read by PopupImageListener.
	 */
	int offsetX;

	int offsetY;

	/**
	 * Scaled page size: the box the image is placed in.
	 */
	int viewWidth;

	int viewHeight;
	
	/**
	 * Start equal to the view size, then replaced by the measured bitmap size.
	 */
	int imageWidth;
	
	int imageHeight;
	
	Bitmap bitmap=null;
	
	/**
	 * Root view of the popup; PopupImageListener sets it to null when loading fails.
	 */
	AbsoluteLayout container=null;
	
	HotspotData adInfo;
	
	public PopupImageWindow(Context context, AbsoluteLayout pageLayout, PageMetrics settings, HotspotData adInfo) {
		// Start of the display period used for the reported duration.
		this.openTime=System.currentTimeMillis();
		this.adInfo=adInfo;
		this.context = context;
		container = new AbsoluteLayout(context) ;
		container.setBackgroundColor(Color.argb(128, 56, 56, 67));
		container.setOnClickListener(outsideClickListener);
		popupWindow=new PopupWindow(container, 
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,true);
		popupWindow.setAnimationStyle(Styles.popup_animation);
		container.setOnKeyListener(this);
		// A non-null background lets the PopupWindow handle outside touches and the back key on
		// older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(Reader.pageLayout,Gravity.CENTER, 0, 0);
		popupWindow.update();
		loadImage(context,adInfo.getFileName(),settings);
	}
	private void loadImage(Context context, String imageFile, PageMetrics settings){
		/** 根据分辨率重新计算位置 */
		if (ReaderConfig.autoScroll&&Build.VERSION.SDK_INT>10) {
			offsetX = ReaderInitializer.getInstance().getDisplayX();
			offsetY= ReaderInitializer.getInstance().getDisplayY();
		} else {
			offsetX = settings.getOffsetX();
			offsetY = settings.getOffsetY();
		}
		// E.g. an 800×600 page at scale 1.5 gives a 1200×900 box.
		viewWidth = (int) (settings.getPageWidth()*settings.getScale());
		viewHeight = (int) (settings.getPageHeight() *settings.getScale());
		imageWidth=viewWidth;
		imageHeight=viewHeight;
		View view=null;
		// The suffix check is case-sensitive and matches any name ending in "gif".
		if(imageFile.endsWith("gif")){
			BitmapLoader gifLoader=new BitmapLoader();
			/*** 图片文件是GIF图片 */
			
			Bitmap bt=gifLoader.loadBitmap(settings, context, imageFile, null, null);
			// The GIF is decoded once as a bitmap only to measure it, then loaded again as an
			// animated view.
			imageWidth=bt.getWidth();
			imageHeight=bt.getHeight();
			view=gifLoader.loadGifView(settings, context,imageFile, null, null);
			if(imageWidth<=viewWidth&&imageHeight<=viewHeight){
				// Each dimension is clamped to the box and centred when smaller, e.g. a 400×300
				// GIF in a 1200×900 box at offset (0,0) is placed at (400, 300).
				container.addView(view, new android.widget.AbsoluteLayout.LayoutParams(imageWidth,imageHeight,offsetX+(viewWidth-imageWidth)/2,(viewHeight-imageHeight)/2+offsetY));
			}else if(imageWidth>viewWidth&&imageHeight<=viewHeight){
				container.addView(view, new android.widget.AbsoluteLayout.LayoutParams(viewWidth,imageHeight,offsetX,(viewHeight-imageHeight)/2+offsetY));
			}else if(imageWidth<=viewWidth&&imageHeight>viewHeight){
				container.addView(view, new android.widget.AbsoluteLayout.LayoutParams(imageWidth,viewHeight,offsetX+(viewWidth-imageWidth)/2,offsetY));
			}else{
				container.addView(view, new android.widget.AbsoluteLayout.LayoutParams(viewWidth,viewHeight,offsetX,offsetY));
			}
			
			if(view!=null){
				String type=adInfo.getAnimationType();
				PageElement.applyAnimation(context, view, type);
			}
			// Only the GIF view is registered with PageMediaManager; the ImageView path is not.
			PageMediaManager.getInstance().register(view);
		}else{
			/*** 图片文件是普通图片 */
			view = new ImageView(context);
			// The ImageView is added to the container only later, inside PopupImageListener, once
			// the bitmap arrives.
			ImageLoader.getInstance().displayImage((ImageView)view, context, settings,imageFile , null, null, new PopupImageListener(this,settings,context));
		}
		
		
		view.setOnClickListener(new ImageClickListener(this));
	}    
	 /** 上报广告展示统计 */
	@Override
	public void reportAdStatistics(){
		// Reports only from a Reader context, for hotspots with ad info, and only after closeTime
		// has been set above 0.
		if(context instanceof Reader&&adInfo.getAdInfo()!=null&&closeTime>0){
			try {
				Reader r=((Reader)context);
				if(Reader.adService!=null){
					
					Log.v("popuimagWindow", AdUtils.decryptValue(context, adInfo.getAdInfo().getAdCode())+"--"
							+String.valueOf(openTime)+"--"+
							(closeTime-openTime)+"--"+
							r.contentId+"--"+
							r.currentPage.getPageId());
					
					// Duration is closeTime minus openTime, e.g. opened at 10,000 ms and closed at
					// 13,500 ms reports 3,500.
					Reader.adService.reportAdEvent(ReportType.POPUP_WINDOW, "1", AdUtils.decryptValue(context, adInfo.getAdInfo().getAdCode()), 
							openTime, (closeTime-openTime), 
							r.contentId, r.currentPage.getPageId());
				}
			} catch (RemoteException e) {
				// A RemoteException from the service is printed and the report is dropped.
				e.printStackTrace();
			}
		}
	}
}
