package com.bridefen.share;

import com.tencent.weibo.api.TAPI;

/**
 * Same flow as AddStatusThread, with the image at imagePath attached.
 */
class AddPicStatusThread extends Thread {
	final TencentWeiboShare owner;
	private final String text;
	private final String imagePath;
	private final ShareListener callback;

	AddPicStatusThread(TencentWeiboShare owner, String text, String imagePath, ShareListener callback) {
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
			callback.onError(e);
			
			owner.handler.post(new ShareMessageRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		} finally {
			// Released in finally, so a failed upload still frees the connection.
			tapi.shutdownConnection();
		}
	}
}
