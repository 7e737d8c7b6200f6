/*
 * Clears the cache directory for CacheDialog's delete button and reports the outcome as a "msg"
 * string in a Message sent to the dialog's handler. The message carries the failure text on any
 * exception, otherwise the done text.
 */
package com.bridefen.android.reader.dialog;

import android.os.Bundle;
import android.os.Message;

import com.bridefen.android.pad.test.StringIds;

import java.io.File;

class DeleteCacheRunnable implements Runnable {
	final DeleteClickListener owner;
	private final File target;

	DeleteCacheRunnable(DeleteClickListener deleteClickListener, File cacheDir) {
		owner = deleteClickListener;
		this.target = cacheDir;
	}

	@Override
	public void run() {
		Message msgFromClient = new Message();
		Bundle bundle = new Bundle();
		
		// Any exception, including IllegalArgumentException for a directory that cannot be listed,
		// ends as the failure message and returns early.
		try {
			owner.dialog.deleteRecursively(target);
		} catch (Exception e) {
			bundle.putString("msg", owner.dialog.getContext().getString(StringIds.clear_cache_failed));
			msgFromClient.setData(bundle);
			owner.dialog.handler.sendMessage(msgFromClient);
			return;
		}
		
		bundle.putString("msg", owner.dialog.getContext().getString(StringIds.clear_cache_done));
		msgFromClient.setData(bundle);
		owner.dialog.handler.sendMessage(msgFromClient);
	}
}
