/*
 * Settings screen that lists the available pages and shows the chosen one either in a right-hand
 * panel, when the layout has one, or in a separate SettingDetailsActivity. The menu is a static
 * SparseArray keyed by page number 0 to 6 and filled in onCreate from resource and AppConfig
 * flags. List positions are mapped back to those keys before a page opens. replaceFragment swaps
 * pages in the panel and keeps one on the back stack, while addFragment stacks the register and
 * MCP test pages on top.
 */
package com.bridefen.android.screen.phone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String TAG_SETTING = "setting";
	public static final String TAG_MCPTEST = "mcptest";
	public static final String TAG_MANAGER = "manager";
	public static final String TAG_REGISTER = "register";
	public static final String TAG_LOGIN = "login";
	public static final String TAG_ABOUT = "about";
	public static final String TAG_SHARE = "share";
	public static final String TAG_HELP = "help";
	public static final String TAG_TEST = "test";
	public static final String TAG_DEBUG = "debug";
	public static final String TAG_READ = "read";
	public static final String TAG_INDEX = "index";

	public static final String EXTRA_TAG = "tag";

	/**
	 * Because it is static, it is shared by every instance and keeps its entries between activity
	 * creations. Appending a key that is already present replaces that key's value rather than
	 * duplicating it.
	 */
	public static SparseArray<String> menuItems = new SparseArray<String>();

	private ImageView backButton;
	private ListView menuList;

	private View rightPanel;
	public TitleSetter callback;

	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// The menu is built before initViews creates the list adapter and may open the first page.
		buildMenuItems();
		initViews();
		bindListeners();
	}

	private void buildMenuItems() {
		menuItems.append(0, getString(R.string.setting_account));
		// The share entry appears only when the share_system_default string does not parse as
		// true. Boolean.parseBoolean returns false for anything other than a case-insensitive
		// "true".
		if (!Boolean.parseBoolean(getString(R.string.share_system_default))) {
			menuItems.append(1, getString(R.string.setting_share));
		}
		menuItems.append(2, getString(R.string.setting_help));
		menuItems.append(3, getString(R.string.setting_about));
		// Keys 4 to 6 depend on build flags, so some keys can be missing and a list position need
		// not equal its key.
		if (AppConfig.isTest) {
			menuItems.append(4, getString(R.string.setting_test));
		}
		if (AppConfig.isDebug) {
			menuItems.append(5, getString(R.string.setting_debug));
		}
		if (AppConfig.isReadOption) {
			menuItems.append(6, getString(R.string.setting_read));
		}
	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.vc_frame_head_back);

		menuList = (ListView) this.findViewById(R.id.setting_list);
		menuList.setAdapter(new SettingItemAdapter(this));
		menuList.setOnItemClickListener(this);

		rightPanel = this.findViewById(R.id.setting_right);
		titleText = (TextView) findViewById(R.id.head_text);
		titleText.setText(getString(R.string.category_setting));
		// A non-null right panel means a two-pane layout, so the account page is shown at once:
		// manage for a user with a non-empty name, login otherwise.
		if (rightPanel != null) {

			if (MyApplication.currentUser != null && MyApplication.currentUser.getUserName() != null && !"".equals(MyApplication.currentUser.getUserName())) {
				this.openPage(TAG_MANAGER, 0);
			} else {
				this.openPage(TAG_LOGIN, 0);
			}
		}

		callback = new SettingTitleSetter(this);
	}

	// Shows the page in the side panel when the layout has one, else starts SettingDetailsActivity
	public void openPage(String tag, int location) {
		// Single-pane case: the tag and page number travel as extras, and SettingDetailsActivity
		// reads them in onCreate to build the same page.
		if (rightPanel == null) {
			Intent it = new Intent();
			it.setClass(this, SettingDetailsActivity.class);
			it.putExtra(TAG_INDEX, location);
			it.putExtra(EXTRA_TAG, tag);
			startActivity(it);
			overridePendingTransition(R.anim.vc_fa_activity_right_in,
					R.anim.vc_fa_activity_left_out);
		} else {
			BaseFragment newFragment = null;
			switch (location) {
			// Page 0 checks currentUser again to choose between manage and login, so the choice
			// reflects the user at the time of the click.
			case 0:
				if (MyApplication.currentUser != null&&MyApplication.currentUser.getUserName() != null && !"".equals(MyApplication.currentUser.getUserName())) {
					newFragment = new ManageFragment(callback);
				} else {
					newFragment = new LoginFragment(callback);
				}
			    break;
			case 1:
				newFragment = new ShareFragment(callback);
				break;
			case 2:
				newFragment = new HelpFragment(callback);
				break;
			case 3:
				newFragment = new AboutFragment(callback);
				break;
			case 4:
				newFragment = new TestFragment(callback);
				break;
			case 5:
				newFragment = new DebugFragment(callback);
				break;
			case 6:
				newFragment = new TestConfigFragment(callback);
				break;
			default:
				break;
			}
			replaceFragment(newFragment, tag);

		}
	}
	
	
	private void replaceFragment(Fragment fragment, String tag) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// popBackStack is queued before this transaction is committed, so the top entry is popped
		// first. A replace therefore leaves one page on the stack instead of growing it.
		if (fm.getBackStackEntryCount() > 0) {
			this.getSupportFragmentManager().popBackStack();
		}
		transaction.setCustomAnimations(R.anim.vc_fa_activity_right_in,
				R.anim.vc_fa_activity_left_out, R.anim.vc_fa_activity_left_in,
				R.anim.vc_fa_activity_right_out);
		transaction.replace(R.id.setting_right, fragment, tag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Unlike replaceFragment, nothing is popped here, so the new page sits above the current one
	 * in the container and the stack grows by one.
	 */
	private void addFragment(Fragment fragment, String tag) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setCustomAnimations(R.anim.vc_fa_activity_right_in,
				R.anim.vc_fa_activity_left_out, R.anim.vc_fa_activity_left_in,
				R.anim.vc_fa_activity_right_out);
		transaction.add(R.id.setting_right, fragment, tag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed on ACTION_DOWN, and then the whole activity closes, whatever
		// is on the fragment back stack.
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			overridePendingTransition(R.anim.vc_fa_activity_left_in,
					R.anim.vc_fa_activity_right_out);
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

	// The following methods are just a bridge between the call and the fragment
	// operation
	public void openRegister() {
		// Register and MCP test pages are added on top of the current page, while login and
		// manager pages replace it.
		RegisterFragment newFragment = new RegisterFragment(callback);

		addFragment(newFragment,TAG_REGISTER);
	}

	public void openLogin() {
		LoginFragment newFragment = new LoginFragment(callback);

		replaceFragment(newFragment,TAG_LOGIN);
	}

	public void openManager() {

		ManageFragment newFragment = new ManageFragment(callback);
		replaceFragment(newFragment,TAG_MANAGER);
	}
	
	public void openMcpTest() {
		McpTestFragment newFragment = new McpTestFragment(callback);
		addFragment(newFragment,TAG_MCPTEST);
	}

	@Override
	public void onItemClick(AdapterView adapter, View v, int location, long id) {

		// Maps list position to menu key. For example, with the share entry hidden the keys are 0,
		// 2, 3, so position 1 yields key 2 and opens help.
		int key = menuItems.keyAt(location);
		switch (key) {
		case 0: {
			if (MyApplication.currentUser != null && MyApplication.currentUser.getUserName() != null && !"".equals(MyApplication.currentUser.getUserName())) {
				openPage(TAG_MANAGER, key);
			} else {
				openPage(TAG_LOGIN, key);
			}
			break;
		}
		case 1:
			openPage(TAG_SHARE, key);
			break;
		case 2:
			openPage(TAG_HELP, key);
			break;
		case 3:
			openPage(TAG_ABOUT, key);
			break;
		case 4:
			openPage(TAG_TEST, key);
			break;
		case 5:
			openPage(TAG_DEBUG, key);
			break;
		case 6:
			// Key 6 is opened with TAG_READ, and openPage builds a TestConfigFragment for it.
			openPage(TAG_READ, key);
			break;
		default:
			break;
		}
	}

}
