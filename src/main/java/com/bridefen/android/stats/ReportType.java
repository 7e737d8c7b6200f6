package com.bridefen.android.stats;

/**
 * The kinds of report sent to the ad engine, and the session values that reports and requests
 * carry (set at log-on, cleared at log-off).
 */
public class ReportType {

	/**
	 * These names are sent as text, so renaming one changes what the ad engine receives.
	 */
	public static final String ADVERTISE = "advertise";
	public static final String AD_STATS = "ad_stats";
	public static final String HOTSPOT = "hotspot";
	public static final String POPUP_WINDOW = "popup_window";
	public static final String PAGE_VIEW = "page_view";

	/**
	 * Static and shared by the whole app; each stays null until log-on sets it.
	 */
	public static String USER_ID;
	public static String COOKIE;
	public static String userId;
	public static String userName;
	public static String password;
	public static String accountId;
	public static String username;
	public static String reportId;
	public static String reportToken;
	public static String authKey;
	public static String email;
	public static String type;
	public static String pendingReport;
}
