// Stand-in for the Facebook SDK's URL helpers (not served as a plain jar), written from
// FacebookShare: a Bundle to a query string, and a redirect URL's query and fragment to a Bundle.
package com.facebook.android;

import android.net.Uri;
import android.os.Bundle;

public final class Util {

	private Util() {
	}

	public static String encodeUrl(Bundle parameters) {
		StringBuilder sb = new StringBuilder();
		for (String key : parameters.keySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Uri.encode writes a space as %20, where the SDK's URLEncoder gives +.
			sb.append(Uri.encode(key)).append('=').append(Uri.encode(parameters.getString(key)));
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
