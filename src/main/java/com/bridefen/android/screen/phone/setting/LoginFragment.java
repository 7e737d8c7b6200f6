/*
 * Shows the login form, checks that both fields are filled, and starts a LoginThread with the
 * trimmed name and password. The LoginHandler built with the fragment gets the result. Moving on
 * to the manage or register page goes through whichever of the two settings activities hosts the
 * fragment.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.resources.R;

/**
 * Login form of the account page: a name and a password, sent by LoginThread; LoginHandler opens
 * the manage page on success. The register button shows only while AppConfig.isRegister is set.
 */
@SuppressLint("ValidFragment")
public class LoginFragment extends BaseFragment {
	EditText nameField;
	EditText passwordField;
	/**
	 * Created when the fragment is constructed, so that LoginThread can post back to it.
	 */
	Handler handler = new LoginHandler(this);
	private TitleSetter callback;

	public LoginFragment() {
	}

	public LoginFragment(TitleSetter callback) {
		this.callback = callback;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// With no container there is no view and no fields are bound, so login must not run.
		if (container != null) {
			view = inflater.inflate(R.layout.layout_setting_login, null);
			bindViews(view);
		}
		return view;
	}

	private void bindViews(View view) {
		if (callback != null) callback.setTitle(getString(R.string.login));
		nameField = (EditText) view.findViewById(R.id.login_name);
		passwordField = (EditText) view.findViewById(R.id.login_pwd);
		view.findViewById(R.id.login_btn).setOnClickListener(new LoginClickListener(this));
		View register = view.findViewById(R.id.login_register_btn);
		// Read once when the view is built; a later change to AppConfig.isRegister shows nothing
		// until the view is rebuilt.
		register.setVisibility(AppConfig.isRegister ? View.VISIBLE : View.GONE);
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openRegister();
			}
		});
	}

	/** Refuses an empty name or password with a toast; otherwise logs in off the UI thread. */
	final void login() {
		String name = nameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		// Whitespace-only input counts as empty, because both values were trimmed first.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			Toast.makeText(getActivity(), R.string.login_input_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The keyboard is hidden before the request starts, which leaves the result free to
		// replace the screen.
		ClickGuard.hideSoftInput(getActivity());
		new LoginThread(this, name, password).start();
	}

	/**
	 * Any other host activity makes this do nothing.
	 */
	final void openManager() {
		FragmentActivity a = getActivity();
		if (a instanceof SettingActivity) {
			((SettingActivity) a).openManager();
		} else if (a instanceof SettingDetailsActivity) {
			((SettingDetailsActivity) a).openManager();
		}
	}

	final void openRegister() {
		FragmentActivity a = getActivity();
		if (a instanceof SettingActivity) {
			((SettingActivity) a).openRegister();
		} else if (a instanceof SettingDetailsActivity) {
			((SettingDetailsActivity) a).openRegister();
		}
	}
}
