// Stand-in for the Sina Weibo SDK's URL helpers (not served by any registry), written from
// ShareWeibo: parameters to a query string, and a redirect URL's query and fragment to a Bundle.
package com.weibo.sdk.android.util;

import android.os.Bundle;
import android.net.Uri;

import com.weibo.sdk.android.WeiboParameters;

public final class Utility {

	private Utility() {
	}

	public static String encodeUrl(WeiboParameters parameters) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameters.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			sb.append(Uri.encode(parameters.getKey(i))).append('=')
					.append(Uri.encode(parameters.getValue(i)));
		}
		return sb.toString();
	}

	/** Reads name=value pairs after the "?" and after the "#"; a later name wins. */
	public static Bundle parseUrl(String url) {
		Bundle bundle = new Bundle();
		int query = url.indexOf('?');
		int fragment = url.indexOf('#');
		String pairs = "";
		if (query >= 0) {
			pairs = url.substring(query + 1, fragment > query ? fragment : url.length());
		}
		if (fragment >= 0) {
			pairs = pairs + "&" + url.substring(fragment + 1);
		}
		for (String pair : pairs.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				bundle.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
		return bundle;
	}
}
