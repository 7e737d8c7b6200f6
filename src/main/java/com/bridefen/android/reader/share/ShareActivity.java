/*
 * Share screen for a numbered target. It shows the draft, an optional image preview and a counter,
 * and its main button is either sign-in or share, depending on whether the target is authorized.
 * onCreate reads the "CONTENT", "IMAGE" and "ID" extras, creates the share object for the ID via
 * ShareFactory and picks a title. ShareButtonListener then sends through that object, hands off to
 * the system chooser via share, or starts AuthActivity for a result. Send outcomes arrive through
 * the ShareCallback methods, and onActivityResult switches to share mode after a successful
 * sign-in.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.share.ShareAbstract;
import com.bridefen.share.ShareCallback;
import com.bridefen.share.ShareFactory;

import java.io.File;

public class ShareActivity extends Activity implements ShareCallback{
	private static String TAG="WeiboShareActivity";
	/**
	 * Character budget counted down by ShareTextWatcher.
	 */
	final int maxLength = 140;
	int remaining = maxLength;
	static EditText contentEditText;
	/**
	 * Static, so the draft lives across instances until finish clears it; without a "CONTENT"
	 * extra, onCreate appends to whatever it still holds.
	 */
	private static String shareContent = "";
	private static String shareTitle;
	/**
	 * Static and package-visible so ShareButtonListener can read the current target; it keeps its
	 * old value when a launch carries no "ID" extra.
	 */
	static int shareId = 0;
	String imagePath=null;
	private Bitmap bitmap;
	ProgressDialog progressDialog;
	TextView countView;
	private ImageView imageView;
	/**
	 * Stays null when there is no "ID" extra, which onCreate and ShareButtonListener treat the
	 * same as not authorized.
	 */
	ShareAbstract shareAbstract=null;
	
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
			if(extras.containsKey("ID")) {
				shareId=extras.getInt("ID");
				// IDs 1 to 7 each pick their own title, and 8 uses the generic share label; any
				// other ID leaves the static shareTitle as it was.
				shareAbstract = ShareFactory.getInstance().create(this, shareId);
				//确定是哪种分享
				if (shareId == 1) {
					shareTitle = getString(ResourceIds.share_type1_title);
				} else if (shareId == 2) {
					shareTitle = getString(ResourceIds.share_type2_title);
				} else if (shareId == 3) {
					shareTitle = getString(ResourceIds.share_type3_title);
				} else if (shareId == 4) {
					shareTitle = getString(ResourceIds.share_type4_title);
				} else if (shareId == 5) {
					shareTitle = getString(ResourceIds.share_type5_title);
				} else if (shareId == 6) {
					shareTitle = getString(ResourceIds.share_type6_title);
				} else if (shareId == 7) {
					shareTitle = getString(ResourceIds.share_type7_title);
				} else if (shareId==8){
					shareTitle = getString(ResourceIds.share);
				}
			}
			
		}
		
		countView = (TextView) findViewById(ViewIds2.remaining_count);
		// The counter is shown only for targets 1, 2 and 7; remaining is still tracked for the
		// others.
		if (shareId == 7 || shareId == 1 || shareId == 2)
			;
		else {
			countView.setVisibility(View.GONE);
		}
		contentEditText = (EditText) findViewById(ViewIds2.share_content);
		// The suffix is always appended, even to an empty draft, so the edit box starts non-empty
		// unless the formatted suffix is empty.
		shareContent +=String.format(getString(ResourceIds.share_suffix_format),getString(ResourceIds.app_name));
		contentEditText.setText(shareContent);
		// Example: 20 characters of content plus a 10-character suffix gives remaining = 140 - 30
		// = 110; 150 characters would give -10.
		remaining = maxLength - contentEditText.getText().length();
		final String countFormat = getString(ResourceIds.remaining_count_format);
		countView.setText(String.format(countFormat, remaining));
		contentEditText.addTextChangedListener(new ShareTextWatcher(this, countFormat));

		Button shareButton = (Button) findViewById(ViewIds2.share_button);
		((Button) findViewById(ViewIds2.back_button)).setOnClickListener(new ShareCloseListener(this));
		TextView authText = (TextView) findViewById(ViewIds2.auth_status);
		((TextView) findViewById(ViewIds2.share_title)).setText(shareTitle);
		// Authorized targets get the share button. Target 8 needs no sign-in, so it hides the
		// status text and also shares. Any other unauthorized target gets a sign-in button.
		if(shareAbstract!=null&&shareAbstract.isAuthorized()){
			authText.setText(getString(ResourceIds.authorized));
			shareButton.setBackgroundResource(DrawableIds.share_button_bg);
			shareButton.setText(getString(ResourceIds.share));
		} else {
			if (shareId == 8) {
				authText.setVisibility(View.GONE);
				shareButton.setBackgroundResource(DrawableIds.share_button_bg);
				shareButton.setText(getString(ResourceIds.share));
			} else {
				authText.setText(getString(ResourceIds.unauthorized));
				shareButton.setBackgroundResource(DrawableIds.auth_button_bg);
				shareButton.setText(getString(ResourceIds.authorize));
			}
		}
		
		// Shown by ShareButtonListener while a send is in flight; releasing the back key on it
		// closes this screen through ShareKeyListener.
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnKeyListener(new ShareKeyListener(this));
		shareButton.setOnClickListener(new ShareButtonListener(this));
	}
	
	/**
	 * Hands the draft to the system chooser. With an image, empty text falls back to the share
	 * label, and the file is attached as a stream only if it exists as a regular file. Without an
	 * image, empty text shows a warning toast and the screen stays open. Each path that starts the
	 * chooser then finishes this activity.
	 */
	final void share(){
 		String content=contentEditText.getText().toString();
 		Intent intent = new Intent(Intent.ACTION_SEND);
 		if(imagePath!=null){
			if(TextUtils.isEmpty(content)){
				content=getString(ResourceIds.share);
			} 
			File file = new File(imagePath);
	        if (file != null && file.exists() && file.isFile()) {
	        	intent.setType("image/png");
	        	intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	        }
	        intent.putExtra(Intent.EXTRA_SUBJECT,"Share");
	        intent.putExtra(Intent.EXTRA_TEXT, content);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Share"));
            finish();
		} else {
			if(TextUtils.isEmpty(content)){
				Toast.makeText(this, getString(ResourceIds.empty_content_warning),Toast.LENGTH_SHORT).show();
			}else {
				intent.setType("text/plain");
 				intent.putExtra(Intent.EXTRA_SUBJECT,"Share");
 				intent.putExtra(Intent.EXTRA_TEXT,content);
 				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "Share"));
				finish();
			}
	 	}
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
	 
	
	@Override
	public void onShareComplete(String response) {
		// Posts ShareDismissRunnable to the UI thread, then closes on success. Error and cancel
		// post the same runnable but leave the screen open for another try.
		runOnUiThread(new ShareDismissRunnable(this));
		finish();
	}

	@Override
	public void onShareError(Exception e) {
		runOnUiThread(new ShareDismissRunnable(this));
	}

	@Override
	public void onShareCancel() {
		runOnUiThread(new ShareDismissRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK switches the button into share mode; other results leave the sign-in
		// state. The only request started for a result here is AuthActivity.
		switch(resultCode){
		case Activity.RESULT_OK:
			 TextView authText = (TextView) findViewById(ViewIds2.auth_status);
			 Button shareButton = (Button) findViewById(ViewIds2.share_button);
			 authText.setText(getString(ResourceIds.authorized));
			 shareButton.setBackgroundResource(DrawableIds.share_button_bg);
			 shareButton.setText(getString(ResourceIds.share));
			 break;
		default:
			;
		}
	}
	 
}
