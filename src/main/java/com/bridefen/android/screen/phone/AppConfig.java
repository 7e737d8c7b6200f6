/*
 * Holds the app's configuration in static fields. The fields are first filled from string
 * resources and then, in test, debug or reader-option mode, replaced by values from three
 * SharedPreferences files. loadConfig reads the three mode switches and calls initOnce, which
 * loads the resource defaults once per process. For each enabled mode it then either seeds that
 * mode's file from the current fields on first run, or reads the saved values back into the
 * fields. Last, it hands the channel fields to com.bridefen.android.AppConfig.configure. The key
 * arrays index the files, so their order must match the field order in the matching load and save
 * code.
 */
package com.bridefen.android.screen.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bridefen.android.screen.phone.resources.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several configurations.
 */
public class AppConfig {

	/**
	 * Read from a resource, but forced to true when isDebug is set; while true, loadConfig calls
	 * loadTestPrefs.
	 */
	public static boolean isTest;
	public static boolean isPaper;
	public static boolean isWebsite;
	/**
	 * Parsed with Integer.parseInt from a resource; loadTestPrefs falls back to 1 when the saved
	 * key is missing.
	 */
	public static int forceLogin;
	public static int orientation;
	public static boolean isLog;
	public static boolean shareWeibo;
	public static boolean shareRenren;	
	public static boolean shareEmail;
	public static boolean shareWeixin;
	public static boolean shareFacebook;
	public static boolean shareTwitter;
	public static boolean shareTWeibo;
	/**
	 * Raw list of Integer share codes; buildShareList rebuilds it from the share flags each time
	 * those flags are loaded.
	 */
	public static List shareList;
	public static Boolean isPaperFirst;
	public static boolean isReadPaper;
	/**
	 * When true, loadConfig also turns on isTest and isReadOption, so all three preference files
	 * get loaded.
	 */
	public static boolean isDebug;
	public static boolean isPurchaseLogin;
	public static boolean isRegister;
	/**
	 * 阅读器渠道代码
	 * */
	public static String channelCode;
	
	/**
	 * 鉴权地址
	 * */
	public static String server;
	
	/**
	 * appcode
	 * */	
	public static String appCode;
	
	/**
	 * 语言
	 * */
	public static String lang;
	
	/**
	 * 客户端平台类型
	 * */
	public static String clientType;
	
	/**
	 * 版本号
	 * */
	public static String versionNum;
	
	/**
	 * 签名级别
	 * */
	public static String channelLevel;
	
	/**
	 * SC路径
	 * */
	public static String path;
	public static boolean isComment;
	public static boolean isTwAlipay;
	public static boolean isDownModel;
	public static boolean isVcpay;
	public static boolean isAli;
	public static boolean isCup;
	
	/**
	 * The four pay flags come from resources in loadChannelConfig and are replaced from payKeys in
	 * debug_config in debug mode.
	 */
	public static boolean isIab;
	//////////////////////////////////////////////////////////////////////////////////////
	///////// 阅读器代码接入参数 /////////
	//////////////////////////////////////////////////////////////////////////////////////
	public static boolean isReadOption;
	/**
	 * Reader flags are set from resources in loadReadFlags and replaced from read_config when
	 * isReadOption is on.
	 */
	public static boolean isPhoneOrPad;
	/**
	 * The resource holds an integer and only 1 maps to true, but read_config stores this value as
	 * a boolean.
	 */
	public static boolean readFromSdcard;
	public static boolean isMyLogControl;
	public static boolean isAdControl;
	public static boolean isImageZoomOut;
	public static boolean isPageZoomIn;
	public static boolean isCopyRightPage;
	public static boolean isFirstAppearMenu;
	public static boolean isMenuVisible;
	public static boolean isBottomMenu;
	public static String bookKey;
	public static String bookPath;
	public static String logPath;
	/** Code of the book list that the MCP test page loads (R.string.book_list_key). */
	public static String bookListKey;
	
