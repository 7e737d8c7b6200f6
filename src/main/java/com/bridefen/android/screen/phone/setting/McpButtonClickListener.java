/*
 * Opens the MCP test page from ManageFragment's MCP button by calling openMcpTest.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

class McpButtonClickListener implements View.OnClickListener {
	final ManageFragment fragment;

	McpButtonClickListener(ManageFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {
		fragment.openMcpTest();
	}


}
