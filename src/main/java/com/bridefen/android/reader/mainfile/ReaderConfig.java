package com.bridefen.android.reader.mainfile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bridefen.android.pad.test.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderConfig {
	
	public static final String CONFIG_FILE_NAME = "read_config";
	private static boolean initialized = false;
	private static ReaderConfig instance;
	public static int sdcardMode;
	public static boolean adEnabled;
	public static int readerFlags;
	public static String dataDirectory;
	public static String cacheDirectory;
	public static int orientation;
	public static boolean imageZoomOut;
	public static boolean isPhone;
	public static int textSize = 16;
	public static boolean logEnabled;
	public static boolean pageZoomIn = false;
	public static boolean copyRightPage = false;
	public static boolean firstAppearMenu;
	public static boolean menuVisible;
	public static boolean bottomMenu;
	public static boolean bookmarkEnabled;
	public static boolean zoomEnabled;
	public static String bookKey;
	public static String bookPath;
	public static String logPath;
	public static String displayMode;
	public static boolean autoScroll;
	public static boolean fullScreen;
	public static boolean nightMode;
	
	/**
	 * loadFromJson reads these keys by position, so inserting or reordering entries changes which
	 * field each key fills; index 1 drives sdcardMode and index 13 drives displayMode.
	 */
	public static final String[] configKeys = {
		"phone_or_pad", "readFromSdcard", "MyLogContorl", "ADContorl", "Image_Zoom_Out",
		"page_zoom_in", "CopyRight_Page", "first_appear_menu", "menu_visible", "bottom_menu",
		"book_key", "book_path", "log_path", "display_mode"
	};
	
	/**
	 * ReaderInitializer.applyDisplayMode compares displayMode with these values; any other value
	 * takes the same centering path as DISPLAY_MODE_CENTER.
	 */
	public static final String DISPLAY_MODE_CENTER = "0";
	public static final String DISPLAY_MODE_FIT = "1";
	public static final String DISPLAY_MODE_FILL = "3";
	
	/**
	 * Only the first call in the process reads anything; later calls change nothing.
	 * Boolean.parseBoolean turns anything but "true", in any letter case, into false. sdcardMode
	 * needs an integer string, or the Integer constructor throws NumberFormatException.
	 */
	@SuppressLint("UseValueOf")
	public static ReaderConfig initFromResources(Context context) {
		if (!initialized) {
			sdcardMode = new Integer(context.getString(ResourceIds.readFromSdcard)).intValue();
			adEnabled = Boolean.parseBoolean(context.getString(ResourceIds.adControl));
			dataDirectory = context.getString(ResourceIds.dataDirectory);
			cacheDirectory = context.getString(ResourceIds.cacheDirectory);
			imageZoomOut = Boolean.parseBoolean(context.getString(ResourceIds.imageZoomOut));
			isPhone = Boolean.parseBoolean(context.getString(ResourceIds.phoneOrPad));
			initialized = true;
			
			logEnabled = Boolean.parseBoolean(context.getString(ResourceIds.logControl));
			pageZoomIn = Boolean.parseBoolean(context.getString(ResourceIds.pageZoomIn));
			copyRightPage = Boolean.parseBoolean(context.getString(ResourceIds.copyRightPage));
			firstAppearMenu = Boolean.parseBoolean(context.getString(ResourceIds.firstAppearMenu));
			menuVisible = Boolean.parseBoolean(context.getString(ResourceIds.menuVisible));
			bottomMenu = Boolean.parseBoolean(context.getString(ResourceIds.bottomMenu));
			bookmarkEnabled = Boolean.parseBoolean(context.getString(ResourceIds.bookmarkEnabled));
			zoomEnabled = Boolean.parseBoolean(context.getString(ResourceIds.zoomEnabled));
			bookKey = context.getString(ResourceIds.bookKey);
			bookPath = context.getString(ResourceIds.bookPath);
			logPath = context.getString(ResourceIds.logPath);
			autoScroll = Boolean.parseBoolean(context.getString(ResourceIds.autoScroll));
			fullScreen = Boolean.parseBoolean(context.getString(ResourceIds.fullScreen));
			nightMode = Boolean.parseBoolean(context.getString(ResourceIds.nightMode));
			displayMode = context.getString(ResourceIds.displayMode);
		}
		return instance;
	}   
	
	/**
	 * Missing keys reset the boolean fields to false and the three path strings to empty, because
	 * optBoolean and optString return those defaults. displayMode keeps its old value unless the
	 * JSON gives a non-empty one. Malformed JSON throws in the JSONObject constructor before any
	 * field changes, and the exception is only printed.
	 */
	public static void loadFromJson(String jsonString) {
		try {
			JSONObject object = new JSONObject(jsonString);
			isPhone = object.optBoolean(configKeys[0]);
			// Stored as 1 or 0, matching the integer form that initFromResources reads.
			if (object.optBoolean(configKeys[1])) {
				sdcardMode = 1;
			} else {
				sdcardMode = 0;
			}			
			logEnabled = object.optBoolean(configKeys[2]);
			adEnabled = object.optBoolean(configKeys[3]);
			imageZoomOut = object.optBoolean(configKeys[4]);
			pageZoomIn = object.optBoolean(configKeys[5]);
			copyRightPage = object.optBoolean(configKeys[6]);
			firstAppearMenu = object.optBoolean(configKeys[7]);
			menuVisible = object.optBoolean(configKeys[8]);
			bottomMenu = object.optBoolean(configKeys[9]);
			bookKey = object.optString(configKeys[10]);
			bookPath = object.optString(configKeys[11]);
			logPath = object.optString(configKeys[12]);
			String modeString = object.optString(configKeys[13]);
			if (modeString != null && !"".equals(modeString)) {
				displayMode = modeString;
			}
		} catch (JSONException e) {				
			e.printStackTrace();
		}		
	}

}