	/**
	 * 配置模式
	 * */
	public static final String TEST_CONFIG_PREF = "test_config";
	/**
	 * Preference file for the channel strings under debugConfigKeys and the pay flags under
	 * payKeys.
	 */
	public static final String DEBUG_CONFIG_PREF = "debug_config";
	
	/**
	 * Preference file for the reader flags and strings under readConfigKeys.
	 */
	public static final String READ_CONFIG_PREF = "read_config";
	/**
	 * Marker stored in each preference file. While it is absent, the load methods write the
	 * current fields into the file instead of reading it.
	 */
	public static final String IS_INIT_KEY = "is_init";
	/**
	 * Set by initOnce and never cleared, so resource defaults load once per process; the reset
	 * methods call the loaders directly instead.
	 */
	private static boolean initialized = false;
	
	/**
	 * Index order matches loadTestPrefs: index 15 "isOnLine" holds isDownModel, and indexes 16 and
	 * 17 are stored as ints while all others are booleans.
	 */
	public static final String[] testConfigKeys = new String[] { "paper",
			"weibo", "tweibo", "renren", "email","weixin", "facebook", "twitter","isLog","isPaperFirst","isReadPaper"
			,"isPurchaseLogin","isRegister","isComment","isTwAli","isOnLine","forcelogin","orientation"};
	
	
	/**
	 * 调试模式
	 */
	public static final String[] debugConfigKeys = new String[] {
		"channel_code","server","app_code","lang","client_type","version_num","channel_level","path"
	};
	/**
	 * Stored in debug_config next to the debugConfigKeys strings.
	 */
	public static final String[] payKeys = new String[] {
		"vcpay","ali","cup","iab"
	};
	
	/**
	 * 阅读器配置键值
	 */
	public static final String[] readConfigKeys = new String[] {
		"phone_or_pad","readFromSdcard","MyLogContorl","ADContorl","Image_Zoom_Out","page_zoom_in","CopyRight_Page"
		,"first_appear_menu","menu_visible","bottom_menu","book_key","book_path","log_path"
	};
	
	/**
	 * 首页面类名
	 */
	public static final String HOME_ACTIVITY_CLASS = "com.bridefen.android.pad.screen.home.HomeActivity";
	
	/**
	 * 版本更新地址对应键值
	 */
	public static final String UPDATE_KEY = "update";
	
	/**
	 * 客户端版本号信息存储键值
	 */
	private static final String CLIENT_CONFIG_PREF = "client_config";
	/**
	 * Key in the client_config file that holds the saved client version.
	 */
	public static final String VERSION_KEY = "version";

	/**
	 * Resolution order is resource defaults, then debug, test and read preferences, then
	 * sendClientConfig. Because of this order, configure receives any channel values overridden in
	 * debug mode.
	 */
	public static void loadConfig(Context context){
		isTest = Boolean.parseBoolean(context
				.getString(R.string.is_test));
		isDebug = Boolean.parseBoolean(context
				.getString(R.string.is_debug));
		isReadOption = Boolean.parseBoolean(context
				.getString(R.string.is_readoption));
		// Must run before the preference loaders, because on first run they seed the files from
		// these fields; e.g. the first debug run copies the resource channel code into
		// debug_config.
		initOnce(context);
		
		if (AppConfig.isDebug) {
			AppConfig.isTest = true;
			AppConfig.isReadOption = true;
			loadDebugPrefs(context);
		}
		
		// Also true when isDebug forced it above.
		if (AppConfig.isTest) {
			loadTestPrefs(context);
		}
		
		if(AppConfig.isReadOption){
			loadReadPrefs(context);
		}
		// 鉴权code send
		sendClientConfig(context);
	}
	
