/*
 * Hosts the bookshelf screen. onCreate wires the header back and edit buttons, then attaches a new
 * ShelfFragment or reuses a restored one. It also registers a DownloadReceiver for "down_finish"
 * broadcasts, and onDestroy unregisters it. The back key and the header back button both close the
 * screen with the same left-in/right-out transition.
 */
package com.bridefen.android.screen.phone.shelf;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.resources.R;

/**
 * 书架页.
 * 
 */
public class ShelfActivity extends BaseActivity {
	private ImageView backButton;
	private ImageView editButton;
	private TextView titleText;
	ShelfFragment shelfFragment;
	private DownloadReceiver downloadReceiver;

	/**
	 * Fragment tag; DownloadReceiver looks the fragment up with this same literal, so the two
	 * strings must stay equal.
	 */
	private static final String TAG = "ShelfActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shelf);

		initViews();
		bindListeners();
		// Must run after setContentView, because the fragment is added into R.id.shelf_container
		// from that layout.
		initFragment();
		IntentFilter filter = new IntentFilter();
		filter.addAction("down_finish");
		downloadReceiver = new DownloadReceiver(this);
		registerReceiver(downloadReceiver, filter);

	}

	private void initViews() {
		editButton = (ImageView) findViewById(R.id.vc_frame_head_edit);
		backButton = (ImageView) findViewById(R.id.vc_frame_head_back);
		titleText = (TextView) findViewById(R.id.head_text);
		titleText.setText(R.string.category_shelf);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ShelfBackListener(this));

		editButton.setOnClickListener(new ShelfEditListener(this));
	}



	/**
	 * Reuses a fragment the FragmentManager already restored, for example after the activity is
	 * recreated, so a second copy isn't added on top of it.
	 */
	private void initFragment() {
		ShelfFragment restored = (ShelfFragment) getSupportFragmentManager().findFragmentByTag(TAG);
		if (restored != null) {
			shelfFragment = restored;
			return;
		}
		shelfFragment = ShelfFragment.newInstance(getString(R.string.category_shelf));
		getSupportFragmentManager().beginTransaction().add(R.id.shelf_container, shelfFragment, TAG).addToBackStack(null).commit();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean redo = true;
		// Releasing the back key finishes the activity directly. Any other key goes to
		// super.onKeyDown, and its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				finish();
				overridePendingTransition(R.anim.vc_fa_activity_left_in, R.anim.vc_fa_activity_right_out);
		} else {
			redo = super.onKeyDown(keyCode, event);
		}

		return redo;
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.dispatchResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.dispatchPause(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate; the receiver holds a reference to this
		// activity.
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

}
