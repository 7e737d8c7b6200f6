/*
 * Posts a text-only status on a background thread through TAPI, using the owner's OAuth client,
 * and hands the response to the owner's handleApiResult. On any exception it calls onShareError
 * and posts a failure toast, and the connection is closed in finally either way.
 */
package com.bridefen.share;

import com.tencent.weibo.api.TAPI;

class AddStatusThread extends Thread {
	final TencentWeiboShare owner;
	private final String text;
	private final ShareCallback callback;

	AddStatusThread(TencentWeiboShare owner, String text, ShareCallback callback) {
		super();
		this.owner = owner;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void run() {
		TAPI tapi = new TAPI("2.a");
		try {
			String response = tapi.add(owner.oauthClient, "json", text, "192.168.0.1");
			owner.handleApiResult(response, callback);
		} catch (Exception e) {
			callback.onShareError(e);
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		} finally {
			tapi.shutdownConnection();
		}
	}

}
