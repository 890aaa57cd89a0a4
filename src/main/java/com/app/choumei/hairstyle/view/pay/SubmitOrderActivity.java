/*
 * Places a single-item order. The page is one button, and a click sends Order.submitOrder with the
 * user id and the item, salon and style ids from the page data. A successful reply opens the order
 * payment page with the new order number. It is passed as ordersn with isSingleItem true, the keys
 * the payment pages read to choose the single-order path. Server errors appear as a toast and the
 * page stays.
 */
package com.app.choumei.hairstyle.view.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.Data;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单：以 itemId、shopId、styleId 下单(Order.submitOrder)，再进入确认订单(单个订单)，本页留在其下
 */
public class SubmitOrderActivity extends TitleActivity {

	private Button btn_submit_order;

	@Override
	protected String getTitleText() {
		return "拍下宝贝";
	}

	@Override
	protected View getCenterView() {
		btn_submit_order = new Button(this);
		btn_submit_order.setText("提交订单");
		btn_submit_order.setOnClickListener(this);
		return btn_submit_order;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Compares the view instance, since the button is created in code and given no id.
		if (v == btn_submit_order) {
			requestSubmitOrder();
		}
	}

	/**
	 * 提交订单
	 */
	private void requestSubmitOrder() {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			// The page data keys shopId_s and styleId_s are sent under the server's names salonId
			// and salonNormsId.
			param.put("itemId", selfData.getString(Data.submitOrder.itemId_s));
			param.put("salonId", selfData.getString(Data.submitOrder.shopId_s));
			param.put("salonNormsId", selfData.getString(Data.submitOrder.styleId_s));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("submitOrder", "Order", param);
		PortBusiness.getInstance().startBusiness(entity, "submitOrderOrder");
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		// Every successful reply this page gets is treated as the order result; submitOrder is the
		// only request the page sends.
		super.onSucceed(businessType, isCache, response, session);
		Intent intent = new Intent();
		intent.putExtra("ordersn", response.optJSONObject("data").optJSONObject("main").optString("orderSn"));
		intent.putExtra("isSingleItem", true);
		// toPage is used without popping, so this page stays below the payment page.
		PageManage.toPage(PageDataKey.orderPay, intent);
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		DialogUtils.showToast(this, errorInfo);
	}
}
