/*
 * Shows an editable share draft with an optional image preview and a remaining-character counter,
 * without any sign-in step. onCreate reads the "CONTENT" and "IMAGE" extras; ScreenshotTask
 * supplies the image path. It then decodes the image, appends the app-name suffix to the text and
 * wires the counter and the back and share buttons. The counter depends on
 * DefaultShareTextWatcher, which reads the static contentEditText and writes remaining and
 * countView back into this activity. finish resets the static draft so the next launch starts from
 * its own extras.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderConfig;

public class DefaultShareActivity extends Activity{
	private static String TAG="WeiboShareActivity";
	/**
	 * Character budget that the counter counts down from.
	 */
	final int maxLength = 140;
	int remaining = maxLength;
	/**
	 * Static so the text watcher can read it through the class; each onCreate replaces it with the
	 * new screen's edit box.
	 */
	static EditText contentEditText;
	/**
	 * Static, so the text lives across instances until finish clears it; without a "CONTENT"
	 * extra, onCreate appends to whatever it still holds.
	 */
	private static String shareContent = "";
	/**
	 * Private and only read in this class, so it stays 0 and the check in onCreate hides the
	 * counter.
	 */
	private static int shareId = 0;
	String imagePath=null;
	private Bitmap bitmap;
	private ImageView imageView;
	private static String shareLabel;
	TextView countView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		ReaderConfig.initFromResources(this);
		if(ReaderConfig.isPhone){
			setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.v(TAG, "----------------:"+ReaderConfig.isPhone);
		if(ReaderConfig.isPhone){
			setContentView(LayoutIds.share_phone);
		} else {
			setContentView(LayoutIds.share_pad);
		}
		Bundle extras=getIntent().getExtras();
		if(extras!=null){
			if(extras.containsKey("CONTENT")) shareContent=extras.getString("CONTENT");
			if(extras.containsKey("IMAGE")) {
				imagePath=extras.getString("IMAGE");
				}
		
			imageView=(ImageView)findViewById(ViewIds2.share_image);
			// An empty path counts as no image. A file that fails to decode also leaves bitmap
			// null, which hides the preview and clears imagePath.
			if(imagePath!=null&&!imagePath.equalsIgnoreCase(""))
				bitmap=BitmapFactory.decodeFile(imagePath);
			if(bitmap==null){
				imagePath=null;
				imageView.setVisibility(View.GONE);
			}else{
				imageView.setImageBitmap(bitmap);
			}
			
			// Set only when extras are present; being static, it otherwise keeps the label from an
			// earlier instance, or null.
			shareLabel = getString(ResourceIds.share);
		}
		
		countView = (TextView) findViewById(ViewIds2.remaining_count);
		if (shareId == 7 || shareId == 1 || shareId == 2)
			;
		else {
			countView.setVisibility(View.GONE);
		}
		contentEditText = (EditText) findViewById(ViewIds2.share_content);
		// The suffix is always appended, even to an empty draft, so the edit box never starts
		// empty unless the formatted suffix is empty.
		shareContent +=String.format(getString(ResourceIds.share_suffix_format),getString(ResourceIds.app_name));
		contentEditText.setText(shareContent);
		// Example: 20 characters of content plus a 10-character suffix gives 30, so remaining is
		// 140 - 30 = 110; text over 140 characters makes it negative.
		remaining = maxLength - contentEditText.getText().length();
		final String countFormat = getString(ResourceIds.remaining_count_format);
		countView.setText(String.format(countFormat, remaining));
		contentEditText.addTextChangedListener(new DefaultShareTextWatcher(this, countFormat));

		Button shareButton = (Button) findViewById(ViewIds2.share_button);
		((Button) findViewById(ViewIds2.back_button)).setOnClickListener(new DefaultCloseListener(this));
		TextView authText = (TextView) findViewById(ViewIds2.auth_status);
		((TextView) findViewById(ViewIds2.share_title)).setText(shareLabel);
		authText.setText(getString(ResourceIds.authorized));
		shareButton.setBackgroundResource(DrawableIds.share_button_bg);
		shareButton.setText(getString(ResourceIds.share));
		
		shareButton.setOnClickListener(new DefaultShareButtonListener(this));
	}

	@Override
	public void finish() {
		// Cleared before closing so the next onCreate does not append onto this draft.
		shareContent="";
		super.finish();
		if (ReaderConfig.isPhone) {
			overridePendingTransition(0, AnimIds.exit_phone);
		} else {
			overridePendingTransition(0, AnimIds.exit_pad);
		}
	}	
}
