/*
 * Static helpers that read identity, location and connection facts from Android system services
 * and turn them into strings or small codes. Methods that need a service fetch it from the passed
 * Context on every call. The only shared state is one location listener reused across getLocation
 * calls and one number formatter used by the byte formatters. Network type goes through three
 * steps: getNetworkType2 reads a raw value, toNetworkCategory folds it into TYPE_0 to TYPE_4, and
 * getNetworkTypeName turns that into a label. Failures are mostly caught and answered with an
 * empty string, zeros or a fixed fallback text.
 */
package com.teltara.netinfo;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfo {

	/**
	 * 获取手机号码
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
		// getLine1Number may return null, so callers get an empty string when no number is known.
		phoneNumber = phoneNumber == null ? "" : phoneNumber;
		return phoneNumber;
	}

	/**
	 * Builds a UUID from three identifiers. The Android ID's hash fills the high 64 bits, and the
	 * device ID's hash shifted left 32 bits and ORed with the SIM serial's hash fills the low 64
	 * bits, so the same inputs give the same UUID on every call.
	 */
	public static String getDeviceUuid(Activity activity) {

		final TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(
				Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null result into the text "null", so hashCode is never
		// called on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(activity.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32)
				| tmSerial.hashCode());

		return deviceUuid.toString();

	}

	/**
	 * Created on first need and then reused, so repeated getLocation calls hand the same listener
	 * object to requestLocationUpdates.
	 */
	private static LocationUpdateListener locationUpdateListener;

	/**
	 * Returns {latitude, longitude}, or {0.0, 0.0} when there is no cached fix. With GPS enabled
	 * it only reads the cached GPS fix. Otherwise it registers for network updates every 1000 ms
	 * with no minimum distance and then reads the cached network fix, so early calls may return
	 * zeros.
	 */
	public static double[] getLocation(Context act) {
		double[] location = { 0.0, 0.0 };
		LocationManager locationManager = (LocationManager) act
				.getSystemService(Context.LOCATION_SERVICE);
		if (null != locationManager) {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				Location gps = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (null != gps) {
					location[0] = gps.getLatitude();
					location[1] = gps.getLongitude();
				}
			} else {
				if (locationUpdateListener == null) {
					locationUpdateListener = new LocationUpdateListener();
				}
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0f, locationUpdateListener);
				Location network = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (null != network) {
					location[0] = network.getLatitude();
					location[1] = network.getLongitude();
				}
			}
		}
		return location;
	}

	/**
	 * Creates a WebView only to read its default user agent, so it must run on the UI thread.
	 * Spaces are removed before URL-encoding: "Mozilla/5.0 (Linux; Android)" becomes
	 * "Mozilla/5.0(Linux;Android)" and then "Mozilla%2F5.0%28Linux%3BAndroid%29".
	 */
	public static String getUserAgent(Context act) {
		WebView webview = new WebView(act);
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		String uastring = settings.getUserAgentString();
		String newUAString = "";
		if (uastring == null) {
			return newUAString;
		}

		newUAString = uastring.replace(" ", "");
		DebugLog.info("浏览器信息", "User Agent:" + newUAString);

		String ua = "";
		// If encoding fails, the method returns an empty string rather than the unencoded text.
		try {
			ua = URLEncoder.encode(newUAString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ua;
	}

	/**
	 * On Wi-Fi the address comes from WifiManager. Otherwise it is the first non-loopback address
	 * of any interface in enumeration order, which may be IPv6. Returns "" when nothing is found
	 * or the interfaces can't be listed.
	 */
	public static String getIpAddress2(Context mContext) {
		String str = "";
		if (isWifiConnected(mContext)) {
			WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			str = intToIpString(wm.getConnectionInfo().getIpAddress());
		} else {
			try {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
						.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
							.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							str = inetAddress.getHostAddress().toString();
							return str;
						}
					}
				}
			} catch (SocketException ex) {
				DebugLog.error("WifiPreference IpAddress", ex.toString());
			}
		}
		return str;
	}

	private static String intToIpString(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
				+ (i >> 24 & 0xFF);
	}

	/**
	 * True only when the active network is connected and is of Wi-Fi type.
	 */
	public static boolean isWifiConnected(Context context) {

		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager == null) {
			DebugLog.info("NetWorkState", "Unavailabel");
			return false;
		}
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike isWifiConnected and isNetworkAvailable, this scans every network the system reports
	 * instead of only the active one, and returns true at the first one in CONNECTED state.
	 */
	public static boolean isAnyNetworkConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null && info.length > 0) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Gives the Wi-Fi MAC without colons and in upper case, so "aa:bb:cc:dd:ee:ff" becomes
	 * "AABBCCDDEEFF". The MAC is read only while Wi-Fi is connected; otherwise the result is "".
	 */
	public static String getMacAddress(final Context context) {
		if (null == context) {
			return "";
		} else {
			String macAddr = null;

			if (isWifiConnected(context)) {
				macAddr = getWifiMacAddress(context);
			}

			if (null != macAddr && macAddr.length() > 0) {
				macAddr = macAddr.replace(":", "").toUpperCase();
			} else if (null == macAddr) {
				macAddr = "";
			}

			return macAddr;
		}
	}

	/**
	 * Returns null, not "", when Wi-Fi is disabled, the MAC is null or any exception occurs;
	 * getMacAddress turns that null into "".
	 */
	private static String getWifiMacAddress(final Context mContext) {

		try {
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (wifi.isWifiEnabled()) {
				String macAddress = info.getMacAddress();

				if (null != macAddress) {
					return macAddress;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// Returns the first output line containing findString, or null if none does
	public static String runCommandAndFindLine(String command, String findString) {
		String result = null;
		try {
			// Runtime.exec splits the command on whitespace without a shell. Only standard output
			// is read, line by line, stopping at the first match. An exception yields "", so
			// callers can tell a failure ("") from no match (null).
			Process p = Runtime.getRuntime().exec(command);
			InputStreamReader ir = new InputStreamReader(p.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(ir);
			while (true) {
				String line = bufferedReader.readLine();
				if (line == null) {
					break;
				}
				if (line.contains(findString)) {
					result = line;
					break;
				}
			}
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * Looks only at the active network and requires both isConnected and state CONNECTED. A
	 * missing manager, no active network or any exception logs the same error and returns false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager networkInfo = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (networkInfo == null) {
				DebugLog.error("IsNetWorkEnable()", "无法连接网络");
				return false;
			}
			NetworkInfo info = networkInfo.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DebugLog.error("IsNetWorkEnable()", "无法连接网络");
		return false;
	}

	/**
	 * getNetworkType2 uses this raw value for connected networks that are neither Wi-Fi nor
	 * mobile, and on exceptions; it maps to TYPE_0.
	 */
	final private static int NONE = 0;
	/**
	 * toNetworkCategory returns only TYPE_0 to TYPE_4, which getNetworkTypeName turns into labels.
	 */
	final public static int TYPE_0 = 0;
	final public static int TYPE_1 = 1;
	final public static int TYPE_2 = 2;
	final public static int TYPE_3 = 3;
	final public static int TYPE_4 = 4;
	final public static int TYPE_5 = 5;
	final public static int TYPE_6 = 6;
	final public static int TYPE_7 = 7;
	final public static int TYPE_8 = 8;
	final public static int TYPE_9 = 9;
	final public static int TYPE_10 = 10;
	final public static int TYPE_11 = 11;
	final public static int TYPE_12 = 12;
	final public static int TYPE_13 = 13;
	final public static int TYPE_14 = 14;
	final public static int TYPE_15 = 15;

	final private static int VALUE_ZERO = 0;
	final private static int VALUE_ONE = 1;
	final private static int VALUE_TWO = 2;
	final private static int VALUE_THREE = 3;
	final private static int VALUE_FOUR = 4;
	/**
	 * NO_NETWORK is -1 and WIFI_NETWORK is -101. Both share one switch in toNetworkCategory with
	 * TelephonyManager network types, where duplicate case labels would not compile.
	 */
	final private static int NO_NETWORK = -(VALUE_ONE);
	final private static int WIFI_NETWORK = NO_NETWORK + (-100);

	/**
	 * "#.##" keeps at most two decimals and drops trailing zeros, so 1.50 prints as "1.5".
	 */
	private static DecimalFormat sizeFormat = new DecimalFormat("#.##");
	
	/**
	 * Divides by 1024 each time the value exceeds 900, up to TB. For example, 1,000,000 becomes
	 * 976.56, which is still above 900, so the result is "0.95MB". Values of 900 or less,
	 * including negatives, stay in bytes, e.g. "512B".
	 */
	public static String formatBytes(long nFlow) {
		String str = "B";
		float sent = nFlow;
		if (sent > 900) {
			sent /= 1024;
			str = "KB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "MB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "GB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "TB";
		}

		return sizeFormat.format(sent) + str;
	}

	/**
	 * Uses the same scaling as formatBytes with "/s" appended, e.g. 2048 gives "2KB/s".
	 */
	public static String formatBytesPerSecond(long nFlow) {
		String str = "B";
		float sent = nFlow;
		if (sent > 900) {
			sent /= 1024;
			str = "KB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "MB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "GB";
		}

		if (sent > 900) {
			sent /= 1024;
			str = "TB";
		}

		return sizeFormat.format(sent) + str + "/s";
	}
	
	/**
	 * Uses a threshold of 1000 and stops at GB. Number and unit are split by a newline, so 1500
	 * gives "1.46\nKB/s".
	 */
	public static String formatSpeedWithNewline(long nFlow) {
		String str = "B";
		float sent = nFlow;
		if (sent > 1000) {
			sent /= 1024;
			str = "KB";
			if (sent > 1000) {
				sent /= 1024;
				str = "MB";
				if (sent > 1000) {
					sent /= 1024;
					str = "GB";
				}
			}
		}

		return sizeFormat.format(sent) + "\n" + str + "/s";
	}
	
	/**
	 * Returns the first five characters of the IMSI. If the IMSI is null and the SIM is ready, it
	 * returns the SIM operator instead; otherwise "未知". An IMSI shorter than five characters makes
	 * substring throw, which is caught and also leads to "未知".
	 */
	public static String getOperatorCode(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String IMSI = tm.getSubscriberId();
			String tag = "tag";
			DebugLog.debug(tag, "getProvider.IMSI:" + IMSI);
			
			if(IMSI != null) {
				return IMSI.substring(0, 5);
			} else if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
				String operator = tm.getSimOperator();
				DebugLog.debug(tag, "getProvider.operator:" + operator);
				if (operator != null) {
					return operator;
				}
			}		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "未知";
	}

	/**
	 * Maps TYPE_0 to "无", and TYPE_1 to TYPE_4 to "Wi-Fi", "2G", "3G" and "4G".
	 */
	public static String getNetworkTypeName(Context context) {
		switch (getNetworkType2(context)) {
			case TYPE_0:
				return "无";
			case TYPE_1:
				return "Wi-Fi";
			case TYPE_2:
				return "2G";
			case TYPE_3:
				return "3G";
			case TYPE_4:
				return "4G";
			default:
				return "未知";
		}
	}

	/**
	 * Raw values 1, 2 and 4 plus 1xRTT and iDEN map to TYPE_2. The listed UMTS, EVDO, HSPA and
	 * eHRPD types map to TYPE_3, LTE to TYPE_4 and WIFI_NETWORK to TYPE_1. Zero, NO_NETWORK and
	 * every value not listed map to TYPE_0.
	 */
	private static int toNetworkCategory(int networkType) {
		switch (networkType) {
			case VALUE_ONE:
			case VALUE_TWO:
			case VALUE_FOUR:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN: {
				return TYPE_2;
			}

			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP: {
				return TYPE_3;
			}

			case TelephonyManager.NETWORK_TYPE_LTE: {
				return TYPE_4;
			}

			case VALUE_ZERO: {
				return TYPE_0;
			}

			case WIFI_NETWORK: {
				return TYPE_1;
			}

			default: {
				return TYPE_0;
			}

		}
	}

    /**
     * The raw value is NO_NETWORK without a usable active network, WIFI_NETWORK for Wi-Fi,
     * TelephonyManager's type for mobile, and NONE otherwise or on exception. toNetworkCategory
     * then turns it into TYPE_0 to TYPE_4.
     */
    public static int getNetworkType2(Context context) {
		int type = NO_NETWORK;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
				int netWorkType = activeNetInfo.getType();
				if (netWorkType == ConnectivityManager.TYPE_WIFI) {
					type = WIFI_NETWORK;
				} else if (netWorkType == ConnectivityManager.TYPE_MOBILE) {
					TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					type = tm.getNetworkType();
				} else {
					type = NONE;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			type = NONE;
		}
		return toNetworkCategory(type);
	}
	
	
	/**
	 * Gives the RSSI, e.g. "-60dBm", only when the active connection is Wi-Fi; in every other
	 * case, including exceptions, the starting value is returned as "85dBm".
	 */
	public static String getWifiSignalStrength(Context context) {
		int rssi = 85;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {				
				int netWorkType = activeNetInfo.getType();
				if (netWorkType == ConnectivityManager.TYPE_WIFI) {
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if(wifiInfo != null) {
						rssi = wifiInfo.getRssi();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rssi + "dBm";
	}
	
	/**
	 * The SSID is read only when the active connection is Wi-Fi, and all double quotes are
	 * removed, so "\"Home\"" becomes Home; otherwise the result is "".
	 */
	public static String getWifiSsid(Context context) {
		String SSID = "";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {				
				int netWorkType = activeNetInfo.getType();
				if (netWorkType == ConnectivityManager.TYPE_WIFI) {
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if(wifiInfo != null) {
						SSID = wifiInfo.getSSID();
						SSID = SSID == null ? "" : SSID;
						SSID = SSID.replaceAll("\"", "");						
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SSID;
	}
	
	
	/*
	 * 是否有sim卡
	 */
	public static boolean hasSimCard(Context ctx) {
		// Only the absent and unknown states count as no card; any other state, such as a locked
		// SIM, counts as present.
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
			return false;
		}
		return true;
	}
	
	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		// A null or empty device ID is replaced with fifteen zeros, so callers always get a
		// non-empty string.
		imei = imei == null || imei.isEmpty() ? "000000000000000" : imei;
		return imei;
	}
	
	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getImei, this passes the subscriber ID through unchanged, so it may be null.
		return telephonyManager.getSubscriberId();
	}
}
