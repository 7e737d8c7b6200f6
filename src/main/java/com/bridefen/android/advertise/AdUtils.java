package com.bridefen.android.advertise;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.bridefen.android.ad.ResourceIds;
import com.bridefen.android.util.CryptoUtils;

import java.io.File;

/**
 * 
 * 广告帮助类
 * 
 * 
 */
public class AdUtils {
	public static final String TYPE_TEXT = "ad/text";
	public static final String TYPE_IMAGE = "ad/image";
	public static final String TYPE_VIDEO = "ad/video";
	public static final String TYPE_GIF = "ad/gif";
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;
	private static final String AD_DIR_NAME = "AD/";

	/**
	 * Ensure ad directory
	 */
	public static String ensureAdDirectory(Context context, String location) {
		StringBuilder sb = new StringBuilder();
		// The root is fixed as external storage plus "/bridefen/", so every ad directory sits under
		// that shared folder.
		sb.append(Environment.getExternalStorageDirectory() + "/bridefen/");
		Log.d("AdConfig", "ad path：" + sb.toString());

		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try {
			info = pm.getPackageInfo(context.getPackageName(), 0);
			String pkgName = info.packageName;
			String packageDirNames[] = pkgName.split("\\.");
			// Only the last package name segment is used, so package "a.b.c" adds "c/".
			sb.append(packageDirNames[packageDirNames.length - 1] + "/");
			Log.d("AdConfig", "ad path：" + sb.toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The package level is made with mkdirs, which also creates missing parents; the deeper
		// levels use mkdir, which creates one directory only, so they are created in this order.
		File packageDir = new File(sb.toString());
		if (!packageDir.exists()) {
			packageDir.mkdirs();
		}

		sb.append(AD_DIR_NAME);
		File rootAdDir = new File(sb.toString());
		if (!rootAdDir.exists()) {
			rootAdDir.mkdir();
		}

		sb.append(location);
		sb.append("/");

		File adDir = new File(sb.toString());
		if (!adDir.exists()) {
			adDir.mkdir();
		}

		return sb.toString();
	}

	/**
	 * Decodes and decrypts a value with the key from the app's string resources.
	 */
	public static String decryptValue(Context context, String s) {
		// Null or empty input is returned unchanged and is never decrypted.
		if (null != s && !"".equals(s)) {
			byte[] sbuff = CryptoUtils.decode(s);

			byte[] key = context.getString(ResourceIds.cipherKey).getBytes();
			byte[] bs = CryptoUtils.decrypt(sbuff, key);

			// The result is built with the platform default charset.
			s = new String(bs);
		}

		return s;

	}

	/**
	 * The name under which an ad item of a book is reported: its key, decrypted.
	 */
	public static String getAdName(Context context, String adKey) {
		return decryptValue(context, adKey);
	}

	/**
	 * The id under which a hotspot's ad is reported: its id, decrypted.
	 */
	public static String resolveAdId(Context context, String id) {
		return decryptValue(context, id);
	}

}
