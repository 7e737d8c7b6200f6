/*
 * Checks for an installed payment plugin package. When it is absent, the helper copies a bundled
 * plugin APK from assets into the cache directory, shows a progress dialog and starts an
 * InstallTask thread with that file path. It also reads APK metadata, posts a JSON update request
 * through SecureRequestClient to learn whether a newer plugin exists, shows an install
 * confirmation dialog and downloads files. The progress dialog created by ensurePluginInstalled is
 * held in a field until dismissProgress closes it.
 */
package com.bridefen.android.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bridefen.android.screen.phone.resources.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayPluginHelper
{
	static final String TAG = "MobileSecurePayHelper";

	private ProgressDialog progressDialog = null;
	Context mContext = null;

	Handler mHandler = new PayHandler(this);

	public AlipayPluginHelper(Context context)
	{
		mContext = context;
	}

	// Copies the bundled plugin APK to the cache and starts the version check when the plugin is missing.
	public boolean ensurePluginInstalled()
	{
		boolean isInstalled = isPluginInstalled();
		if (!isInstalled)
		{
			String packageFilePath = mContext.getCacheDir().getAbsolutePath() + "/temp.apk";
			String assetsApkPath = "alipay_plugin_20120428msp.apk";

			copyAssetToFile(mContext, assetsApkPath, packageFilePath);

			progressDialog = PayUtils.showProgressDialog(mContext, null, "正在检测安全支付服务版本", false, true);

			new Thread(new InstallTask(this, packageFilePath)).start();
		}

		// Returns the state seen before any copy, so false means installation was only started,
		// not finished.
		return isInstalled;
	}

	public void showInstallDialog(Context context, final String path)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.prompt);
		builder.setTitle(context.getResources().getString(R.string.confirm_install_hint));
		builder.setMessage(context.getResources().getString(R.string.confirm_install));
		// Both buttons get listeners built with this helper; the confirm listener also gets the
		// APK path and the context.
		builder.setPositiveButton(R.string.confirm, new InstallConfirmListener(this, path, context));
		builder.setNegativeButton(context.getResources().getString(R.string.cancel), new InstallCancelListener(this));
		builder.show();
	}

	public boolean isPluginInstalled()
	{
		final String SAFE_PLUGIN_PKGNAME = "com.alipay.android.app";

		PackageManager manager = mContext.getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		// Linear scan over every installed package, matching the package name without regard to
		// case.
		for (int i = 0; i < pkgList.size(); i++)
		{
			PackageInfo pI = pkgList.get(i);
			if (pI.packageName.equalsIgnoreCase(SAFE_PLUGIN_PKGNAME))
			{
				return true;
			}
		}

		return false;
	}

	public boolean copyAssetToFile(Context context, String fileName, String path)
	{
		boolean bRet;
		try
		{
			InputStream is = context.getAssets().open(fileName);
			File file = new File(path);
			// createNewFile does nothing if the file exists, and FileOutputStream then truncates
			// it, so an earlier temp.apk is overwritten.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] temp = new byte[1024];
			int i = 0;
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream; a zero
			// return would also end the loop.
			while ((i = is.read(temp)) > 0)
			{
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();
			bRet = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			bRet = false;
		}
		return bRet;
	}

	public static PackageInfo getArchiveInfo(Context context, String path)
	{
		// Parses the APK file without installing it; PackageManager returns null when the file
		// cannot be parsed.
		PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
		return pkgInfo;
	}

	public String getUpdateUrl(PackageInfo pkgInfo)
	{
		try
		{
			String updateUrl = null;

			JSONObject jsonMsp = requestUpdateInfo(pkgInfo.versionName);
			// The URL is returned only when needUpdate reads "true" in any letter case. A null
			// response or a missing key throws and is caught, giving null.
			if (jsonMsp.getString("needUpdate").equalsIgnoreCase("true"))
			{
				updateUrl = jsonMsp.getString("updateUrl");
			}
			return updateUrl;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public JSONObject requestUpdateInfo(String version)
	{
		try
		{
			JSONObject body = new JSONObject();
			body.put("action", "update");

			JSONObject data = new JSONObject();
			data.put("platform", "android");
			data.put("version", version);
			data.put("partner", "");
			// The request nests platform, version and partner under data, beside the action
			// update.
			body.put("data", data);

			JSONObject response = postRequest(body.toString());
			return response;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public JSONObject postRequest(String request)
	{
		SecureRequestClient httpClient = new SecureRequestClient(mContext);

		JSONObject response = null;

		try
		{
			String data = null;
			synchronized (httpClient)
			{
				data = httpClient.send(request, "");
			}
			// A failed send or a reply that is not a JSON object leaves response null, which
			// getUpdateUrl turns into a null URL.
			response = new JSONObject(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (response != null)
			PayUtils.logDebug(TAG, response.toString());

		return response;
	}

	public boolean extractFile(Context context, String savePath, String saveName)
	{
		boolean bRet = false;

		try
		{
			final SecureRequestClient httpClient = new SecureRequestClient(mContext);

			// Returns fetchFile's result, or false when it throws.
			bRet = httpClient.fetchFile(context, savePath, saveName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bRet;
	}

	void dismissProgress()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				// Cleared after dismissing, so a second call does nothing.
				progressDialog = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
