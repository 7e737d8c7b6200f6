/*
 * Reports a completed payment and its trade number to the server in the background, then finishes
 * the order on the UI thread. CHANNEL orders use the channel call with partnerId. Every other
 * type, including null, uses the book call with bookKey's id and the fee as text. A 200 reply
 * leads to PayOrder.onPayResult; any other code goes to ErrorHandler's toast.
 */
package com.bridefen.android.pay;

import android.os.AsyncTask;

import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.ErrorHandler;

class PaySubmitTask extends AsyncTask<Object, Integer, Object> {
	final PayOrder payOrder;
	String outTradeNo;

	public PaySubmitTask(PayOrder payOrder, String outTradeNo) {
		this.payOrder = payOrder;
		this.outTradeNo = outTradeNo;

	}

	protected Integer submitPayment(Account... params) {
		ApiClient apiClient = ApiClient.getInstance(payOrder.activity);
		// This stays -1 when any of the caught exceptions occurs, so failures take the error-toast
		// path.
		int statusCode = -1;
		try {
			if (payOrder.subscriptionType != null
					&& payOrder.subscriptionType.equals(SubscriptionType.CHANNEL)) {
				statusCode = apiClient.submitChannelPayment(Integer
						.parseInt(this.payOrder.orderId), this.payOrder.fee,
						this.payOrder.partnerId, this.payOrder.orderType,
						this.payOrder.extraInfo, this.outTradeNo);

			} else {
				// bookKey must be non-null here, and orderId must parse as an int.
				statusCode = apiClient.submitBookPayment(Integer
						.parseInt(payOrder.orderId), this.payOrder.bookKey.getId(),
						Float.toString(this.payOrder.fee),
						this.payOrder.orderType, this.payOrder.extraInfo,
						this.outTradeNo);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return statusCode;
	}

	protected void onPaymentSubmitted(Integer statusCode) {
		if (statusCode == 200) {
			payOrder.onPayResult(this.outTradeNo);
		} else {
			ErrorHandler.showErrorToast(payOrder.activity, statusCode);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// PayResultHandler passes an empty Account[], so the cast succeeds and the values are not
		// read.
		return submitPayment((Account[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPaymentSubmitted((Integer) result);
	}

}
