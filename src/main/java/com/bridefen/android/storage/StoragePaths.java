/*
 * Constants for request header names, file names and modes, plus a path tree rooted at external
 * storage under /bridefen/, with the app's own folder named by AppConfig.path.
 */
package com.bridefen.android.storage;

import android.os.Environment;

import com.bridefen.android.screen.phone.AppConfig;

public class StoragePaths {
	public static final String HEADER_REFERER = "x-bridefen-refers";
	public static final String HEADER_COOKIE = "cookie";
	public static final String HEADER_USER_ID = "x-bridefen-userid";

	public static final String EMPTY_STRING = "";

	public static final String COVER_FILE_NAME = "cover.vc";

	public static final int MODE_NONE = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/bridefen/";
	/**
	 * All paths are concatenated once at class load; for example TEMP_DIR is ROOT_DIR plus
	 * AppConfig.path plus "/temp/", and each directory ends in a slash so file names append
	 * directly.
	 */
	public static final String APP_DIR = ROOT_DIR + AppConfig.path + "/";
	public static final String TEMP_DIR = APP_DIR + "temp/";
	public static final String DOWNLOAD_DIR = APP_DIR + "download/";
	public static final String INFO_DIR = APP_DIR + "info/";
	public static final String PIC_DIR = APP_DIR + "pic/";
	public static final String SHOTS_DIR = PIC_DIR + ".shots/";
	public static final String BOOKMARK_DIR = APP_DIR + "bookmark/";
	public static final String SHELF_DIR = APP_DIR + ".shelf/";

	public final static String DOWNLOAD_INFO_FILE = INFO_DIR + "download.info";
	public final static String LOGIN_INFO_FILE = INFO_DIR + "login.info";
	public final static String PACKAGE_INFO_FILE = INFO_DIR + "package.info";

	/**
	 * Null until some code assigns it.
	 */
	public static String cachedPath = null;

}
