/*
 * Starts a direct phone call to the number parsed from the action item's HotArea, or shows a toast
 * when the SIM is not ready.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.provider.PhoneProvider;

class CallClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	CallClickListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		if (!owner.isSimReady(context)) {
			Toast.makeText(context, context.getString(ResourceIds.sim_status_error), Toast.LENGTH_SHORT).show();
		} else {
			// ACTION_CALL dials without asking the user and needs the CALL_PHONE permission; the
			// parsed number is appended to "tel:" as it is.
			PhoneProvider provider =  new PhoneProvider(this.owner.data);
			String phoneNumber = provider.parse();
			Intent intent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			context.startActivity(intent);
		}
	}
}
