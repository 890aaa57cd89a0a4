// Stand-in for the Alipay SDK's pay call: answers cancelled (6001) unless a test called setPaid(true), then paid (9000)
// after notifying the order info's notify_url of out_trade_no.
package com.alipay.sdk.app;

import android.app.Activity;

import billing.PayNotify;

public class PayTask {

	private static boolean paid;

	/** For tests: true makes the next payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public PayTask(Activity activity) {
	}

	/** Returns the result string: resultStatus={code};memo={text};result={order info when paid}. */
	public String pay(String orderInfo) {
		if (paid) {
			PayNotify.post(PayNotify.param(orderInfo, "notify_url"),
					"out_trade_no=" + PayNotify.param(orderInfo, "out_trade_no"));
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
