/*
 * Part of the stand-in for the app's backend (see StubServer): its in-memory store and the rules
 * the server answers by. Passwords are kept as the md5 hex the client sends. Orders stay unpaid
 * until a test calls StubServer.pay/payItem/credit; nothing the app can send pays them.
 */
package com.bridefen.stubserver;

import com.bridefen.android.crypto.CipherUtils;
import com.bridefen.stubserver.StubServer.Body;
import com.bridefen.stubserver.StubServer.Failure;
import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Base64;
import java.security.GeneralSecurityException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

import javax.imageio.ImageIO;

public class Store {

	static class Account {
		int id;
		String code, username, md5, email, device, thirdPartyId, thirdPartyToken, role;
		double balance;
		final Set<String> owned = new HashSet<String>();
		/** When each owned item was bought (ms). */
		final Map<String, Long> granted = new HashMap<String, Long>();
	}

	static class Channel {
		String code, name, type;
		double price;
		final List<Channel> children = new ArrayList<Channel>();
	}

	static class Book {
		int id, keyId;
		String name, author, channel, time, description;
		/** The password a download of it asks for; null for none. */
		String password;
		double price;
		byte[] packageBytes;

		byte[] cover() throws IOException {
			return png(id, 60, 80);
		}
	}

	static class News {
		int id;
		String channel, title, summary, time;
	}

	static class Comment {
		int id, stars;
		String user, text, time;
	}

	static class Order {
		int id;
		Account account;
		double price;
		String item, kind, trade;
		boolean paid;
	}

	final Map<String, Account> accounts = new HashMap<String, Account>();
	final List<Account> allAccounts = new ArrayList<Account>();
	final Map<String, Account> sessions = new HashMap<String, Account>();
	final Set<String> replacedSessions = new HashSet<String>();
	final List<Channel> channels = new ArrayList<Channel>();
	final Map<Integer, Book> booksByKey = new LinkedHashMap<Integer, Book>();
	final Map<Integer, News> news = new LinkedHashMap<Integer, News>();
	final Map<Integer, List<Comment>> comments = new HashMap<Integer, List<Comment>>();
	final Map<Integer, Order> orders = new HashMap<Integer, Order>();
	final Map<String, String[]> adSlots = new HashMap<String, String[]>();
	final List<String[]> records = new ArrayList<String[]>();
	/** Keys the app holds too: R.string.app_key (ad records) and R.string.ad_cipher_key (ad ids). */
	String appKey = "ad-engine-key", adCipherKey = "placeholderkey16";
	private int nextId = 100;
	/** The start-up notice sent with every account answer; empty for none. */
	String notice = "Welcome to the Bridefen store.";
	/** The server's own base URL, which the links in answers start with. */
	String base = "";

	Store() {
		Channel books = channel("books", "Books", "BOOK", 0);
		Channel magazines = channel("magazines", "Magazines", "BOOK", 9.99);
		Channel paper = channel("paper", "Daily Paper", "NEWSAGENCY", 0);
		channels.add(books);
		channels.add(magazines);
		channels.add(paper);
		paper.children.add(channel("world", "World", "NEWS", 0));
		paper.children.add(channel("tech", "Technology", "NEWS", 0));
		for (int n = 1; n <= 40; n++) {
			Book b = new Book();
			b.id = 1000 + n;
			b.keyId = 2000 + n;
			b.channel = n <= 30 ? books.code : magazines.code;
			b.name = (n <= 30 ? "Book " : "Magazine ") + n;
			b.author = "Author " + (n % 7 + 1);
			b.description = b.name + " by " + b.author + ", in the " + b.channel + " channel.";
			b.price = n % 3 == 0 ? 2.99 : 0;
			b.time = String.format("2013-04-%02d 09:00", n % 28 + 1);
			booksByKey.put(b.keyId, b);
		}
		for (int n = 1; n <= 50; n++) {
			News item = new News();
			item.id = 5000 + n;
			item.channel = n % 2 == 0 ? "world" : "tech";
			item.title = (n % 2 == 0 ? "World news " : "Tech news ") + n;
			item.summary = "Summary of story " + n + (n % 5 == 0 ? " about the market" : "");
			item.time = String.format("2013-05-%02d 08:00", n % 28 + 1);
			news.put(item.id, item);
		}
		// each group: its name, its type and the news that a tap on it opens
		adSlots.put("open", new String[] {"splash image 5001"});
		adSlots.put("banner", new String[] {"top image 5002", "bottom image 5003"});
		adSlots.put("reader", new String[] {"page image 5004"});
		adSlots.put("1", new String[] {"splash gif 5005"});
	}

