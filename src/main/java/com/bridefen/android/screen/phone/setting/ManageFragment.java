/*
 * Account page for a signed-in user: it shows the user name, lets the user change the password or
 * log out, and offers an MCP test button to users whose role is MCPTEST. LogoutThread and
 * ChangePasswordThread do the network work and post result codes to the handler field.
 * ManageHandler then updates this fragment's views or moves the host activity to the login page.
 * Navigation goes through whichever setting activity hosts the fragment.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.DialogHelper;

/**
 * The extra constructor is what triggers the ValidFragment lint check. A fragment built through
 * the no-argument constructor has a null callback, which initViews checks for.
 */
@SuppressLint("ValidFragment")
public class ManageFragment extends BaseFragment {

	private static final int MSG_LOGOUT = 1;
	private static final int MSG_CHANGE_PASSWORD = 2;

	private TitleSetter callback;
	private RelativeLayout mcpLayout;
	private Button changePasswordButton;
	private Button changeButton;
	private Button exitButton;
	private Button mcpButton;

	/**
	 * Package-visible so that ManageHandler can clear the password fields and collapse this layout
	 * after a successful change.
	 */
	LinearLayout passwordLayout;
	ImageView changeArrows;
	private TextView nameText;

	EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;

	public ManageFragment() {
	}

	public ManageFragment(TitleSetter callback) {
		this.callback = callback;
	}

	/**
	 * Built together with the fragment, so the handler binds to the constructing thread's looper.
	 * The worker threads send their results to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ManageHandler(this);

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// With no container nothing is inflated and null is returned, so initViews runs only when
		// the fragment has somewhere to appear.
		if (container != null) {
			view = (View) inflater.inflate(R.layout.layout_setting_manage, null);
			initViews(view);
		}
		return view;
	}

	private void initViews(View view) {
		if (callback != null) {
			callback.setTitle(getString(R.string.account_setting));
		}

		passwordLayout = (LinearLayout) view
				.findViewById(R.id.manage_password_layout);
		nameText = (TextView) view.findViewById(R.id.manage_name);
		nameText.setText(new StringBuilder(getString(R.string.user_name_current)).append(" : ").append(MyApplication.currentUser.getUserName()).toString());
		changePasswordButton = (Button) view
				.findViewById(R.id.manage_change_password);
		changePasswordButton.setOnClickListener(new ToggleExpandListener(this));
		oldPassword = (EditText) view.findViewById(R.id.manage_old_pwd);
		newPassword = (EditText) view.findViewById(R.id.manage_new_pwd);
		confirmPassword = (EditText) view
				.findViewById(R.id.manage_new_pwd_confirm);
		changeButton = (Button) view.findViewById(R.id.manage_btn_change);

		changeButton.setOnClickListener(new PasswordSubmitListener(this));

		exitButton = (Button) view.findViewById(R.id.manage_exit);
		exitButton.setOnClickListener(new ParentActionListener(this));

		changeArrows = (ImageView) view.findViewById(R.id.manage_change_arrows);
		
		mcpLayout = (RelativeLayout)view.findViewById(R.id.mcp_lay);
		mcpButton = (Button) view.findViewById(R.id.manage_mcp);
		mcpButton.setOnClickListener(new McpButtonClickListener(this));
		
		// The MCP row keeps its layout's default visibility unless the user has a non-empty name
		// and the role MCPTEST. isEmpty is checked first, so equals is never called on a null
		// role.
		if (MyApplication.currentUser !=null && MyApplication.currentUser.getUserName() != null && !MyApplication.currentUser.getUserName().equals("") &&  
		   !TextUtils.isEmpty(MyApplication.currentUser.getRole()) && MyApplication.currentUser.getRole().equals("MCPTEST")) {
			mcpLayout.setVisibility(View.VISIBLE);
			mcpButton.setVisibility(View.VISIBLE);
		}
	}

	public void showLogoutDialog() {
		DialogHelper.showDialog(getActivity(),
				getString(R.string.dialog_prompt),
				getString(R.string.dialog_exit_user), true, true,
				new LogoutConfirmCallback(this));

	}

	final void logout() {
		boolean hasNetwork = NetworkUtils.isNetworkAvailable(this
				.getActivity());

		// Without a network only a toast is shown and no thread starts, so the handler receives no
		// message.
		if (!hasNetwork) {
			Toast.makeText(this.getActivity(),
					getString(R.string.network_not_available),
					Toast.LENGTH_SHORT).show();
		} else {
			LogoutThread thread = new LogoutThread(this);
			thread.start();
		}
	}

	/**
	 * Uses the same network gate as logout. The result arrives later in ManageHandler as a what 2
	 * message.
	 */
	protected void changePassword(String oldPwd, String newPwd) {
		boolean hasNetwork = NetworkUtils.isNetworkAvailable(this
				.getActivity());

		if (!hasNetwork) {
			Toast.makeText(this.getActivity(),
					getString(R.string.network_not_available),
					Toast.LENGTH_SHORT).show();
		} else {
			ChangePasswordThread thread = new ChangePasswordThread(this, oldPwd, newPwd);
			thread.start();
		}
	}
	/**
	 * Hides the soft keyboard before switching pages. A host other than the two setting activities
	 * does nothing.
	 */
	final void openMcpTest() {
		ClickGuard.hideSoftInput(this.getActivity());
		FragmentActivity activity = getActivity();
		if (activity instanceof SettingActivity) {
			((SettingActivity) activity)
					.openMcpTest();
		} else if (activity instanceof SettingDetailsActivity) {
			((SettingDetailsActivity) activity)
					.openMcpTest();
		}

	}

	/**
	 * ManageHandler calls this after a successful logout, and it switches pages the same way
	 * openMcpTest does.
	 */
	final void openLogin() {
		ClickGuard.hideSoftInput(this.getActivity());
		FragmentActivity activity = getActivity();
		if (activity instanceof SettingActivity) {
			((SettingActivity) activity)
					.openLogin();
		} else if (activity instanceof SettingDetailsActivity) {
			((SettingDetailsActivity) activity)
					.openLogin();
		}

	}

}
