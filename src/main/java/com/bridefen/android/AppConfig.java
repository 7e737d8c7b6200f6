/*
 * Holds process-wide client settings: request header names, platform identifiers, and static
 * fields that configure fills once, including a user-agent string and a device description built
 * from telephony, Wi-Fi and display data. Login details live in the "userinfo" preferences file.
 * loadUser reads that file unless saveUser has cached an Account in memory, and clearUser wipes
 * the file, the cache and the user fields in ReportType. The directory helpers use external
 * storage when it is mounted and an app-private path otherwise. A separate "init" preferences file
 * holds a path flag that only ever moves from 0 to 1.
 */
package com.bridefen.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bridefen.android.models.Account;
import com.bridefen.android.stats.ReportType;

public class AppConfig {
	public static final String TEMP_DIR = "temp";
	public static final String AGENT_HEADER = "x-bridefen-agent";
	public static final String MCP_HEADER = "x-bridefen-mcp";
	public static final String LANG_HEADER = "x-bridefen-lang";
	public static final String APP_CODE_HEADER = "x-bridefen-app-code";
	public static final String PLATFORM_WEIBO = "WEIBO";
	public static final String PLATFORM_QQ = "QQ";
	public static final String PLATFORM_TQQ = "TQQ";
	public static final String PLATFORM_RENREN = "RENREN";
	public static final String PLATFORM_KAIXIN = "KAIXIN001";
	public static final String PLATFORM_WEIXIN = "WEIXIN";
	public static final String PLATFORM_TAOBAO = "TAOBAO";
	public static final String PLATFORM_FACEBOOK = "FACEBOOK";
	public static final String PLATFORM_TWITTER = "TWITTER";

    /**
     * Set only by saveUser and cleared only by clearUser; while non-null, loadUser returns it
     * without reading preferences.
     */
    private static Account currentUser;
	
	public static int timeoutMs = 30000;
	public static String appKey = null;
	public static String appSecret = null;
	public static String userAgent = null;
	public static String baseUrl = null;
	public static String deviceInfo = null;
	public static String appName = null;
	public static  int mode = 1;
	public static String extra = "";
	public static String REFERS_HEADER = "x-bridefen-refers";
	
	/**
	 * Once true, configure ignores every later call, even one with different arguments.
	 */
	public static boolean initialized = false;
	public static AppConfig instance;
	
	/**
	 * All settings are static, so the instance is only needed for the instance methods getPathFlag
	 * and setPathFlag.
	 */
	public static  AppConfig getInstance() {
		if(instance==null) {
			instance = new AppConfig();
		}
		return instance;
	}
	
	private AppConfig() {}
	
	/**
	 * Same as configure, but also makes sure the instance exists and returns it; on a second call
	 * the fields keep their first values.
	 */
	public static AppConfig initialize(Context context, String appKey, String appSecret, String baseUrl,
			String appName, String agentType, String agentVersion, int mode) {
		if(instance==null) {
			instance = new AppConfig();
		}
		configure(context, appKey, appSecret, baseUrl, appName,
				agentType, agentVersion, mode);
		return instance;
	}
	
	public static void configure(Context context, String appKey, String appSecret, String baseUrl,
			String appName, String agentType, String agentVersion, int mode) {
		if (!initialized) {
			AppConfig.appKey = appKey;
			AppConfig.appSecret = appSecret;
			AppConfig.baseUrl = baseUrl;
			AppConfig.appName = appName;
			// Built as BRAND/MODEL;android/RELEASE;agentType/agentVersion, e.g.
			// "B/M;android/4.4;news/1.0" for agentType "news" and agentVersion "1.0".
			AppConfig.userAgent = android.os.Build.BRAND + "/" + android.os.Build.MODEL
					+ ";android/"
					+ android.os.Build.VERSION.RELEASE
					+ ";" + agentType + "/" + agentVersion;
			Log.d("Config", ": " + AppConfig.userAgent);
			AppConfig.mode = mode;
			// The flag is set before buildDeviceInfo runs, so if that call throws, deviceInfo
			// stays null and later configure calls will not retry.
			initialized = true;
			deviceInfo = buildDeviceInfo(context);
		}
	}
	
	/**
	 * Returns "IMEI,<id>/MAC,<mac>;<height>*<width>"; a missing id or MAC leaves only its prefix,
	 * e.g. "IMEI,/MAC,;0*0" for a non-Activity context with neither value.
	 */
	private static String buildDeviceInfo(Context context) {
		String deviceId = "";
		String macAddress = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		deviceId  = tm.getDeviceId();
		if (deviceId== null || deviceId.equals("")) deviceId = "IMEI,";
		else deviceId = "IMEI," + deviceId;
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		macAddress = wifiInfo.getMacAddress();
		if (macAddress==null || macAddress.equals("")) macAddress = "MAC,";
		else macAddress = "MAC," + macAddress;
		
		DisplayMetrics dm = new DisplayMetrics(); 
		// Only an Activity supplies a window here; for any other context height and width stay at
		// their default of 0.
		if(context instanceof Activity) {
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		}
		
		return deviceId + "/" + macAddress + ";" +dm.heightPixels+"*"+dm.widthPixels;
		
	}
	
