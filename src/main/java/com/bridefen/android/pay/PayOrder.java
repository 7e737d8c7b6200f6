/*
 * Holds the state of one purchase and drives the payment flow. startPay records the order fields
 * and starts OrderFetchTask, but only once the plugin helper confirms installation. The fetched
 * order goes to the payment helper, whose result reaches handler as message 1. On a success
 * status, PaySubmitTask confirms the trade number with the server, and a 200 reply calls
 * onPayResult, which either broadcasts completion or starts a book download. The tasks read these
 * fields directly, so startPay must set them before any task runs.
 */
package com.bridefen.android.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.bridefen.android.down.DownloadService;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.down.OnlineDownloadTask;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.resources.R;

import java.util.HashMap;

public class PayOrder {
	SubscriptionType subscriptionType; // 订阅类型
	BookKey bookKey;
	Book book;
	String orderType; // 支付类型
	String orderId; // 订单ID
	float fee; // 费用
	String partnerId;
	String extraInfo;
	Activity activity;
	/**
	 * Set by OrderFetchTask.onPreExecute; dismissProgress resets it to null so a second call does
	 * nothing.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * The handler is given this instance, so payment results act on the same order's fields and
	 * dialog.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);


	public PayOrder(Context ctx, BookKey bookKey, Book book,
	                SubscriptionType subscriptionType, String partnerId) {
		// ctx must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) ctx;
		this.bookKey = bookKey;
		this.book = book;
		this.subscriptionType = subscriptionType;
		this.partnerId = partnerId;
	}
	
	
	/**
	 * 支付结果处理
	 * @param outTradeNo
	 */
	final void onPayResult(String outTradeNo) {
		// CHANNEL and CONTENT both show the success toast and broadcast "down_finish" with pay
		// state 1; CONTENT first starts an OnlineDownloadTask for book.
		if (subscriptionType != null && subscriptionType.equals(SubscriptionType.CHANNEL)) {
			Toast.makeText(activity, activity.getString(R.string.net_info_success_order), 0).show();
			Intent intent1 = new Intent(new Intent("down_finish"));
			intent1.putExtra("broadcast_pay_state", 1);
			activity.getApplicationContext().sendBroadcast(intent1);
		}
		else if (subscriptionType != null && subscriptionType.equals(SubscriptionType.CONTENT)) {
			OnlineDownloadTask task = new OnlineDownloadTask(book, activity);
			task.execute(new String[0]);
			Toast.makeText(activity, activity.getString(R.string.net_info_success_order), 0).show();
			Intent intent1 = new Intent(new Intent("down_finish"));
			intent1.putExtra("broadcast_pay_state", 1);
			activity.getApplicationContext().sendBroadcast(intent1);
		} else {
			// A null or any other type starts DownloadService with a task built from bookKey and
			// book, so both must be non-null here.
			DownloadTask task = new DownloadTask();
			task.setTaskId(bookKey.getId());
			task.setTotalSize(bookKey.getSize());
			task.setName(bookKey.getName());
			task.setUrl(bookKey.getUrl());
			task.setDownloadedSize(0);
			task.setErrorCode(book.getErrorCode());
			task.setContent(book);

			Bundle bundle = new Bundle();
			// fee and orderType come from startPay, and outTradeNo comes from the payment result.
			bundle.putString("fee", Float.toString(fee));
			bundle.putString("OrderType", orderType);
			bundle.putString("OrderMethod", "ali");
			bundle.putString("OutReceipt", outTradeNo);
			bundle.putInt("type", 20);
			bundle.putString("action", "start");
			bundle.putInt("id", task.getTaskId());
			bundle.putSerializable("task", task);

			Intent dlIntent = new Intent(this.activity, DownloadService.class);
			dlIntent.putExtras(bundle);
			this.activity.startService(dlIntent);
		}

	}

	final String parseOutTradeNo(String response) {
		String outTradeNo = null;
		HashMap map = new HashMap();
		// Splits on "&" and then on every "=", keeping only the text between the first and second
		// "="; for example, out_trade_no="42"&a="1" yields "42". A pair with nothing after "="
		// throws ArrayIndexOutOfBoundsException.
		String[] tmps = response.split("&");
		for (int i = 0; i < tmps.length; i++) {
			String[] ts = tmps[i].split("=");
			map.put(ts[0], ts[1].replace("\"", "").replace("\"", ""));
		}
		outTradeNo = (String) map.get("out_trade_no");
		return outTradeNo;
	}

	final HashMap parseResultMap(String raw) {
		HashMap map = new HashMap();
		// Splits on ";" and only at the first "=", then strips braces:
		// resultStatus={9000};result={a=1&b=2} maps resultStatus to "9000" and result to
		// "a=1&b=2".
		String[] tmps = raw.split(";");
		for (int i = 0; i < tmps.length; i++) {
			String[] ts = tmps[i].split("=", 2);
			map.put(ts[0], ts[1].replace("{", "").replace("}", ""));
		}
		return map;
	}
	
	final void dismissProgress() {
		// Any exception from dismiss is logged and ignored.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 支付入口
	 */
	public void startPay(String orderId, String productId, String orderType,
	                     float fee, String extraInfo) {
		AlipayPluginHelper alipayPluginHelper = new AlipayPluginHelper(activity);
		// Without the plugin, no field is stored and no task starts.
		if (alipayPluginHelper.ensurePluginInstalled()) {
			this.orderId = orderId;
			this.orderType = orderType;
			this.fee = fee;
			this.extraInfo = extraInfo;
			// orderType is passed as the task's subject.
			new OrderFetchTask(this, orderId, productId, orderType, fee).execute(new String[0]);
		}
	}


}
