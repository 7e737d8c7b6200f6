/*
 * Checks each pay type on the order screen, and the download starters that lead to it, against a
 * stub server on which nothing is paid until a test credits or pays. Setup registers and signs in
 * a user, switches on all four pay types in the phone AppConfig, and makes AsyncTask work run at
 * once on the calling thread. A tap therefore does its background call immediately, and its result
 * waits on the main looper until idle() runs it. tap picks a row by pay type, and nextService
 * reads the service starts the application recorded, which is how a download shows. Teardown stops
 * the server, resets the AsyncTask shadow and clears the current user.
 */
package com.bridefen.android.screen.phone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.SecurePayService;
import com.bridefen.android.AppConfig;
import com.bridefen.android.billing.IabHelper;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.DownloadService;
import com.bridefen.android.down.DownloadStarter;
import com.bridefen.android.down.OnlineDownloader;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Each pay type from the order screen: unpaid by default, paid only by the test's own call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class OrderActivityTest {

	/**
	 * The key id the first listed book must carry, checked in openBookOrder and used as the
	 * expected download id.
	 */
	private static final int PAID_KEY = 2003;
	private final Application app = RuntimeEnvironment.getApplication();
	private StubServer server;
	private ApiClient api;

	@Before
	public void signIn() throws Exception {
		server = new StubServer(0).start();
		AppConfig.baseUrl = server.getBaseUrl();
		api = ApiClient.getInstance(app);
		// Any earlier session in the client is cleared before a user is registered, with an
		// MD5-hex password, and set as the current user.
		api.clearSession();
		MyApplication.currentUser = api.register("ann", CommonUtils.md5Hex("pw"), "ann@example.com");
		// English is chosen and the vcpay, ali, cup and iab flags are all set, so each pay type a
		// test taps can be offered.
		com.bridefen.android.screen.phone.AppConfig.lang = "en";
		com.bridefen.android.screen.phone.AppConfig.isVcpay = true;
		com.bridefen.android.screen.phone.AppConfig.isAli = true;
		com.bridefen.android.screen.phone.AppConfig.isCup = true;
		com.bridefen.android.screen.phone.AppConfig.isIab = true;
		// background work runs at once, so the test can act between a task and its result
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
		ShadowPausedAsyncTask.reset();
		MyApplication.currentUser = null;
	}

	private OrderActivity openBookOrder() throws Exception {
		// The first book of this listing must carry PAID_KEY as its first key. The order screen
		// gets that key's order list and the book itself as extras.
		Book book = api.getContents("books", 2, 1, false, true).getItems().get(0);
		assertEquals(PAID_KEY, book.getKeys().get(0).getId());
		Intent intent = new Intent(app, OrderActivity.class).putExtra("order_list", api.fetchOrder(app, PAID_KEY))
				.putExtra("content", book);
		return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
	}

	private OrderActivity openChannelOrder() throws Exception {
		// A channel subscription: the magazines order list plus the subscription type, channel and
		// online reader type extras.
		Intent intent = new Intent(app, OrderActivity.class).putExtra("order_list", api.fetchOrder(app, "magazines"))
				.putExtra("subscription_type", SubscriptionType.CHANNEL).putExtra("channel_cold", "magazines")
				.putExtra("reader_type", "online");
		return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
	}

	/**
	 * Rows are matched on their pay type string, and the clicked view is built from the adapter,
	 * so no layout pass is needed. Fails if no row offers the type.
	 */
	private static void tap(OrderActivity activity, String payType) {
		ListView list = (ListView) activity.findViewById(R.id.order_listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((OrderItem) list.getAdapter().getItem(i)).getPayType().equals(payType)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
				return;
			}
		}
		throw new AssertionError("no row for " + payType);
	}

	/**
	 * Runs whatever is queued on the main looper, such as the results of background work.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Registers the package with the shadowed package manager, so lookups for it succeed.
	 */
	private void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Gives the next recorded service start not yet read, or null when there is none.
	 */
	private Intent nextService() {
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void vcpayNeedsCoinsThenStartsTheDownload() throws Exception {
		// With no coins the tap shows money_error and starts nothing. After 5 coins are credited,
		// the same tap starts DownloadService with type 17 and the paid key, and finishes the
		// screen.
		OrderActivity activity = openBookOrder();
		tap(activity, "vcpay");
		idle();
		assertEquals(app.getString(R.string.money_error), ShadowToast.getTextOfLatestToast());
		assertNull(nextService());

		server.credit("ann", 5);
		tap(activity, "vcpay");
		idle();
		Intent service = nextService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals(17, service.getIntExtra("type", 0));
		assertEquals(PAID_KEY, service.getIntExtra("id", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alipayAnswersUnpaidUnlessApprovedAndPaidOnTheServer() throws Exception {
		// The first tap, with no approved payment, must end with this toast and start no download.
		installApp("com.alipay.android.app");
		OrderActivity activity = openBookOrder();
		tap(activity, "ali");
		idle();
		assertEquals("支付没有成功", ShadowToast.getTextOfLatestToast());
		assertNull(nextService());

		// Approval alone is not enough: the server must also mark the last order paid before idle
		// runs the result. The download then carries the ali method and the receipt "T" plus the
		// order id.
		SecurePayService.approveNextPayment();
		tap(activity, "ali");
		server.pay(server.lastOrder());
		idle();
		Intent service = nextService();
		assertEquals(20, service.getIntExtra("type", 0));
		assertEquals("ali", service.getStringExtra("OrderMethod"));
		assertEquals("T" + server.lastOrder(), service.getStringExtra("OutReceipt"));
	}

	@Test
	public void alipayChannelSubscriptionClosesTheOrderScreen() throws Exception {
		installApp("com.alipay.android.app");
		OrderActivity activity = openChannelOrder();
		// A paid channel subscription shows the success toast and finishes the screen without
		// starting a service.
		SecurePayService.approveNextPayment();
		tap(activity, "ali");
		server.pay(server.lastOrder());
		idle();
		assertEquals(app.getString(R.string.net_info_success_order), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(nextService());
	}

	@Test
	public void unionPayOffersTheAppThenOpensItWithTheServersOrderThenTheDownload() throws Exception {
		OrderActivity activity = openBookOrder();
		tap(activity, "cup");
		// Without the UnionPay app installed, the tap must lead to an alert dialog and start no
		// activity. The loop idles the looper every 20 ms and fails after 5 seconds.
		for (long end = System.currentTimeMillis() + 5000; ShadowAlertDialog.getLatestAlertDialog() == null; Thread.sleep(20)) {
			assertTrue("no install dialog", System.currentTimeMillis() < end);
			idle();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Once the app is installed, the tap opens its PayActivity with the server's order
		// prefixed by T and the amount; for order 7 the data would be "tn=T7&amount=2.99". No
		// download starts yet.
		installApp("com.unionpay.uppay");
		tap(activity, "cup");
		idle();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.unionpay.uppay.PayActivity", pay.getComponent().getClassName());
		assertEquals("tn=T" + server.lastOrder() + "&amount=2.99", pay.getStringExtra("PayData"));
		assertNull(nextService());

		// paid on the server: the book's download goes through on the next tap
		server.pay(server.lastOrder());
		// DownloadStarter is run directly with the screen's content and item, which after payment
		// must start a type 17 download.
		new DownloadStarter(activity, activity.content, activity.contentItem).startDownload();
		idle();
		assertEquals(17, nextService().getIntExtra("type", 0));
	}

	@Test
	public void paidBooksDownloadOpensTheOrderPageAndWritesNothing() throws Exception {
		// Starting a download of the unpaid book from a bare activity must open the order screen
		// with the limit flag set, start no service and leave the key's shelf status at 0.
		Book book = api.getContents("books", 2, 1, false, true).getItems().get(0);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new DownloadStarter(host, book, book.getKeys().get(0)).startDownload();
		idle();
		Intent order = shadowOf(host).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertTrue(((OrderList) order.getSerializableExtra("order_list")).isLimitReached());
		assertNull(nextService());
		assertEquals(0, new BookDatabase(app).getShelfItem(String.valueOf(PAID_KEY)).getStatus());
	}

	@Test
	public void boughtChannelShowsThePurchaseWithItsDeadline() throws Exception {
		// The channel is marked bought on the server before the channels are fetched, and the
		// magazines entry is found by its id.
		server.payItem("ann", "magazines");
		Channel magazines = null;
		for (Object c : api.fetchChannels("", true).getItems()) {
			if (((Channel) c).getId().equals("magazines")) magazines = (Channel) c;
		}
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new OnlineDownloader(host, magazines).startDownload();
		idle();
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.vc_dialog_ordered_title);
		// The deadline is now plus 30 × 86,400,000 ms, formatted yyyy-MM-dd, and the dialog title
		// must contain both "1 month" and that date.
		String deadline = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 30L * 86400000));
		assertTrue(title.getText().toString(), title.getText().toString().contains("1 month") && title.getText().toString().contains(deadline));
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void inAppBillingCancelsUnlessApprovedAndHeldByTheServer() throws Exception {
		// Without approval the billing helper cancels. With approval and the item held by the
		// server, the success toast shows and the screen finishes.
		OrderActivity activity = openChannelOrder();
		tap(activity, "iab");
		idle();
		assertEquals("User canceled", ShadowToast.getTextOfLatestToast());

		IabHelper.approveNextPurchase();
		server.payItem("ann", "magazines");
		tap(activity, "iab");
		idle();
		assertEquals(app.getString(R.string.net_info_success_order), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
