/*
 * Runs a UnionPay payment for one order. When the center view is built, the activity reads the
 * order number and single-item flag from the intent, asks the server for a transaction number (tn)
 * through the mobileSdk business call, and posts that tn through a Handler to start the UnionPay
 * plugin. The plugin's outcome returns in onActivityResult, which shows a toast and then either
 * opens the payment-success page or goes back. The ordersn and isSingleItem fields are set in
 * initData and read later in paySuccess.
 */
package com.app.choumei.hairstyle.view.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;

public class UPPayActivity extends BaseActivity implements Handler.Callback {

	private final String mMode = "00";
	private Handler mHandler = null;
	private String ordersn = "";
	private boolean isSingleItem;

	@Override
	protected View getCenterView() {
		// The handler is created before request() is sent, so it already exists when onSucceed
		// passes the response to setData.
		mHandler = new Handler(this);
		View view = new View(this);
		view.setBackgroundResource(this.getResources().getColor(
				R.color.transparent));
		DialogUtils.showLoading(this, getString(R.string.loading), false);
		// initData must run before request() so that the order fields are filled before the server
		// call.
		initData();
		request();
		return view;
	}

	@Override
	protected View getTopView() {
		return null;
	}

	/**
	 * Starts the plugin with the tn and mode; the plugin's result comes back through
	 * onActivityResult.
	 */
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, mode);
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// With no extras, ordersn stays "" and isSingleItem stays false.
			ordersn = bundle.getString("ordersn");
			isSingleItem = bundle.getBoolean("isSingleItem");
		}
	}

	private void request() {
		RequestEntity re = new RequestEntity(EBusinessType.mobileSdk,
				UPPayActivity.this);
		MyBean params = re.getRequestParam();
		// The order number sent to the server is read from selfData, not from the ordersn field
		// filled by initData.
		params.put("ordersn", this.selfData.getString("ordersn"));
		params.put("_@method", "GET");
		PortBusiness.getInstance().startBusiness(re, null);
	}

	/**
	 * Only the "tn" value is forwarded; optString yields "" if it is absent, which handleMessage
	 * treats as a failure.
	 */
	private void setData(JSONObject obj) {
		if (obj != null) {

			Message msg = mHandler.obtainMessage();
			msg.obj = obj.optString("tn");
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isTheCache,
			JSONObject data, Object session) {
		super.onSucceed(businessType, isTheCache, data, session);
		switch (businessType) {
		case mobileSdk:
			setData(data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errmsg, Object session) {
		super.onErrorResult(businessType, errorCode, errmsg, session);

		// On any error the server message is shown as a toast and the page is left.
		DialogUtils.showToast(this, errmsg);
		PageManage.goBack();

	}

	int startpay(Activity act, String tn, int serverIdentifier) {
		return 0;
	}

	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;

	@Override
	public boolean handleMessage(Message msg) {
		Log.e("uppay", " " + msg.obj);
		// A null or empty tn shows an error alert and leaves this page open without starting the
		// plugin.
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		} else {
			String tn = (String) msg.obj;
			// *****************************************************
			// * 获得tn号开始调用支付控件支付
			// *****************************************************
			doStartUnionPayPlugin(this, tn, mMode);
		}
		// Returning false lets the Handler's own handleMessage run as well after this callback.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result intent is treated the same as leaving without paying, so the page is left.
		if (data == null) {
			PageManage.goBack();
		} else {
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				DialogUtils.showToast(this, R.string.msg_pay_success);
				// The success page is opened first; popTobPage is then called twice.
				paySuccess();
				PageManage.popTobPage();
				PageManage.popTobPage();
			} else if (str.equalsIgnoreCase("fail")) {
				DialogUtils.showToast(this, R.string.msg_pay_faild);
				PageManage.goBack();
			} else if (str.equalsIgnoreCase("cancel")) {
				DialogUtils.showToast(this, R.string.msg_pay_cancel);
				PageManage.goBack();
			}

		}
	}

	private void paySuccess() {

		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		// The flag is put under the key "isSingleOrder", while it was read from the intent as
		// "isSingleItem".
		mBundle.putBoolean("isSingleOrder", isSingleItem);
		mBundle.putString("orderSn", this.ordersn);
		mIntent.putExtras(mBundle);

		PageManage.toPage(PageDataKey.paymentSuccessActivity, mIntent);
	}

}
