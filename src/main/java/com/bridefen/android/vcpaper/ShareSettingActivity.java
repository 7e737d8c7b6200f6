/*
 * Lists share targets as rows, each built by a ShareSettingHolder and added to a container, and
 * keeps them in shareItems keyed by type number. selectedId is saved and restored through the
 * instance-state bundle. It picks which row to rebind when another screen returns. A new intent
 * clears the container and builds the rows again.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.HashMap;

public class ShareSettingActivity extends Activity {
	private TextView titleView;
	private Button backButton;
    private Button rightButton;

    private LinearLayout container;
    /**
     * Keys are decimal strings such as "2", and values are the ShareSettingHolder for that type.
     */
    private HashMap shareItems = new HashMap();

    int selectedId;
    boolean isReady = true;

    @Override
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restores the id saved in onSaveInstanceState and keeps the field's current value if
            // the key is missing.
            selectedId = bundle.getInt("selectedId", selectedId);
        }
        setContentView(LayoutIds.share_setting);
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setTitleText();
        loadSettings();
    }

    public void initViews() {
		backButton = (Button) findViewById(ViewIds2.title_left_button);
		backButton.setVisibility(View.VISIBLE);
		rightButton = (Button) findViewById(ViewIds2.title_right_button);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(ViewIds2.title_text);
        container = (LinearLayout) findViewById(ViewIds2.share_container);
        backButton.setOnClickListener(new ShareSettingBackListener(this));
        // Rows are added to container, so container must be looked up before addShareItems runs.
        addShareItems();
    }

    private void addShareItems() {
    	// The shared list of share types is overwritten with "1" and "2", so only those two rows
    	// are built here; every entry must parse as an integer or parseInt throws.
    	Reader.shareTypes = new String[]{"1","2"};
    	for (int i = 0, j = Reader.shareTypes.length; i < j; i++) {
            ShareSettingHolder shareSettingHolder = new ShareSettingHolder(this, Integer.parseInt(Reader.shareTypes[i]));
            switch (Integer.parseInt(Reader.shareTypes[i])) {
			case 1:
				shareSettingHolder.icon.setBackgroundResource(DrawableIds.share_icon_1);
				shareSettingHolder.label.setText(getString(ResourceIds.share_type_1));
				shareSettingHolder.toggle.setTag(1);
				break;
			case 2:
				shareSettingHolder.icon.setBackgroundResource(DrawableIds.share_icon_2);
				shareSettingHolder.label.setText(getString(ResourceIds.share_type_2));
				shareSettingHolder.toggle.setTag(2);
				break;
			case 3:
				shareSettingHolder.icon.setBackgroundResource(DrawableIds.share_icon_3);
				shareSettingHolder.label.setText(getString(ResourceIds.share_type_3));
				shareSettingHolder.toggle.setTag(3);
				break;
			case 4:
				// Types 4 and 5 drop their row, so the null check below keeps them out of the map
				// and the layout.
				shareSettingHolder.root = null;
				break;
			case 5:
				shareSettingHolder.root = null;
				break;
			case 6:
				shareSettingHolder.icon.setBackgroundResource(DrawableIds.share_icon_6);
				shareSettingHolder.label.setText(getString(ResourceIds.share_type_6));
				shareSettingHolder.toggle.setTag(6);
				break;
			case 7:
				shareSettingHolder.icon.setBackgroundResource(DrawableIds.share_icon_7);
				shareSettingHolder.label.setText(getString(ResourceIds.share_type_7));
				shareSettingHolder.toggle.setTag(7);
				break;
			}
            if (shareSettingHolder.root != null) {
                // The key is the type number as a string, so type 2 becomes "2"; the holder is
                // bound only after its row is in the container.
                shareItems.put(new StringBuilder(String.valueOf(Integer.parseInt(Reader.shareTypes[i]))).toString(), shareSettingHolder);
                container.addView(shareSettingHolder.root);
                shareSettingHolder.bindState();
            }
        }
	}

	public void loadSettings() {}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedId", selectedId);
	}

	public void setTitleText() {
        titleView.setText(getString(ResourceIds.share_setting_title));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request and result codes are ignored. selectedId must name a row in shareItems,
		// otherwise get returns null.
		ShareSettingHolder shareSettingHolder =
            (ShareSettingHolder) shareItems.get(new StringBuilder(String.valueOf(selectedId)).toString());
        shareSettingHolder.bindState();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (container != null) {
            // Old rows are removed before rebuilding, and put replaces the map entries that have
            // the same keys.
            container.removeAllViews();
        }
        addShareItems();
	}

	@Override
	public void finish() {
	    super.finish();
	    overridePendingTransition(0,AnimIds.activity_exit);
	}
}
