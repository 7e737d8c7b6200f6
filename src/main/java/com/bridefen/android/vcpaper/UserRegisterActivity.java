/*
 * Collects a username, email, password and confirmation for a new account. validateInput copies
 * the four fields into the package-visible strings and reports only the first problem it finds as
 * a toast. It returns true only when every check passes. The register button's listener holds this
 * activity.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.util.CommonUtils;

public class UserRegisterActivity extends Activity {
	/**
	 * Limits are inclusive: a password of 6 to 30 characters passes, and so does a name of up to
	 * 30 characters.
	 */
	private static final int MAX_PASSWORD_LENGTH = 30;
	private static final int MIN_PASSWORD_LENGTH = 6;
	private static final int MAX_NAME_LENGTH = 30;
	ProgressBar progressBar;
	private EditText usernameInput, emailInput, passwordInput, confirmInput;
	String username, email, password;
	private String confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.user_register);
		Button leftButton = (Button) findViewById(ViewIds2.title_left_button);
		leftButton.setOnClickListener(new RegisterCancelListener(this));
		Button rightButton = (Button) findViewById(ViewIds2.title_right_button);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(ResourceIds.register));
		rightButton.setOnClickListener(new RegisterClickListener(this));

		progressBar = (ProgressBar) findViewById(ViewIds2.loading_progress);
		usernameInput = (EditText) findViewById(ViewIds2.register_username);
		emailInput = (EditText) findViewById(ViewIds2.register_email);
		passwordInput = (EditText) findViewById(ViewIds2.register_password);
		confirmInput = (EditText) findViewById(ViewIds2.register_confirm_password);
	}

	@Override
	public void finish() {
	    super.finish();
	    overridePendingTransition(0,AnimIds.activity_exit);
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure. Values are trimmed first, so "
	 * abc123  " counts as 6 characters. Example: if the name and email pass, the password "abc"
	 * fails the length check because 3 < 6, and password_too_short is shown.
	 */
	final boolean validateInput() {
		boolean valid = false;
		username = usernameInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();

		// A blank field returns false at once; every later failing branch falls through to the
		// final return with valid still false.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(email)
				|| TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(this, getString(ResourceIds.register_fields_empty), Toast.LENGTH_SHORT).show();
			return valid;
		}else if(username.length() > MAX_NAME_LENGTH){
            Toast.makeText(this, getString(ResourceIds.username_too_long), Toast.LENGTH_SHORT).show();
        }else if(!CommonUtils.startsWithLetter(username)){
        	Toast.makeText(this, getString(ResourceIds.username_invalid), Toast.LENGTH_SHORT).show();
        }else if(!CommonUtils.isValidEmail(email)){
        	Toast.makeText(this, getString(ResourceIds.email_invalid), Toast.LENGTH_SHORT).show();
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
			Toast.makeText(this,getString(ResourceIds.password_too_short), Toast.LENGTH_SHORT).show();
		} else if (password.length() > MAX_PASSWORD_LENGTH) {
			Toast.makeText(this, getString(ResourceIds.password_too_long), Toast.LENGTH_SHORT).show();
		} else if (CommonUtils.isWeakPassword(password)) {
			Toast.makeText(this, getString(ResourceIds.password_invalid), Toast.LENGTH_SHORT).show();
		}else if(!confirmPassword.equals(password)){
			Toast.makeText(this, getString(ResourceIds.password_mismatch), Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}
}
