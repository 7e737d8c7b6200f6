/*
 * Stand-in for the Twitter service that ShareTwitter reaches through twitter4j (a sign-in and
 * share service, not rebuilt). A plain HTTP server on 127.0.0.1, at the port that
 * twitter4j.properties names, answering the calls twitter4j makes: an OAuth request token, the
 * sign-in page (which approves at once and redirects to the app's callback with a verifier), the
 * exchange of token and verifier for an access token, and statuses/update(_with_media) for a
 * holder of an access token. Signatures are not checked. Tests run it in-process.
 */
package com.bridefen.stubtwitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every request in handle, which merges the query, the Authorization header and the form
 * or multipart body into one map and then branches on the path end. A request token's callback and
 * verifier are kept until it is traded for an access token, and statuses/update accepts only an
 * access token.
 */
public class StubTwitterServer implements HttpHandler {

	/** The port twitter4j.properties names. */
	public static final int DEFAULT_PORT = 18081;

	private static final Pattern HEADER_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private final String callbackUrl;
	private final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<String, String>();
	private final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
	private final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	/** callbackUrl: where the sign-in page sends the user when a request names no callback. */
	public StubTwitterServer(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The texts posted so far, oldest first. */
	public List<String> statuses() {
		return new ArrayList<String>(statuses);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new HashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String authorization = ex.getRequestHeaders().getFirst("Authorization");
			if (authorization != null) {
				Matcher m = HEADER_PARAM.matcher(authorization);
				while (m.find()) {
					params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
				}
			}
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
			} else {
				parseForm(new String(body, "UTF-8"), params);
			}
			String token = params.get("oauth_token");
			if (path.endsWith("/oauth/request_token")) {
				String requestToken = newToken();
				String callback = params.get("oauth_callback");
				// "oob" still leads to a redirect to the default callback here, unlike Twitter,
				// which shows a PIN for out-of-band sign-in.
				callbacks.put(requestToken, callback == null || "oob".equals(callback) ? callbackUrl : callback);
				reply(ex, 200, "oauth_token=" + requestToken + "&oauth_token_secret=" + newToken()
						+ "&oauth_callback_confirmed=true");
			} else if (path.endsWith("/oauth/authenticate") || path.endsWith("/oauth/authorize")) {
				String callback = token == null ? null : callbacks.get(token);
				if (callback == null) {
					reply(ex, 401, error("Invalid request token", 89));
					return;
				}
				String verifier = newToken();
				verifiers.put(token, verifier);
				ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
						+ "oauth_token=" + token + "&oauth_verifier=" + verifier);
				reply(ex, 302, "");
			} else if (path.endsWith("/oauth/access_token")) {
				String verifier = token == null ? null : verifiers.get(token);
				if (verifier == null || !verifier.equals(params.get("oauth_verifier"))) {
					reply(ex, 401, "Invalid request token or verifier");
					return;
				}
				verifiers.remove(token);
				callbacks.remove(token);
				String accessToken = newToken();
				accessTokens.put(accessToken, "reader");
				// user_id 1 and screen_name reader are fixed for every sign-in, unlike Twitter,
				// which returns the account that signed in.
				reply(ex, 200, "oauth_token=" + accessToken + "&oauth_token_secret=" + newToken()
						+ "&user_id=1&screen_name=reader");
			} else if (path.endsWith("/statuses/update.json") || path.endsWith("/statuses/update_with_media.json")) {
				String text = params.get("status");
				if (token == null || !accessTokens.containsKey(token)) {
					reply(ex, 401, error("Invalid or expired token", 89));
				} else if (text == null || text.length() == 0) {
					reply(ex, 403, error("Missing required parameter: status", 38));
				} else if (statuses.contains(text)) {
					reply(ex, 403, error("Status is a duplicate", 187));
				} else {
					statuses.add(text);
					JSONObject status = new JSONObject();
					// The id is the count of statuses posted so far, so the first gets 1, unlike
					// Twitter's large unique ids.
					status.put("id", statuses.size());
					status.put("text", text);
					status.put("created_at", new SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy", Locale.US).format(new Date()));
					status.put("user", new JSONObject().put("id", 1).put("screen_name", accessTokens.get(token)));
					reply(ex, 200, status.toString());
				}
			} else {
				reply(ex, 404, error("Sorry, that page does not exist", 34));
			}
		} catch (JSONException e) {
			reply(ex, 500, e.getMessage());
		}
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String error(String message, int code) throws JSONException {
		return new JSONObject().put("errors", new JSONArray().put(
				new JSONObject().put("message", message).put("code", code))).toString();
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Reads the text parts of a multipart body (a file part's bytes are kept only by name). */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params)
			throws IOException {
		String all = new String(body, "ISO-8859-1");
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (head > 0 && name.find() && name.start() < head) {
				String value = part.substring(head + 4);
				if (value.endsWith("\r\n")) {
					value = value.substring(0, value.length() - 2);
				}
				params.put(name.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] data = text.getBytes("UTF-8");
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}
}
