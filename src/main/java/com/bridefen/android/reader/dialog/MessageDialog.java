/*
 * Dialog in the message_dialog style that shows one line of text set through setMessage.
 */
package com.bridefen.android.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.pad.test.ViewIds;

public class MessageDialog extends Dialog {

	private TextView messageView;

	public MessageDialog(Context context) {
		super(context, Styles.message_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.message_dialog);

		// Looked up in onCreate, so setMessage must run only after the dialog has been created,
		// for example by show().
		messageView = (TextView) this.findViewById(ViewIds.message_text);
	}

	public void setMessage(String message) {
		// The string concatenation shows a null message as the text "null".
		messageView.setText("" + message);
	}
}
