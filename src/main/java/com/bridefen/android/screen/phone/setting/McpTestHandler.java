/*
 * Receives McpTestThread's result. what 3 with code 200 shows the loaded books and hides the
 * progress bar; any other code shows only an error toast and leaves the bar as it is.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bridefen.android.screen.phone.ErrorHandler;

class McpTestHandler extends Handler {
	final McpTestFragment fragment;

	McpTestHandler(McpTestFragment mcptestfragment) {
		super();
		fragment = mcptestfragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 3) {
			if (message.arg1 == 200) {
				fragment.showResults();
				
				if(fragment.progressBar != null && fragment.progressBar.isShown()) fragment.progressBar.setVisibility(View.GONE);
			} else{
				ErrorHandler.showErrorToast(fragment.getActivity(), message.arg1);
			}
		}
	}
}
