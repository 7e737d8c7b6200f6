/*
 * Turns each backend operation into one form-encoded request and maps the reply into the model
 * classes. Every network call goes through json, text or save, and all three go through open. open
 * checks connectivity, adds the configured headers plus the session cookie and user id held in
 * ReportType, sends the body, and throws on any status other than HttpStatus.OK before any
 * parsing. Sign-in calls share signIn, which writes the returned token into ReportType, so later
 * requests carry the session until clearSession wipes it. The parsers read JSON leniently with opt
 * getters, so absent fields become defaults; only a missing items array in a list reply throws.
 */
package com.bridefen.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridefen.android.AppConfig;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.AdConfig;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.BookPage;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.models.Comment;
import com.bridefen.android.models.CommentPage;
import com.bridefen.android.models.DmmDetail;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.models.Notice;
import com.bridefen.android.models.OrderDetail;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.models.Score;
import com.bridefen.android.models.UnionPayOrder;
import com.bridefen.android.models.UnionPayResult;
import com.bridefen.android.models.VcPayStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's client of its backend. A call is an HTTP POST to BASE_URL?action=NAME with form
 * parameters (a file named by its own URL is a GET); answers are JSON, the channel list XML. The
 * session rides in the cookie that sign-in returns (kept in ReportType). A status
 * other than 200 throws ApiException with that status; no network throws NetworkException
 * ("No Signal"), and a failed connection or an unreadable answer ConnectionException.
 */
public class ApiClient {

	/** The server's base URL, taken from AppConfig.baseUrl. */
	public static String BASE_URL;

	/**
	 * Used by open to look up the connectivity service before each request.
	 */
	private final Context context;

	private ApiClient(Context context) {
		this.context = context;
	}

	/** A client for the context; it holds no state of its own (the session is in ReportType). */
	public static ApiClient getInstance(Context context) {
		// Re-read on every call. Because BASE_URL is static and open resolves against it per
		// request, a new value also applies to clients made earlier.
		BASE_URL = AppConfig.baseUrl;
		return new ApiClient(context);
	}

	public static ApiClient from(Context context) {
		return getInstance(context);
	}

	// ---- accounts ----

	/** Reads a signed-in account and keeps its session for the next requests. */
	private Account signIn(JSONObject o) {
		// Missing strings become null, a missing balance 0, and a missing notice an empty message,
		// so the account always carries a Notice object.
		Account a = new Account();
		a.setUserId(o.optString("userId", null));
		a.setUsername(o.optString("username", null));
		a.setEmail(o.optString("email", null));
		a.setBalance((float) o.optDouble("balance", 0));
		a.setThirdPartyId(o.optString("thirdPartyId", null));
		a.setRole(o.optString("role", null));
		Notice notice = new Notice();
		notice.setMessage(o.optString("notice", ""));
		a.setNotice(notice);
		// The session globals change only when the reply has a token. A reply without one leaves
		// any earlier session in place; for example, getAccount keeps using the current cookie.
		// With a token "abc" the cookie becomes "sid=abc".
		String token = o.optString("token", null);
		if (token != null) {
			a.setToken(token);
			a.setAuthKey(token);
			ReportType.COOKIE = "sid=" + token;
			ReportType.reportToken = token;
			// open sends USER_ID as its own header on every later request, so it is set here
			// together with the cookie.
			ReportType.USER_ID = a.getUserId();
			ReportType.reportId = a.getUserId();
		}
		return a;
	}

	/**
	 * Every device-based sign-in sends this same string from AppConfig.
	 */
	private String device() {
		return AppConfig.deviceInfo;
	}

	/** Anonymous log-on: the device's guest account. */
	public Account login() throws NetworkException, ConnectionException, ApiException {
		// If AppConfig.deviceInfo is null, form drops the pair and the POST body is empty.
		return signIn(json("login", "device", device()));
	}

	public Account login(String username, String md5Password)
			throws NetworkException, ConnectionException, ApiException {
		// The password is sent unchanged in the pwd field; no hashing happens here.
		return signIn(json("login", "name", username, "pwd", md5Password));
	}

