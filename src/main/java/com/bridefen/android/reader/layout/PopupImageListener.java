/*
 * Finishes an image popup once the loader delivers the bitmap. It writes the measured image size
 * back into the owning PopupImageWindow and adds the view to the owner's container over the scaled
 * page box. It then sets a matrix that scales the bitmap and centres it in that box, or crops it
 * evenly, before applying the hotspot's animation. A null bitmap instead dismisses the shared
 * static popup. Only onImageLoaded and onLoadingComplete, which forwards to it, do any work.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.bridefen.android.reader.image.ImageLoadListener;
import com.bridefen.android.reader.util.ZoomTouchListener;
import android.widget.ImageView;

class PopupImageListener implements ImageLoadListener {
	final PopupImageWindow owner;
	private final PageMetrics settings;
	private final Context context;

	PopupImageListener(PopupImageWindow owner, PageMetrics settings,Context context) {
		this.owner = owner;
		this.settings=settings;
		this.context=context;
	}

	@Override
	public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
		// On a missing bitmap the shared popup is closed and the owner's container dropped, so
		// nothing is added to a dismissed window.
		if(loadedImage==null){
			if (PopupImageWindow.popupWindow != null) {
				PopupImageWindow.popupWindow.dismiss();
				PopupImageWindow.popupWindow = null;
				owner.container = null;
			}
		}else{
			// The measured size is scaled whenever scale differs from 1, e.g. 400×300 at 1.5 becomes
			// 600×450. At exactly 1 the bitmap's own size is used.
			if(settings.getScale()!=1){
				owner.imageWidth=(int)(loadedImage.getWidth()*settings.getScale());
				owner.imageHeight=(int)(loadedImage.getHeight()*settings.getScale());
			}else{
				owner.imageWidth=loadedImage.getWidth();
				owner.imageHeight=loadedImage.getHeight();
			}
			((ImageView)view).setImageBitmap(loadedImage);
			((ImageView)view).setScaleType(android.widget.ImageView.ScaleType.MATRIX);
			((ImageView)view).setOnTouchListener(new ZoomTouchListener(owner.viewWidth, owner.viewHeight, loadedImage.getWidth(), loadedImage.getHeight()));
			// The view fills the whole scaled page box at the owner's offsets; the matrix, not the
			// layout size, positions the bitmap inside it.
			owner.container.addView(view, new android.widget.AbsoluteLayout.LayoutParams(owner.viewWidth, owner.viewHeight,owner. offsetX, owner.offsetY));
			Matrix m = new Matrix();  
			m.set(((ImageView)view).getImageMatrix());  
			// Scaling is applied first, so the translations below are computed from the
			// already-scaled size in view pixels.
			m.postScale(settings.getScale(), settings.getScale());
			if (owner.imageWidth <= owner.viewWidth && owner.imageHeight <= owner.viewHeight) {
				// Both dimensions fit: centre on both axes, e.g. a 600×450 image in an 800×600 box
				// shifts by (100, 75).
				m.postTranslate((owner.viewWidth- owner.imageWidth) / 2,(owner.viewHeight - owner.imageHeight) / 2);
				((ImageView)view).setImageMatrix(m);
			}else if(owner.imageWidth>owner.viewWidth&& owner.imageHeight<= owner.viewHeight){
				// Too wide only: left edge stays at 0 and only the vertical axis is centred.
				m.postTranslate(0, (owner.viewHeight - owner.imageHeight) / 2);
				((ImageView)view).setImageMatrix(m);
			}else if(owner.imageWidth <= owner.viewWidth && owner.imageHeight> owner.viewHeight){
				m.postTranslate((owner.viewWidth - owner.imageWidth) / 2, 0);
				((ImageView)view).setImageMatrix(m);
			}else if(owner.imageWidth > owner.viewWidth && owner.imageHeight> owner.viewHeight){
				// Both dimensions overflow: a negative shift crops evenly on each side, e.g.
				// 1000×800 in 800×600 shifts by (-100, -100).
				m.postTranslate(-(owner.imageWidth - owner.viewWidth) / 2, -(owner.imageHeight - owner.viewHeight) / 2);
				((ImageView)view).setImageMatrix(m);
			}else{
				m.postTranslate(0,0);
				((ImageView)view).setImageMatrix(m);
			}
			if(view!=null){
				String type=owner.adInfo.getAnimationType();
				PageElement.applyAnimation(context, view, type);
			}
		}
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, String reason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The loader's completion callback is routed to the same handling as onImageLoaded.
		onImageLoaded(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadStart(String imageUri, View view) {
	}

	@Override
	public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
