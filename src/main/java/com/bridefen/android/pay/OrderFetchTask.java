/*
 * Fetches a payment order string from the server on a background thread and passes it to the
 * payment helper on the UI thread. onPreExecute stores a progress dialog on the shared PayOrder.
 * doInBackground chooses a partner request or a plain order request based on the subscription
 * type. onPostExecute then closes the dialog, checks the string, and submits it with message code
 * 1 to the PayOrder's handler. A number format, network or API failure leaves the result null,
 * which ends in the error toast.
 */
package com.bridefen.android.pay;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.resources.R;

/**
 * The fields are copied from PayOrder.startPay; orderId and productId must parse as ints for the
 * request to be sent.
 */
class OrderFetchTask extends AsyncTask<Object, Integer, Object> {
	final PayOrder payOrder;
	String orderId;
	String productId;
	String subject;
	float fee;

	OrderFetchTask(PayOrder payOrder, String orderId, String productId,
	               String subject, float fee) {
		this.payOrder = payOrder;
		this.orderId = orderId;
		this.productId = productId;
		this.subject = subject;
		this.fee = fee;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept on payOrder so both onOrderFetched and PayOrder.dismissProgress can
		// close it.
		payOrder.progressDialog = PayUtils.showProgressDialog(payOrder.activity, null, "正在支付",
				false, true);

	}

	protected String fetchOrderInfo(String... params) {
		ApiClient apiClient = ApiClient.getInstance(payOrder.activity);
		String result = null;
		try {
			// Any non-null type other than CONTENT uses the partner request with partnerId and
			// extraInfo; a null or CONTENT type uses productId instead.
			if (payOrder.subscriptionType != null
					&& !payOrder.subscriptionType.equals(SubscriptionType.CONTENT)) {
				result = apiClient.requestPartnerOrder(Integer
								.parseInt(orderId), payOrder.partnerId, subject, fee,
						payOrder.extraInfo);
			} else {
				result = apiClient.requestOrder(Integer.parseInt(orderId),
						Integer.parseInt(productId), subject, fee);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}

	private boolean isValidOrderInfo(String orderInfo) {
		if (TextUtils.isEmpty(orderInfo)) return false;

		// This only checks that each key name appears somewhere in the text; it does not check
		// values or their order.
		return (orderInfo.indexOf("partner") >= 0
				&& orderInfo.indexOf("seller") >= 0
				&& orderInfo.indexOf("out_trade_no") >= 0
				&& orderInfo.indexOf("subject") >= 0
				&& orderInfo.indexOf("body") >= 0
				&& orderInfo.indexOf("total_fee") >= 0
				&& orderInfo.indexOf("notify_url") >= 0
				&& orderInfo.indexOf("sign") >= 0
				&& orderInfo.indexOf("sign_type") >= 0);
	}

	protected void onOrderFetched(String orderInfo) {
		payOrder.progressDialog.dismiss();
		super.onPostExecute(orderInfo);
		if (isValidOrderInfo(orderInfo)) {
			try {
				// When submission returns true the dialog is closed here, and the payment result
				// later arrives at PayResultHandler as message 1.
				if (new PayRequestHelper().submitOrderInfo(orderInfo,payOrder.handler,1,
						payOrder.activity)) {
					payOrder.dismissProgress();
				}
			} catch (Exception e) {
				Toast.makeText(payOrder.activity, R.string.remote_call_failed,
						0).show();
			}
		} else {
			Toast.makeText(payOrder.activity, "获取订单信息出错", 1).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// startPay passes an empty String[], so this cast succeeds; fetchOrderInfo does not read
		// the values.
		return fetchOrderInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOrderFetched((String) result);
	}

}
