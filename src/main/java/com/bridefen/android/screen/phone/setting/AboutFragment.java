/*
 * Shows the About settings page. It inflates the layout, sets the title through the optional
 * TitleSetter, and fills the version text from two string resources. It also hides the new-version
 * marker and passes an UpdateCheckCallback to c.a. CheckUpdateClickListener, UpdateCheckCallback
 * and UpdateDismissCallback read and write the package-visible updateDialog and newVersionView
 * fields, so those fields are state shared with them.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.LoadingDialog;

@SuppressLint("ValidFragment")
public class AboutFragment extends BaseFragment {
	LoadingDialog updateDialog;
	View newVersionView;
	private TitleSetter callback;

	public AboutFragment() {
	}

	public AboutFragment(TitleSetter callback) {
		this.callback = callback;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container the fragment returns null, so it shows no view and bindViews never
		// runs.
		if (container != null) {
			View view = inflater.inflate(R.layout.layout_setting_about, null);
			bindViews(view);
			return view;
		}
		return null;
	}

	private void bindViews(View view) {
		if (callback != null) {
			callback.setTitle(getString(R.string.setting_about));
		}

		TextView versionView = (TextView) view.findViewById(R.id.vc_versions);
		// The two resource strings are joined directly, with no separator between them.
		String version = new StringBuilder(getActivity().getString(R.string.version_number))
				.append(getActivity().getString(R.string.Version_Num_Client)).toString();
		versionView.setText(version);
		newVersionView = view.findViewById(R.id.about_new_version);
		// Hidden by default. ShowNewVersionRunnable makes it visible, and CheckUpdateClickListener
		// acts only while it is visible.
		newVersionView.setVisibility(View.GONE);
		view.findViewById(R.id.vc_app_up).setOnClickListener(new CheckUpdateClickListener(this));
		com.baidu.autoupdatesdk.c.a(getActivity(), new UpdateCheckCallback(this));
	}
}
