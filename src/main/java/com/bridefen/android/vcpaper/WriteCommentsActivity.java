/*
 * Screen for writing a comment on a news item, whose id comes from the launching intent's newsId
 * extra. onCreate sets up the back button, the title, the submit button and the keyboard's editor
 * action. submitComment sends a logged-out user to login, rejects blank text, or starts
 * SubmitCommentTask. Closing through finish plays the exit animation.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class WriteCommentsActivity extends Activity {
	
	
	Button submitButton;
	EditText commentInput;
	ProgressBar progressBar;
	
	private SubmitCommentTask submitTask;
	int newsId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.writeComments);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent i = getIntent();
		String backName = i.getStringExtra("backName");
		// Falls back to 0 when no newsId extra was passed.
		newsId = i.getIntExtra("newsId", 0);
		
		commentInput = (EditText) findViewById(ViewIds2.commentInput);
		
		Button backButton = (Button) findViewById(ViewIds2.backButton);
		// The back button keeps its layout text unless a non-empty backName was passed.
		if (backName != null && !backName.equals("")) {
			backButton.setText(backName);
		}
		backButton.setOnClickListener(new HideKeyboardClickListener(this));
		TextView title = (TextView) findViewById(ViewIds2.titleText);
		title.setText(getString(ResourceIds.writeCommentsTitle));

		
		submitButton = (Button) findViewById(ViewIds2.rightButton);
		submitButton.setVisibility(LinearLayout.VISIBLE);
		submitButton.setText(getString(ResourceIds.submit));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		
		progressBar = (ProgressBar) findViewById(ViewIds2.progressBar);
		
		commentInput.setOnEditorActionListener(new SubmitEditorActionListener(this));
	}
	
	final void submitComment() {
		
		// A null user or an empty user id counts as logged out; the typed text stays in place and
		// nothing is sent.
		if (PaperReader.user == null || TextUtils.isEmpty(PaperReader.user.getUserId())) {//用户是否登陆成功，成功则发布，失败则跳转登陆
			
			Intent i = new Intent(this, UserLoginActivity.class);
			startActivity(i);
			overridePendingTransition(AnimIds.activityEnter, 0);

		} else if(TextUtils.isEmpty(commentInput.getText().toString().trim())){
			
			Toast.makeText(WriteCommentsActivity.this, getString(ResourceIds.commentEmpty), Toast.LENGTH_SHORT).show();
		
		} else {
			// Text is trimmed before the empty check, so input of only spaces is rejected. The
			// keyboard is hidden before the task starts.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			submitTask = new SubmitCommentTask(this);
			// Passes an empty String[]. A new task is created on each submit because an AsyncTask
			// can be executed only once.
			submitTask.execute(new String[0]);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so this exit animation replaces the default transition.
		overridePendingTransition(0, AnimIds.activityExit);
	}

}
