package com.bridefen.android.reader.share;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

import java.io.File;

/**
 * Sends the text, with the screenshot when there is one, through the system chooser and closes
 * the screen, as ShareActivity does for the types that need no account. Empty text with no image
 * only shows a warning.
 */
class DefaultShareButtonListener implements android.view.View.OnClickListener {

	final DefaultShareActivity activity;

	DefaultShareButtonListener(DefaultShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the activity's static text field, so that field must be set before a click.
		String content = DefaultShareActivity.contentEditText.getText().toString();
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (activity.imagePath != null) {
			// With an image attached, empty text is replaced by the share string, so the message
			// is never blank.
			if (TextUtils.isEmpty(content)) {
				content = activity.getString(ResourceIds.share);
			}
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
		} else if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, activity.getString(ResourceIds.empty_content_warning), Toast.LENGTH_SHORT).show();
			return;
		} else {
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(intent, "Share"));
		// The screen closes as soon as the chooser starts, whatever the user then picks.
		activity.finish();
	}
}
