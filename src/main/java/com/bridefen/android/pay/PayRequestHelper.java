package com.bridefen.android.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.SecurePayService;

/**
 * Hands a signed Alipay order to the Alipay app and passes its answer on to the handler as message
 * "what", with the answer's text as obj.
 */
class PayRequestHelper {

	boolean submitOrderInfo(String orderInfo, Handler handler, int what, Activity activity) {
		// The Alipay answer goes to the handler unparsed; the caller reads its text.
		handler.sendMessage(handler.obtainMessage(what, SecurePayService.pay(orderInfo)));
		// Always true; the outcome is only in the message's text.
		return true;
	}
}
