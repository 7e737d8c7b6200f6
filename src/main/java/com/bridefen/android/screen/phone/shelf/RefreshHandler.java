/*
 * Handler that repaints shelf progress from the fragment's progressCache when it receives message
 * 17, the value of ShelfFragment.REFRESH_MESSAGE (0x11); it ignores other message codes.
 */
package com.bridefen.android.screen.phone.shelf;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class RefreshHandler extends Handler {
	final ShelfFragment fragment;

	RefreshHandler(final ShelfFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 17:// 刷新进度显示
			 fragment.updateProgress(fragment.progressCache);
			break;
		}
	}
}