	/**
	 * Differs from login() only in the action name.
	 */
	public Account loginAsGuest() throws NetworkException, ConnectionException, ApiException {
		return signIn(json("guest", "device", device()));
	}

	/** The guest account this device had before; 403 if it has none. */
	public Account loginWithDevice() throws NetworkException, ConnectionException, ApiException {
		// A 403 reaches the caller as ApiException from open, so signIn never runs on it.
		return signIn(json("device", "device", device()));
	}

	public Account switchUser(String username, String md5Password)
			throws NetworkException, ConnectionException, ApiException {
		// The earlier session is replaced, because signIn overwrites the ReportType fields when
		// the reply has a token.
		return login(username, md5Password);
	}

	public Account register(String username, String md5Password, String email)
			throws NetworkException, ConnectionException, ApiException {
		// Also sends the device string. A null email is left out of the form rather than sent
		// empty.
		return signIn(json("register", "name", username, "pwd", md5Password, "email", email, "device", device()));
	}

	public Account bindThirdParty(String thirdPartyId, String token, String extra)
			throws NetworkException, ConnectionException, ApiException {
		// Null arguments are dropped by form, so the server sees only the fields that were given.
		return signIn(json("thirdbind", "tid", thirdPartyId, "token", token, "extra", extra));
	}

	public Account loginThirdParty(String thirdPartyId, String extra)
			throws NetworkException, ConnectionException, ApiException {
		return signIn(json("thirdlogin", "tid", thirdPartyId, "extra", extra));
	}

	/** The signed-in account as the server holds it. */
	public Account getAccount() throws NetworkException, ConnectionException, ApiException {
		// No parameters, so the body is an empty string. The call depends on the cookie from an
		// earlier sign-in.
		return signIn(json("account"));
	}

	public Account fetchAccount() throws NetworkException, ConnectionException, ApiException {
		return getAccount();
	}

	// ---- channels, books, news, comments ----

	public ChannelList getChannelList(String code, boolean refresh)
			throws NetworkException, ConnectionException, ApiException {
		// The reply is XML, so text is used instead of json. The whole string is passed to the
		// ChannelList constructor together with 0.
		return new ChannelList(text("channels", "code", code), 0);
	}

	public ChannelList fetchChannels(String code, boolean refresh)
			throws NetworkException, ConnectionException, ApiException {
		return getChannelList(code, refresh);
	}

	/** A page of a channel's books from offset start; the page's loaded count is where the next starts. */
	public BookPage getContents(String code, int start, int count, boolean more, boolean refresh)
			throws NetworkException, ConnectionException, ApiException {
		return bookPage(json("contents", "code", code, "start", str(start), "count", str(count)));
	}

	/**
	 * No paging parameters; the loaded count is still the reply's start plus the number of books
	 * parsed.
	 */
	public BookPage getMcpContents(String code, boolean refresh)
			throws NetworkException, ConnectionException, ApiException {
		return bookPage(json("mcp", "code", code));
	}

	private BookPage bookPage(JSONObject o) throws ConnectionException {
		BookPage page = new BookPage();
		List<Book> books = new ArrayList<Book>();
		JSONArray items = items(o);
		for (int i = 0; i < items.length(); i++) {
			// Each element is read as a JSON object; every field below falls back to a default
			// when it is absent.
			JSONObject b = items.optJSONObject(i);
			Book book = new Book();
			// optInt gives 0 when id is missing, so content id 0 means either no id or an id of 0.
			book.setContentId(b.optInt("id"));
			book.setName(b.optString("name", null));
			book.setAuthor(b.optString("author", null));
			book.setDescription(b.optString("description", null));
			book.setCover(b.optString("cover", null));
			book.setRating((float) b.optDouble("score", 0));
			book.setDate(date(b.optString("time", null)));
			List<BookKey> keys = new ArrayList<BookKey>();
			JSONArray k = b.optJSONArray("keys");
			// The loop test checks k for null, so a book without a keys array gets an empty list,
			// never null.
			for (int j = 0; k != null && j < k.length(); j++) {
				JSONObject ko = k.optJSONObject(j);
				BookKey key = new BookKey();
				key.setPackageId(ko.optInt("id"));
				key.setName(ko.optString("name", null));
				key.setUrl(ko.optString("url", null));
				key.setSize(ko.optInt("size"));
				key.setPrice((float) ko.optDouble("price", 0));
				// The string "0" is used when the key has no password field.
				key.setPasswordFlag(ko.optString("password", "0"));
				keys.add(key);
			}
			book.setBookKeys(keys);
			books.add(book);
		}
		page.setItems(books);
		// Example: a reply with start 20 and 10 items gives a loaded count of 30, which the caller
		// passes as the next start. A missing start counts as 0.
		page.setPageCount(o.optInt("start") + books.size());
		page.setTotalCount(o.optInt("total"));
		return page;
	}

