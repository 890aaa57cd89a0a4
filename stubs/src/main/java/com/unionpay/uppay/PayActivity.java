// Stand-in for the UnionPay plugin's pay page: answers at once with extra "pay_result" and closes; when paid, UnionPay
// notifies the merchant's server of the tn first.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import billing.PayNotify;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UPPayAssistEx.isPaid()) {
			PayNotify.post("upacp/notify", "tn=" + getIntent().getStringExtra("tn"));
		}
		Intent result = new Intent();
		result.putExtra("pay_result", UPPayAssistEx.isPaid() ? "success" : "cancel");
		setResult(RESULT_OK, result);
		finish();
	}
}
