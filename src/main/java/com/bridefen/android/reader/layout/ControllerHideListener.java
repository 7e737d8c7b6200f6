/*
 * Runs when the controller drawer hides. It swaps the handle to its collapsed image with a fade,
 * clears the gallery bar background and shuts down the panel's executor, which
 * ControllerShowListener recreates on the next show.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.view.ControllerHideCallback;

class ControllerHideListener implements ControllerHideCallback {
	final ControllerPanel owner;
	private final ImageView imageView;
	private final Context context;
	ControllerHideListener(ControllerPanel owner, ImageView imageView, Context context) {
		this.owner=owner;
		this.imageView=imageView;
		this.context=context;
	}
	@Override
	public void onHide() {
		imageView.setImageResource(DrawableIds.handle_collapsed);

		Animation animation = AnimationUtils.loadAnimation(context,DrawableIds.handle_fade);
		imageView.setAnimation(animation);

		// Color 0 is fully transparent, so the bar loses the background that the show listener
		// set.
		owner.galleryBar.setBackgroundColor(0);

		owner.executor.shutdown();
	}
}
