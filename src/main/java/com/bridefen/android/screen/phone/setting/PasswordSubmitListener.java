/*
 * Checks ManageFragment's change-password form and calls changePassword only when all three
 * trimmed fields are filled, the new password has at least 6 characters and the confirmation
 * matches it.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

class PasswordSubmitListener implements View.OnClickListener {
	final ManageFragment owner;
	PasswordSubmitListener(ManageFragment f){
		owner = f;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = owner.oldPassword.getText().toString().trim();
	     String newPwd = owner.newPassword.getText().toString().trim();
	     String confirmPwd = owner.confirmPassword.getText().toString().trim();
	     if(oldPwd != null && !"".equals(oldPwd)
		     && newPwd != null && !"".equals(newPwd) 
		     && confirmPwd != null && !"".equals(confirmPwd)) {
			// Length is checked before the match, so a short, mismatched pair reports only the
			// length; the old password has no length rule.
			if (newPwd.length() < 6){
				Toast.makeText(owner.getActivity(), R.string.account_pwd_limit, Toast.LENGTH_SHORT).show();
			}else if (!newPwd.equals(confirmPwd)){
				Toast.makeText(owner.getActivity(), R.string.account_pwd_differ, Toast.LENGTH_SHORT).show();
				// Only the confirmation field is cleared; the new password stays as typed.
				owner.confirmPassword.setText(null);
			}else {
				owner.changePassword(oldPwd,  newPwd);
			}
		}else{
			Toast.makeText(owner.getActivity(), R.string.account_edit_null, Toast.LENGTH_SHORT).show();
		} 
		
	}

}
