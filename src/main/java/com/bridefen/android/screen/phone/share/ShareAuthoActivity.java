package com.bridefen.android.screen.phone.share;

import android.content.Intent;
import android.os.Bundle;

import com.bridefen.android.reader.share.AuthActivity;

/**
 * Binds the share account of "share_type" from the settings, on the reader's authorisation screen.
 * Success returns RESULT_OK with the type as the string "typeID", the row the settings refresh.
 */
public class ShareAuthoActivity extends AuthActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so "key" is in place when the base starts; a missing
		// share_type gives 0.
		getIntent().putExtra("key", getIntent().getIntExtra("share_type", 0));
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onComplete(Bundle values) {
		// The type goes back as text, not an int: share_type 1 gives "1".
		setResult(RESULT_OK, new Intent().putExtra("typeID", "" + getIntent().getIntExtra("share_type", 0)));
		finish();
	}
}
