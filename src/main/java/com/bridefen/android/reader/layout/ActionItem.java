/*
 * Places a tappable image over a page region described by a HotArea and attaches a click listener
 * chosen by an integer action type. Each listener it creates keeps a reference back to this item
 * so it can read the HotArea and call its helpers. The call and SMS listeners use isSimReady. The
 * share listener uses fillShareBundle, which fills a Bundle with text and an image path before a
 * share dialog or activity is opened.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.ShareInfo;
import com.bridefen.android.reader.share.ShareUtils;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;

public class ActionItem extends PageElement {
	/**
	 * Region, image path and action payload for this item; the listeners read it through
	 * owner.data, so it stays package-visible.
	 */
	HotArea data;

	private int actionType;
	public ActionItem(HotArea data,int actionType) {
		this.data = data;
		this.actionType = actionType;
	}

	@Override
	public boolean addHotArea(Context context,AbsoluteLayout pageLayout,
			PageMetrics pageInfo,ChannelFilter channelFilter) {		
		
		ImageView view = new  ImageView(context);
		// The same params go to the image loader and to addView, so the loaded image and the view
		// share one position and size.
		android.widget.AbsoluteLayout.LayoutParams lp = createLayoutParams(pageInfo, data.getX(), data.getY(), data.getWidth(),data.getHeight());
		// A null or empty image path leaves the ImageView blank, but it is still added and can
		// still get a listener, so the region still reacts to taps.
		if(data.getImagePath()!=null&&!data.getImagePath().equalsIgnoreCase("")){
			ImageLoader.getInstance().displayImage(view, context, pageInfo,data.getImagePath(),channelFilter,lp,null);
		}
		view.setFocusable(true);
		view.setLongClickable(false);
		pageLayout.addView(view,lp);
		// Each type from 1 to 11 maps to one listener class; any other value, including 0, gets no
		// listener, so the view is added but nothing happens on tap.
		if(actionType==1){
			view.setOnClickListener(new ShareActionClickListener(this,context,pageInfo));
		}else if(actionType==4){
			view.setOnClickListener(new CallClickListener(this,context));
		}else if(actionType==3){
			view.setOnClickListener(new LaunchAppClickListener(this,context));						
		}else if(actionType==2){
			view.setOnClickListener(new BackClickListener(this));						
		}else if(actionType==5){
			view.setOnClickListener(new SmsClickListener(this,context));
		}else if(actionType==6){
			view.setOnClickListener(new TradeClickListener(this,context));				
		}else if(actionType==7){
			view.setOnClickListener(new WebLinkClickListener(this,context));				
		}else if(actionType==8){
			view.setOnClickListener(new PlatformShareClickListener(this,context));
		}else if(actionType==10){
			view.setOnClickListener(new PageShareClickListener(this,context,pageInfo));
		}else if(actionType==9){
			view.setOnClickListener(new ExternalLinkClickListener(this,context));
		}else if(actionType==11){
			view.setOnClickListener(new ReaderActionListener(this,context));
		}
			
		// Returns true on every path through this method.
		return true;
	}

	/**
	 * 获取SIM卡可用状态
	 * 
	 * @return true：SIM卡可用 false：SIM卡不可用
	 */
	public boolean isSimReady(Context context) {
		boolean ready = false;
		try {
			// The literal "phone" is the value of Context.TELEPHONY_SERVICE; any exception while
			// getting the service or its state is printed and the method reports false.
			TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
			int state = manager.getSimState();
			if (TelephonyManager.SIM_STATE_READY == state)
				ready = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ready;
	}
	final void fillShareBundle(Bundle bundle,Context context,
			PageMetrics pageInfo,ShareInfo shareInfo) {
		
		// A null content leaves the CONTENT key out instead of storing null.
		if(shareInfo.getContent()!=null){
			bundle.putString("CONTENT", shareInfo.getContent());
		}
		if(shareInfo.getImage()!=null&&!shareInfo.getImage().equalsIgnoreCase("")){
			// In display mode 1 the image is first prepared by ShareUtils and the bundle points at
			// the fixed shots.jpg in the share directory; otherwise the path is base path plus
			// image name, e.g. "/book/" and "a.png" give "/book/a.png".
			if(pageInfo.getDisplayMode()==1){
				ShareUtils.prepareShareImage(shareInfo.getImage(), context, pageInfo);
				bundle.putString("IMAGE", StoragePaths.shareDir + "shots.jpg");
			}else{
				System.out.println((pageInfo.getBasePath() + shareInfo.getImage()+"???"));
				bundle.putString("IMAGE", pageInfo.getBasePath() + shareInfo.getImage());
			}
		}
		// Image mode 4 runs last, so its page-layout screenshot, saved as the same shots.jpg,
		// replaces any IMAGE value set above.
		if(shareInfo.getImageMode()==4){
			Reader.pageLayout.setDrawingCacheEnabled(true);
			Reader.pageLayout.buildDrawingCache();
			ShareUtils.saveBitmap(Reader.pageLayout.getDrawingCache());
			bundle.putString("IMAGE", StoragePaths.shareDir + "shots.jpg");
		}
	}
	
}
