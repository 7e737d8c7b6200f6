package com.bridefen.android.screen.phone.share;

import android.content.Intent;
import android.os.Bundle;

import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.screen.phone.resources.R;

/**
 * Shares a book from its details, or a web page, on the reader's share screen. The extras of the
 * callers become ShareActivity's: "content_name" gives the text (a page's own text, or a line
 * naming the book), and "is_default" picks the system share (ID 8) instead of "share_type".
 */
public class ShareContentActivity extends ShareActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String name = intent.getStringExtra("content_name");
		// A web page shares its own text; a book's name is put into the share_book_format line.
		intent.putExtra("CONTENT", intent.getBooleanExtra("is_web", false) ? name
				: getString(R.string.share_book_format, name));
		// is_default overrides share_type with 8; with neither extra set, ID is 0.
		intent.putExtra("ID", intent.getBooleanExtra("is_default", false) ? 8
				: intent.getIntExtra("share_type", 0));
		// The extras are rewritten first so they are in place when the base starts.
		super.onCreate(savedInstanceState);
	}
}
