/*
 * Starts an Alipay payment as soon as the page is built. pay() assembles the order string from the
 * launching extras, calls PayTask on a worker thread and hands the result string back to the UI
 * thread. payResult then either moves to a result page or shows a toast and goes back.
 * getCenterView returns null, so the page adds no content of its own.
 */
package com.app.choumei.hairstyle.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.alipay.sdk.app.PayTask;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.TitleActivity;

/**
 * 支付宝支付：订单号、名称、金额和通知地址组成订单信息交给支付宝(在子线程)，结果像 WXPayEntryActivity 那样转走：
 * 付款成功到支付结果页(悬赏任务 isMission 到悬赏支付结果页)，否则提示后返回
 */
public class AlipayActivity extends TitleActivity {

	private Bundle bundle;

	@Override
	protected String getTitleText() {
		return "支付宝支付";
	}

	@Override
	protected View getCenterView() {
		// bundle must be assigned before pay(), which reads the order number, names, amount and
		// flags from it.
		bundle = getIntent().getExtras();
		pay();
		return null;
	}

	private void pay() {
		// 通知地址：悬赏任务、单个订单、购物车各一个
		int notifyHost = bundle.getBoolean("isMission") ? UrlConst.ALIPAY_MISSION
				: bundle.getBoolean("isSingleItem") ? UrlConst.ALIPAY_SINGLE_ITEM : UrlConst.ALIPAY_SHOPPINGCART;
		// Every value is wrapped in double quotes and joined with &. total_fee takes paynum, so a
		// paynum of 88 becomes total_fee="88".
		final String orderInfo = "out_trade_no=\"" + bundle.getString("ordersn") + "\"&subject=\""
				+ bundle.getString("itemname") + "\"&body=\"" + bundle.getString("salonname") + "\"&total_fee=\""
				+ bundle.getString("paynum") + "\"&notify_url=\"" + UrlConst.getPortUrl(notifyHost) + "\"";
		// PayTask.pay blocks until the user finishes in Alipay, so it runs off the UI thread;
		// runOnUiThread brings the result back for the toast and the page changes.
		new Thread() {
			@Override
			public void run() {
				final String result = new PayTask(AlipayActivity.this).pay(orderInfo);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						payResult(result);
					}
				});
			}
		}.start();
	}

	/**
	 * 支付宝返回 resultStatus={9000} 为付款成功，6001 为用户取消
	 */
	private void payResult(String result) {
		if (result.contains("resultStatus={9000}")) {
			DialogUtils.showToast(this, R.string.msg_pay_success);
			paySuccess();
		} else {
			// Any status other than 9000 or 6001 shows the failure message.
			DialogUtils.showToast(this, result.contains("resultStatus={6001}") ? R.string.msg_pay_cancel
					: R.string.msg_pay_faild);
			PageManage.goBack();
		}
	}

	/**
	 * Mission payments pass the amount, the order number as bountySn and pay_type to the reward
	 * result page. Other payments pass the order kind and number to the payment result page and
	 * then call popTobPage twice.
	 */
	private void paySuccess() {
		Intent intent = new Intent();
		if (bundle.getBoolean("isMission")) {
			intent.putExtra("pay_amount", bundle.getString("pay_amount"));
			intent.putExtra("bountySn", bundle.getString("ordersn"));
			intent.putExtra("pay_type", bundle.getInt("pay_type"));
			PageManage.toPage(PageDataKey.rewardPaymentResult, intent);
		} else {
			intent.putExtra("isSingleOrder", bundle.getBoolean("isSingleItem"));
			intent.putExtra("orderSn", bundle.getString("ordersn"));
			PageManage.toPage(PageDataKey.paymentSuccessActivity, intent);
			PageManage.popTobPage();
			PageManage.popTobPage();
		}
	}
}
