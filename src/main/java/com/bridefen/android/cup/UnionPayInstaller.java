/*
 * Checks whether the plugin package named in isPluginInstalled is installed on the device, and if
 * it is not, starts checking a bundled copy. In that case it copies the bundled APK asset to a
 * temp file, shows a progress dialog the user cannot cancel, and hands the file path to
 * PluginCheckTask on a new thread. The dialog, context and handler fields are shared with the
 * helper objects that receive this instance. dismissProgress closes the dialog. showInstallDialog
 * offers confirm and cancel buttons whose listeners are bound to a given path.
 */
package com.bridefen.android.cup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class UnionPayInstaller {
	private static final int DEFAULT_FLAG = 1;
	ProgressDialog progressDialog = null;
	Context context = null;
	/**
	 * Package-visible, like progressDialog and context, so the helper objects that are given this
	 * instance can reach it.
	 */
	Handler handler = new PluginCheckHandler(this);

	public UnionPayInstaller(Context context) {
		this.context = context;
	}

	private void makeExecutable(String arg) {
		try {
			String arg2 = "chmod +x " + arg;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(arg2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the package is already installed; false means a copy and a background
	 * check were started, and this call gives no further result.
	 */
	public boolean ensurePluginInstalled() {
		boolean ic = false;
		ic = isPluginInstalled();
		if (ic == false) {
			// Copy the bundled plugin out of the assets and check it in the background
			final String localPath = new StringBuilder(String.valueOf(StoragePaths.TEMP_DIR))
					.append(File.separator).append("temp.apk").toString();
			// FileOutputStream truncates any existing temp.apk, so each check starts from a fresh
			// copy of the asset.
			copyAssetToFile("UPPayPlugin.apk", localPath);
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(null);
			progressDialog.setMessage("正在检测安全支付服务版本");
			// Back cannot cancel the dialog, key events go to SearchKeyBlocker, and
			// dismissProgress is what closes it.
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(new SearchKeyBlocker(this));
			progressDialog.show();
			// The progress dialog is already showing when the task starts, and the task receives
			// this instance and the copy's path.
			new Thread(new PluginCheckTask(this, localPath)).start();

		}
		return ic;
	}

	private String resolveMessage(int retCode) {
		String message = null;
		return message;
	}

	private boolean copyAssetToFile(String assetName, String targetFileName) {
		boolean ic = false;
		try {
			InputStream in = context.getAssets().open(assetName);
			File targetFile = new File(targetFileName);
			targetFile.createNewFile();
			FileOutputStream out = new FileOutputStream(
					targetFile);
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, which ends the loop; true is returned only after
			// the whole asset has been written and both streams closed.
			while (true) {
				int length = in.read(buffer);
				if (length > 0) {
					out.write(buffer, 0, length);
					continue;
				}
				out.close();
				in.close();
				ic = true;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ic;
	}

	public static PackageInfo getArchiveInfo(Context context,
			String dirAboluteFile) {
		PackageInfo info = null;
		PackageManager pm = context.getPackageManager();
		// The result carries the archive's meta-data. It is null when the file cannot be parsed as
		// a package.
		info = pm.getPackageArchiveInfo(dirAboluteFile, PackageManager.GET_META_DATA);
		return info;
	}

	/**
	 * The field is cleared after dismissing, so a second call does nothing; any exception from
	 * dismiss is printed and ignored.
	 */
	final void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isPluginInstalled() {
		boolean ic = false;
		PackageManager pm = context.getPackageManager();
		// The flag expression evaluates to 0, so only basic package info is requested, which is
		// enough to read packageName.
		List packages = pm
				.getInstalledPackages(DEFAULT_FLAG - DEFAULT_FLAG);
		int i = DEFAULT_FLAG - DEFAULT_FLAG;
		while (true) {
			if (i >= packages.size())
				break;

			String name = ((PackageInfo) packages.get(i)).packageName;
			// The match ignores case and the scan stops at the first hit; an empty package list
			// leaves the result false.
			if (name.equalsIgnoreCase("com.unionpay.uppay") == true) {
				ic = true;
				break;
			}
			++i;
		}
		return ic;
	}

	/**
	 * Builds the dialog from the context argument, not the field; the confirm listener receives
	 * path, while the cancel listener receives only this instance.
	 */
	public void showInstallDialog(Context context, final String path) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(context.getResources().getString(R.string.confirm_install_hint));
		dialog.setMessage(context.getResources().getString(R.string.confirm_install));
		dialog.setPositiveButton(R.string.confirm, new InstallConfirmListener(this, path));

		dialog.setNegativeButton(context.getResources().getString(R.string.cancel), new InstallCancelListener(this));
		dialog.show();
	}

	final boolean checkPlugin(Context context, String path, final String plugId) {
		return false;
	}
}
