// Stand-in for the UnionPay plugin's pay page: answers at once with extra "pay_result" and closes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", UPPayAssistEx.isPaid() ? "success" : "cancel");
		setResult(RESULT_OK, result);
		finish();
	}
}
