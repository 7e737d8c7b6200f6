/*
 * Loads MCP contents through BookLoader with AppConfig.bookListKey on a worker thread. It posts
 * the result code to McpTestFragment's handler as what 3, the only kind McpTestHandler acts on.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.BookLoader;
import com.bridefen.android.screen.phone.AppConfig;

class McpTestThread extends Thread {
	final McpTestFragment fragment;

	McpTestThread(McpTestFragment mcptestfragment) {
		super();
		fragment = mcptestfragment;
	}

	@Override
	public void run() {
		int result = BookLoader.getInstance().loadMcpContents(
		           fragment.getActivity(), AppConfig.bookListKey, true);
		Message message = new Message();
		message.what = 3;
		message.arg1 = result;
		fragment.handler.sendMessage(message);
	}
}
