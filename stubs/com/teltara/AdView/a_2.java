// Stand-in for the teltara ad SDK's banner view (obfuscated, not served by any registry), built by
// BookGridFragment with an app id, a slot id and a refresh interval in ms. Ad services are not
// rebuilt: once the view is attached it reports to its listener that no ad came, as the SDK does
// when the ad server can't be reached.
package com.teltara.AdView;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {

	private com.teltara.a.a_2 listener;

	/** The ids and the interval address the ad server, which is not there. */
	public a_2(Context context, String appId, String slotId, int refreshIntervalMs) {
		super(context);
	}

	/** Sets the listener told when no ad is shown. */
	public void a(com.teltara.a.a_2 listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}
}
