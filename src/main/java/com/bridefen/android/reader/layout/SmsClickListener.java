/*
 * Opens the SMS composer with the number and body parsed from the HotArea, or shows a toast when
 * the SIM is not ready.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.SmsInfo;
import com.bridefen.android.reader.provider.SmsInfoProvider;

class SmsClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	SmsClickListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		if (!owner.isSimReady(context)) {
			Toast.makeText(context, context.getString(ResourceIds.sim_status_error), Toast.LENGTH_SHORT).show();
		} else {
			SmsInfoProvider smsInfoProvider = new SmsInfoProvider(owner.data);
			SmsInfo smsInfo = smsInfoProvider.parse();
			// ACTION_SENDTO with an smsto: URI opens a messaging app without sending anything, and
			// the sms_body extra fills in the message text.
			Uri smsToUri = Uri.parse("smsto:" + smsInfo.getNumber());
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);
			intent.putExtra("sms_body", smsInfo.getBody());
			context.startActivity(intent);
		}
	}
}
