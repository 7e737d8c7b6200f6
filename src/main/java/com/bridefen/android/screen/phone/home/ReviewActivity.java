/*
 * Hosts a ReviewFragment for the book whose contentId arrives in the intent extras, below a title
 * bar that has a back button.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.resources.R;

public class ReviewActivity extends BaseActivity {
	private ImageView backButton;

	// 标题栏
	private TextView titleText;
	public int contentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review);
		Bundle bundle = getIntent().getExtras();
		// Without extras, contentId stays 0 and the fragment is created with 0.
		if (bundle != null) {
			contentId = bundle.getInt("contentId");
		}
		initViews();
		bindListeners();
		// On re-creation the fragment manager restores the existing fragment, so adding it only
		// the first time avoids a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.review_container, ReviewFragment.newInstance(contentId)).commit();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.vc_frame_head_back);

		titleText = (TextView) findViewById(R.id.head_text);
		titleText.setText(R.string.book_comment);
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Releasing the back key closes the activity with a slide animation; other events go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			finish();
			overridePendingTransition(R.anim.vc_fa_activity_left_in, R.anim.vc_fa_activity_right_out);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
