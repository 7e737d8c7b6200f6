// Stand-in for the Renren SDK's status request (not served by any registry), built by
// RenrenPublishStatusThread.
package com.renren.api.connect.android.status;

public class StatusSetRequestParam {

	private String status;

	public StatusSetRequestParam(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
