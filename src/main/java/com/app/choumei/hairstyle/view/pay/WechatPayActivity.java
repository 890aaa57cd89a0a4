/*
 * Starts a WeChat payment and closes at once. It copies the launching extras into the page data of
 * wechatPayResult, builds a PayReq from the app id, the order number and a notify address, and
 * sends it through the WeChat API. The copy comes first so the result page finds these values when
 * WeChat answers after this page is gone.
 */
package com.app.choumei.hairstyle.view.pay;

import android.os.Bundle;
import android.view.View;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.TitleActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把调用方给的 pay_amount、ordersn、isMission、isSingleItem、pay_type 作为 WXPayEntryActivity 的页面数据，
 * 向微信发起支付后关闭本页；微信的结果由 WXPayEntryActivity 接收
 */
public class WechatPayActivity extends TitleActivity {

	@Override
	protected String getTitleText() {
		return "微信支付";
	}

	@Override
	protected View getCenterView() {
		Bundle bundle = getIntent().getExtras();
		MyBean resultData = DataManage.LookupPageData(PageDataKey.wechatPayResult);
		// Cleared first so that keys from an earlier payment cannot carry over into this one.
		resultData.clear();
		for (String key : bundle.keySet()) {
			resultData.put(key, bundle.get(key));
		}
		// 通知地址：悬赏任务、单个订单、购物车各一个
		int notifyHost = bundle.getBoolean("isMission") ? UrlConst.WECHAT_MISSION
				: bundle.getBoolean("isSingleItem") ? UrlConst.WECHAT_SINGLE_ITEM : UrlConst.WECHAT_SHOPPINGCART;
		PayReq req = new PayReq();
		req.appId = UrlConst.APP_ID;
		req.packageValue = "out_trade_no=" + bundle.getString("ordersn") + "&notify_url="
				+ UrlConst.getPortUrl(notifyHost);
		WXAPIFactory.createWXAPI(this, UrlConst.APP_ID).sendReq(req);
		finish();
		return null;
	}
}
