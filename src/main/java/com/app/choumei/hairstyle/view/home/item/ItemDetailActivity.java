/*
 * Product detail page built in code: a name, a price and a buy button stacked vertically.
 * getCenterView creates the views and then sends the Item.info request, so the views exist before
 * onSucceed fills them. The reply also sets shopId and styleId. The buy button forwards these with
 * the item id to the submit-order page, and they are still null if it is pressed before a reply.
 */
package com.app.choumei.hairstyle.view.home.item;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.Data;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：按页面数据 itemId 取 Item.info，显示项目名和当前规格的价格；购买进入提交订单
 */
public class ItemDetailActivity extends TitleActivity {

	private TextView tv_item_name, tv_item_price;
	private Button btn_item_buy;
	/**
	 * Both are set only in onSucceed, from item.salonid and current.salonItemFormatId.
	 */
	private String shopId, styleId;

	@Override
	protected String getTitleText() {
		return "商品详情";
	}

	@Override
	protected View getCenterView() {
		LinearLayout center = new LinearLayout(this);
		center.setOrientation(LinearLayout.VERTICAL);
		tv_item_name = new TextView(this);
		tv_item_price = new TextView(this);
		btn_item_buy = new Button(this);
		btn_item_buy.setText("立即购买");
		btn_item_buy.setOnClickListener(this);
		center.addView(tv_item_name);
		center.addView(tv_item_price);
		center.addView(btn_item_buy);
		requestItem();
		return center;
	}

	/**
	 * 请求商品详情
	 */
	private void requestItem() {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.SHOP);
		JSONObject param = new JSONObject();
		try {
			// A JSONException here is only printed, and the request is still sent with whatever
			// fields were added.
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("itemId", selfData.getString(Data.itemDetail.itemId_s));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("info", "Item", param);
		// The session tag "infoItem" is what the reply callbacks receive for this request.
		PortBusiness.getInstance().startBusiness(entity, "infoItem");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Compared by reference, because the button is built in code and has no layout id.
		if (v == btn_item_buy) {
			Intent intent = new Intent();
			intent.putExtra(Data.submitOrder.itemId_s, selfData.getString(Data.itemDetail.itemId_s));
			intent.putExtra(Data.submitOrder.shopId_s, shopId);
			intent.putExtra(Data.submitOrder.styleId_s, styleId);
			PageManage.toPage(PageDataKey.submitOrder, intent);
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// Reads data.main: "item" gives the name and the shop id, and "current" gives the chosen
		// format and its discounted price.
		JSONObject main = response.optJSONObject("data").optJSONObject("main");
		tv_item_name.setText(main.optJSONObject("item").optString("itemName"));
		shopId = main.optJSONObject("item").optString("salonid");
		styleId = main.optJSONObject("current").optString("salonItemFormatId");
		// The price text is the R.string.money text directly followed by priceDis as the server
		// sent it.
		tv_item_price.setText(getString(R.string.money) + main.optJSONObject("current").optString("priceDis"));
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// The server's error text is shown as a toast, and the fields keep their previous values.
		DialogUtils.showToast(this, errorInfo);
	}
}
