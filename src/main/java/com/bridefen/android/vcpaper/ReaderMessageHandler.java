/*
 * Runs on the given looper and turns worker results into UI changes for PaperReader. Message 0
 * shows the progress dialog, creating it on first use; message 2 dismisses it; any other what
 * value is a load result carried in arg2, as sent by ChannelLoadRunnable.
 */
package com.bridefen.android.vcpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.dialog.MessageDialog;

class ReaderMessageHandler extends Handler {
	private final PaperReader reader;

	ReaderMessageHandler(PaperReader reader, Looper looper) {
		super(looper);
		this.reader = reader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (reader.progressDialog == null
					|| !reader.progressDialog.isShowing()) {
				if (reader.progressDialog == null) {
					reader.progressDialog = new MessageDialog(reader);
				}
				if (reader.alive) {
					reader.progressDialog.show();
				}
			}
		} else if (msg.what == 2) {
			if (reader.progressDialog != null) {
				reader.progressDialog.dismiss();
			}
		} else {
			Log.e("PaperReader", "net work over................." + msg.arg2);
			// Codes 0 and 3 publish the updated channel list and redraw the page, but 3 returns
			// before the dialog is dismissed. Code 1 shows the network error toast, and any other
			// code, such as 7, shows the load failure toast.
			if (msg.arg2 == 0) {
				reader.document.setChannelList(reader.channelList);
				reader.refreshCurrentPage();				
			}else if(msg.arg2==3){
				reader.document.setChannelList(reader.channelList);
				reader.refreshCurrentPage();
				return;
			} else if (msg.arg2 == 1) {
				Toast toast = Toast.makeText(reader,
						reader.getString(ResourceIds.networkError), Toast.LENGTH_SHORT);
				toast.show();
			} else if(msg.arg2!=3) {
				Toast toast = Toast.makeText(reader,
						reader.getString(ResourceIds.loadFailed), Toast.LENGTH_SHORT);
				toast.show();
			}
			if (reader.progressDialog != null) {
				reader.progressDialog.dismiss();
			}
		}

	}

}