	private static Channel channel(String code, String name, String type, double price) {
		Channel c = new Channel();
		c.code = code;
		c.name = name;
		c.type = type;
		c.price = price;
		return c;
	}

	// --- accounts and sessions ---

	Account checkPassword(String name, String md5) throws Failure {
		if (md5 == null || md5.isEmpty()) throw new Failure(411, "empty password");
		Account a = accounts.get(name);
		if (a == null) throw new Failure(401, "no such user");
		if (!md5.equalsIgnoreCase(a.md5)) throw new Failure(412, "wrong password");
		return a;
	}

	/** The guest account of a device; a guest log-in makes one when the device has none. */
	Account deviceAccount(String device, boolean create) throws Failure {
		for (Account a : allAccounts) {
			if (device != null && device.equals(a.device) && a.username == null) return a;
		}
		if (!create) throw new Failure(403, "unknown device");
		Account a = newAccount("G");
		a.device = device;
		return a;
	}

	Account register(String name, String md5, String email, String device) throws Failure {
		if (name == null || name.trim().isEmpty()) throw new Failure(410, "empty user name");
		if (accounts.containsKey(name)) throw new Failure(413, "user name taken");
		if (md5 == null || md5.isEmpty()) throw new Failure(411, "empty password");
		Account a = newAccount("U");
		a.username = name;
		a.md5 = md5;
		a.email = email;
		a.device = device;
		accounts.put(name, a);
		return a;
	}

	Account thirdParty(String tid) throws Failure {
		for (Account a : allAccounts) {
			if (tid != null && tid.equals(a.thirdPartyId)) return a;
		}
		throw new Failure(424, "no account bound to " + tid);
	}

	void changePassword(Account a, String oldMd5, String newMd5) throws Failure {
		if (a.md5 == null || !a.md5.equalsIgnoreCase(oldMd5)) throw new Failure(412, "wrong password");
		if (newMd5 == null || newMd5.isEmpty()) throw new Failure(411, "empty password");
		a.md5 = newMd5;
	}

	private Account newAccount(String prefix) {
		Account a = new Account();
		a.id = ++nextId;
		a.code = prefix + a.id;
		allAccounts.add(a);
		return a;
	}

	/** Opens a session: an account holds one, so an earlier token of it now answers 420. */
	JSONObject signIn(Account a, Headers out) throws JSONException {
		for (Map.Entry<String, Account> e : new ArrayList<Map.Entry<String, Account>>(sessions.entrySet())) {
			if (e.getValue() == a) {
				sessions.remove(e.getKey());
				replacedSessions.add(e.getKey());
			}
		}
		String token = UUID.randomUUID().toString();
		sessions.put(token, a);
		out.add("Set-Cookie", "sid=" + token + "; Path=/");
		return accountJson(a).put("token", token);
	}

	Account session(String token) throws Failure {
		if (token == null) throw new Failure(403, "not signed in");
		if (replacedSessions.contains(token)) throw new Failure(420, "signed in elsewhere");
		Account a = sessions.get(token);
		if (a == null) throw new Failure(403, "unknown session");
		return a;
	}

	Account optionalSession(String token) throws Failure {
		return token == null ? null : session(token);
	}

	JSONObject accountJson(Account a) throws JSONException {
		return new JSONObject().put("userId", String.valueOf(a.id))
				.put("username", a.username).put("email", a.email).put("balance", a.balance)
				.put("thirdPartyId", a.thirdPartyId).put("notice", notice).put("role", a.role);
	}

	// --- channels, books, news, comments ---

	/** The children of the channel with this code, or else the top-level channels, as XML. */
	String channelXml(String code) {
		List<Channel> list = channels;
		for (Channel c : allChannels()) {
			if (c.code.equals(code) && !c.children.isEmpty()) list = c.children;
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<channels total=\"").append(list.size()).append("\">");
		for (Channel c : list) channelXml(sb, c);
		return sb.append("</channels>").toString();
	}

	private static void channelXml(StringBuilder sb, Channel c) {
		sb.append("<channel code=\"").append(xml(c.code)).append("\" name=\"").append(xml(c.name))
				.append("\" type=\"").append(c.type).append("\" key=\"").append(xml(c.code)).append("\">");
		for (Channel child : c.children) channelXml(sb, child);
		sb.append("</channel>");
	}

