/*
 * Receives WeChat payment results. On creation it reads the order details from selfData, builds an
 * IWXAPI with the app id and hands it the launching intent; onNewIntent does the same for later
 * intents. The SDK then calls onResp, which turns WeChat pay back on for three payment screens and
 * closes the loading dialog. On success it opens a result page chosen by isMission; on failure or
 * cancel it goes back a page.
 */
package com.app.choumei.hairstyle.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.pay.ConfirmOrderActivity;
import com.app.choumei.hairstyle.view.reward.ReleaseMultipleRewardActivity;
import com.app.choumei.hairstyle.view.reward.ReleaseRewardActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	private String ordersn = "";
	private String payAmount = "";
	/**
	 * Chooses the success route: true opens the reward payment result page, false opens the order
	 * success page.
	 */
	private boolean isMission;
	private boolean isSingleItem;
	private int pay_type;
	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getCenterView() {
		View view = new View(this);
		view.setBackgroundResource(getResources().getColor(R.color.transparent));
		view.setOnClickListener(viewClick);
		// Runs before handleIntent so the order fields are filled in before the SDK hands over the
		// result.
		initData();
		api = WXAPIFactory.createWXAPI(this, UrlConst.APP_ID);

		api.handleIntent(getIntent(), this);
		return view;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the first launch
		// intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		payAmount = selfData.getString("pay_amount");
		ordersn = selfData.getString("ordersn");
		isMission = selfData.getBoolean("isMission", false);
		isSingleItem = selfData.getBoolean("isSingleItem");
		pay_type = selfData.getInt("pay_type");
	}

	private View.OnClickListener viewClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				default:
					break;
			}
		}
	};

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.d(TAG, "onPayFinish, errStr = " + resp.errStr);
		// These flags are reset before the response type is checked, so the three screens can
		// start WeChat pay again whatever the outcome.
		ConfirmOrderActivity.canWechatPay = true;
		ReleaseRewardActivity.canWechatPay = true;
		ReleaseMultipleRewardActivity.canWechatPay = true;
		DialogUtils.closeLoading();
		// 5: WeChat pay response
		if (resp.getType() == 5) {
			// Code 0 means success, -1 failure and -2 cancel. Any other code skips navigation and
			// only shows the dialog below.
			if (resp.errCode == 0) {
				DialogUtils.showToast(WXPayEntryActivity.this, R.string.msg_pay_success);
				paySuccess();
			} else if (resp.errCode == -1) {
				DialogUtils.showToast(WXPayEntryActivity.this, R.string.msg_pay_faild);
				PageManage.goBack();
			} else if (resp.errCode == -2) {
				DialogUtils.showToast(WXPayEntryActivity.this, R.string.msg_pay_cancel);
				PageManage.goBack();
			}
			// Runs for every type 5 response, after any toast and navigation, and shows the raw
			// error code.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(String.valueOf(resp.errCode));
			builder.show();
		}
	}
	private void paySuccess(){
		Intent intent = new Intent ();
		Bundle bundle = new Bundle ();
		if (isMission) {
			bundle.putString("pay_amount", payAmount);
			// On the mission path the order number is sent under the key "bountySn".
			bundle.putString("bountySn", ordersn);
			bundle.putInt("pay_type", pay_type);
			intent.putExtras(bundle);
			PageManage.toPage(PageDataKey.rewardPaymentResult, intent);
		}else {
			bundle.putBoolean("isSingleOrder", isSingleItem);
			bundle.putString("orderSn", ordersn);
			intent.putExtras(bundle);
			PageManage.toPage(PageDataKey.paymentSuccessActivity, intent);
			// Only the order path pops pages here; the mission path leaves the page stack
			// unchanged.
			PageManage.popTobPage();
			PageManage.popTobPage();
		}
	}

}
