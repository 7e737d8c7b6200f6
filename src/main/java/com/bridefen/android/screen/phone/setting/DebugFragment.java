/*
 * Builds the debug settings screen. It adds one editable text row per AppConfig.debugConfigKeys
 * entry, one switch per AppConfig.payKeys entry, and then a save button and a reset button. Switch
 * changes are written at once through saveFlag. Text values are written through saveText only when
 * SaveClickListener drains pendingChanges. Both the save and the reset path end by running an
 * UploadTask, which calls restartApp and then logs on again.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.MySwitch;

@SuppressLint("ValidFragment")
public class DebugFragment extends BaseFragment {
	LinearLayout container;
	/**
	 * Maps an edit-row index to its unsaved text. SaveClickListener passes each entry to saveText
	 * and then clears it. It is recreated empty whenever the view is created.
	 */
	SparseArray pendingChanges;

	private TitleSetter callback;
	private View.OnClickListener saveClickListener = new SaveClickListener(this);
	private View.OnClickListener resetClickListener = new ResetAllClickListener(this);

	/**
	 * configKeys and configLabels are set in onCreateView, and buildViews needs both set before it
	 * runs.
	 */
	private String[] configKeys;
	/**
	 * Package-visible so DebugCheckListener can use each label as the stored key for its switch.
	 */
	String[] configLabels;

	public DebugFragment() {
	}

	public DebugFragment(TitleSetter callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView rootView = (ScrollView) inflater.inflate(R.layout.layout_setting_testconfig, null);
		this.container = (LinearLayout) rootView.findViewById(R.id.testconfig_container);
		this.configKeys = AppConfig.debugConfigKeys;
		this.configLabels = AppConfig.payKeys;
		// A fresh, empty map on each view creation; the 10 is only an initial capacity.
		this.pendingChanges = new SparseArray(10);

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
	 * Also called by ResetAllClickListener after container.removeAllViews(). It only appends
	 * views, so calling it without clearing first would duplicate every row.
	 */
	final void buildViews() {
		if (callback != null) {
			callback.setTitle(getString(R.string.setting_debug));
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One params object is shared by every row and both buttons.
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_margin_between);

		// Edit rows come first; row i shows configKeys[i], and saveText uses the same index.
		for (int i = 0; i < configKeys.length; i++) {
			View view = createEditItem(configKeys[i], i);
			container.addView(view, params);
		}

		// Switch rows follow; their index points into configLabels, not configKeys.
		for (int i = 0; i < configLabels.length; i++) {
			View view = createCheckItem(i);
			container.addView(view, params);
		}

		Button btn = new Button(getActivity());
		btn.setWidth(90);
		btn.setHeight(48);
		btn.setBackgroundResource(R.drawable.setting_change_btn);
		btn.setText("确定");
		btn.setTextColor(getResources().getColor(R.color.white));
		container.addView(btn, params);
		// This button commits the pending text edits through SaveClickListener.
		btn.setOnClickListener(saveClickListener);

		btn = new Button(getActivity());
		btn.setWidth(90);
		btn.setHeight(48);
		btn.setBackgroundResource(R.drawable.setting_change_btn);
		btn.setText("重置");
		btn.setTextColor(getResources().getColor(R.color.white));
		container.addView(btn, params);
		// This button restores defaults, rebuilds the rows and reruns the upload through
		// ResetAllClickListener.
		btn.setOnClickListener(resetClickListener);
	}

	private View createEditItem(String label, int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_edittext_config, null);
		TextView textView = (TextView) view.findViewById(R.id.item_test_tv);
		EditText editText = (EditText) view.findViewById(R.id.item_test_edit);
		textView.setText(label);
		// The row is prefilled with the stored value before the watcher is attached, so the
		// watcher does not receive the prefill as an edit.
		editText.setText(AppConfig.getDebugString(getActivity(), label));
		editText.addTextChangedListener(new DebugEditWatcher(this, index));
		return view;
	}

	private View createCheckItem(int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_check_config, null);

		TextView textView = (TextView) view.findViewById(R.id.item_test_tv);
		MySwitch checkbos = (MySwitch) view.findViewById(R.id.item_test_switch);
		textView.setText(this.configLabels[index]);
		// The state is set before the listener is attached, so the initial setChecked does not
		// call saveFlag.
		if (AppConfig.getDebugBoolean(getActivity(), this.configLabels[index])) {
			checkbos.setChecked(true);
		} else {
			checkbos.setChecked(false);
		}

		checkbos.setOnCheckedChangeListener(new DebugCheckListener(this, index));
		return view;
	}

	/**
	 * Indices 0..7 update live AppConfig fields, and any other index is only persisted.
	 */
	protected void saveText(int index, String content) {
		// The value is persisted under configKeys[index] before the switch runs. For example,
		// index 1 stores the text and then sets AppConfig.server.
		AppConfig.saveDebugString(getActivity(), this.configKeys[index], content);
		switch (index) {
		case 0:
			AppConfig.channelCode = content;
			break;
		case 1:
			AppConfig.server = content;
			break;
		case 2:
			AppConfig.appCode = content;
			break;
		case 3:
			AppConfig.lang = content;
			break;
		case 4:
			AppConfig.clientType = content;
			break;
		case 5:
			AppConfig.versionNum = content;
			break;
		case 6:
			AppConfig.channelLevel = content;
			break;
		case 7:
			AppConfig.path = content;
			break;
		}
	}

	/**
	 * Persists under key, then mirrors the flag into a live AppConfig field for indices 0 to 3;
	 * for example, index 1 sets AppConfig.isAli. Other indices are only persisted.
	 */
	protected void saveFlag(String key, boolean checked, int index) {
		AppConfig.saveDebugBoolean(getActivity(), key, checked);
		switch (index) {
		case 0:
			AppConfig.isVcpay = checked;
			break;
		case 1:
			AppConfig.isAli = checked;
			break;
		case 2:
			AppConfig.isCup = checked;
			break;
		case 3:
			AppConfig.isIab = checked;
			break;
		}
	}

	/**
	 * Reached from UploadTask.doInBackground, so it runs off the main thread. It clears the user
	 * through the other AppConfig class and then calls MyApplication.releaseResources().
	 */
	final void restartApp() {
		com.bridefen.android.AppConfig.clearUser(getActivity());
		MyApplication.releaseResources();
	}
}
