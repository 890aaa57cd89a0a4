// Stand-in for the WeChat SDK: a pay request is answered at once by starting the app's
// <package>.wxapi.WXPayEntryActivity, cancelled (-2) unless a test called setPaid(true), then paid (0) after notifying
// the notify_url in the pay request's package of its out_trade_no.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import billing.PayNotify;

public class WXAPIFactory {

	private static final String TYPE = "_wxapi_command_type";
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String ERR_STR = "_wxapi_baseresp_errstr";

	private static boolean paid;

	/** For tests: true makes the next pay requests succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {

			public boolean sendReq(BaseReq req) {
				if (paid && req instanceof PayReq) {
					String pkg = ((PayReq) req).packageValue;
					PayNotify.post(PayNotify.param(pkg, "notify_url"), "out_trade_no=" + PayNotify.param(pkg, "out_trade_no"));
				}
				Intent answer = new Intent();
				answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				if (!(context instanceof Activity)) {
					answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				answer.putExtra(TYPE, req.getType());
				answer.putExtra(ERR_CODE, paid ? 0 : -2);
				answer.putExtra(ERR_STR, paid ? "" : "用户取消");
				context.startActivity(answer);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(TYPE)) {
					return false;
				}
				BaseResp resp = new BaseResp(intent.getIntExtra(TYPE, 0));
				resp.errCode = intent.getIntExtra(ERR_CODE, -1);
				resp.errStr = intent.getStringExtra(ERR_STR);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
