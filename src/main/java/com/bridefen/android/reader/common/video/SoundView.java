package com.bridefen.android.reader.common.video;

import android.content.Context;
import android.view.View;

/**
 * The volume bar of the player.
 */
class SoundView extends View {

	/**
	 * Only this constructor exists, so layout XML cannot inflate this view.
	 */
	SoundView(Context context) {
		super(context);
	}
}
