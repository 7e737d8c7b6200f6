package com.bridefen.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridefen.android.AppConfig;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's client of its backend. Every call is an HTTP POST to BASE_URL?action=NAME with form
 * parameters; the session rides in the cookie that sign-in returns (kept in ReportType). A status
 * other than 200 throws ApiException with that status; no network throws NetworkException
 * ("No Signal"), and a failed connection or an unreadable answer ConnectionException.
 */
public class ApiClient {

	/** The server's base URL, taken from AppConfig.baseUrl. */
	public static String BASE_URL;

	private static ApiClient instance;
	private final Context context;

	private ApiClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized ApiClient getInstance(Context context) {
		if (instance == null) instance = new ApiClient(context);
		BASE_URL = AppConfig.baseUrl;
		return instance;
	}

	public static ApiClient from(Context context) {
		return getInstance(context);
	}

	// ---- files ----

	/** Fetches a URL (a cover, an ad image, a news page) into a file. */
	public void download(Context context, String url, String path)
			throws NetworkException, ConnectionException, ApiException {
		save(url, null, path);
	}

	/** Writes the book's content.opf to path. */
	public void downloadFile(int id, String path)
			throws NetworkException, ConnectionException, ApiException {
		save("?action=file", "id=" + id, path);
	}

	public boolean requestOpf(int bookId, String path)
			throws NetworkException, ConnectionException, ApiException {
		downloadFile(bookId, path);
		return new File(path).exists();
	}

	/** Writes one file of an online book to path; outfile is the name the reader asked for. */
	public boolean requestResource(int bookId, String filename, String outfile, String path)
			throws NetworkException, ConnectionException, ApiException {
		try {
			save("?action=resource", form("id", str(bookId), "name", filename), path);
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
		return new File(path).exists();
	}

	/** The cipher data of a downloaded package. */
	public String getPackageData(int taskId)
			throws NetworkException, ConnectionException, ApiException {
		return text("packagedata", "id", str(taskId));
	}

	// ---- orders and payment ----

	/** The token that a paid download carries: md5 of "userId:taskId:fee". */
	public static String createOrderToken(int userId, int taskId, String fee) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest((userId + ":" + taskId + ":" + fee).getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The Alipay order string for a product. */
	public String requestOrder(int userId, int productId, String subject, float fee)
			throws NetworkException, ApiException {
		return alipayOrder("id", str(productId), subject, fee);
	}

	/** The Alipay order string for a channel subscription (partnerId is the channel code). */
	public String requestPartnerOrder(int userId, String partnerId, String subject, float fee, String extraInfo)
			throws NetworkException, ApiException {
		return alipayOrder("channel", partnerId, subject, fee);
	}

	private String alipayOrder(String key, String item, String subject, float fee)
			throws NetworkException, ApiException {
		try {
			return text("alipay", key, item, "subject", subject, "price", str(fee));
		} catch (ConnectionException e) {
			throw new NetworkException(e.getMessage(), e);
		}
	}

	/** 200 once the server holds the order with this trade number as paid. */
	public int submitBookPayment(int userId, int keyId, String fee, String orderType, String extraInfo,
			String outTradeNo) throws NetworkException, ConnectionException, ApiException {
		return json("submitpay", "id", str(keyId), "price", fee, "type", orderType, "trade", outTradeNo)
				.optInt("status", -1);
	}

	public int submitChannelPayment(int userId, float fee, String partnerId, String orderType,
			String extraInfo, String outTradeNo) throws NetworkException, ConnectionException, ApiException {
		return json("submitpay", "channel", partnerId, "price", str(fee), "type", orderType, "trade", outTradeNo)
				.optInt("status", -1);
	}

	/** 200 when the server holds the in-app purchase of the channel as paid. */
	public int verifyChannelPurchase(int userId, float price, String channel, String payType,
			String productId, String receipt) throws NetworkException, ConnectionException, ApiException {
		return json("verifypurchase", "channel", channel, "price", str(price), "type", payType,
				"product", productId, "receipt", receipt).optInt("status", -1);
	}

	// ---- ads ----

	/** Sends one batch of encoded ad records. */
	public void sendRecords(Context context, String userId, long batchId, long seq, String data)
			throws NetworkException, ApiException {
		try {
			json("records", "uid", userId, "batch", String.valueOf(batchId), "seq", String.valueOf(seq), "data", data);
		} catch (ConnectionException e) {
			throw new NetworkException(e.getMessage(), e);
		}
	}

	// ---- session ----

	/** Forgets the session, so the next requests go out signed out. */
	public void clearSession() {
		ReportType.COOKIE = null;
		ReportType.USER_ID = null;
		ReportType.reportToken = null;
		ReportType.reportId = null;
	}

	public void changePassword(String oldMd5, String newMd5)
			throws NetworkException, ConnectionException, ApiException {
		json("password", "old", oldMd5, "new", newMd5);
	}

	// ---- transport ----

	private static String form(String... params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] == null) continue;
			if (sb.length() > 0) sb.append('&');
			sb.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	/** Sends a request and returns the open 200 connection; other statuses throw. */
	private HttpURLConnection open(String url, String body)
			throws NetworkException, ConnectionException, ApiException {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
		if (net == null || !net.isConnected()) throw new NetworkException("No Signal");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(new URL(BASE_URL), url).openConnection();
			conn.setConnectTimeout(AppConfig.timeoutMs);
			conn.setReadTimeout(AppConfig.timeoutMs);
			if (AppConfig.userAgent != null) conn.setRequestProperty(AppConfig.AGENT_HEADER, AppConfig.userAgent);
			if (AppConfig.appKey != null) conn.setRequestProperty(AppConfig.APP_CODE_HEADER, AppConfig.appKey);
			if (AppConfig.appName != null) conn.setRequestProperty(AppConfig.LANG_HEADER, AppConfig.appName);
			if (ReportType.USER_ID != null) conn.setRequestProperty("x-bridefen-userid", ReportType.USER_ID);
			if (ReportType.COOKIE != null) conn.setRequestProperty("cookie", ReportType.COOKIE);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpStatus.OK) {
				InputStream err = conn.getErrorStream();
				String message = err == null ? "" : new String(read(err), "UTF-8");
				conn.disconnect();
				throw new ApiException(status, message);
			}
			return conn;
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	private byte[] bytes(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		HttpURLConnection conn = null;
		try {
			conn = open("?action=" + action, form(params));
			return read(conn.getInputStream());
		} catch (IOException e) {
			throw new ConnectionException(e);
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	private String text(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		try {
			return new String(bytes(action, params), "UTF-8");
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
	}

	private JSONObject json(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		try {
			return new JSONObject(text(action, params));
		} catch (JSONException e) {
			throw new ConnectionException(e);
		}
	}

	/** Fetches a URL (absolute, or relative to BASE_URL) into a file. */
	private void save(String url, String params, String path)
			throws NetworkException, ConnectionException, ApiException {
		HttpURLConnection conn = open(url, params);
		try {
			File file = new File(path);
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(read(conn.getInputStream()));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ConnectionException(e);
		} finally {
			conn.disconnect();
		}
	}

	private static String str(int n) {
		return String.valueOf(n);
	}

	private static String str(float f) {
		return String.valueOf(f);
	}
}
