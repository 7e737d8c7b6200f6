/*
 * Publishes a text status to Renren on a background thread through the owner's Renren client. On
 * success it passes the string of the response's describeContents() to onShareComplete and toasts
 * success. A RenrenException toasts its own message, while any other Throwable is wrapped in an
 * Exception for onShareError and toasts the generic failure text.
 */
package com.bridefen.share;

import com.renren.api.connect.android.exception.RenrenException;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.renren.api.connect.android.status.StatusSetResponseBean;

class RenrenPublishStatusThread extends Thread {
	
	final RenrenShare owner;
	private final String text;
	private final ShareCallback callback;

	RenrenPublishStatusThread(RenrenShare owner, String text, ShareCallback callback) {
		super();
		this.owner = owner;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void run() {
		StatusSetRequestParam param = new StatusSetRequestParam(text);
		param.setStatus(text);
		try {
			StatusSetResponseBean response = owner.renren.publishStatus(param);
			callback.onShareComplete(response.describeContents() + "");
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_success));
		} catch (RenrenException e) {
			callback.onShareError(e);
			
			owner.handler.post(new ToastRunnable(owner, e.getMessage()));
			e.printStackTrace();
		} catch (Throwable e) {
			callback.onShareError(new Exception(e));
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		}
	}
	
	
}
