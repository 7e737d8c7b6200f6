/*
 * Static helpers used around the payment flow: stream reading, dialogs, logging, a shell chmod,
 * and key=value parsing into JSON; OrderFetchTask uses showProgressDialog.
 */
package com.bridefen.android.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.bridefen.android.screen.phone.resources.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PayUtils {
	public static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line breaks, so lines are joined with no separator; a read error
			// returns what was read so far, and finally closes the stream either way.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	public static void showAlert(Activity ct, String title, String message,
			int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ct);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		// With a null listener, the button only closes the dialog.
		builder.setPositiveButton(R.string.confirm, null);// 显示在按钮控件上的数据
		builder.show();
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			// exec splits the command on whitespace, so permission and path must each be one
			// token; the process is not waited on.
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ProgressDialog showProgressDialog(Context context,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		// Back cannot cancel the dialog, so the cancel listener runs only when cancel() is called
		// in code.
		dialog.setCancelable(false);
		// context must be an Activity, or this cast throws ClassCastException.
		dialog.setOnCancelListener(new ProgressCancelListener((Activity) context));
		dialog.show();
		return dialog;

	}

	public static JSONObject parseParams(String params, String split) {
		JSONObject json = new JSONObject();
		try {
			String[] tmps = params.split(split);
			for (int i = 0; i < tmps.length; i++) {
				String[] ts = tmps[i].split("=");
				// The value is everything after the first "=", so with "&" as split, a=1&b=x=y
				// gives {"a":"1","b":"x=y"}; an element without "=" throws, and the pairs added so
				// far are returned.
				json.put(ts[0], tmps[i].substring(ts[0].length() + 1));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return json;
	}
}
