// Stand-in for the Renren SDK's status answer (not served by any registry): the result flag
// (1 when set). RenrenPublishStatusThread reports describeContents(), which is 0 as for any
// parcel without file descriptors.
package com.renren.api.connect.android.status;

public class StatusSetResponseBean {

	private final int result;

	public StatusSetResponseBean(int result) {
		this.result = result;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "result=" + result;
	}
}