	/**
	 * Shared by the book, news, comment and order parsers. A reply without an items array throws
	 * ConnectionException, while an empty array yields an empty list.
	 */
	private static JSONArray items(JSONObject o) throws ConnectionException {
		JSONArray items = o.optJSONArray("items");
		if (items == null) throw new ConnectionException("no items");
		return items;
	}

	public ChannelPage fetchChannelPage(String channel, int start, int count, boolean refresh, boolean cache)
			throws NetworkException, ConnectionException, ApiException {
		// The channel goes in the code field; start and count are sent as decimal strings.
		return channelPage(json("channelpage", "code", channel, "start", str(start), "count", str(count)));
	}

	public ChannelPage loadChannelPage(String channel, int start, int count, boolean refresh, boolean cache)
			throws NetworkException, ConnectionException, ApiException {
		return fetchChannelPage(channel, start, count, refresh, cache);
	}

	/** The paper's news whose title or summary holds the keyword. */
	public ChannelPage searchNews(String paperId, String keyword, int start, int count, boolean refresh,
			boolean cache, boolean all) throws NetworkException, ConnectionException, ApiException {
		// The paper id goes in the paper field. form URL-encodes the keyword, so spaces and
		// non-ASCII text arrive percent-encoded in UTF-8.
		return channelPage(json("search", "paper", paperId, "keyword", keyword, "start", str(start),
				"count", str(count)));
	}

	private ChannelPage channelPage(JSONObject o) throws ConnectionException {
		ChannelPage page = new ChannelPage();
		page.items = new ArrayList<NewsItem>();
		JSONArray items = items(o);
		for (int i = 0; i < items.length(); i++) {
			JSONObject n = items.optJSONObject(i);
			NewsItem news = new NewsItem();
			news.setId(n.optInt("id"));
			news.setTitle(n.optString("title", null));
			news.setSummary(n.optString("summary", null));
			news.setUrl(n.optString("url", null));
			news.setDate(date(n.optString("time", null)));
			page.items.add(news);
		}
		// count is the number of items parsed here, not a total from the reply.
		page.count = page.items.size();
		return page;
	}