    /**
     * The folder that news pages are cached in, which the cache dialog empties.
     */
    public static String getCacheDirectory(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache directory is used instead; the "news" folder is not created here.
        java.io.File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new java.io.File(base, "news").getPath();
    }

    public static Account loadUser(Context context) {
        Account user;
        // A user read from preferences is not stored in currentUser, so each call re-reads the
        // file until saveUser runs; missing keys yield null fields.
        if (currentUser==null) {
        	SharedPreferences settings = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        	user = new Account();
			user.setUserId(settings.getString("userid", null));
        	user.setUsername(settings.getString("username", null));
        	user.setPassword(settings.getString("password", null));
        	user.setTUserId(settings.getString("tuserid", null));
        	user.setTUsername(settings.getString("tusername", null));
        	user.setTType(settings.getString("ttype", null));
        	user.setPerUid(settings.getString("peruid", null));
        } else {
        	user = currentUser;
        }
        return user;
    }
    
    public static void saveUser(Context context, Account user) {
    	SharedPreferences settings = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	editor.putString("userid", user.getUserId());
    	editor.putString("username", user.getUsername());
    	editor.putString("password", user.getPassword());
    	editor.putString("tuserid", user.getTUserId());
    	editor.putString("tusername", user.getTUsername());
    	editor.putString("ttype", user.getTType());
    	editor.putString("peruid", user.getPerUid());
    	
    	// commit writes synchronously before the cache is set, so a later loadUser returns this
    	// same object.
    	editor.commit();
    	currentUser = user;
    }
    
    public static void clearUser(Context context) {
    	SharedPreferences settings = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	// Resets the user fields kept in ReportType together with the in-memory and stored copies.
    	ReportType.userId = null;
		ReportType.userName = null;
		ReportType.password = null;
    	currentUser = null;
    	
    	editor.clear();
    	editor.commit();
    }
    
    /**
     * 获取临时文件保存目录
     */
    public static String getTempDir(Context context) {
    	boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
    	String pkgName = context.getPackageName();
    	// Keeps the last package segment, e.g. "com.bridefen.android" becomes "android"; a name
    	// with no dot, or with its only dot at index 0, is left whole.
    	if(pkgName.indexOf(".")>0){
    	  pkgName = pkgName.substring(pkgName.lastIndexOf(".")+1);
    	}
    	if(sdcardExist) {
    		// Gives "<external>/bridefen/android/news/temp"; the internal fallback uses the full
    		// package name, not the shortened one.
    		return Environment.getExternalStorageDirectory()+"/"+"bridefen"+"/"+pkgName+"/"+"news"+"/"+TEMP_DIR;
    	} else {
    		return "/data/data/"+context.getPackageName()+"/"+"news"+"/"+TEMP_DIR;
    	}
    }
    
    public static String getFavoriteDir(Context context){
    	String pkgName = context.getPackageName();
    	if(pkgName.indexOf(".")>0){
    	  pkgName = pkgName.substring(pkgName.lastIndexOf(".")+1);
    	}
    	boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
    	if(sdcardExist) {
    		// Same layout as getTempDir, ending in "faviate" instead of the temp folder.
    		return Environment.getExternalStorageDirectory()+"/"+"bridefen"+"/"+pkgName+"/"+"news"+"/"+"faviate";
    	} else {
    		return "/data/data/"+context.getPackageName()+"/"+"news"+"/"+"faviate";
    	}
    }
    
    public static String getPicDir(Context context) {
    	String pkgName = context.getPackageName();
    	if(pkgName.indexOf(".")>0){
    	  pkgName = pkgName.substring(pkgName.lastIndexOf(".")+1);
    	}
    	boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
    	if(sdcardExist) {
    		// Same layout as getTempDir, ending in "pic".
    		return Environment.getExternalStorageDirectory()+"/"+"bridefen"+"/"+pkgName+"/"+"news"+"/"+"pic";
    	} else {
    		return "/data/data/"+context.getPackageName()+"/"+"news"+"/"+"pic";
    	}
    }
    
    public static String getNewsDir(Context context){
        	String pkgName = context.getPackageName();
        	if(pkgName.indexOf(".")>0){
        	  pkgName = pkgName.substring(pkgName.lastIndexOf(".")+1);
        	}
    	boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
    	if(sdcardExist) {
    		// Parent of the temp, favourite and pic folders built by the other helpers.
    		return Environment.getExternalStorageDirectory()+"/"+"bridefen"+"/"+pkgName+"/"+"news";
    	} else {
    		return "/data/data/"+context.getPackageName()+"/"+"news";
    	}
    }
    
    /**
	 * 获取路径标志
	 */
	public int getPathFlag(Context context){
		// Returns 0 until setPathFlag has run and 1 after that; nothing in this class resets it.
		SharedPreferences initSettings = context.getSharedPreferences("init",
				Context.MODE_PRIVATE);
		int f = initSettings.getInt("path", 0);
		return f;
	}
	
	/**
	 * 设置路劲标志
	 */
	public void setPathFlag(Context context){
		SharedPreferences initSettings = context.getSharedPreferences("init", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = initSettings.edit();
		// The value written is always 1.
		editor.putInt("path", 1);
		editor.commit();
	}
}
