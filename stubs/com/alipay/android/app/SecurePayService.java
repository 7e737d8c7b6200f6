// Stand-in for the Alipay app (package com.alipay.android.app), the outside payment service that
// the app's PayRequestHelper hands a signed order to. Billing services are not rebuilt: no money
// is taken, and every order comes back with status 4000 (payment not made) unless a test has
// called approveNextPayment(); then it comes back with 9000 and the order's own fields. The answer
// has the form resultStatus={CODE};memo={TEXT};result={ORDER&success="true"}.
package com.alipay.android.app;

public final class SecurePayService {

	private static boolean approveNext;

	private SecurePayService() {
	}

	/** Test-side only: the next order handed over is paid. */
	public static synchronized void approveNextPayment() {
		approveNext = true;
	}

	public static synchronized String pay(String orderInfo) {
		boolean paid = approveNext;
		approveNext = false;
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={4000};memo={payment not made};result={}";
	}
}