	/**
	 * A new SimpleDateFormat is built on each call because instances of that class must not be
	 * shared between threads. Parsing uses the device's default time zone and locale. Text that
	 * does not start with the pattern gives null; parse ignores any text after a match.
	 */
	private static Date date(String text) {
		try {
			return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The comments on a book or news item, newest first, from offset start. */
	public CommentPage getComments(int id, int start, int count)
			throws NetworkException, ConnectionException, ApiException {
		JSONObject o = json("comments", "id", str(id), "start", str(start), "count", str(count));
		CommentPage page = new CommentPage();
		List<Comment> comments = new ArrayList<Comment>();
		JSONArray items = items(o);
		for (int i = 0; i < items.length(); i++) {
			JSONObject c = items.optJSONObject(i);
			Comment comment = new Comment();
			comment.setUserName(c.optString("user", null));
			comment.setContent(c.optString("text", null));
			comment.setDate(date(c.optString("time", null)));
			comments.add(comment);
		}
		page.setComments(comments);
		// Unlike bookPage, count is the size of this page alone, with no start added. A caller
		// that pages through comments must add it to its own offset.
		page.setCount(comments.size());
		page.setTotalCount(o.optInt("total"));
		return page;
	}

	/** Posts a comment (stars -1 for none) and returns the content's new score. */
	public Score postComment(int id, int stars, String text)
			throws NetworkException, ConnectionException, ApiException {
		// stars is sent as a decimal string, so -1 goes out as "-1". A reply without score gives
		// 0.
		JSONObject o = json("comment", "id", str(id), "stars", str(stars), "text", text);
		Score score = new Score();
		score.setScore((float) o.optDouble("score", 0));
		return score;
	}

	public DmmDetail getDmmDetail(int id) throws NetworkException, ConnectionException, ApiException {
		DmmDetail detail = new DmmDetail();
		// code is null when the reply lacks it.
		detail.setCode(json("dmm", "id", str(id)).optString("code", null));
		return detail;
	}

	// ---- files ----

	/** Fetches a URL (a cover, an ad image, a news page) into a file. */
	public void download(Context context, String url, String path)
			throws NetworkException, ConnectionException, ApiException {
		// java.net.URL resolves url against BASE_URL. Passing null params makes the request a GET.
		save(url, null, path);
	}

	/** Writes the book's content.opf to path. */
	public void downloadFile(int id, String path)
			throws NetworkException, ConnectionException, ApiException {
		// The body is built by hand because an int id needs no encoding. Because a body is
		// present, open sends a POST.
		save("?action=file", "id=" + id, path);
	}

	public boolean requestOpf(int bookId, String path)
			throws NetworkException, ConnectionException, ApiException {
		downloadFile(bookId, path);
		// save throws rather than returning on failure, so reaching this check means the file was
		// written.
		return new File(path).exists();
	}

	/** Writes one file of an online book to path; outfile is the name the reader asked for. */
	public boolean requestResource(int bookId, String filename, String outfile, String path)
			throws NetworkException, ConnectionException, ApiException {
		try {
			// form can throw IOException from URLEncoder, which is wrapped as ConnectionException,
			// the same as transport errors.
			save("?action=resource", form("id", str(bookId), "name", filename), path);
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
		return new File(path).exists();
	}

	/** The cipher data of a downloaded package. */
	public String getPackageData(int taskId)
			throws NetworkException, ConnectionException, ApiException {
		// Returned as raw UTF-8 text; it is not parsed as JSON.
		return text("packagedata", "id", str(taskId));
	}

	// ---- orders and payment ----

	/** The offers for a book key and whether it must still be bought (isLimitReached). */
	public OrderList fetchOrder(Context context, int keyId)
			throws NetworkException, ConnectionException, ApiException {
		return orderList(json("order", "id", str(keyId)));
	}

	/** The same for a channel, by its code. */
	public OrderList fetchOrder(Context context, String channel)
			throws NetworkException, ConnectionException, ApiException {
		return orderList(json("order", "channel", channel));
	}

	/** Asks leave to download a key; 405 when it must be bought first. */
	public OrderList requestDownload(Context context, int taskId)
			throws NetworkException, ConnectionException, ApiException {
		// A 405 arrives as ApiException from open, before orderList runs.
		return orderList(json("requestdownload", "id", str(taskId)));
	}

	/**
	 * items is required (see items). current is optional and stays null when absent. limit
	 * defaults to false, and OrderList.hasError reads the same flag.
	 */
	private OrderList orderList(JSONObject o) throws ConnectionException {
		OrderList order = new OrderList();
		List<OrderItem> offers = new ArrayList<OrderItem>();
		JSONArray items = items(o);
		for (int i = 0; i < items.length(); i++) {
			JSONObject it = items.optJSONObject(i);
			OrderItem item = new OrderItem();
			item.setPayType(it.optString("payType", null));
			item.setPrice((float) it.optDouble("price", 0));
			item.setProductId(it.optString("productId", null));
			item.setSubject(it.optString("subject", null));
			item.setBody(it.optString("body", null));
			item.setPeriod(it.optString("period", null));
			item.setDescription(it.optString("description", null));
			offers.add(item);
		}
		order.setItems(offers);
		JSONObject held = o.optJSONObject("current");
		if (held != null) {
			OrderDetail current = new OrderDetail();
			current.setPeriod(held.optString("period", null));
			current.setPrice((float) held.optDouble("price", 0));
			current.setDeadline(held.optString("deadline", null));
			order.setCurrent(current);
		}
		order.setLimitReached(o.optBoolean("limit"));
		return order;
	}

	/** Whether the user's payment for the key went through: Success or Failure. */
	public VcPayStatus verifyPay(int userId, int keyId, String payType, float price)
			throws NetworkException, ConnectionException, ApiException {
		// price goes through String.valueOf(float), so 1.5f becomes "1.5" and 2f becomes "2.0".
		return payStatus(json("verifypay", "id", str(keyId), "type", payType, "price", str(price)));
	}

	/** Pays a key with virtual coins: Success, Failure or NotEnough. */
	public VcPayStatus vcPayContent(int userId, int keyId, String payType, float price)
			throws NetworkException, ConnectionException, ApiException {
		return payStatus(json("vcpay", "id", str(keyId), "type", payType, "price", str(price)));
	}

	public VcPayStatus vcPayChannel(int userId, String channel, String payType, String method, float price)
			throws NetworkException, ConnectionException, ApiException {
		// Same vcpay action as vcPayContent, told apart by sending channel instead of id.
		return payStatus(json("vcpay", "channel", channel, "type", payType, "price", str(price)));
	}

	private static VcPayStatus payStatus(JSONObject o) {
		VcPayStatus status = new VcPayStatus();
		// status is null when the reply lacks the field; the value is not checked here.
		status.setStatus(o.optString("status", null));
		return status;
	}

	/** Opens an unpaid UnionPay order for a key; its pay data goes to the UnionPay app. */
	public UnionPayResult unionPayContent(int userId, int keyId, String payType, float price)
			throws NetworkException, ConnectionException, ApiException {
		return unionPay(json("unionpay", "id", str(keyId), "type", payType, "price", str(price)));
	}

	public UnionPayResult unionPayChannel(int userId, String channel, String payType, float price, String method)
			throws NetworkException, ConnectionException, ApiException {
		return unionPay(json("unionpay", "channel", channel, "type", payType, "price", str(price)));
	}

	private static UnionPayResult unionPay(JSONObject o) {
		UnionPayResult result = new UnionPayResult();
		List<UnionPayOrder> orders = new ArrayList<UnionPayOrder>();
		JSONArray list = o.optJSONArray("orders");
		// Only the length of the orders array is kept: one empty UnionPayOrder is added per
		// element, so getOrder(i) works for each index the server sent. If the array is absent,
		// the list is empty.
		for (int i = 0; list != null && i < list.length(); i++) orders.add(new UnionPayOrder());
		result.setOrders(orders);
		result.setPayData(o.optString("payData", null));
		return result;
	}

	/** The token that a paid download carries: md5 of "userId:taskId:fee". */
	public static String createOrderToken(int userId, int taskId, String fee) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest((userId + ":" + taskId + ":" + fee).getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The Alipay order string for a product. */
	public String requestOrder(int userId, int productId, String subject, float fee)
			throws NetworkException, ApiException {
		return alipayOrder("id", str(productId), subject, fee);
	}

	/** The Alipay order string for a channel subscription (partnerId is the channel code). */
	public String requestPartnerOrder(int userId, String partnerId, String subject, float fee, String extraInfo)
			throws NetworkException, ApiException {
		return alipayOrder("channel", partnerId, subject, fee);
	}

	/**
	 * The order string is returned as raw text. A ConnectionException is rethrown as
	 * NetworkException, so callers of both order methods handle one type for transport failures.
	 */
	private String alipayOrder(String key, String item, String subject, float fee)
			throws NetworkException, ApiException {
		try {
			return text("alipay", key, item, "subject", subject, "price", str(fee));
		} catch (ConnectionException e) {
			throw new NetworkException(e.getMessage(), e);
		}
	}

	/** 200 once the server holds the order with this trade number as paid. */
	public int submitBookPayment(int userId, int keyId, String fee, String orderType, String extraInfo,
			String outTradeNo) throws NetworkException, ConnectionException, ApiException {
		// fee is sent as the given string. A reply without status gives -1, which never equals
		// 200.
		return json("submitpay", "id", str(keyId), "price", fee, "type", orderType, "trade", outTradeNo)
				.optInt("status", -1);
	}

	public int submitChannelPayment(int userId, float fee, String partnerId, String orderType,
			String extraInfo, String outTradeNo) throws NetworkException, ConnectionException, ApiException {
		// Here fee is a float, so it goes through str(float) (3f becomes "3.0"), unlike the string
		// fee of submitBookPayment.
		return json("submitpay", "channel", partnerId, "price", str(fee), "type", orderType, "trade", outTradeNo)
				.optInt("status", -1);
	}

	/** 200 when the server holds the in-app purchase of the channel as paid. */
	public int verifyChannelPurchase(int userId, float price, String channel, String payType,
			String productId, String receipt) throws NetworkException, ConnectionException, ApiException {
		// receipt is URL-encoded by form along with the rest. A missing status gives -1.
		return json("verifypurchase", "channel", channel, "price", str(price), "type", payType,
				"product", productId, "receipt", receipt).optInt("status", -1);
	}

	// ---- ads ----

	/** The ad config of a slot; its items' files are fetched with download(). */
	public AdConfig fetchConfig(String name, boolean refresh) throws ConnectionException, ApiException {
		JSONObject o;
		try {
			o = json("adconfig", "name", name);
		} catch (NetworkException e) {
			throw new ConnectionException(e);
		}
		AdConfig config = new AdConfig();
		// A missing duration is 0. The groups and items arrays are optional and give empty lists
		// when absent.
		config.setDuration(o.optLong("duration"));
		List<AdGroup> groups = new ArrayList<AdGroup>();
		JSONArray list = o.optJSONArray("groups");
		for (int g = 0; list != null && g < list.length(); g++) {
			JSONObject go = list.optJSONObject(g);
			AdGroup group = new AdGroup();
			group.setId(go.optString("id", null));
			group.setType(go.optString("type", null));
			group.setClickUrl(go.optString("clickUrl", null));
			List<AdItem> items = new ArrayList<AdItem>();
			JSONArray il = go.optJSONArray("items");
			for (int i = 0; il != null && i < il.length(); i++) {
				AdItem item = new AdItem();
				item.setUrl(il.optJSONObject(i).optString("url", null));
				items.add(item);
			}
			group.setItems(items);
			groups.add(group);
		}
		config.setGroups(groups);
		return config;
	}

	/** Sends one batch of encoded ad records. */
	public void sendRecords(Context context, String userId, long batchId, long seq, String data)
			throws NetworkException, ApiException {
		try {
			// The reply is parsed as JSON and then discarded, so a 200 reply that is not JSON
			// still fails, as NetworkException through the catch below. batchId and seq are sent
			// in decimal.
			json("records", "uid", userId, "batch", String.valueOf(batchId), "seq", String.valueOf(seq), "data", data);
		} catch (ConnectionException e) {
			throw new NetworkException(e.getMessage(), e);
		}
	}

	// ---- session ----

	/** Forgets the session, so the next requests go out signed out. */
	public void clearSession() {
		// Clears only these process-wide fields and sends no request. Later calls from open carry
		// no cookie or user id header.
		ReportType.COOKIE = null;
		ReportType.USER_ID = null;
		ReportType.reportToken = null;
		ReportType.reportId = null;
	}

	public void changePassword(String oldMd5, String newMd5)
			throws NetworkException, ConnectionException, ApiException {
		// Both values are sent unchanged. The reply is parsed but not read, so success means a 200
		// with a JSON body.
		json("password", "old", oldMd5, "new", newMd5);
	}

	// ---- transport ----

	private static String form(String... params) throws IOException {
		// Pairs are read two at a time. A pair with a null value is skipped, and an unpaired
		// trailing name is dropped. Names are not encoded. Example: ("id","5","name",null,"q","a
		// b") gives "id=5&q=a+b". With no pairs the result is "", which still makes open send a
		// POST.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] == null) continue;
			if (sb.length() > 0) sb.append('&');
			sb.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	/** Sends a request and returns the open 200 connection; other statuses throw. */
	private HttpURLConnection open(String url, String body)
			throws NetworkException, ConnectionException, ApiException {
		// Checked before any socket is opened, so an offline device fails at once with
		// NetworkException instead of waiting for a timeout.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
		if (net == null || !net.isConnected()) throw new NetworkException("No Signal");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(new URL(BASE_URL), url).openConnection();
			// The same timeout applies to connecting and to each read.
			conn.setConnectTimeout(AppConfig.timeoutMs);
			conn.setReadTimeout(AppConfig.timeoutMs);
			// Optional headers are set only when configured. The user id and cookie come from the
			// last sign-in and are absent after clearSession.
			if (AppConfig.userAgent != null) conn.setRequestProperty(AppConfig.AGENT_HEADER, AppConfig.userAgent);
			if (AppConfig.appKey != null) conn.setRequestProperty(AppConfig.APP_CODE_HEADER, AppConfig.appKey);
			if (AppConfig.appName != null) conn.setRequestProperty(AppConfig.LANG_HEADER, AppConfig.appName);
			if (ReportType.USER_ID != null) conn.setRequestProperty("x-bridefen-userid", ReportType.USER_ID);
			if (ReportType.COOKIE != null) conn.setRequestProperty("cookie", ReportType.COOKIE);
			// A non-null body, even an empty one, makes this a POST. Only save with null params
			// sends a GET.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// getResponseCode performs the exchange. For any other status, the error stream (which
			// may be null) is read as the message and the connection is closed before throwing.
			int status = conn.getResponseCode();
			if (status != HttpStatus.OK) {
				InputStream err = conn.getErrorStream();
				String message = err == null ? "" : new String(read(err), "UTF-8");
				conn.disconnect();
				throw new ApiException(status, message);
			}
			return conn;
		} catch (IOException e) {
			// I/O failures above, including refused or timed-out connections, become
			// ConnectionException.
			throw new ConnectionException(e);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		// The stream is closed once ContentFetcher.readAll has returned its bytes.
		byte[] data = ContentFetcher.readAll(in);
		in.close();
		return data;
	}

	private byte[] bytes(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		HttpURLConnection conn = null;
		try {
			// Each action is a POST whose body comes from form.
			conn = open("?action=" + action, form(params));
			return read(conn.getInputStream());
		} catch (IOException e) {
			throw new ConnectionException(e);
		} finally {
			// Runs on success and on failure. On success the body is already in memory before the
			// connection is disconnected.
			if (conn != null) conn.disconnect();
		}
	}

	private String text(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		try {
			// The reply is decoded as UTF-8 whatever charset the server declares.
			return new String(bytes(action, params), "UTF-8");
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
	}

	private JSONObject json(String action, String... params)
			throws NetworkException, ConnectionException, ApiException {
		try {
			// A reply that is not a JSON object, such as an array, HTML or empty text, becomes
			// ConnectionException, the same as a dropped connection.
			return new JSONObject(text(action, params));
		} catch (JSONException e) {
			throw new ConnectionException(e);
		}
	}

	/** Fetches a URL (absolute, or relative to BASE_URL) into a file. */
	private void save(String url, String params, String path)
			throws NetworkException, ConnectionException, ApiException {
		// open runs first, so a bad status throws before any file is touched.
		HttpURLConnection conn = open(url, params);
		try {
			File file = new File(path);
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			// The file is opened, truncating any old one, before the body is read. The body is
			// then read fully into memory and written in one call.
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(read(conn.getInputStream()));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ConnectionException(e);
		} finally {
			// The connection is disconnected even when writing fails.
			conn.disconnect();
		}
	}

	private static String str(int n) {
		return String.valueOf(n);
	}

	/**
	 * Float.toString always includes a decimal point: 9.9f gives "9.9" and 10f gives "10.0".
	 * Values from 10^7 up use E notation.
	 */
	private static String str(float f) {
		return String.valueOf(f);
	}
}
