/*
 * Runs when the controller drawer opens. It restores the gallery bar background and the expanded
 * handle image with a fade and makes sure the panel has a live executor. It then fills the seek
 * bar for a horizontal display or the gallery for a vertical one, and switches the display to that
 * mode.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridefen.android.pad.test.ColorIds;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.view.ControllerShowCallback;

import java.util.concurrent.Executors;

class ControllerShowListener implements ControllerShowCallback {
	final ControllerPanel owner;
	private final Context context;
	private final ImageView imageView;
	private final ControllerWindowDisplay controllerWindowDisplay;
	private final PageMetrics pageInfo;
	ControllerShowListener(ControllerPanel owner, Context context, ImageView imageView, ControllerWindowDisplay controllerWindowDisplay, PageMetrics pageInfo) {
		this.owner=owner;
		this.context=context;
		this.imageView=imageView;
		this.controllerWindowDisplay=controllerWindowDisplay;
		this.pageInfo=pageInfo;
	}
	@Override
	public void onShow() {
		
		owner.galleryBar.setBackgroundColor(context.getResources().getColor(ColorIds.gallery_bar_background));
		imageView.setImageResource(DrawableIds.handle_expanded);

		Animation animation = AnimationUtils.loadAnimation(context,DrawableIds.handle_fade);
		imageView.setAnimation(animation);

		// The hide and close paths shut the executor down, so after any hide a fresh one is
		// created here before the panel uses it again.
		if (owner.executor.isShutdown())
			owner.executor = Executors.newSingleThreadExecutor();
		if (controllerWindowDisplay.isHorizontal()) {
			owner.setupSeekBar(context, pageInfo);
			controllerWindowDisplay.setHorizontal();
		} else {
			// The vertical branch does nothing when the page label was not found in the layout.
			if (owner.pageLabel != null) {
				owner.setupGallery(context, pageInfo);

				controllerWindowDisplay.setVertical();
			}
		}
	}
}
