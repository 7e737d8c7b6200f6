/*
 * Shows the logged-in username with a logout button and a cancel button, and the logout work goes
 * to a LogoutTask started from accountIS_logout_user_onClick.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;

public class UserLogoutActivity extends Activity {
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.search_news);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(LayoutIds.user_logout);
        Button leftButton = (Button) findViewById(ViewIds2.title_left_button);
        leftButton.setOnClickListener(new LogoutCancelListener(this));
        // Kept in a package-visible field so code outside onCreate can show or hide loading.
        progressBar=(ProgressBar)findViewById(ViewIds2.loading_progress);
        
		TextView accountTxt = (TextView)findViewById(ViewIds2.logout_account);
		// Requires PaperReader.user to be set before this screen opens, or this throws.
		accountTxt.setText(PaperReader.user.getUsername());
		Button logoutbutton = (Button) findViewById(ViewIds2.logout_button);
		logoutbutton.setOnClickListener(new LogoutClickListener(this));
        
	}
	
	public void accountIS_logout_user_onClick(View v) {
		// A new task is made on every call because an AsyncTask instance can execute only once.
		LogoutTask logoutTask = new LogoutTask(this);
		logoutTask.execute();
	}
	
	@Override
	public void finish() {
	    // Closing plays the exit animation.
	    super.finish();
	    overridePendingTransition(0,AnimIds.activity_exit);
	}

}