	private List<Channel> allChannels() {
		List<Channel> all = new ArrayList<Channel>(channels);
		for (Channel c : channels) all.addAll(c.children);
		return all;
	}

	JSONObject contents(String code, int start, int count) throws JSONException {
		List<Object> page = new ArrayList<Object>();
		int total = 0;
		for (Book b : booksByKey.values()) {
			if (!b.channel.equals(code)) continue;
			if (total >= start && page.size() < count) page.add(bookJson(b));
			total++;
		}
		return pageJson(total, start, page);
	}

	private JSONObject bookJson(Book b) throws JSONException {
		JSONObject key = new JSONObject().put("id", b.keyId).put("name", b.name)
				.put("size", packageOf(b).length).put("price", b.price)
				.put("password", b.password == null ? "0" : "1")
				.put("url", base + "?action=download&id=" + b.keyId);
		return new JSONObject().put("id", b.id).put("name", b.name).put("author", b.author)
				.put("price", b.price).put("channel", b.channel).put("score", score(b.id))
				.put("time", b.time).put("description", b.description)
				.put("cover", base + "?action=cover&id=" + b.keyId)
				.put("keys", new JSONArray().put(key));
	}

	JSONObject channelPage(String code, int start, int count) throws JSONException {
		List<News> matches = new ArrayList<News>();
		for (News n : news.values()) if (n.channel.equals(code)) matches.add(n);
		return newsPage(matches, start, count);
	}

	/** The news of a paper (or of every channel) whose title or summary holds the keyword. */
	JSONObject search(String paper, String keyword, int start, int count) throws JSONException {
		String k = keyword == null ? "" : keyword.toLowerCase();
		Set<String> codes = new HashSet<String>();
		for (Channel c : allChannels()) {
			if (c.code.equals(paper)) for (Channel child : c.children) codes.add(child.code);
		}
		List<News> matches = new ArrayList<News>();
		for (News n : news.values()) {
			if ((codes.isEmpty() || codes.contains(n.channel))
					&& (n.title + " " + n.summary).toLowerCase().contains(k)) matches.add(n);
		}
		return newsPage(matches, start, count);
	}

	private JSONObject newsPage(List<News> matches, int start, int count) throws JSONException {
		List<Object> page = new ArrayList<Object>();
		for (int i = start; i < matches.size() && page.size() < count; i++) {
			News n = matches.get(i);
			page.add(new JSONObject().put("id", n.id).put("channel", n.channel)
					.put("title", n.title).put("summary", n.summary).put("time", n.time)
					.put("url", base + "?action=news&id=" + n.id).put("comments", commentsOf(n.id).size()));
		}
		return pageJson(matches.size(), start, page);
	}

	String newsHtml(int id) throws Failure {
		News n = news.get(id);
		if (n == null) throw new Failure(404, "no news " + id);
		return "<html><head><title>" + xml(n.title) + "</title></head><body><h1>" + xml(n.title)
				+ "</h1><p>" + xml(n.summary) + "</p></body></html>";
	}

	private List<Comment> commentsOf(int id) {
		List<Comment> list = comments.get(id);
		if (list == null) comments.put(id, list = new ArrayList<Comment>());
		return list;
	}

	JSONObject comments(int id, int start, int count) throws JSONException {
		List<Comment> list = commentsOf(id);
		List<Object> page = new ArrayList<Object>();
		for (int i = list.size() - 1 - start; i >= 0 && page.size() < count; i--) {
			Comment c = list.get(i);
			page.add(new JSONObject().put("id", c.id).put("user", c.user).put("stars", c.stars)
					.put("text", c.text).put("time", c.time));
		}
		return pageJson(list.size(), start, page);
	}

	JSONObject postComment(Account a, int id, int stars, String text) throws Failure, JSONException {
		if (text == null || text.trim().isEmpty()) throw new Failure(400, "empty comment");
		Comment c = new Comment();
		c.id = ++nextId;
		c.user = a.username != null ? a.username : a.code;
		c.stars = stars;
		c.text = text;
		c.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
		commentsOf(id).add(c);
		return new JSONObject().put("id", id).put("score", score(id)).put("count", commentsOf(id).size());
	}

