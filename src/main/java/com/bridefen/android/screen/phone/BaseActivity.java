/*
 * Base activity for the phone screens: it reapplies the screen orientation on each resume and,
 * when a launched activity returns RESULT_OK, stores the returned default bookmark for the book
 * named by the "NAME" extra and adopts any returned Account as the current user.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bridefen.android.AppConfig;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Account;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClickGuard.setScreenOrientation(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_CANCELED:
			break;
		case Activity.RESULT_OK:
			Bundle b = data.getExtras();
			// A missing "defaultBookMark" reads as 0, which is then stored as the book's mark.
			int next = b.getInt("defaultBookMark");
			
			// 更新数据库
			String serial = b.getString("NAME");
			BookDatabase db = new BookDatabase(BaseActivity.this);
			db.updateDefaultMark(serial, next);
			setCurrentUser(b);
			break;
		default:
			break;
		}
	}
	
	private void setCurrentUser(Bundle bundle){
		Account acc = (Account) bundle.getSerializable("user");
		// Without a "user" Account in the result, the in-memory and saved user stay as they were.
		if (acc != null) {
			MyApplication.currentUser = acc;
			AppConfig.saveUser(this, acc);
		}
	}
	
}
