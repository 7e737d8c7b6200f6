/*
 * Shows the registration form and runs the sign-up. NameLengthWatcher limits the name field,
 * RegisterSubmitListener validates the fields and calls startRegister, and RegisterThread sends
 * the request off the UI thread and posts the HTTP status to handler. RegisterHandler then calls
 * returnToSettings on success or shows an error toast.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.resources.R;

/**
 * Registration form; the TitleSetter constructor argument sets the screen title.
 */
@SuppressLint("ValidFragment")
public class RegisterFragment extends BaseFragment {
	EditText nameField;
	EditText mailField;
	EditText passwordField;
	EditText passwordConfirmField;
	private Button registerButton;
	TextWatcher nameWatcher = new NameLengthWatcher(this);
	View.OnClickListener submitListener = new RegisterSubmitListener(this);
	/**
	 * Built with the fragment, so it uses the looper of the thread that constructs it;
	 * RegisterThread's result messages are handled there.
	 */
	Handler handler = new RegisterHandler(this);
	/**
	 * The what value that RegisterThread sets and RegisterHandler checks on the result message.
	 */
	protected static final int MSG_REGISTER_RESULT = 19;
	private static final int NAME_MAX_LENGTH = 12;
	private static final int PASSWORD_MIN_LENGTH = 6;
	private TitleSetter callback;
	
	public RegisterFragment() {
	}

	public RegisterFragment(TitleSetter callback){
		this.callback = callback;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container, no layout is inflated and null is returned.
		View view = null;
		if(container != null) {
			view = inflater.inflate(R.layout.layout_setting_register, null);
			bindViews(view);
		}
		return view;
	}
	
	private void bindViews(View view) {
		if(callback != null)callback.setTitle(getString(R.string.register));
		nameField = (EditText) view.findViewById(R.id.register_name);
		nameField.addTextChangedListener(nameWatcher);
		mailField = (EditText) view.findViewById(R.id.register_mail);
		passwordField = (EditText) view.findViewById(R.id.register_pwd);
		passwordConfirmField = (EditText) view.findViewById(R.id.register_pwd_confirm);
		registerButton = (Button) view.findViewById(R.id.register_btn);
		registerButton.setOnClickListener(submitListener);
	}
	
	/**
	 * Hides the keyboard, then asks the host activity to open the manager screen; a host of any
	 * other type is left as it is.
	 */
	final void returnToSettings() {
		ClickGuard.hideSoftInput(getActivity());
		FragmentActivity a = getActivity();
		if(a instanceof SettingActivity) {
			((SettingActivity)a).openManager();
		} else if(a instanceof SettingDetailsActivity) {
			((SettingDetailsActivity)a).openManager();
		}
	}
	
	/**
	 * Starts a new thread on each call; nothing here stops a second tap while a request is still
	 * running.
	 */
	final void startRegister(String name, String password, String email) {
		new RegisterThread(RegisterFragment.this, name, password, email).start();
	}
}