	/** The mean of the stars given in the comments of a content, 0 when none has stars. */
	private double score(int id) {
		int sum = 0, n = 0;
		for (Comment c : commentsOf(id)) {
			if (c.stars >= 0) {
				sum += c.stars;
				n++;
			}
		}
		return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
	}

	private static JSONObject pageJson(int total, int start, List<Object> items) throws JSONException {
		return new JSONObject().put("total", total).put("start", start)
				.put("items", StubServer.array(items));
	}

	// --- files ---

	Book book(int keyId) throws Failure {
		Book b = booksByKey.get(keyId);
		if (b == null) throw new Failure(404, "no content " + keyId);
		return b;
	}

	JSONObject dmm(int keyId) throws Failure, JSONException {
		Book b = book(keyId);
		return new JSONObject().put("id", b.keyId).put("code", md5(b.keyId + ":" + b.name))
				.put("name", b.name).put("author", b.author).put("pages", 3);
	}

	/** The book's description in the reader's format: three pages, encrypted (encryption.xml). */
	static String packageOpf(Book b) {
		StringBuilder spine = new StringBuilder();
		for (int n = 1; n <= 3; n++) {
			spine.append("<item id=\"p" + n + "\" title=\"" + xml(b.name) + "\" label=\"" + n + "\" href=\"p" + n + ".xml\"/>");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package><display width=\"480\" height=\"800\"/>"
				+ "<spine>" + spine + "</spine></package>";
	}

	/** The key a book's pages are encrypted with: the code that "dmm" gives too. */
	static String bookKey(Book b) {
		return md5(b.keyId + ":" + b.name);
	}

	/** A file of a book's package by name: its page (encrypted with the book key), the cover, or a placeholder. */
	static byte[] packageResource(Book b, String name) throws IOException {
		if ("cover.png".equals(name)) return b.cover();
		if ("encryption.xml".equals(name)) return StubServer.utf8("<encryption cipher=\"AES-128-GCM\"/>");
		if (name.matches("p[1-3]\\.xml")) {
			String page = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><page width=\"480\" height=\"800\">"
					+ "<text x=\"40\" y=\"40\" width=\"400\" height=\"60\" type=\"char\" fontSize=\"28\">" + xml(b.name)
					+ "</text><text x=\"40\" y=\"120\" width=\"400\" height=\"200\" type=\"char\">Page " + name.charAt(1)
					+ ", by " + xml(b.author) + "</text></page>";
			try {
				return CipherUtils.encrypt(StubServer.utf8(page), bookKey(b));
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}
		return StubServer.utf8("<html><body><h1>" + xml(b.name) + "</h1><p>" + xml(name) + "</p></body></html>");
	}

	/** A book's package, as DownloadThread fetches it: a zip of the book's folder. */
	static byte[] buildPackage(Book b) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		String[] names = {"content.opf", "encryption.xml", "p1.xml", "p2.xml", "p3.xml", "cover.png"};
		for (String name : names) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(name.equals("content.opf") ? StubServer.utf8(packageOpf(b)) : packageResource(b, name));
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}

	/** The package's cipher data: the book key, encrypted for the user (keyed by the user's id). */
	String packageData(Account a, int keyId) throws Failure {
		Book b = checkAccess(a, keyId);
		try {
			return Base64.getEncoder().encodeToString(
					CipherUtils.encrypt(StubServer.utf8(bookKey(b)), String.valueOf(a.id)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] packageOf(Book b) {
		try {
			if (b.packageBytes == null) b.packageBytes = buildPackage(b);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return b.packageBytes;
	}

	/** The book of a key that the user may read: free, or bought; else 402. */
	Book checkAccess(Account a, int keyId) throws Failure {
		Book b = book(keyId);
		if (b.price > 0 && (a == null || !a.owned.contains(String.valueOf(keyId))))
			throw new Failure(402, "not ordered");
		return b;
	}

	/**
	 * The package bytes, or the part a "bytes=FROM-[TO]" range asks for (206). A one-time key order
	 * (method "key") of a book with a password, not yet held, pays with the password given as fee:
	 * 423 without one, 422 for a wrong one.
	 */
	Body download(Account a, int keyId, String range, String method, String fee) throws Failure {
		Book b = book(keyId);
		if ("key".equals(method) && b.password != null && (a == null || !a.owned.contains(String.valueOf(keyId)))) {
			if (fee == null || fee.isEmpty()) throw new Failure(423, "password empty");
			if (!fee.equals(b.password)) throw new Failure(422, "wrong password");
			if (a != null) grant(a, String.valueOf(keyId));
		}
		byte[] data = packageOf(checkAccess(a, keyId));
		if (range == null || !range.startsWith("bytes=")) return new Body(data, "application/zip");
		String[] fromTo = range.substring(6).split("-", 2);
		int from = Integer.parseInt(fromTo[0].trim());
		int to = fromTo.length > 1 && !fromTo[1].trim().isEmpty()
				? Math.min(Integer.parseInt(fromTo[1].trim()), data.length - 1) : data.length - 1;
		if (from >= data.length || from > to) throw new Failure(416, "bad range " + range);
		byte[] part = new byte[to - from + 1];
		System.arraycopy(data, from, part, 0, part.length);
		Body body = new Body(part, "application/zip");
		body.status = 206;
		body.range = "bytes " + from + "-" + to + "/" + data.length;
		return body;
	}

	// --- orders and payment ---

	/** An item is a book key's id or a channel's code. */
	private double priceOf(String item) throws Failure {
		for (Channel c : allChannels()) if (c.code.equals(item)) return c.price;
		try {
			return book(Integer.parseInt(item)).price;
		} catch (NumberFormatException e) {
			throw new Failure(404, "no item " + item);
		}
	}

	/** The ways to buy an item; limit is true while the user must still buy it. */
	JSONObject orderList(Account a, String item) throws Failure, JSONException {
		return orderList(a, item, "en");
	}

	/**
	 * The same with each offer's period (a channel by the month, a book once) and its duration
	 * in the language of the request (cn and tw in Chinese); an owned item comes with the
	 * purchase held (current) and its deadline.
	 */
	JSONObject orderList(Account a, String item, String lang) throws Failure, JSONException {
		double price = priceOf(item);
		boolean owned = a != null && a.owned.contains(item);
		boolean monthly = isChannel(item);
		boolean chinese = "cn".equals(lang) || "tw".equals(lang);
		String duration = chinese ? (monthly ? "有效期：30天" : "有效期：永久")
				: (monthly ? "Duration: 30 days" : "Duration: unlimited");
		String period = monthly ? "monthly" : "onetime";
		JSONArray items = new JSONArray();
		String[] payTypes = {"vcpay", "cup", "ali", "iab"};
		for (int i = 0; i < payTypes.length; i++) {
			items.put(new JSONObject().put("payType", payTypes[i]).put("price", price)
					.put("productId", item).put("subject", item).put("body", payTypes[i])
					.put("period", period).put("description", item + " " + duration));
		}
		JSONObject list = new JSONObject().put("id", item).put("price", price)
				.put("limit", price > 0 && !owned).put("items", items);
		if (owned) {
			String deadline = monthly ? new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
					.format(new java.util.Date(a.granted.get(item) + 30L * 24 * 3600 * 1000)) : "";
			list.put("current", new JSONObject().put("period", period).put("price", price).put("deadline", deadline));
		}
		return list;
	}

	private boolean isChannel(String item) {
		for (Channel c : allChannels()) if (c.code.equals(item)) return true;
		return false;
	}

	/** Allows the download of a key the user may read; 405 asks for a purchase first. */
	JSONObject requestDownload(Account a, int keyId) throws Failure, JSONException {
		Book b = book(keyId);
		if (b.price > 0 && !a.owned.contains(String.valueOf(keyId))) throw new Failure(405, "purchase required");
		return orderList(a, String.valueOf(keyId));
	}

	JSONObject verifyPay(Account a, String item) throws JSONException {
		return new JSONObject().put("status", a.owned.contains(item) ? "Success" : "Failure");
	}

	/** Pays with the user's virtual coins, which only a test's credit() gives. */
	JSONObject vcPay(Account a, String item, double price) throws Failure, JSONException {
		double due = priceOf(item);
		String status;
		if (a.owned.contains(item) || due == 0) {
			status = "Success";
		} else if (price < due) {
			status = "Failure";
		} else if (a.balance < due) {
			status = "NotEnough";
		} else {
			a.balance -= due;
			grant(a, item);
			status = "Success";
		}
		return new JSONObject().put("status", status).put("balance", a.balance);
	}

	/** Opens an unpaid UnionPay or Alipay order for an item or a channel. */
	Object newOrder(Account a, String kind, String item, String subject) throws Failure, JSONException {
		Order o = new Order();
		o.id = ++nextId;
		o.item = item;
		o.account = a;
		o.price = priceOf(item);
		o.kind = kind;
		o.trade = "T" + o.id;
		orders.put(o.id, o);
		if (kind.equals("unionpay")) {
			JSONObject order = new JSONObject().put("id", o.id).put("trade", o.trade).put("price", o.price);
			return new JSONObject().put("orders", new JSONArray().put(order))
					.put("payData", "tn=" + o.trade + "&amount=" + o.price);
		}
		String info = "partner=\"bridefen\"&seller=\"bridefen\"&out_trade_no=\"" + o.trade
				+ "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + o.price
				+ "\"&notify_url=\"" + base + "?action=notify\"";
		return new Body(StubServer.utf8(info + "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\""), "text/plain");
	}

	/** 200 once the order with this trade number is paid, else 402. */
	JSONObject submitPayment(Account a, String trade) throws Failure, JSONException {
		for (Order o : orders.values()) {
			if (o.trade.equals(trade) && o.account == a) {
				return new JSONObject().put("status", o.paid ? 200 : 402);
			}
		}
		throw new Failure(404, "no order " + trade);
	}

	/** An in-app purchase counts only when the store holds it as paid. */
	JSONObject verifyPurchase(Account a, String channel) throws JSONException {
		return new JSONObject().put("status", a.owned.contains(channel) ? 200 : 402);
	}

	void pay(int orderId) {
		Order o = orders.get(orderId);
		o.paid = true;
		grant(o.account, o.item);
	}

	void grant(Account a, String item) {
		a.owned.add(item);
		a.granted.put(item, System.currentTimeMillis());
	}

	// --- ads ---

	JSONObject adConfig(String name) throws Failure, JSONException {
		String[] groups = adSlots.get(name);
		if (groups == null) throw new Failure(404, "no ad config " + name);
		JSONArray list = new JSONArray();
		for (int g = 0; g < groups.length; g++) {
			String[] seed = groups[g].split(" ");
			JSONArray items = new JSONArray();
			for (int i = 0; i < 2; i++) {
				int id = (name.hashCode() & 0xffff) * 10 + g * 2 + i;
				items.put(new JSONObject().put("id", id).put("url", base + "?action=adfile&type=" + seed[1] + "&id=" + id)
						.put("type", seed[1]).put("link", base + "?action=news&id=" + (5001 + i)));
			}
			list.put(new JSONObject().put("id", name + "_" + seed[0]).put("items", items));
			list.getJSONObject(g).put("id", xor(StubServer.utf8(name + "_" + seed[0]), adCipherKey, true))
					.put("type", "ad/" + seed[1]).put("clickUrl", base + "?action=news&id=" + seed[2]);
		}
		return new JSONObject().put("name", name).put("duration", 3600000L).put("groups", list);
	}

	/**
	 * The ad records received, oldest first, read back with the app key: "BATCH SEQ RECORD" each,
	 * SEQ counting the failed uploads before.
	 */
	public List<String> adRecords() {
		List<String> out = new ArrayList<String>();
		for (String[] r : records) {
			byte[] data = new byte[r[3].length() / 2];
			for (int i = 0; i < data.length; i++)
				data[i] = (byte) Integer.parseInt(r[3].substring(2 * i, 2 * i + 2), 16);
			for (String record : xor(data, appKey, false).split(";")) out.add(r[1] + " " + r[2] + " " + record);
		}
		return out;
	}

	/** The bytes XORed with the key: as Base64 text (an ad id) or as UTF-8 text (records). */
	private static String xor(byte[] data, String key, boolean base64) {
		byte[] k = StubServer.utf8(key);
		for (int i = 0; i < data.length; i++) data[i] ^= k[i % k.length];
		return base64 ? java.util.Base64.getEncoder().encodeToString(data) : new String(data, UTF_8);
	}

	// --- helpers ---

	/** A small solid PNG whose colour is taken from the seed. */
	static byte[] png(int seed, int width, int height) throws IOException {
		return image(seed, width, height, "png");
	}

	/** A small solid image in the format (png or gif) whose colour is taken from the seed. */
	static byte[] image(int seed, int width, int height, String format) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((seed * 37 % 360) / 360f, 0.6f, 0.8f);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(StubServer.utf8(text)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String xml(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
