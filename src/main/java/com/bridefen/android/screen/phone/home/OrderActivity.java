/*
 * Lists the purchase options for a book or a subscription and carries out the steps after a
 * purchase. onCreate reads the subscription type, order list, book and filters from the intent
 * extras. It drops options whose payment method is switched off or whose period does not fit a
 * content subscription, can narrow the list to one pay type, and shows either the remaining
 * options or an unsupported message. After a purchase, handleOrderSuccess or handleBuy either
 * confirms a channel subscription, starts an online download of the book, or hands a DownloadTask
 * to DownloadService. A receiver for down_finish is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.bridefen.android.screen.phone.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.down.DownloadService;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.down.OnlineDownloadTask;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.billing.IabHelper;
import com.bridefen.android.billing.PurchaseResult;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.resources.R;

import java.util.Iterator;
import java.util.List;

public class OrderActivity extends Activity {
	
	/**
	 * Pay type codes compared with OrderItem.getPayType; buildOrderTitle also uses them to pick
	 * the label.
	 */
	public static final String ALI = "ali";
	public static final String CUP = "cup";
	public static final String VCPAY = "vcpay";
	public static final String IAB = "iab";
	public static final String IAP = "iap";
	public static final String ONLINE = "online";
	public static final String BROADCAST_PAY_STATE = "broadcast_pay_state";
	// orders
	List orderList;

	private ListView listView;

	private OrderAdapter adapter;

	/**
	 * Receives down_finish broadcasts, the same action that sendCancelBroadcast sends.
	 */
	private BroadcastReceiver payStateReceiver = new DownloadFinishReceiver(OrderActivity.this);

	private TextView orderText;
	
	// content
	Book content;
	BookKey contentItem;
	
	/**
	 * While this is false, filterUnavailableItems drops every IAP option.
	 */
	private boolean iapEnabled=false;
	private String type;
	SubscriptionType subscriptionType;
	private String readerType;
	String channelCold;
	
	// Google Play purchase
	IabHelper iabHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ClickGuard.setScreenOrientation(this);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("down_finish");
		registerReceiver(payStateReceiver, intentFilter);
		setContentView(R.layout.activity_order);

		// 获取数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			subscriptionType = (SubscriptionType) bundle.getSerializable("subscription_type");
			// The order_list extra supplies the list that the filters below shrink in place and
			// that OrderAdapter shows.
			orderList = ((OrderList)bundle.getSerializable("order_list")).getItems();
			content = (Book)bundle.getSerializable("content");
			if(content!=null){
				// The book's first key is what a purchase that is not a subscription downloads.
				contentItem = (BookKey) content.getKeys().get(0);	
			}
			type = bundle.getString("type");
			readerType=bundle.getString("reader_type");
			channelCold=bundle.getString("channel_cold");
		}
		// 去掉当前功能不能用的订单项
		filterUnavailableItems();
		// 过滤
		if(!TextUtils.isEmpty(type)){
			filterByType();
		}
		//获取控件
		orderText = (TextView) findViewById(R.id.order_text);
		// If filtering leaves no options, the unsupported message is shown instead.
		if (orderList.size() == 0) {
			orderText.setText(R.string.order_unsupport);
			orderText.setVisibility(View.VISIBLE);
		}else{
			orderText.setVisibility(View.GONE);
		}
		// 订单
		listView = (ListView) findViewById(R.id.order_listView);
		listView.setAlwaysDrawnWithCacheEnabled(true);
		adapter = new OrderAdapter(this, OrderActivity.this);
		listView.setAdapter(adapter);
		// 设置点击购买
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		
		// init iab
		if(AppConfig.isIab){
			iabHelper = new IabHelper(this);
			iabHelper.setCallback(new IabCallback(this));
		}
	}

	/**
	 * Removes options in place through the iterator. It drops any pay type whose AppConfig switch
	 * is off, and IAP while iapEnabled is false. For a CONTENT subscription it also drops the
	 * monthly, quarter, halfyear, year and week periods, so periods such as onetime remain.
	 */
	private void filterUnavailableItems() {
		Iterator i = orderList.iterator();
		while (i.hasNext()) {
			OrderItem orderItem = (OrderItem) i.next();
			if(!AppConfig.isAli && orderItem.getPayType().equals(ALI)){
				i.remove();
			}
			if(!AppConfig.isCup && orderItem.getPayType().equals(CUP)){
				i.remove();
			}
			if(!AppConfig.isVcpay && orderItem.getPayType().equals(VCPAY)){
				i.remove();
			}
			if(!AppConfig.isIab && orderItem.getPayType().equals(IAB)){
				i.remove();
			}
			if(!iapEnabled && orderItem.getPayType().equals(IAP)){
				i.remove();
			}
			
			if(subscriptionType!=null && (subscriptionType.equals(SubscriptionType.CONTENT))){
				if(orderItem.getPeriod().equals("monthly")){
					i.remove();
				}
				if(orderItem.getPeriod().equals("quarter")){
					i.remove();
				}
				if(orderItem.getPeriod().equals("halfyear")){
					i.remove();
				}
				if(orderItem.getPeriod().equals("year")){
					i.remove();
				}
				if(orderItem.getPeriod().equals("week")){
					i.remove();
				}
			}
		}
	}
	/**
	 * Keeps only the options whose pay type equals the type extra, and applies the same period
	 * rule for CONTENT subscriptions.
	 */
	private void filterByType(){
		Iterator it = orderList.iterator();
		while (it.hasNext()) {
			OrderItem orderItem = (OrderItem) it.next();
			if(!orderItem.getPayType().equals(type)){
				it.remove();
			}
			
			if(subscriptionType!=null && (subscriptionType.equals(SubscriptionType.CONTENT))){
				if(orderItem.getPeriod().equals("monthly")){
					it.remove();
				}
				if(orderItem.getPeriod().equals("quarter")){
					it.remove();
				}
				if(orderItem.getPeriod().equals("halfyear")){
					it.remove();
				}
				if(orderItem.getPeriod().equals("year")){
					it.remove();
				}
				if(orderItem.getPeriod().equals("week")){
					it.remove();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(IAB, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
		// Pass on the activity result to the helper for handling
			if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(IAB, "onActivityResult handled by IABUtil.");
			}

	}

	/**
	 * Runs after a purchase that returned a receipt. A CHANNEL subscription only shows a
	 * confirmation and closes. A CONTENT subscription with a reader type starts an
	 * OnlineDownloadTask for the book and keeps the activity open. Every other case starts
	 * DownloadService for the first key.
	 */
	void handleOrderSuccess(PurchaseResult result) {
		if(subscriptionType!=null && subscriptionType.equals(SubscriptionType.CHANNEL)){	// 订阅频道
			Toast.makeText(this,getString(R.string.net_info_success_order), Toast.LENGTH_SHORT).show();
			finish();
		}else if(readerType!=null && subscriptionType.equals(SubscriptionType.CONTENT)){	// 订阅内容
			OnlineDownloadTask oTask = new OnlineDownloadTask(content, this);
			oTask.execute();
			Toast.makeText(this,getString(R.string.net_info_success_order), Toast.LENGTH_SHORT).show();
		}else{
			DownloadTask downloadTask = new DownloadTask();
			downloadTask.setTaskId(contentItem.getId());
			downloadTask.setTotalSize(contentItem.getSize());
			downloadTask.setName(contentItem.getName());
			downloadTask.setUrl(contentItem.getUrl());
			downloadTask.setDownloadedSize(0);
			downloadTask.setErrorCode(content.getId());
			downloadTask.setContent(content);
					
			// order must already hold the purchased option, because its price and period go into
			// the service extras along with the receipt and type 21.
			String price = order.getPrice().toString();
			Bundle bundle = new Bundle();
			bundle.putString("fee", price);
			bundle.putString("OrderType", order.getPeriod() );
			bundle.putString("OrderMethod", "iab");
			bundle.putString("OutReceipt", result.getReceipt());
			bundle.putInt("type", 21);
			bundle.putString("action", "start");
			bundle.putInt("id", downloadTask.getTaskId());
			bundle.putSerializable("task", downloadTask);
			Intent service = new Intent(this, DownloadService.class);
			service.putExtras(bundle);
			startService(service);
			finish();
		}
	}
	
	/**
	 * Purchase receipt and the chosen option, kept as fields for the purchase flow;
	 * handleOrderSuccess reads order.
	 */
	String receipt;
	OrderItem order;
	/**
	 * Takes the same three branches as handleOrderSuccess, but the service request carries type 17
	 * and an empty key instead of payment details.
	 */
	final void handleBuy() {
		if(subscriptionType!=null && subscriptionType.equals(SubscriptionType.CHANNEL)){	// 订阅频道
			Toast.makeText(this,getString(R.string.net_info_success_order), Toast.LENGTH_SHORT).show();
			finish();
		}else if(readerType!=null && subscriptionType.equals(SubscriptionType.CONTENT)){	// 订阅内容
			OnlineDownloadTask oTask = new OnlineDownloadTask(content, this);
			oTask.execute();
			Toast.makeText(this,getString(R.string.buy_success), Toast.LENGTH_SHORT).show();
		}else{
			DownloadTask downloadTask = new DownloadTask();
			downloadTask.setTaskId(contentItem.getId());
			downloadTask.setTotalSize(contentItem.getSize());
			downloadTask.setName(contentItem.getName());
			downloadTask.setUrl(contentItem.getUrl());
			downloadTask.setDownloadedSize(0);
			downloadTask.setErrorCode(content.getId());
			downloadTask.setContent(content);
			
			Intent service = new Intent(this, DownloadService.class);
			service.putExtra("action", "start");			
			service.putExtra("id", downloadTask.getTaskId());
			service.putExtra("type", 17);			
			service.putExtra("task", downloadTask);
			service.putExtra("key", "");	
			startService(service);
			finish();
		}
	}
	/**
	 * Broadcasts down_finish with the order id as a string under order_cancel; this activity's own
	 * receiver is registered for that action.
	 */
	public void sendCancelBroadcast(int orderId) {
		Intent intent = new Intent("down_finish");
		intent.putExtra("order_cancel", orderId+"");
		sendBroadcast(intent);
	}
	


	String buildOrderTitle(OrderItem orderItem) {
		// The language picks a block in the tables below: en is 0, tw is 1, cn is 2, and any other
		// value stays 0 and so gets English.
		int languageCode = 0;
		if (AppConfig.lang.equals("en")) {
			languageCode = 0;
		} else if (AppConfig.lang.equals("tw")) {
			languageCode = 1;
		} else if (AppConfig.lang.equals("cn")) {
			languageCode = 2;
		}
		
		// Four pay labels per language, in the order vcpay, ali, cup, iab; for example, tw with
		// iab gives index 1*4+3 = 7.
		String[] typeText = {
				"Vc Coin",
				"AliPay",
				"China UnionPay",
				"Google Wallet",
				"Vc幣支付",
				"支付寶支付",
				"銀聯支付",
				"Google Wallet",
				"Vc币支付",
				"支付宝支付",
				"银联支付",
				"Google Wallet"
		};
		// Six period labels per language, in the order onetime, week, monthly, quarter, halfyear,
		// year; for example, cn with monthly gives index 2*6+2 = 14.
		String[] periodText = {
				"one copy",
				"7 days",
				"1 month",
				"3 month",
				"6 month",
				"12 month",
				"單本",
				"包周",
				"包月",
				"包季度",
				"包半年",
				"包年",
				"单本",
				"包周",
				"包月",
				"包季度",
				"包半年",
				"包年",
		};
		String price = "";
		String period = "";
		// A pay type or period that matches no branch leaves its part of the title empty.
		String paytype = "";
		if(orderItem.getPayType().equals(OrderActivity.VCPAY)){
			paytype = typeText[languageCode * 4];
		} else if(orderItem.getPayType().equals(OrderActivity.ALI)){
			paytype = typeText[languageCode * 4 + 1];
		} else if(orderItem.getPayType().equals(OrderActivity.CUP)){
			paytype = typeText[languageCode * 4 + 2];
		} else if(orderItem.getPayType().equals(IAB)){
			paytype = typeText[languageCode * 4 + 3];
		}

		price = buildPriceText(orderItem);

		if (orderItem.getPeriod().equals("onetime")) {
			period = periodText[languageCode * 6];
		} else if (orderItem.getPeriod().equals("week")) {
			period = periodText[languageCode * 6 + 1];
		} else if (orderItem.getPeriod().equals("monthly")) {
			period = periodText[languageCode * 6 + 2];
		}else if (orderItem.getPeriod().equals("quarter")) {
			period = periodText[languageCode * 6 + 3];
		}else if (orderItem.getPeriod().equals("halfyear")) {
			period = periodText[languageCode * 6 + 4];
		}else if (orderItem.getPeriod().equals("year")) {
			period = periodText[languageCode * 6 + 5];
		}
		
		// The wording of the title follows the language; period, price and pay label fill the
		// three placeholders in that order.
		if(AppConfig.lang.equals("tw")){
			return String.format("%1s訂購： %2s  %3s", period, price, paytype);
		}else if(AppConfig.lang.equals("en")){
			return String.format("Purchase %1s： %2s  %3s", period, price, paytype);
		}else{
			return String.format("%1s订购： %2s  %3s", period, price, paytype);
		}
	}

	/**
	 * With the Taiwan Alipay setting, ali prices are shown in yuan whatever the language.
	 * Otherwise the currency sign follows AppConfig.lang, and an unknown language gives an empty
	 * string.
	 */
	private String buildPriceText(OrderItem orderItem) {
		String price = "";
		if(AppConfig.isTwAlipay && orderItem.getPayType().equals(ALI)){
			price  = "￥" + orderItem.getPrice();
		}else{
			if (AppConfig.lang.equals("cn")) {
				price  = "￥" + orderItem.getPrice();
			} else if (AppConfig.lang.equals("tw")) {
				price  = "NT$" + orderItem.getPrice();
			} else if (AppConfig.lang.equals("en")) {
				price  = "$" + orderItem.getPrice();
			}
		}
		return price;
	}

	/**
	 * Cuts the description from its validity marker onward, with the marker chosen by language.
	 * The marker must be present, because indexOf returns -1 otherwise and substring(-1) throws.
	 * Any other language returns an empty string.
	 */
	final String buildPeriodText(OrderItem orderItem) {
		String periodText = "";
		if (AppConfig.lang.equals("cn") || AppConfig.lang.equals("tw")) {
			periodText = orderItem.getDescription().substring(orderItem.getDescription().indexOf("有效期"));
		} else if (AppConfig.lang.equals("en")) {
			periodText = orderItem.getDescription().substring(orderItem.getDescription().indexOf("Duration"));
		}
		return periodText;
	}

	@Override
	protected void onDestroy() {
		// iabHelper exists only when AppConfig.isIab was set at creation.
		if(iabHelper!= null){
			iabHelper.dispose();
		}
		unregisterReceiver(payStateReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the back key closes the activity and reports the key as handled; other keys go
		// to the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_UP) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
