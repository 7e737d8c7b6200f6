/*
 * Single-pane host for one settings page, started by SettingActivity with the page number and tag
 * as intent extras. onCreate reads those extras, wires the back button and title setter, then
 * builds the matching page fragment into its container. Login and manage pages replace the current
 * page. Register and MCP test pages are added over the login or manage page, which is hidden, and
 * the back key pops them before it closes the activity.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

public class SettingDetailsActivity extends BaseActivity {
	private ImageView backButton;
	private int pageIndex;
	private String pageTag;
	TextView titleText;

	public TitleSetter callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_detail);
		Bundle bundle = getIntent().getExtras();
		// Without extras, pageIndex stays 0 and pageTag stays null, so the account page opens with
		// no tag.
		if (bundle != null) {
			pageIndex = bundle.getInt(SettingActivity.TAG_INDEX);
			pageTag = bundle.getString(SettingActivity.EXTRA_TAG);
		}

		initViews();
		bindListeners();

		// openPage runs after bindListeners because the page fragment is constructed with the
		// callback that bindListeners creates.
		openPage();

	}

	private void initViews() {
		backButton = (ImageView) this
				.findViewById(R.id.vc_frame_head_back);
		titleText = (TextView) findViewById(R.id.head_text);
		titleText.setText(R.string.category_setting);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new DetailsClickListener(this));
		callback = new DetailsTitleSetter(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // popOrFinish always returns true, so every back key press that reaches here is consumed,
		 // and other keys fall through to the superclass.
		 boolean handled = keyCode == KeyEvent.KEYCODE_BACK && popOrFinish();

		return  handled || super.onKeyDown(keyCode, event);
	}
	
	//Pop from BackStack or finish activity
	final boolean popOrFinish() {
		FragmentManager fmgr =this.getSupportFragmentManager();
		
		// With two entries, for example a register page added over the first page, the title is
		// set to the login string before the top entry is popped.
		if (fmgr.getBackStackEntryCount() ==2) {
			titleText.setText(this.getString(R.string.login));
		}
		
		// More than one entry means an added page is on top, so it is popped. With one entry or
		// none, the activity finishes with the reverse slide.
		if (fmgr.getBackStackEntryCount() > 1 ) {
			this.getSupportFragmentManager().popBackStack();
		} else {
			this.finish();
			overridePendingTransition(R.anim.vc_fa_activity_left_in,
					R.anim.vc_fa_activity_right_out);
		}

		return true;
	}

	private void openPage() {
		BaseFragment maskFragment = null;
		switch (pageIndex) {
		case 0:
			if (MyApplication.currentUser != null && MyApplication.currentUser.getUserName() != null && !"".equals(MyApplication.currentUser.getUserName())) {
				maskFragment = new ManageFragment(callback);
			} else {
				maskFragment = new LoginFragment(callback);
			}
			break;
		case 1:
			maskFragment = new ShareFragment(callback);
			break;
		case 2:
			maskFragment = new HelpFragment(callback);
			break;
		case 3:
			maskFragment = new AboutFragment(callback);
			break;
		case 4:
			maskFragment = new TestFragment(callback);
			break;
		case 5:			
			maskFragment = new DebugFragment(callback);
			break;
		case 6:			
			maskFragment = new TestConfigFragment(callback);
			break;
		default:
			break;
		}

		replaceFragment(maskFragment,this.pageTag);
	}

	private void replaceFragment(Fragment fragment, String tag) {
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();

		// The queued pop runs before this commit, so login and manage replacements keep a single
		// page on the stack.
		if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
			this.getSupportFragmentManager().popBackStack();
		}
		transaction.replace(R.id.setting_container, fragment, tag);
		transaction.addToBackStack(null);
		transaction
				.setTransition(FragmentTransaction.TRANSIT_NONE);
		transaction.commit();
	}

	private void addFragment(Fragment fragment,String tag) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.vc_fa_activity_right_in,
				R.anim.vc_fa_activity_left_out, R.anim.vc_fa_activity_left_in,
				R.anim.vc_fa_activity_right_out);
		ft.add(R.id.setting_container, fragment, tag);
		ft.addToBackStack(null);
		
		// These calls run on the same transaction before commit.
		if (tag.equals(SettingActivity.TAG_REGISTER)) {
			// The page underneath is found by the tag it was added with, so the first page must
			// carry TAG_LOGIN or TAG_MANAGER for this lookup to find it. SettingActivity's
			// onItemClick passes those tags for page 0.
			Fragment fragHide = fm.findFragmentByTag(SettingActivity.TAG_LOGIN);
			ft.hide(fragHide);
		} else if (tag.equals(SettingActivity.TAG_MCPTEST)) {
			Fragment fragHide = fm.findFragmentByTag(SettingActivity.TAG_MANAGER);
			ft.hide(fragHide);
		}
		ft.commit();
		
	}
	
	public void openRegister() {
		RegisterFragment newFragment = new RegisterFragment(callback);

		addFragment(newFragment,SettingActivity.TAG_REGISTER);
	}

	public void openLogin() {
		LoginFragment newFragment = new LoginFragment(callback);

		replaceFragment(newFragment,SettingActivity.TAG_LOGIN);
	}

	public void openManager() {

		ManageFragment newFragment = new ManageFragment(callback);
		replaceFragment(newFragment,SettingActivity.TAG_MANAGER);
	}
	
	public void openMcpTest() {
		McpTestFragment newFragment = new McpTestFragment(callback);
		addFragment(newFragment,SettingActivity.TAG_MCPTEST);
	}

}