	/**
	 * Guarded by the initialized flag, so calls after the first do nothing until the process
	 * restarts.
	 */
	public static void initOnce(Context context) {
		if(!initialized){
			loadFlagsConfig(context);
			loadChannelConfig(context);
			loadReadFlags(context);
			initialized = true;
		}
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException if the forcelogin or orientation resource is
	 * not an integer. The method ends with loadShareConfig, so shareList matches the resource
	 * share flags.
	 */
	private static void loadFlagsConfig(Context context){
		isPaper = Boolean.parseBoolean(context
				.getString(R.string.paper));
		isWebsite = Boolean.parseBoolean(context
				.getString(R.string.website));
		forceLogin = Integer.parseInt(context
				.getString(R.string.forcelogin));
		isLog = Boolean.parseBoolean(context
				.getString(R.string.is_log));
		
		orientation=Integer.parseInt(context
				.getString(R.string.orientation));
		
		isPaperFirst = Boolean.parseBoolean(context
				.getString(R.string.is_paper_first));
		isReadPaper = Boolean.parseBoolean(context
				.getString(R.string.is_read_paper));
		
		isPurchaseLogin = Boolean.parseBoolean(context
				.getString(R.string.is_purchase_login));
		
		isRegister = Boolean.parseBoolean(context
				.getString(R.string.is_register));
		
		isComment = Boolean.parseBoolean(context
				.getString(R.string.is_comment));
		
		isTwAlipay = Boolean.parseBoolean(context
				.getString(R.string.is_tw_alipay));
		isDownModel = Boolean.parseBoolean(context
				.getString(R.string.down_model));
		loadShareConfig(context);
	}
	
	/**
	 * channelLevel stays a string here and is parsed only in sendClientConfig; path is not set
	 * here, and only loadDebugPrefs assigns it.
	 */
	private static void loadChannelConfig(Context context){
		channelCode = context
				.getString(R.string.channel_code);
		server = context
				.getString(R.string.http_prefix);
		appCode = context
				.getString(R.string.app_code);
		lang = context
				.getString(R.string.lang);
		clientType = context
				.getString(R.string.Client_Type);
		versionNum = context
				.getString(R.string.Version_Num);
		channelLevel = context
				.getString(R.string.channel_level);
		bookListKey = context.getString(R.string.book_list_key);
		isVcpay = Boolean.parseBoolean(context
				.getString(R.string.is_vcpay));
		isAli = Boolean.parseBoolean(context
				.getString(R.string.is_ali));
		isCup = Boolean.parseBoolean(context
				.getString(R.string.is_cup));
		isIab = Boolean.parseBoolean(context
				.getString(R.string.is_iab));
		
	}
	
	private static void loadReadFlags(Context context){
		
		isPhoneOrPad = Boolean.parseBoolean(context
				.getString(R.string.phone_or_pad));
		// For example, "1" gives true and "0" or "2" gives false; a non-numeric resource throws
		// NumberFormatException.
		if(Integer.parseInt(context.getString(R.string.readFromSdcard))==1){
			readFromSdcard = true;
		}else{
			readFromSdcard = false;
		}
		
		isMyLogControl = Boolean.parseBoolean(context
				.getString(R.string.MyLogContorl));
		
		isAdControl = Boolean.parseBoolean(context
				.getString(R.string.ADContorl));
		
		isImageZoomOut = Boolean.parseBoolean(context
				.getString(R.string.Image_Zoom_Out));
		
		isPageZoomIn = Boolean.parseBoolean(context
				.getString(R.string.page_zoom_in));
		
		isCopyRightPage = Boolean.parseBoolean(context
				.getString(R.string.CopyRight_Page));
		
		isFirstAppearMenu = Boolean.parseBoolean(context
				.getString(R.string.first_appear_menu));
		
		isMenuVisible = Boolean.parseBoolean(context
				.getString(R.string.menu_visible));
		
		isBottomMenu = Boolean.parseBoolean(context
				.getString(R.string.bottom_menu));
		
		bookKey = context
				.getString(R.string.book_key);
		
		bookPath = context
				.getString(R.string.book_path);
		
		logPath = context
				.getString(R.string.log_path);
	}
	
	/**
	 * Loads the seven share flags and then rebuilds shareList from them.
	 */
	private static void loadShareConfig(Context context){
		shareWeibo = Boolean.parseBoolean(context
				.getString(R.string.share_sina_weibo));
		shareTWeibo = Boolean.parseBoolean(context
				.getString(R.string.share_qq_weibo));
		shareRenren = Boolean.parseBoolean(context
				.getString(R.string.share_renren));
		shareTwitter = Boolean.parseBoolean(context
				.getString(R.string.share_twitter));
		shareFacebook = Boolean.parseBoolean(context
				.getString(R.string.share_facebook));
		shareEmail= Boolean.parseBoolean(context
				.getString(R.string.share_email));
		shareWeixin=Boolean.parseBoolean(context
				.getString(R.string.share_weixin));
		buildShareList();
	}
	/**
	 * 构造分享列表
	 *
	 */
	public static void buildShareList() {
		// Clears the list in place when it exists, so the same list object is kept across
		// rebuilds.
		if (shareList != null) {
			shareList.clear();
		} else {
			shareList = new ArrayList();
		}
		// Codes are appended in this fixed order, which is not numeric; e.g. with weibo, twitter
		// and email enabled the list is [1, 7, 4].
		if (shareWeibo) {
			shareList.add(1);
		}
		if (shareTWeibo) {
			shareList.add(2);
		}
		if (shareRenren) {
			shareList.add(3);
		}
		
		if (shareTwitter) {
			shareList.add(7);
		}
		
		if (shareFacebook) {
			shareList.add(6);
		}
		if (shareEmail) {
			shareList.add(4);
		}
		if (shareWeixin) {
			shareList.add(5);
		} 

	}

	/**
	 * The installed version name, as the package manager reports it; null if the package is not
	 * found.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 应用鉴权
	 * 
	 * @param context
	 */
	public static void sendClientConfig(Context context) {
		// channelLevel must hold an integer string, or Integer.parseInt throws
		// NumberFormatException before configure is called.
		com.bridefen.android.AppConfig.configure(context, 
				appCode, channelCode, server, lang, clientType,
				versionNum, Integer.parseInt(channelLevel));
	}

	/**
	 * 调试模式设置
	 * 
	 * @param context
	 */
	public static void loadDebugPrefs(Context context) {
		 SharedPreferences sp = context.getSharedPreferences	(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		// 读取已保存
		if (sp.getBoolean(IS_INIT_KEY, false)) {
			// Saved strings replace the resource values; a missing key gives "".
			channelCode = sp.getString(debugConfigKeys[0], "");
			server = sp.getString(debugConfigKeys[1], "");
			appCode = sp.getString(debugConfigKeys[2], "");
			lang = sp.getString(debugConfigKeys[3], "");
			clientType = sp.getString(debugConfigKeys[4], "");
			versionNum = sp.getString(debugConfigKeys[5], "");
			channelLevel = sp.getString(debugConfigKeys[6], "");
			path = sp.getString(debugConfigKeys[7], "");
			
			// A pay flag whose key is missing reads as false, whatever the resource said.
			isVcpay = sp.getBoolean(payKeys[0], false);
			isAli = sp.getBoolean(payKeys[1], false);
			isCup = sp.getBoolean(payKeys[2], false);
			isIab = sp.getBoolean(payKeys[3], false);
		} else {
			// First run: stores the resource values so that later edits to this file, through
			// saveDebugString or saveDebugBoolean, override them on the next load.
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(IS_INIT_KEY, true);
			editor.putString(debugConfigKeys[0], channelCode);
			editor.putString(debugConfigKeys[1], server);
			editor.putString(debugConfigKeys[2], appCode);
			editor.putString(debugConfigKeys[3], lang);
			editor.putString(debugConfigKeys[4], clientType);
			editor.putString(debugConfigKeys[5], versionNum);
			editor.putString(debugConfigKeys[6], channelLevel);
			editor.putString(debugConfigKeys[7], path);
			
			editor.putBoolean(payKeys[0], isVcpay);
			editor.putBoolean(payKeys[1], isAli);
			editor.putBoolean(payKeys[2], isCup);
			editor.putBoolean(payKeys[3], isIab);
			
			// commit writes synchronously before returning.
			editor.commit();
		}
	}
	
	/**
	 * 测试模式设置
	 * 
	 * @param context
	 */
	public static void loadTestPrefs(Context context) {
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		// 读取已保存
		if (sp.getBoolean(IS_INIT_KEY, false)) {
			// Missing keys read as false, except the three below that have their own defaults.
			isPaper = sp.getBoolean(testConfigKeys[0], false);
			shareWeibo = sp.getBoolean(testConfigKeys[1], false);
			shareTWeibo = sp.getBoolean(testConfigKeys[2], false);
			shareRenren = sp.getBoolean(testConfigKeys[3], false);
			shareEmail = sp.getBoolean(testConfigKeys[4], false);
			shareWeixin = sp.getBoolean(testConfigKeys[5], false);
			shareFacebook = sp.getBoolean(testConfigKeys[6], false);
			shareTwitter = sp.getBoolean(testConfigKeys[7], false);
			isLog = sp.getBoolean(testConfigKeys[8], false);
			isPaperFirst = sp.getBoolean(testConfigKeys[9], false);
			isReadPaper = sp.getBoolean(testConfigKeys[10], false);
			isPurchaseLogin = sp.getBoolean(testConfigKeys[11], false);
			
			isRegister = sp.getBoolean(testConfigKeys[12], false);
			isComment = sp.getBoolean(testConfigKeys[13], false);
			isTwAlipay = sp.getBoolean(testConfigKeys[14], false);
			// Missing keys give isDownModel true, forceLogin 1 and orientation 0.
			isDownModel  = sp.getBoolean(testConfigKeys[15], true);
			forceLogin=sp.getInt(testConfigKeys[16],1);
			orientation=sp.getInt(testConfigKeys[17],0);
			
			// The share flags may have changed, so shareList is rebuilt to match them.
			buildShareList();
		} else {
			// First run: stores the current flags, which initOnce filled from resources, as the
			// editable test settings.
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(IS_INIT_KEY, true);
			editor.putBoolean(testConfigKeys[0], isPaper);
			editor.putBoolean(testConfigKeys[1], shareWeibo);
			editor.putBoolean(testConfigKeys[2], shareTWeibo);
			editor.putBoolean(testConfigKeys[3], shareRenren);
			editor.putBoolean(testConfigKeys[4], shareEmail);
			editor.putBoolean(testConfigKeys[5], shareWeixin);
			editor.putBoolean(testConfigKeys[6], shareFacebook);
			editor.putBoolean(testConfigKeys[7], shareTwitter);
			editor.putBoolean(testConfigKeys[8], isLog);
			editor.putBoolean(testConfigKeys[9], isPaperFirst);
			editor.putBoolean(testConfigKeys[10], isReadPaper);
			editor.putBoolean(testConfigKeys[11], isPurchaseLogin);
			editor.putBoolean(testConfigKeys[12], isRegister);
			editor.putBoolean(testConfigKeys[13], isComment);
			editor.putBoolean(testConfigKeys[14], isTwAlipay);
			editor.putBoolean(testConfigKeys[15], isDownModel);
			editor.putInt(testConfigKeys[16], forceLogin);
			editor.putInt(testConfigKeys[17], orientation);
			editor.commit();
		}
	}
	
	/**
	 * 读取阅读器设置开关
	 * @param context
	 */
	public static void loadReadPrefs(Context context){
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		// 读取已保存
		if (sp.getBoolean(IS_INIT_KEY, false)) {
			isPhoneOrPad = sp.getBoolean(readConfigKeys[0], false);
			// Read here as a boolean, although loadReadFlags derives it from an integer resource.
			readFromSdcard = sp.getBoolean(readConfigKeys[1], false);
			isMyLogControl = sp.getBoolean(readConfigKeys[2], false);
			isAdControl = sp.getBoolean(readConfigKeys[3], false);
			isImageZoomOut = sp.getBoolean(readConfigKeys[4], false);
			isPageZoomIn = sp.getBoolean(readConfigKeys[5], false);
			isCopyRightPage = sp.getBoolean(readConfigKeys[6], false);
			isFirstAppearMenu = sp.getBoolean(readConfigKeys[7], false);
			isMenuVisible = sp.getBoolean(readConfigKeys[8], false);
			isBottomMenu = sp.getBoolean(readConfigKeys[9], false);
			// A missing string key gives "".
			bookKey = sp.getString(readConfigKeys[10], "");
			bookPath = sp.getString(readConfigKeys[11], "");
			logPath = sp.getString(readConfigKeys[12], "");
		} else {
			// First run: stores the resource reader settings so that saveReadBoolean and
			// saveReadString can later change them.
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(IS_INIT_KEY, true);
			editor.putBoolean(readConfigKeys[0], isPhoneOrPad);
			editor.putBoolean(readConfigKeys[1], readFromSdcard);
			editor.putBoolean(readConfigKeys[2], isMyLogControl);
			editor.putBoolean(readConfigKeys[3], isAdControl);
			editor.putBoolean(readConfigKeys[4], isImageZoomOut);
			editor.putBoolean(readConfigKeys[5], isPageZoomIn);
			editor.putBoolean(readConfigKeys[6], isCopyRightPage);
			editor.putBoolean(readConfigKeys[7], isFirstAppearMenu);
			editor.putBoolean(readConfigKeys[8], isMenuVisible);
			editor.putBoolean(readConfigKeys[9], isBottomMenu);
			editor.putString(readConfigKeys[10], bookKey);
			editor.putString(readConfigKeys[11], bookPath);
			editor.putString(readConfigKeys[12], logPath);
			
			editor.commit();
		}
	}
	
	
	
	/**
	 * 重置测试配置
	 * 
	 * @param context
	 */
	public static void resetTestConfig(Context context){
		// Clears the file, reloads the resource flags (which also rebuilds shareList), and then
		// loadTestPrefs finds no IS_INIT_KEY and seeds the file again.
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		sp.edit().clear().commit();
		loadFlagsConfig(context);
		loadTestPrefs(context);
	}
	
	/**
	 * 重置阅读配置
	 * 
	 * @param context
	 */
	public static void resetReadConfig(Context context){
		// Clears the file, restores the resource reader values, and then loadReadPrefs seeds the
		// file again from them.
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		sp.edit().clear().commit();
		loadReadFlags(context);
		loadReadPrefs(context);
	}
	
	/**
	 * 重置调试配置
	 * 
	 * @param context
	 */
	public static void resetDebugConfig(Context context){
		// Clears the file; loadChannelConfig also resets bookListKey and the pay flags, and
		// loadDebugPrefs then seeds the file again.
		SharedPreferences sp = context
				.getSharedPreferences(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		sp.edit().clear().commit();
		loadChannelConfig(context);
		loadDebugPrefs(context);
	}
	
	/**
	 * Debug String值保存设置
	 * @param key
	 */
	public static void saveDebugString(Context context, String key, String val){
		// Writes only the stored value; the static fields keep their old values until
		// loadDebugPrefs runs again.
		SharedPreferences sp = context.getSharedPreferences	(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, val);
		editor.commit();
	}
	
	/**
	 * Debug 获取String值
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getDebugString(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences	(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		// Returns "" when the key has never been written.
		return sp.getString(key, "");
	}
	
	/**
	 * Debug Boolean值保存设置
	 * @param key
	 */
	public static void saveDebugBoolean(Context context, String key, boolean val){
		SharedPreferences sp = context.getSharedPreferences	(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
	
	/**
	 * Debug 获取Boolean值
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getDebugBoolean(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences	(DEBUG_CONFIG_PREF, Context.MODE_APPEND);
		// Returns false when the key has never been written.
		return sp.getBoolean(key, false);
	}
	
	/**
	 * TEST Boolean值保存设置
	 * @param key
	 */
	public static void saveTestBoolean(Context context, String key, boolean val){
		// Like the other save helpers, changes only the file and not the matching static field.
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
	
	/**
	 * TEST int值保存设置
	 * @param key
	 */
	public static void saveTestInt(Context context, String key, int val){
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, val);
		editor.commit();
	}
	
	/**
	 * TEST 获取Boolean值
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getTestBoolean(Context context, String key){
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		return sp.getBoolean(key, false);
	}
	
	/**
	 * TEST 获取int值
	 * @param context
	 * @param key
	 * @return
	 */
	public static int getTestInt(Context context, String key,int defaults){
		SharedPreferences sp = context
				.getSharedPreferences(TEST_CONFIG_PREF, Context.MODE_APPEND);
		// The caller supplies the fallback used when the key is missing.
		return sp.getInt(key, defaults);
	}
	
	/**
	 * READ Boolean值保存设置
	 * @param key
	 */
	public static void saveReadBoolean(Context context, String key, boolean val){
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
	
	/**
	 * READ 获取Boolean值
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getReadBoolean(Context context, String key){
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		// Returns false when the key has never been written.
		return sp.getBoolean(key, false);
	}
	
	/**
	 * READ String值保存设置
	 * @param key
	 */
	public static void saveReadString(Context context, String key, String val){
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, val);
		editor.commit();
	}
	
	/**
	 * READ 获取String值
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getReadString(Context context, String key){
		SharedPreferences sp = context
				.getSharedPreferences(READ_CONFIG_PREF, Context.MODE_APPEND);
		// Returns "" when the key has never been written.
		return sp.getString(key, "");
	}
	
	/**
	 * 保存客户端版本号
	 * 
	 * @param context
	 * @return
	 */
	public static boolean saveClientVersion(Context context, String val){
		SharedPreferences sp = context
				.getSharedPreferences(CLIENT_CONFIG_PREF, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(VERSION_KEY, val);
		// Returns the commit result, which is true when the value was written to storage.
		return editor.commit();
	}
	
	/**
	 * 获得客户端版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getClientVersion(Context context){
		SharedPreferences sp = context
				.getSharedPreferences(CLIENT_CONFIG_PREF, Context.MODE_APPEND);
		// Returns "0.0.0" when no version has been saved yet.
		return sp.getString(VERSION_KEY, "0.0.0");
	}
	
	
	
	/**
	 * Serializes the current reader fields using readConfigKeys as the names, so the output uses
	 * the same keys as read_config.
	 */
	public static String toJson(){
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put(readConfigKeys[0],isPhoneOrPad);
			jsonObj.put(readConfigKeys[1],readFromSdcard);
			jsonObj.put(readConfigKeys[2],isMyLogControl);
			jsonObj.put(readConfigKeys[3],isAdControl);
			jsonObj.put(readConfigKeys[4],isImageZoomOut);
			jsonObj.put(readConfigKeys[5],isPageZoomIn);
			jsonObj.put(readConfigKeys[6],isCopyRightPage);
			jsonObj.put(readConfigKeys[7],isFirstAppearMenu);
			jsonObj.put(readConfigKeys[8],isMenuVisible);
			jsonObj.put(readConfigKeys[9],isBottomMenu);
			jsonObj.put(readConfigKeys[10],bookKey);
			jsonObj.put(readConfigKeys[11],bookPath);
			jsonObj.put(readConfigKeys[12],logPath);
		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and the keys added so far are still
			// returned.
			e.printStackTrace();
		}

		return jsonObj.toString();
	}
	
}
