/*
 * Builds the test settings screen. It adds a switch for each AppConfig.testConfigKeys entry except
 * the last two, a spinner for each of those last two, and a reset button. Every change is saved at
 * once: switches go through CheckSwitchListener to saveBoolean, and spinners go through
 * SpinnerSelectListener to saveInt. Both methods also update live AppConfig fields. Switch labels
 * come from the config_list_name array, matched to keys by index.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.MySwitch;

@SuppressLint("ValidFragment")
public class TestFragment extends BaseFragment {
	LinearLayout container;
	private String[] configLabels;
	/**
	 * Package-visible so CheckSwitchListener can look up a switch's key; the last two entries are
	 * the spinner keys.
	 */
	String[] configKeys;

	private TitleSetter titleCallback;

	public TestFragment() {
	}

	public TestFragment(TitleSetter titleCallback) {
		this.titleCallback = titleCallback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView rootView = (ScrollView) inflater.inflate(R.layout.layout_setting_testconfig, null);
		this.container = (LinearLayout) rootView.findViewById(R.id.testconfig_container);
		this.configKeys = AppConfig.testConfigKeys;
		// Labels are matched to configKeys by index, so the array needs at least configKeys.length
		// - 2 entries.
		this.configLabels = getResources().getStringArray(R.array.config_list_name);

		buildViews();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		container.removeAllViews();
	}

	/**
	 * Called again by ResetClickListener after the container is cleared, since it only appends
	 * views.
	 */
	final void buildViews() {
		if (titleCallback != null) {
			titleCallback.setTitle(getString(R.string.setting_test));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_margin_between);

		// The last two keys are skipped here because they get spinners below. For example, with 18
		// keys, indices 0 to 15 become switches, which matches the cases in saveBoolean.
		for (int i = 0; i < configKeys.length - 2; i++) {
			View view = createCheckItem(i);
			container.addView(view, params);
		}

		// forceLogin
		View view = createSpinnerItem(configKeys[configKeys.length - 2],
				getResources().getString(R.string.option_login), R.array.login_list, 0);
		container.addView(view, params);

		// orientation
		view = createSpinnerItem(configKeys[configKeys.length - 1],
				getResources().getString(R.string.option_orientation), R.array.orientation_list, 0);
		container.addView(view, params);

		Button btn = new Button(getActivity());
		btn.setWidth(90);
		btn.setHeight(48);
		btn.setBackgroundResource(R.drawable.setting_change_btn);
		btn.setText("重置");
		btn.setTextColor(getResources().getColor(R.color.white));
		container.addView(btn, params);
		btn.setOnClickListener(new ResetClickListener(this));
	}

	private View createSpinnerItem(String key, String label, int itemsRmsId, int defaultPos) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_spinner_config, null);

		TextView textView = (TextView) view.findViewById(R.id.item_test_tv);
		Spinner spinner = (Spinner) view.findViewById(R.id.item_test_spinner);

		textView.setText(label);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), itemsRmsId,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Restores the stored position, defaulting to defaultPos. The listener is attached
		// afterward, but a spinner can still report its current selection on first layout, which
		// only re-saves the same position.
		spinner.setSelection(AppConfig.getTestInt(getActivity(), key, defaultPos));
		spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, key));

		return view;
	}

	private View createCheckItem(int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_check_config, null);

		TextView textView = (TextView) view.findViewById(R.id.item_test_tv);
		textView.setText(configLabels[index]);
		MySwitch checkbos = (MySwitch) view.findViewById(R.id.item_test_switch);
		// The state is set before the listener is attached, so loading it does not call
		// saveBoolean.
		if (AppConfig.getTestBoolean(getActivity(), configKeys[index])) {
			checkbos.setChecked(true);
		} else {
			checkbos.setChecked(false);
		}
		checkbos.setOnCheckedChangeListener(new CheckSwitchListener(this, index));

		return view;
	}

	/**
	 * Persists the flag, then mirrors it into the live AppConfig field for its index. Indices 1 to
	 * 7 also cause one AppConfig.buildShareList call at the end. For example, index 3 sets
	 * shareRenren and rebuilds the list, while index 8 only sets isLog. Indices above 15 are only
	 * persisted.
	 */
	protected void saveBoolean(String key, boolean checked, int index) {
		AppConfig.saveTestBoolean(getActivity(), key, checked);

		boolean needRebuild = false;

		switch (index) {
		case 0:
			AppConfig.isPaper = checked;
			break;
		case 1:
			AppConfig.shareWeibo = checked;
			needRebuild = true;
			break;
		case 2:
			AppConfig.shareTWeibo = checked;
			needRebuild = true;
			break;
		case 3:
			AppConfig.shareRenren = checked;
			needRebuild = true;
			break;
		case 4:
			AppConfig.shareEmail = checked;
			needRebuild = true;
			break;
		case 5:
			AppConfig.shareWeixin = checked;
			needRebuild = true;
			break;
		case 6:
			AppConfig.shareFacebook = checked;
			needRebuild = true;
			break;
		case 7:
			AppConfig.shareTwitter = checked;
			needRebuild = true;
			break;
		case 8:
			AppConfig.isLog = checked;
			break;
		case 9:
			AppConfig.isPaperFirst = checked;
			break;
		case 10:
			AppConfig.isReadPaper = checked;
			break;
		case 11:
			AppConfig.isPurchaseLogin = checked;
			break;
		case 12:
			AppConfig.isRegister = checked;
			break;
		case 13:
			AppConfig.isComment = checked;
			break;
		case 14:
			AppConfig.isTwAlipay = checked;
			break;
		case 15:
			AppConfig.isDownModel = checked;
			break;
		}

		if (needRebuild) {
			AppConfig.buildShareList();
		}
	}

	/**
	 * Persists the position, then checks the key against the last two configKeys. The
	 * second-to-last key sets forceLogin; the last sets orientation and calls
	 * ClickGuard.setScreenOrientation on the activity.
	 */
	protected void saveInt(String key, int index) {
		AppConfig.saveTestInt(getActivity(), key, index);

		// Compared with equals; any other key is stored but updates no live field.
		if (key.equals(configKeys[configKeys.length - 2])) {
			AppConfig.forceLogin = index;
		} else if (key.equals(configKeys[configKeys.length - 1])) {
			AppConfig.orientation = index;
			ClickGuard.setScreenOrientation(getActivity());
		}
	}
}
