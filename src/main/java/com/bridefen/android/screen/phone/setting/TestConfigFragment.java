/*
 * Builds a test screen of read settings from AppConfig.readConfigKeys: every key but the last
 * three gets a switch row, and the last three get text rows, followed by confirm and reset
 * buttons. Switch changes are saved at once by saveSwitchConfig, while text edits wait in
 * pendingChanges until ConfirmChangesListener passes them to saveTextConfig. Each save writes to
 * AppConfig storage and also updates a cached AppConfig field chosen by position.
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
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.MySwitch;

@SuppressLint("ValidFragment")
public class TestConfigFragment extends BaseFragment{
	LinearLayout container;
	/**
	 * The last three entries are the text keys and the rest are switch keys, so at least three
	 * keys are needed.
	 */
	String[] configKeys;
	/**
	 * Maps a text row position (0 to 2) to its new String; it is recreated empty on each
	 * onCreateView.
	 */
	SparseArray  pendingChanges;
	
	private View.OnClickListener confirmListener =  new ConfirmChangesListener(this);
	private View.OnClickListener resetListener = new ResetConfigListener(this);
	private TitleSetter callback;
	
	public TestConfigFragment() {
	}

	public TestConfigFragment(TitleSetter callback){
		this.callback = callback;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView view = (ScrollView) inflater.inflate(R.layout.layout_setting_testconfig, null);
		this.container = (LinearLayout) view.findViewById(R.id.testconfig_container);
		
		configKeys = AppConfig.readConfigKeys;
		pendingChanges = new SparseArray();
		
		buildConfigViews();
		
		return view;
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
	 * Appends rows without clearing, so a second call needs container.removeAllViews first, as
	 * ResetConfigListener does. With 13 keys, this gives switch rows 0 to 9 and text rows for keys
	 * 10, 11 and 12.
	 */
	final void buildConfigViews() {
		if(callback != null) callback.setTitle(getString(R.string.setting_read));
		
		// One LayoutParams object with the shared top margin is reused for every row and both
		// buttons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_margin_between);
		
		for (int i=0; i<configKeys.length-3; i++) {
			View view = createCheckItemView(i);
			container.addView(view, params);
		}
		
		for (int i=0; i<3; i++) {
			// Text row i reports position i, which saveTextConfig maps back to its key.
			View view = createEditItemView(configKeys[configKeys.length-3 +i], i);
			container.addView(view, params);
		}
		
		Button btn = new Button(getActivity());
		// setWidth and setHeight take pixels, so the button size does not scale with screen
		// density.
		btn.setWidth(90);
		btn.setHeight(48);
		btn.setBackgroundResource(R.drawable.setting_change_btn);
		btn.setText("确定");
		btn.setTextColor(getResources().getColor(R.color.white)) ;
		container.addView(btn, params);
		btn.setOnClickListener(confirmListener);
		
		Button btn2 = new Button(getActivity());
		btn2.setWidth(90);
		btn2.setHeight(48);
		btn2.setBackgroundResource(R.drawable.setting_change_btn);
		btn2.setText("重置");
		btn2.setTextColor(getResources().getColor(R.color.white)) ;
		container.addView(btn2, params);
		btn2.setOnClickListener(resetListener);
	}
	
	private View createEditItemView(String key, int position) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_edittext_config, null);
		TextView label = (TextView) view.findViewById(R.id.item_test_tv);
		EditText edit = (EditText) view.findViewById(R.id.item_test_edit);
		label.setText(key);
		// The text is set before the watcher is attached, so the watcher is not called for the
		// stored value.
		edit.setText(AppConfig.getReadString(getActivity(), key));
		edit.addTextChangedListener(new ConfigTextWatcher(this, position));
		return view;
	}
	
	private View createCheckItemView(int position) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_test_check_config, null);
		TextView label = (TextView) view.findViewById(R.id.item_test_tv);
		MySwitch checkbox = (MySwitch) view.findViewById(R.id.item_test_switch);
		label.setText(configKeys[position]);
		// The stored state is set before the listener is attached, so it is not saved back.
		if(AppConfig.getReadBoolean(getActivity(), configKeys[position])) {
			checkbox.setChecked(true);
		} else {
			checkbox.setChecked(false);
		}
		checkbox.setOnCheckedChangeListener(new ConfigSwitchListener(this, position));
		return view;
	}
	
	/**
	 * position (0 to 2) counts the three text keys at the end of configKeys and also selects the
	 * cached AppConfig field.
	 */
	void saveTextConfig(int position, String text) {
		// With 13 keys, position 1 writes configKeys[11] and caches the text in
		// AppConfig.bookPath.
		AppConfig.saveReadString(getActivity(), configKeys[configKeys.length-3 +position], text);
		switch (position) {
		case 0: AppConfig.bookKey = text; break;
		case 1: AppConfig.bookPath = text; break;
		case 2: AppConfig.logPath = text; break;
		}
	}
	
	/**
	 * Positions 0 to 9 also update the matching cached AppConfig flag, so 2 sets isMyLogControl; a
	 * larger position is only stored.
	 */
	protected void saveSwitchConfig(String key, boolean newValue, int position) {
		AppConfig.saveReadBoolean(getActivity(), key, newValue);
		
		switch (position) {
		case 0:  AppConfig.isPhoneOrPad = newValue; break;
		case 1:  AppConfig.readFromSdcard = newValue; break;
		case 2:  AppConfig.isMyLogControl = newValue; break;
		case 3:  AppConfig.isAdControl = newValue; break;
		case 4:  AppConfig.isImageZoomOut = newValue; break;
		case 5:  AppConfig.isPageZoomIn = newValue; break;
		case 6:  AppConfig.isCopyRightPage = newValue; break;
		case 7:  AppConfig.isFirstAppearMenu = newValue; break;
		case 8:  AppConfig.isMenuVisible = newValue; break;
		case 9:  AppConfig.isBottomMenu = newValue; break;
		}
	}
}
