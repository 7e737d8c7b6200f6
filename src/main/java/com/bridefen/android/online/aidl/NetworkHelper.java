/*
 * Runs requests through the ApiClient singleton, either for a book's content.opf or for one of its
 * resource files. Each fetch turns the outcome into a NetResult instead of throwing. When the
 * client returns, the code is 200 and the boolean it returned becomes success. A NetworkException
 * whose message is "No Signal" (any case) gives code 1, a ConnectionException gives code 2, and an
 * ApiException passes its own code through. isNetworkAvailable asks the platform connectivity
 * service whether an active network is available.
 */
package com.bridefen.android.online.aidl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.online.OnlineListener;
import com.bridefen.android.online.cache.ReaderSession;
import com.bridefen.android.reader.mainfile.CommonApplication;

import java.io.File;

public class NetworkHelper {
	private static final String TAG = "NetWorking";

	public static NetResult fetchOpf(String basePath, int bookId) {
		NetResult result = new NetResult();
		try {
			// The target path is basePath + bookId + "/content.opf": basePath "/sdcard/books/" and
			// bookId 12 give "/sdcard/books/12/content.opf", so basePath must end with a
			// separator.
			boolean rst = ApiClient.getInstance(CommonApplication.appContext).requestOpf(
					bookId,
					basePath + bookId + "/" + "content.opf");
			result.setCode(200);
			result.setSuccess(rst);
		} catch (NetworkException e) {
			Log.e(TAG, "getOnLineOpf : " + e.getLocalizedMessage());
			// Only a "No Signal" message sets code 1; any other NetworkException leaves the code
			// as a new NetResult holds it, and success is set on no error path.
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				result.setCode(1);
			}
		} catch (ConnectionException e) {
			Log.e(TAG, "getOnLineOpf : " + e.getLocalizedMessage());
			result.setCode(2);
		} catch (ApiException e) {
			result.setCode(e.getCode());
		}
		return result;
	}
	public static NetResult fetchOpfForSession(OnlineListener listener, String basePath, int bookId) {
		// The listener hears only the start; no completion callback follows, so the caller reads
		// the returned NetResult, which is built exactly as in fetchOpf.
		listener.onStart();
		NetResult result = new NetResult();
		try {
			boolean rst = ApiClient.getInstance(CommonApplication.appContext).requestOpf(
					bookId,
					basePath + bookId + "/" + "content.opf");
			result.setCode(200);
			result.setSuccess(rst);
		} catch (NetworkException e) {
			Log.e(TAG, "getOnLineOpf : " + e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				result.setCode(1);
			}
		} catch (ConnectionException e) {
			Log.e(TAG, "getOnLineOpf : " + e.getLocalizedMessage());
			result.setCode(2);
		} catch (ApiException e) {
			result.setCode(e.getCode());
		}
		return result;
	}
	
	public static NetResult fetchResource(final ReaderSession session, String basePath,
			int bookId, String filename, String outfile) {
		// prepare() runs before the directory and request work, so it has already run even when
		// the request then fails.
		session.prepare();
		NetResult result = new NetResult();
		try {
			// 文件夹操作要加同步吗
				File f = new File(basePath + bookId + "/");
				// The per-book directory is created before the request so that basePath + bookId +
				// "/" + filename has a parent folder to be written into.
				if (!f.exists()) {
					f.mkdirs();
				}
				// 发送了请求
				boolean rst = ApiClient.getInstance(CommonApplication.appContext).requestResource(
						bookId, filename, outfile,
						basePath + bookId + "/" + filename);
				result.setCode(200);
				result.setSuccess(rst);
		} catch (NetworkException e) {
			Log.e(TAG, "getOnLineRes : " + e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				result.setCode(1);
			}
		} catch (ConnectionException e) {
			Log.e(TAG, "getOnLineRes : " + e.getLocalizedMessage());
			result.setCode(2);
		} catch (ApiException e) {
			result.setCode(e.getCode());
		}
		return result;
	}
	
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) CommonApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means none is connected and gives false; otherwise the network's
		// own isAvailable flag is returned.
		if (cm.getActiveNetworkInfo() != null)
			return cm.getActiveNetworkInfo().isAvailable();
		else
			return false;
	}
}
