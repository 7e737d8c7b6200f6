// Stand-in for the UnionPay app's payment screen (package com.unionpay.uppay), which UnionPayTask
// starts with the order's PayData. Billing services are not rebuilt: this screen takes no money;
// it reads nothing, answers RESULT_CANCELED and closes. A UnionPay order is paid only
// on the server, by a test's own call (StubServer.pay).
package com.unionpay.uppay;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
