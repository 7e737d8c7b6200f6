/*
 * Validates the registration form on click and starts registration only when every check passes.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

import java.util.regex.Pattern;

class RegisterSubmitListener implements View.OnClickListener {
	final RegisterFragment owner;

	RegisterSubmitListener(RegisterFragment f) {
		owner = f;
	}

	@Override
	public void onClick(View v) {
		Pattern pattern = Pattern
				.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$");
		String name = owner.nameField.getText().toString().trim();
		String email = owner.mailField.getText().toString().trim();
		String password = owner.passwordField.getText().toString().trim();
		String confirmPassword = owner.passwordConfirmField.getText().toString().trim();
		if (name != null && !"".equals(name) && email != null && !"".equals(email)
				&& password != null && !"".equals(password) && confirmPassword != null
				&& !"".equals(confirmPassword)) {
			// Checks run in the order email format, password length, then match, so only the first
			// failure is reported.
			if (!pattern.matcher(email).matches()) {
				Toast.makeText(owner.getActivity(), R.string.toast_mail_format_mistake,
						Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(owner.getActivity(), R.string.account_pwd_limit,
						Toast.LENGTH_SHORT).show();
			} else if (!password.equals(confirmPassword)) {
				Toast.makeText(owner.getActivity(), R.string.account_pwd_differ,
						Toast.LENGTH_SHORT).show();
				owner.passwordConfirmField.setText(null);
			} else {
				owner.startRegister(name, password, email);
			}
		} else {
			Toast.makeText(owner.getActivity(), R.string.account_edit_null,
					Toast.LENGTH_SHORT).show();
		}
	}
}
