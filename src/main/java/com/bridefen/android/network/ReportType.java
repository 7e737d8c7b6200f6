package com.bridefen.android.network;

/**
 * The session that ApiClient holds with the server: its cookie and the signed-in user's ids, read
 * by the code that builds its own requests (DownloadThread) and cleared on log-out.
 */
public class ReportType {

	/** The signed-in user's numeric id, sent as x-bridefen-userid. */
	public static String USER_ID;
	/** The session cookie, "sid=TOKEN", sent with every request. */
	public static String COOKIE;

	public static String reportId;
	public static String reportToken;
	public static String accountId;
	public static String username;
	public static String userId;
	public static String userName;
	public static String password;
	public static String type;
	public static String authKey;
	public static String email;
	public static String pendingReport;
}
