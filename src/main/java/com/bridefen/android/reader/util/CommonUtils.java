/*
 * Holds static helpers that keep no state: a lowercase hex MD5 digest, regular-expression checks
 * for passwords, emails and usernames, and parsing hex color strings into ARGB ints. It also
 * provides a depth-first search for an html file, WebView setup and loading an asset font.
 */
package com.bridefen.android.reader.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridefen.android.reader.mainfile.CommonApplication;

import java.io.File;
import java.security.MessageDigest;
import java.util.regex.Pattern;

public class CommonUtils {
	/**
	 * Digests the UTF-8 bytes of src and writes each byte as two lowercase hex digits, giving 32
	 * characters.
	 */
	public static String md5Hex(String src) {
		MessageDigest md5 = null;
		try {
			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			md5 = MessageDigest.getInstance("MD5");

			// 计算后获得字节数组
			md5.reset();
			md5.update(src.getBytes("UTF-8"));

		} catch (Exception e) {

		}
		byte[] bs = md5.digest();

		// 把数组每一字节换成16进制连成md5字符串
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {
			// Bytes below 0x10 print as one digit, so a zero is prefixed, and 0x0a becomes "0a"
			// rather than "a".
			if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
				hexValue.append("0").append(Integer.toHexString(0xFF & bs[i]));
			} else {
				hexValue.append(Integer.toHexString(0xFF & bs[i]));
			}
		}

		return hexValue.toString();

	}

	// true for a non-empty password without letters or digits, or one of the common sequences
	public static boolean isWeakPassword(String password) {
		boolean result = false;

		if (password != null && password.trim().length() != 0) {
			Pattern containsLetters = Pattern.compile("^.*[a-zA-Z]+.*$");
			Pattern containsDigits = Pattern.compile("^.*[0-9]+.*$");
			Pattern isDescending = Pattern.compile("^654321$");
			Pattern isAscending = Pattern.compile("^123456$");
			Pattern isSamePattern1 = Pattern.compile("^abcdef$");
			Pattern isSamePattern2 = Pattern.compile("^asdfgh$");
			Pattern isSamePattern3 = Pattern.compile("qwerty$");
			Pattern isSamePattern4 = Pattern.compile("^zxcvbn$");

			// Lacking either letters or digits is enough to be weak, so "abcdefg" returns true and
			// "abc123" returns false. Null or blank input returns false. Because matches() needs
			// the whole string, the qwerty pattern also requires an exact match even without "^".
			if (!containsLetters.matcher(password).matches()
					|| !containsDigits.matcher(password).matches()
					|| isDescending.matcher(password).matches()
					|| isAscending.matcher(password).matches()
					|| isSamePattern1.matcher(password).matches()
					|| isSamePattern2.matcher(password).matches()
					|| isSamePattern3.matcher(password).matches()
					|| isSamePattern4.matcher(password).matches())
				result = true;
		}

		return result;
	}

	/**
	 * Needs word characters before "@" and a dotted suffix after it, so "a.b@c-d.com" passes and
	 * "a@b" fails. Null or blank input gives false.
	 */
	public static boolean isValidEmail(String email) {
		boolean result = false;

		if (email != null && email.trim().length() != 0) {
			Pattern emailCheckPattern = Pattern
					.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

			if (emailCheckPattern.matcher(email).matches())
				result = true;
		}

		return result;
	}

	public static boolean startsWithLetter(String username) {
		boolean result = false;
		if (username != null && username.trim().length() != 0) {
			// The ".+" demands at least one character after the letter, so a single letter such as
			// "a" returns false.
			Pattern startsWithLetter = Pattern.compile("^[a-zA-Z].+$");
			if (startsWithLetter.matcher(username).matches())
				result = true;
		}

		return result;
	}

	/**
	 * The last six characters are read as RRGGBB. Alpha comes from the two characters before them
	 * only when color is longer than 8 characters; otherwise it comes from the last two characters
	 * of alpha, or is 0xFF when alpha is empty. Example: "#80FF0000" yields alpha 128, red 255,
	 * green 0, blue 0. A color shorter than six characters throws.
	 */
	public static int parseColor(String color, String alpha) {
		String redColor = color.substring(color.length() - 6, color.length())
				.substring(0, 2);
		String greenColor = color.substring(color.length() - 6, color.length())
				.substring(2, 4);
		String blueColor = color.substring(color.length() - 6, color.length())
				.substring(4, 6);
		int red = Integer.parseInt(redColor, 16);
		int green = Integer.parseInt(greenColor, 16);
		int blue = Integer.parseInt(blueColor, 16);
		if (color.length() > 8) {
			String alphaColor = color.substring(color.length() - 8,
					color.length() - 6);

			return Color.argb(Integer.parseInt(alphaColor, 16) & 0xFF, red,
					green, blue);
		} else if (!TextUtils.isEmpty(alpha)) {
			alpha = alpha
					.substring(alpha.length() - 2, alpha.length() - 0);
			return Color.argb(Integer.parseInt(alpha, 16) & 0xFF, red, green,
					blue);
		} else
			return Color.argb(0xFF, red, green, blue);

	}

	/**
	 * Searches depth-first in listFiles order and returns the first regular file whose absolute
	 * path ends in "html". It returns "" when nothing matches or path cannot be listed.
	 */
	public static String findHtmlFile(String path) {

		File file = new File(path);
		File[] array = file.listFiles();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i].isFile()) {
					if (array[i].getAbsolutePath().endsWith("html"))
						return array[i].getAbsolutePath();
				} else { // If it's a directory
					String result=findHtmlFile(array[i].getAbsolutePath());
					// A subfolder without a match returns "", which fails this test, so the search
					// moves on to the next entry.
					if(result.endsWith("html"))return result;
				}
			}
		}
		return  "";
	}
	
	/**
	 * A null view is ignored. JavaScript, zoom, overview mode and wide viewport are turned on, and
	 * access from file URLs to other origins is turned off.
	 */
	public static void configureWebView(final WebView wv) {
		if(wv!=null){
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setAllowFileAccessFromFileURLs(false);
			wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
			wv.getSettings().setPluginState(WebSettings.PluginState.ON);
			wv.getSettings().setPluginsEnabled(true);
			wv.requestFocus();
			wv.getSettings().setSupportZoom(true);
			wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			wv.getSettings().setLoadWithOverviewMode(true);
			wv.getSettings().setUseWideViewPort(true);

			wv.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url != null && url.startsWith("tel:")) {
						view.stopLoading();
					} else if (url != null && url.toLowerCase().startsWith("http")) {
						wv.loadUrl(url);
					} else if (url != null && url.startsWith("mailto:")) {
						Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						CommonApplication.appContext.startActivity(it);
						view.stopLoading();
					}

					return true;
				}
			});
			wv.setWebViewClient(new WebViewClient());
		}
	}
	
	/**
	 * Loads assets/fonts/<fontName>.ttf and swallows any failure, so callers must handle a null
	 * Typeface.
	 */
	public static Typeface loadFont(Activity a, String fontName)
	{
		Typeface tf = null;
		try
		{
			tf = Typeface.createFromAsset(a.getAssets(), "fonts/" + fontName + ".ttf");
		}
		catch (Exception e)
		{
		}
		return tf;
	}
}
