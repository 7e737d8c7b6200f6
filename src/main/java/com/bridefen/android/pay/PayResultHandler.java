/*
 * Turns the payment helper's result message into user feedback on the handler's thread. Only what
 * == 1 is acted on: it closes the progress dialog, parses msg.obj with parseResultMap, and
 * compares resultStatus against a fixed set of codes, each with its own toast. Only 9000 goes
 * further, pulling out_trade_no from the result field and starting PaySubmitTask to confirm with
 * the server.
 */
package com.bridefen.android.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridefen.android.models.Account;

import java.util.HashMap;

class PayResultHandler extends Handler
{
    final PayOrder payOrder;

    PayResultHandler(PayOrder payOrder)
    {
      this.payOrder = payOrder;
    }

    @Override
    public void handleMessage(Message msg)
    {
      try {
        // If obj is not a String, the cast throws and the outer catch only logs it.
        String response = (String)msg.obj;
        switch (msg.what) {
        case 1:
          this.payOrder.dismissProgress();
          try {
            HashMap resultMap = this.payOrder.parseResultMap(response);
            // If resultStatus is missing, equals throws NullPointerException; the inner catch then
            // toasts the raw response.
            String resultStatus = (String)resultMap.get("resultStatus");
            // These are separate ifs, but the codes are distinct strings, so at most one matches;
            // a code not listed shows nothing.
            if (resultStatus.equals("4000")) {
              Toast.makeText(this.payOrder.activity, "支付没有成功", 1).show();
            }
            if (resultStatus.equals("9000")) {
			  //等待商户服务器处理支付结果
              Toast.makeText(this.payOrder.activity, "支付成功", 1).show();
              // The result field holds the order string, and parseOutTradeNo takes its
              // out_trade_no for the server confirmation.
              String outTradeNo = this.payOrder.parseOutTradeNo((String)resultMap.get("result"));
              new PaySubmitTask(this.payOrder, outTradeNo).execute(new Account[0]);
            }
            if (resultStatus.equals("4001")) {
              Toast.makeText(this.payOrder.activity, "数据格式不正确", 1).show();
            }
            if (resultStatus.equals("4003")) {
              Toast.makeText(this.payOrder.activity, "该用户绑定的支付宝账户被冻结或不允许支付", 1).show();
            }

            if (resultStatus.equals("4004")) {
              Toast.makeText(this.payOrder.activity, "该用户已解除绑定", 1).show();
            }
            if (resultStatus.equals("4005")) {
              Toast.makeText(this.payOrder.activity, "绑定失败或没有绑定", 1).show();
            }

            if (resultStatus.equals("4006")) {
              Toast.makeText(this.payOrder.activity, "订单支付失败", 1).show();
            }

            if (resultStatus.equals("4010"))
              Toast.makeText(this.payOrder.activity, "重新绑定账户。", 1).show();
            if (resultStatus.equals("6000"))
              Toast.makeText(this.payOrder.activity, "支付服务正在进行升级操作。", 1).show();
            if (resultStatus.equals("6001"))
              Toast.makeText(this.payOrder.activity, "用户中途取消支付操作。", 1).show();
            if (resultStatus.equals("6002")) {
              Toast.makeText(this.payOrder.activity, "网络连接异常。", 1).show();
            }
          } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.payOrder.activity, response, 1).show();
          }

        }

        // Reached for every message, including those with what other than 1.
        super.handleMessage(msg); } 
      catch (Exception e) {
    	  e.printStackTrace();
    	  }
    }
}
