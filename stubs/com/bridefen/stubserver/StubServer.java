/*
 * Stand-in for the app's backend server, which cannot be had. A small HTTP server on 127.0.0.1
 * that does the backend's work over its own in-memory store (Store): accounts and sessions,
 * channels, books with covers and packages, news, comments, orders and payments, ad config and ad
 * records. It runs in the test JVM or from main(); the app reaches it through R.string.http_prefix.
 *
 * Protocol (the same as ApiClient's): every request goes to the base URL with ?action=NAME and
 * form parameters in the query or a POST body. The session travels in the cookie "sid". A status
 * other than 200 is an error whose body is its message. Answers are JSON, but the channel list is
 * XML (ChannelList parses it with SAX) and files are raw bytes (download honours Range).
 */
package com.bridefen.stubserver;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StubServer implements HttpHandler {

	/** The port the app's own setting (R.string.http_prefix) names; main() binds it by default. */
	public static final int DEFAULT_PORT = 18080;

	/** An error answer: the HTTP status and its message. */
	static class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** A raw answer: bytes with their content type, and the HTTP status. */
	static class Body {
		final byte[] data;
		final String type;
		int status = 200;
		String range;

		Body(byte[] data, String type) {
			this.data = data;
			this.type = type;
		}
	}

	public final Store store = new Store();
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private volatile CountDownLatch downloadGate;
	private volatile CountDownLatch resourceGate;
	private volatile String heldResource;

	/** Binds 127.0.0.1 on the given port; 0 takes a free one (see getPort). */
	public StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.setExecutor(executor);
		store.base = getBaseUrl();
	}

	public StubServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The base URL the app is given: http://127.0.0.1:PORT/ */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/** Test-side payment: marks the order paid. Only a test's own call may do this. */
	public void pay(int orderId) {
		store.pay(orderId);
	}

	/** Test-side payment: records that the user owns the item (a book key's id or a channel's code). */
	public void payItem(String username, String item) {
		store.grant(store.accounts.get(username), item);
	}

	/** Test-side: the id of the order opened last (UnionPay or Alipay), for pay(). */
	public int lastOrder() {
		return java.util.Collections.max(store.orders.keySet());
	}

	/** Test-side role of a user, e.g. "MCPTEST", which opens the MCP test list in the settings. */
	public void setRole(String username, String role) {
		store.accounts.get(username).role = role;
	}

	/** Test-side password of a book key: a download of it asks for it, and it opens the book unpaid. */
	public void setPassword(int keyId, String password) {
		store.booksByKey.get(keyId).password = password;
	}

	/** Test-side: downloads wait (up to 30 s) until the returned latch is counted down. */
	public CountDownLatch holdDownloads() {
		return downloadGate = new CountDownLatch(1);
	}

	/** Test-side: a file of a book read on line ("resource") by this name waits (up to 30 s) until the latch is counted down. */
	public CountDownLatch holdResource(String name) {
		heldResource = name;
		return resourceGate = new CountDownLatch(1);
	}

	/** Test-side credit of the user's virtual coins (vcpay). */
	public void credit(String username, double amount) {
		store.accounts.get(username).balance += amount;
	}

	/** Test-side: a story newer than all, first in its channel's news. */
	public void publish(String channel, String title) {
		Store.News n = new Store.News();
		n.id = 5001 + store.news.size();
		n.channel = channel;
		n.title = title;
		n.summary = "Summary of " + title;
		n.time = "2013-06-01 08:00";
		Map<Integer, Store.News> older = new java.util.LinkedHashMap<Integer, Store.News>(store.news);
		store.news.clear();
		store.news.put(n.id, n);
		store.news.putAll(older);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Object answer;
		try {
			Map<String, String> p = parameters(exchange);
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			String range = exchange.getRequestHeaders().getFirst("Range");
			CountDownLatch gate = downloadGate;
			if (gate != null && "download".equals(p.get("action"))) gate.await(30, TimeUnit.SECONDS);
			CountDownLatch resources = resourceGate;
			if (resources != null && "resource".equals(p.get("action")) && heldResource.equals(p.get("name"))) resources.await(30, TimeUnit.SECONDS);
			p.put("lang", exchange.getRequestHeaders().getFirst("x-bridefen-lang"));
			answer = dispatch(p.get("action"), p, sessionToken(cookie), range,
					exchange.getResponseHeaders());
		} catch (Failure f) {
			send(exchange, f.status, "text/plain; charset=utf-8", utf8(f.getMessage()), null);
			return;
		} catch (Exception e) {
			send(exchange, 500, "text/plain; charset=utf-8", utf8(String.valueOf(e)), null);
			return;
		}
		if (answer instanceof Body) {
			Body b = (Body) answer;
			send(exchange, b.status, b.type, b.data, b.range);
		} else if (answer instanceof String) {
			send(exchange, 200, "application/xml; charset=utf-8", utf8((String) answer), null);
		} else {
			send(exchange, 200, "application/json; charset=utf-8", utf8(answer.toString()), null);
		}
	}

	private Object dispatch(String action, Map<String, String> p, String token, String range,
			com.sun.net.httpserver.Headers out) throws Failure, JSONException, IOException {
		Store s = store;
		if (action == null) throw new Failure(404, "no action");
		synchronized (s) {
			switch (action) {
			// accounts
			case "login": {
				Store.Account a = p.containsKey("name")
						? s.checkPassword(p.get("name"), p.get("pwd"))
						: s.deviceAccount(p.get("device"), true);
				return s.signIn(a, out);
			}
			case "guest":
				return s.signIn(s.deviceAccount(p.get("device"), true), out);
			case "device":
				return s.signIn(s.deviceAccount(p.get("device"), false), out);
			case "register":
				return s.signIn(s.register(p.get("name"), p.get("pwd"), p.get("email"), p.get("device")), out);
			case "thirdlogin":
				return s.signIn(s.thirdParty(p.get("tid")), out);
			case "thirdbind": {
				Store.Account a = s.session(token);
				a.thirdPartyId = p.get("tid");
				a.thirdPartyToken = p.get("token");
				return s.accountJson(a);
			}
			case "password":
				s.changePassword(s.session(token), p.get("old"), p.get("new"));
				return new JSONObject().put("status", 200);
			case "account":
				return s.accountJson(s.session(token));
			// contents
			case "channels":
				return s.channelXml(p.get("code"));
			case "contents":
				return s.contents(p.get("code"), num(p, "start"), num(p, "count"));
			case "mcp":
				return s.contents(p.get("code"), 0, Integer.MAX_VALUE);
			case "channelpage":
				return s.channelPage(p.get("code"), num(p, "start"), num(p, "count"));
			case "search":
				return s.search(p.get("paper"), p.get("keyword"), num(p, "start"), num(p, "count"));
			case "comments":
				return s.comments(num(p, "id"), num(p, "start"), num(p, "count"));
			case "comment":
				return s.postComment(s.session(token), num(p, "id"), num(p, "stars"), p.get("text"));
			case "dmm":
				return s.dmm(num(p, "id"));
			case "cover":
				return new Body(s.book(num(p, "id")).cover(), "image/png");
			case "news":
				return new Body(utf8(s.newsHtml(num(p, "id"))), "text/html; charset=utf-8");
			case "file":
				return new Body(utf8(Store.packageOpf(s.book(num(p, "id")))), "application/xml");
			case "resource":
				Store.Book book = s.checkAccess(s.optionalSession(token), num(p, "id"));
				return new Body(Store.packageResource(book, p.get("name")), "application/octet-stream");
			case "download":
				return s.download(s.optionalSession(token), num(p, "id"), range, p.get("ordermethod"), p.get("fee"));
			case "packagedata":
				return new Body(utf8(s.packageData(s.session(token), num(p, "id"))), "text/plain");
			// orders and payment
			case "order":
				return s.orderList(s.optionalSession(token), item(p), p.get("lang"));
			case "requestdownload":
				return s.requestDownload(s.session(token), num(p, "id"));
			case "verifypay":
				return s.verifyPay(s.session(token), item(p));
			case "vcpay":
				return s.vcPay(s.session(token), item(p), fnum(p, "price"));
			case "unionpay":
			case "alipay":
				return s.newOrder(s.session(token), action, item(p), p.get("subject"));
			case "submitpay":
				return s.submitPayment(s.session(token), p.get("trade"));
			case "verifypurchase":
				return s.verifyPurchase(s.session(token), p.get("channel"));
			// ads
			case "adconfig":
				return s.adConfig(p.get("name"));
			case "adfile":
				String format = "gif".equals(p.get("type")) ? "gif" : "png";
				return new Body(Store.image(num(p, "id"), 32, 32, format), "image/" + format);
			case "records":
				s.records.add(new String[] {p.get("uid"), p.get("batch"), p.get("seq"), p.get("data")});
				return new JSONObject().put("count", s.records.size());
			default:
				throw new Failure(404, "unknown action " + action);
			}
		}
	}

	private static int num(Map<String, String> p, String key) throws Failure {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			throw new Failure(404, "bad " + key);
		}
	}

	/** The item a request is about: a channel's code, or else a book key's id. */
	private static String item(Map<String, String> p) {
		return p.containsKey("channel") ? p.get("channel") : p.get("id");
	}

	private static double fnum(Map<String, String> p, String key) throws Failure {
		try {
			return Double.parseDouble(p.get(key));
		} catch (RuntimeException e) {
			throw new Failure(404, "bad " + key);
		}
	}

	private static String sessionToken(String cookie) {
		if (cookie == null) return null;
		for (String part : cookie.split(";")) {
			String[] kv = part.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals("sid")) return kv[1];
		}
		return null;
	}

	private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		decode(exchange.getRequestURI().getRawQuery(), map);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) body.write(buf, 0, n);
		decode(body.toString("UTF-8"), map);
		return map;
	}

	private static void decode(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], "UTF-8"),
					kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] data,
			String range) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		if (range != null) exchange.getResponseHeaders().set("Content-Range", range);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	static byte[] utf8(String s) {
		try {
			return (s == null ? "" : s).getBytes("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the server: port from the first argument or -Dstubserver.port, else 18080. */
	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("stubserver.port", DEFAULT_PORT);
		if (args.length > 0) port = Integer.parseInt(args[0]);
		StubServer s = new StubServer(port).start();
		System.out.println("Stub server on " + s.getBaseUrl());
	}

	static JSONArray array(List<? extends Object> items) {
		JSONArray a = new JSONArray();
		for (Object o : items) a.put(o);
		return a;
	}
}
