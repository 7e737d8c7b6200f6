/*
 * Shows the login form, with username and password fields, a title-bar login button, a cancel
 * button and a register link. Each of these is wired to a listener object that holds this
 * activity. The inputs, the progress bar and loginModel stay package-visible, and loginModel is
 * not set here.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.models.Account;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class UserLoginActivity extends Activity {
	Account loginModel;
	ProgressBar progressBar;
	EditText passwordInput;
    EditText usernameInput;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.search_news);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(LayoutIds.user_login);
        Button leftButton = (Button) findViewById(ViewIds2.title_left_button);
        leftButton.setOnClickListener(new LoginCancelListener(this));
        
        usernameInput = (EditText) findViewById(ViewIds2.login_username);
        passwordInput = (EditText) findViewById(ViewIds2.login_password);
       
        Button rightButton = (Button) findViewById(ViewIds2.title_right_button);     
        rightButton.setVisibility(View.VISIBLE);
        // The right-hand title button is hidden by default in the shared title layout, so it is
        // made visible before being labelled as the login action.
        rightButton.setText(UserLoginActivity.this.getString(ResourceIds.login));
        rightButton.setOnClickListener(new LoginSubmitListener(this));
       
        TextView signupText = (TextView) findViewById(ViewIds2.login_register);
        signupText.setOnClickListener(new LoginRegisterListener(this));
        // Kept in a field so code outside onCreate can show or hide loading.
        progressBar=(ProgressBar)findViewById(ViewIds2.loading_progress);
	}
	
	@Override
	public void finish() {
	    // Closing plays the exit animation with no enter animation for the screen underneath.
	    super.finish();
	    overridePendingTransition(0,AnimIds.activity_exit);
	}
	
}
