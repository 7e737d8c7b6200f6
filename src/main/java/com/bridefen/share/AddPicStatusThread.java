/*
 * Uploads a status with an attached image on a background thread through TAPI, using the owner's
 * OAuth client. If the call returns, the response goes to the owner's handleApiResult. If it
 * throws, the thread calls onShareError and posts a failure toast.
 */
package com.bridefen.share;

import com.tencent.weibo.api.TAPI;

class AddPicStatusThread extends Thread {
	final TencentWeiboShare owner;
	private final String text;
	private final String imagePath;
	private final ShareCallback callback;

	AddPicStatusThread(TencentWeiboShare owner, String text, String imagePath, ShareCallback callback) {
		super();
		this.owner = owner;
		this.text = text;
		this.imagePath = imagePath;
		this.callback = callback;
	}

	@Override
	public void run() {
		TAPI tapi = new TAPI("2.a");
		try {
			String response = tapi.addPic(owner.oauthClient, "json", text, "192.168.0.1", imagePath);
			owner.handleApiResult(response, callback);
		} catch (Exception e) {
			callback.onShareError(e);
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		} finally {
			// The connection is shut down on both the success and the failure path.
			tapi.shutdownConnection();
		}
	}
}
