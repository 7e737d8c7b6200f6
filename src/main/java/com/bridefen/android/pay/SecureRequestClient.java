package com.bridefen.android.pay;

import android.content.Context;

import com.bridefen.android.AppConfig;
import com.bridefen.android.data.ContentFetcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP client of the Alipay plugin check: posts a JSON request (to the given URL, or to the app's
 * server as action "update" when the URL is empty) and fetches files.
 */
public class SecureRequestClient {

	final Context context;

	public SecureRequestClient(Context context) {
		this.context = context;
	}

	/** The answer's text; a status other than 200 throws. */
	public String send(String request, String url) throws IOException {
		// An empty url falls back to the app server's update action; a null url throws.
		HttpURLConnection conn = (HttpURLConnection) new URL(url.length() > 0 ? url
				: AppConfig.baseUrl + "?action=update").openConnection();
		try {
			// Writing a body makes this a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// The JSON goes as the one form field data, URL-encoded in UTF-8.
			out.write(("data=" + URLEncoder.encode(request, "UTF-8")).getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("status " + conn.getResponseCode());
			return new String(read(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs also when the status check throws.
			conn.disconnect();
		}
	}

	/** Saves the file at the URL to path; false when it can't be had. */
	public boolean fetchFile(Context context, String url, String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// A status other than 200 leaves the file at path untouched.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
				// The whole body is read before the file is opened, so a failed read leaves no
				// partial file.
				byte[] data = read(conn.getInputStream());
				FileOutputStream out = new FileOutputStream(new File(path));
				out.write(data);
				out.close();
				return true;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// Failures are printed, not thrown; the caller sees only false.
			e.printStackTrace();
			return false;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		byte[] data = ContentFetcher.readAll(in);
		in.close();
		return data;
	}
}
