/*
 * Lists the tickets bought in a finished payment. getCenterView reads isSingleOrder and orderSn
 * from the page data and sends one of two requests. onSucceed turns the reply into a JSONArray for
 * PaymentItemAdapter. The session tag tells the two reply shapes apart. Errors appear as a toast.
 */
package com.app.choumei.hairstyle.view.pay;

import android.view.View;
import android.widget.ListView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;
import com.app.choumei.hairstyle.view.pay.adapter.PaymentItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果：单个订单(isSingleOrder)取 Order.getTicket，购物车订单取 Shopcart.requestTicket，列出买到的臭美券
 */
public class PaymentSuccessActivity extends TitleActivity {

	private ListView lv_payment_result;

	@Override
	protected String getTitleText() {
		return getString(R.string.payment_result_title);
	}

	@Override
	protected View getCenterView() {
		// The ListView starts empty; it gets its adapter only when a reply arrives.
		lv_payment_result = new ListView(this);
		requestTicket(selfData.getBoolean("isSingleOrder"), selfData.getString("orderSn"));
		return lv_payment_result;
	}

	/**
	 * 请求臭美券
	 */
	private void requestTicket(boolean isSingleOrder, String orderSn) {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			// The parameter name depends on the order kind: orderSn for a single order and
			// shopcartsn for a cart, while the value is always the orderSn from the page data.
			param.put(isSingleOrder ? "orderSn" : "shopcartsn", orderSn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (isSingleOrder) {
			entity.setRequest("getTicket", "Order", param);
			PortBusiness.getInstance().startBusiness(entity, "getTicketOrder");
		} else {
			entity.setRequest("requestTicket", "Shopcart", param);
			PortBusiness.getInstance().startBusiness(entity, "requestTicketShopcart");
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// 单个订单的 main 是一张券，购物车的是券的数组
		JSONObject data = response.optJSONObject("data");
		// Wraps the single ticket in a one-element array so both cases feed the same adapter. Any
		// session other than getTicketOrder takes the array branch.
		JSONArray tickets = "getTicketOrder".equals(session) ? new JSONArray().put(data.optJSONObject("main"))
				: data.optJSONArray("main");
		lv_payment_result.setAdapter(new PaymentItemAdapter(tickets, this));
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// The server's error text is shown as is, and the list stays empty.
		DialogUtils.showToast(this, errorInfo);
	}
}
