/*
 * Launches another installed app named in the HotArea's app info by starting the first activity
 * that the package manager lists for that package. A missing package or any other failure shows
 * the not-installed toast, and a null app info does nothing.
 */
package com.bridefen.android.reader.layout;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.AppInfo;
import com.bridefen.android.reader.provider.AppInfoProvider;

class LaunchAppClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	LaunchAppClickListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		AppInfoProvider provider = new AppInfoProvider(this.owner.data);
		AppInfo appInfo = provider.parse();
		if (appInfo!= null) {
			try {
				String packageName = appInfo.getPackageName();
				// 根据包名启动第一个activity
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = null;
				try {
					// Without GET_ACTIVITIES, pi.activities would be null.
					pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				} catch (PackageManager.NameNotFoundException e) {
					Toast.makeText(context, context.getString(ResourceIds.app_not_installed),Toast.LENGTH_SHORT).show();
					return;
				}
				ActivityInfo[] activityInfos = pi.activities;
				// The first entry of pi.activities is started, whichever activity that is; a null
				// or empty array throws here, and the catch below reports the app as not
				// installed.
				ActivityInfo activityInfo = activityInfos[0];
				if (activityInfo == null)
					throw new Exception(packageName+ "不包含任何Activity");
				else {
					String launchActivityName = activityInfo.name;
					Intent intent = new Intent();
					// This is an explicit component intent; starting it throws a SecurityException
					// if that activity is not exported, and that also ends in the toast.
					intent.setComponent(new ComponentName(packageName,launchActivityName));
					context.startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(context,context.getString(ResourceIds.app_not_installed),Toast.LENGTH_SHORT).show();
			}
		}
	}
}
