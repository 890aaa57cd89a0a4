/*
 * Shows the order-confirmation screen and sends the user on to payment. On creation, initData
 * reads an order or shopping-cart serial number from the Intent and sends one of two server
 * requests. onSucceed matches the returned tag string, fills the shop and item rows, totals and
 * amount due, and sets isEnough from the "isenough" field. When pay is pressed, isEnough decides
 * between a balance-payment request (single order or cart) and a separate payment page chosen by
 * payType, with ordersn and isSingleItem passed along. A successful balance payment moves on to
 * the payment-success page.
 */
package com.app.choumei.hairstyle.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面的类
 * 
 */
public class ConfirmOrderActivity extends BaseActivity {

	/**
	 * Title-bar views are bound in initTop and body views in init; they stay null until getTopView
	 * and getCenterView have run, and the response handlers write into them.
	 */
	private RelativeLayout layout_title_back;
	private TextView tv_title;
	private LinearLayout layout_confirm_order_item;
	private TextView tv_confirm_order_sum;
	private TextView tv_confirm_order_choumei_surplus;
	private TextView tv_confirm_order_method;
	private LinearLayout layout_pay_method;
	private ImageView iv_confirm_order_alipay_icon;
	private ImageView iv_confirm_order_wechat_icon;
	private ImageView iv_confirm_order_uppay_icon;
	private TextView tv_confirm_order_pay;
	private Button btn_confirm_order_pay;
	/**
	 * Holds an order number when isSingleItem is true and a shopping-cart number otherwise; it is
	 * sent as orderSn or shopcartsn to match, and put into the extras of every payment page.
	 */
	private String ordersn = "";
	/**
	 * Set from the first item of each shop in turn, so in a cart with shops A and B the first item
	 * of B is kept; only toAlipay forwards it.
	 */
	private String itemName = "";
	/**
	 * Unlike itemName, only the first shop sets this, so shops A then B leave "A".
	 */
	private String shopName = "";
	/**
	 * Raw "paymoney" string from the response, shown after the money prefix and forwarded as
	 * "paynum"; stays empty until a response arrives.
	 */
	private String userToPay = "";
	/**
	 * Starts at PAY_ALIPAY, so the changePayMethod call at the end of init highlights that icon
	 * first.
	 */
	private int payType = PAY_ALIPAY;
	/**
	 * Read in initData, and false when the extra is absent; it picks the request, the analytics
	 * event and the balance-payment call.
	 */
	private boolean isSingleItem;

	private static final int PAY_UPPAY = 0;
	private static final int PAY_ALIPAY = 1;
	private static final int PAY_WECHAT = 2;
	/**
	 * Values of the server's "isenough" field; optInt yields 0 when the key is missing or not a
	 * number, which equals BALANCE_NOT_ENOUGH.
	 */
	private static final int BALANCE_ENOUGH = 1;
	private static final int BALANCE_NOT_ENOUGH = 0;

	/**
	 * Stays at not-enough until a response is parsed, so pressing pay earlier goes to
	 * payWithOther.
	 */
	private int isEnough = BALANCE_NOT_ENOUGH;// 默认不够支付
	/**
	 * Static, so all instances of this screen share it; toWechat clears it after opening the page,
	 * and onDestroy or the next refused tap set it back to true.
	 */
	public static boolean canWechatPay = true;

	@Override
	protected View getTopView() {
		// The title text is not set here; setPayMethodData sets it once the amounts are known.
		View top = getLayoutInflater().inflate(R.layout.view_title, null);
		initTop(top);
		return top;
	}

	@Override
	protected View getCenterView() {
		View center = getLayoutInflater().inflate(
				R.layout.activity_confirm_order, null);
		// init must come before initData, because the responses to the requests that initData
		// sends write into the views that init looks up.
		init(center);
		initData();
		return center;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores the shared flag so that a later instance of this screen can open the wechatPay
		// page.
		canWechatPay = true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm_order_pay:
			pay();
			break;

		case R.id.iv_confirm_order_alipay_icon:
			// Tapping the icon that is already selected does nothing; otherwise payType changes
			// first so that changePayMethod draws the new selection.
			if (payType != PAY_ALIPAY) {
				payType = PAY_ALIPAY;
				changePayMethod();
			}
			break;

		case R.id.iv_confirm_order_wechat_icon:
			if (payType != PAY_WECHAT) {
				payType = PAY_WECHAT;
				changePayMethod();
			}
			break;

		case R.id.iv_confirm_order_uppay_icon:
			if (payType != PAY_UPPAY) {
				payType = PAY_UPPAY;
				changePayMethod();
			}
			break;
			
		case R.id.layout_title_back:// 返回提交订单页时提示订单已生成
			// The toast appears only when the page behind this one is submitOrder; goBack runs in
			// every case.
			if(PageManage.getBackPageKey() == PageDataKey.submitOrder){
				DialogUtils.showToast(this, R.string.order_build);
			}
			PageManage.goBack();
			break;

		default:
			break;
		}
	}

	/**
	 * 选择支付方式
	 */
	private void changePayMethod() {
		// Exactly one icon gets the pressed background. For example, payType 2 (PAY_WECHAT) marks
		// the wechat icon pressed and the other two normal; any other value leaves all backgrounds
		// unchanged.
		switch (payType) {
		case PAY_UPPAY:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;

		case PAY_ALIPAY:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;

		case PAY_WECHAT:
			iv_confirm_order_uppay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			break;

		default:
			break;
		}
	}

	/**
	 * 点击支付
	 */
	private void pay() {
		// 友盟统计
		if(isSingleItem){
			// The analytics event is sent before any payment branch runs, so it counts taps and
			// not finished payments.
			UmengCountUtils.onEvent(this, "click35");
		}else{
			UmengCountUtils.onEvent(this, "click46");
		}
		
		// The balance branch only sends a request and waits for onSucceed, while the other branch
		// opens a page at once. For example, isenough=1 with isSingleItem=false sends
		// moneyPay/Shopcart.
		if (isEnough == BALANCE_ENOUGH) {
			if (isSingleItem) {
				requestBalancePay();
			} else {
				requestShoppingcartBalancePay();
			}
		} else {
			payWithOther();
		}
	}

	/**
	 * 非账户余额支付
	 */
	private void payWithOther() {
		// The default branch is reached only if payType holds something other than 0, 1 or 2,
		// which the click handlers never assign.
		switch (payType) {
		case PAY_UPPAY:
			toBank();
			break;

		case PAY_ALIPAY:
			toAlipay();
			break;

		case PAY_WECHAT:
			toWechat();
			break;

		default:
			DialogUtils.showToast(this, R.string.msg_pay_method_choose);
			break;
		}
	}

	/**
	 * 进入银联支付页面
	 */
	private void toBank() {
		Intent i = new Intent();
		Bundle b = new Bundle();
		// The page keyed uppay receives only the serial number and the single-or-cart flag.
		b.putString("ordersn", ordersn);
		b.putBoolean("isSingleItem", isSingleItem);
		i.putExtras(b);
		PageManage.toPageKeepOldPageState(PageDataKey.uppay, i);
	}

	/**
	 * 进入支付宝支付页面
	 */
	private void toAlipay() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// If no response has arrived yet, itemName, shopName and userToPay are still empty strings
		// here; ordersn is sent under both "pay_order" and "ordersn".
		bundle.putString("itemname", itemName);
		bundle.putString("salonname", shopName);
		bundle.putString("pay_order", ordersn);
		bundle.putString("ordersn", ordersn);
		bundle.putString("paynum", userToPay);
		bundle.putBoolean("isSingleItem", isSingleItem);
		intent.putExtras(bundle);
		PageManage.toPageKeepOldPageState(PageDataKey.alipay, intent);
	}

	/**
	 * 进入微信支付页面
	 */
	private void toWechat() {
		// Opens the page only while the flag is true and then clears it. A second tap before this
		// activity is destroyed shows a toast and sets the flag back, so a third tap opens the
		// page again.
		if (canWechatPay) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ordersn", ordersn);
			bundle.putBoolean("isSingleItem", isSingleItem);
			intent.putExtras(bundle);
			PageManage.toPageKeepOldPageState(PageDataKey.wechatPay, intent);
			canWechatPay = false;
		} else {
			DialogUtils.showToast(this, R.string.get_wechat_pay);
			canWechatPay = true;// 防止都是false
		}
	}

	/**
	 * 初始化顶部栏
	 * 
	 * @param top
	 */
	private void initTop(View top) {
		layout_title_back = (RelativeLayout) top
				.findViewById(R.id.layout_title_back);
		// The back button goes to this activity's onClick; tv_title is kept so that
		// setPayMethodData can change the heading.
		layout_title_back.setOnClickListener(this);
		tv_title = (TextView) top.findViewById(R.id.tv_title);
	}

	/**
	 * 初始化页面
	 * 
	 * @param center
	 */
	private void init(View center) {
		layout_confirm_order_item = (LinearLayout) center
				.findViewById(R.id.layout_confirm_order_item);
		tv_confirm_order_sum = (TextView) center
				.findViewById(R.id.tv_confirm_order_sum);
		tv_confirm_order_choumei_surplus = (TextView) center
				.findViewById(R.id.tv_confirm_order_choumei_surplus);
		tv_confirm_order_method = (TextView) center
				.findViewById(R.id.tv_confirm_order_method);
		layout_pay_method = (LinearLayout) center
				.findViewById(R.id.layout_pay_method);
		iv_confirm_order_alipay_icon = (ImageView) center
				.findViewById(R.id.iv_confirm_order_alipay_icon);
		// The three pay icons and the pay button all report to onClick, which tells them apart by
		// view id.
		iv_confirm_order_alipay_icon.setOnClickListener(this);
		iv_confirm_order_wechat_icon = (ImageView) center
				.findViewById(R.id.iv_confirm_order_wechat_icon);
		iv_confirm_order_wechat_icon.setOnClickListener(this);
		iv_confirm_order_uppay_icon = (ImageView) center
				.findViewById(R.id.iv_confirm_order_uppay_icon);
		iv_confirm_order_uppay_icon.setOnClickListener(this);
		tv_confirm_order_pay = (TextView) center
				.findViewById(R.id.tv_confirm_order_pay);
		btn_confirm_order_pay = (Button) center
				.findViewById(R.id.btn_confirm_order_pay);
		btn_confirm_order_pay.setOnClickListener(this);
		// Draws the default selection (PAY_ALIPAY) before any data has loaded.
		changePayMethod();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, or with an empty "ordersn", no request is sent and the screen stays
		// empty with isEnough at not-enough.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("ordersn"))) {
			ordersn = bundle.getString("ordersn");
			isSingleItem = bundle.getBoolean("isSingleItem");

			// true sends confirmOrder/Order, whose reply goes to setRequestPayData; false sends
			// requestOrderInfo/Shopcart, whose reply goes to setData.
			if (isSingleItem) {
				requestPay();
			} else {
				requestShoppingcartPay();
			}
		}
	}

	/**
	 * 请求购物车订单数据
	 */
	private void requestShoppingcartPay() {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("shopcartsn", ordersn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The two strings name the action and module on the ORDER host; the reply is matched by
		// the tag passed to startBusiness below.
		entity.setRequest("requestOrderInfo", "Shopcart", param);
		// This tag comes back as returnParamsData, and onSucceed and onErrorResult compare against
		// it, so these strings must stay identical.
		PortBusiness.getInstance().startBusiness(entity,
				"requestOrderInfoShopcart");
	}

	/**
	 * 设置购物车请求返回的数据
	 * 
	 * @param response
	 */
	private void setData(JSONObject response) {
		// The cart reply holds data.main as an array of shops and data.other with the totals;
		// either part may be missing and is then skipped, and the views already shown stay as they
		// are.
		JSONObject data = response.optJSONObject("data");
		if (data != null) {
			JSONArray main = data.optJSONArray("main");
			if (main != null && main.length() > 0) {
				// 商家信息，商品信息
				setItemData(main);
			}

			JSONObject other = data.optJSONObject("other");
			if (other != null) {
				// 其他信息：金额、余额、是否足够
				setOtherData(other);
			}
		}
	}

	/**
	 * 设置商家和商品数据
	 * 
	 * @param main
	 */
	private void setItemData(JSONArray main) {
		// Clearing first keeps a repeated reply from adding the shops a second time.
		layout_confirm_order_item.removeAllViews();
		for (int i = 0; i < main.length(); i++) {
			JSONObject json = main.optJSONObject(i);
			if (i == 0) {
				shopName = json.optString("salonName");
			}
			layout_confirm_order_item.addView(setShopData(json));
		}
	}

	/**
	 * 设置单个商家数据
	 * 
	 * @param shopjson
	 * @return
	 */
	private View setShopData(JSONObject shopjson) {
		// Each call inflates a fresh shop block. The local layout_confirm_order_item hides the
		// field of the same name and refers to the item container inside this block.
		View view = getLayoutInflater().inflate(R.layout.item_confirm_order_shop, null);
		TextView tv_confirm_order_shop_name = (TextView) view
				.findViewById(R.id.tv_confirm_order_shop_name);
		LinearLayout layout_confirm_order_item = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_item);
		TextView tv_confirm_order_item_num = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_num);
		TextView tv_confirm_order_shop_total = (TextView) view
				.findViewById(R.id.tv_confirm_order_shop_total);
		tv_confirm_order_shop_name.setText(shopjson.optString("salonName"));
		tv_confirm_order_item_num.setText(shopjson.optString("nums"));
		tv_confirm_order_shop_total.setText(getString(R.string.money)
				+ shopjson.optString("priceDis"));
		JSONArray items = shopjson.optJSONArray("items");
		if (items != null && items.length() > 0) {
			// A shop with an empty or missing "items" array keeps an empty item container.
			setItem(layout_confirm_order_item, items);
		}
		return view;
	}

	/**
	 * 设置商品数据
	 * 
	 * @param view
	 * @param items
	 */
	private void setItem(LinearLayout view, JSONArray items) {
		// Clears this shop's container; itemName is then overwritten by this shop's first item.
		view.removeAllViews();
		for (int i = 0; i < items.length(); i++) {
			JSONObject json = items.optJSONObject(i);
			if (i == 0) {
				itemName = json.optString("itemName");
			}
			view.addView(setItemView(json));
		}
	}

	/**
	 * 设置单个商品数据
	 * 
	 * @param json
	 * @return
	 */
	private View setItemView(JSONObject json) {
		// Builds one cart item row. The quantity is read with optInt, so a missing "nums" shows
		// "X0".
		View view = getLayoutInflater().inflate(R.layout.item_confirm_order, null);
		TextView tv_confirm_order_item_name = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_name);
		TextView tv_confirm_order_item_price = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_price);
		TextView tv_confirm_order_item_style = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_style);
		TextView tv_confirm_order_item_num = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_num);
		ImageView iv_confirm_order_price_line = (ImageView) view
				.findViewById(R.id.iv_confirm_order_price_line);
		LinearLayout layout_confirm_order_special_rule1 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule1);
		TextView tv_confirm_order_special_rule1 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule1);
		LinearLayout layout_confirm_order_special2 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special2);
		TextView tv_confirm_order_special_rule2 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule2);
		LinearLayout layout_confirm_order_special_rule2 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule2);
		TextView tv_confirm_order_special_rule3 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule3);
		LinearLayout layout_confirm_order_special_rule4 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule4);
		TextView tv_confirm_order_special_rule4 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule4);
		ImageView iv_confirm_order_special_line = (ImageView) view
				.findViewById(R.id.iv_confirm_order_special_line);
		LinearLayout layout_confirm_order_time_special = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_time_special);
		TextView tv_confirm_order_time_special = (TextView) view
				.findViewById(R.id.tv_confirm_order_time_special);

		tv_confirm_order_item_name.setText(json.optString("itemName"));
		tv_confirm_order_item_price.setText(getString(R.string.money)
				+ json.optString("priceDis"));
		tv_confirm_order_item_style.setText(json.optString("normsStr"));
		tv_confirm_order_item_num.setText("X" + json.optInt("nums"));

		JSONArray saleRule = json.optJSONArray("saleRule");
		// Up to four sale-rule strings fill four text slots, and the count picks the visible
		// blocks. Three rules show the price line, rule1, special2 and rule2 and hide rule4. Two
		// rules hide rule2 and leave rule4 as the layout defines it. One rule also hides special2.
		if (saleRule != null && saleRule.length() > 0) {
			iv_confirm_order_price_line.setVisibility(View.GONE);
			layout_confirm_order_special_rule1.setVisibility(View.GONE);
			layout_confirm_order_special_rule2.setVisibility(View.GONE);

			if (saleRule.length() >= 4) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.VISIBLE);
			} else if (saleRule.length() >= 3) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.GONE);
			} else if (saleRule.length() >= 2) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			} else if (saleRule.length() >= 1) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.GONE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			}

			// Rule i goes into text slot i+1; rules past the fourth fall to the default case and
			// are not shown.
			for (int i = 0; i < saleRule.length(); i++) {
				switch (i) {
				case 0:
					tv_confirm_order_special_rule1.setText(saleRule.optString(i));
					break;

				case 1:
					tv_confirm_order_special_rule2.setText(saleRule.optString(i));
					break;

				case 2:
					tv_confirm_order_special_rule3.setText(saleRule.optString(i));
					break;

				case 3:
					tv_confirm_order_special_rule4.setText(saleRule.optString(i));
					break;

				default:
					break;
				}
			}
		}

		// optString gives "" for a missing key. A non-empty limit hides the price line even when
		// sale rules have just shown it, and an empty one always shows the price line.
		String useLimit = json.optString("useLimit");
		if (TextUtils.isEmpty(useLimit)) {
			iv_confirm_order_special_line.setVisibility(View.GONE);
			layout_confirm_order_time_special.setVisibility(View.GONE);
			iv_confirm_order_price_line.setVisibility(View.VISIBLE);
		} else {
			iv_confirm_order_special_line.setVisibility(View.VISIBLE);
			layout_confirm_order_time_special.setVisibility(View.VISIBLE);
			iv_confirm_order_price_line.setVisibility(View.GONE);
			tv_confirm_order_time_special.setText(useLimit);
		}

		return view;
	}

	/**
	 * 设置其他不放入商品商家区域数据
	 * 
	 * @param other
	 */
	private void setOtherData(JSONObject other) {
		// totalMoney, balance and paymoney are read as strings, so a missing key shows only the
		// money prefix; the pay-method part is then set from the same object.
		tv_confirm_order_sum.setText(getString(R.string.money)
				+ other.optString("totalMoney"));
		tv_confirm_order_choumei_surplus.setText(getString(R.string.money)
				+ other.optString("balance"));
		userToPay = other.optString("paymoney");
		tv_confirm_order_pay.setText(getString(R.string.money) + userToPay);
		setPayMethodData(other);
	}

	/**
	 * 设置是否能够直接使用帐户余额以及切换支付方法
	 * 
	 * @param other
	 */
	private void setPayMethodData(JSONObject other) {
		// Only 1 counts as enough: the heading changes and the chooser is hidden. Any other value,
		// such as 0 or 2, shows the chooser, and pay() then uses payWithOther.
		isEnough = other.optInt("isenough");
		if (isEnough == BALANCE_ENOUGH) {
			tv_title.setText(R.string.balance_pay);
			tv_confirm_order_method.setVisibility(View.GONE);
			layout_pay_method.setVisibility(View.GONE);
		} else {
			tv_title.setText(R.string.choose_pay_method);
			tv_confirm_order_method.setVisibility(View.VISIBLE);
			layout_pay_method.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 直接去支付，自动生成订单
	 */
	private void requestPay() {
		// Sends confirmOrder/Order with userId and orderSn; the reply tag confirmOrderOrder leads
		// to setRequestPayData.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();// "userId","orderSn"
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("orderSn", ordersn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("confirmOrder", "Order", param);
		PortBusiness.getInstance().startBusiness(entity, "confirmOrderOrder");
	}

	/**
	 * 自动生成订单返回的数据
	 * 
	 * @param response
	 */
	private void setRequestPayData(JSONObject response) {
		// The single-order reply differs from the cart reply: data.main is one object holding
		// shop, item and totals together. The same object feeds the shop block, the item row and
		// setPayMethodData.
		JSONObject data = response.optJSONObject("data");
		if (data != null) {
			JSONObject main = data.optJSONObject("main");
			if (main != null) {
				setRequestPayShopData(main);

				tv_confirm_order_sum.setText(getString(R.string.money)
						+ main.optString("totalMoney"));
				tv_confirm_order_choumei_surplus.setText(getString(R.string.money)
						+ main.optString("balance"));
				userToPay = main.optString("paymoney");
				tv_confirm_order_pay.setText(getString(R.string.money)
						+ userToPay);
				setPayMethodData(main);
			}
		}
	}

	/**
	 * 设置商家名称、商品数和钱数
	 * 
	 * @param main
	 */
	private void setRequestPayShopData(JSONObject main) {
		// Clears the page-level list and then builds one shop block that holds one item row.
		layout_confirm_order_item.removeAllViews();
		View view = getLayoutInflater().inflate(R.layout.item_confirm_order_shop, null);
		TextView tv_confirm_order_shop_name = (TextView) view
				.findViewById(R.id.tv_confirm_order_shop_name);
		LinearLayout layout_confirm_order_item = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_item);
		TextView tv_confirm_order_item_num = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_num);
		TextView tv_confirm_order_shop_total = (TextView) view
				.findViewById(R.id.tv_confirm_order_shop_total);

		shopName = main.optString("salonName");
		tv_confirm_order_shop_name.setText(shopName);
		// The single-order reply uses totalNums and totalMoney here where the cart reply uses nums
		// and priceDis.
		tv_confirm_order_item_num.setText(main.optString("totalNums"));
		tv_confirm_order_shop_total.setText(getString(R.string.money)
				+ main.optString("totalMoney"));

		layout_confirm_order_item.addView(setRequestPayItemData(main));
		// "this." is needed because the local variable of the same name would otherwise be the
		// target; the block is added to the page-level list.
		this.layout_confirm_order_item.addView(view);
	}

	/**
	 * 设置商品名称、规格和钱数
	 * 
	 * @param json
	 * @return
	 */
	private View setRequestPayItemData(JSONObject json) {
		// Unlike setItemView, the price comes from totalMoney, an empty normsStr falls back to the
		// payment_no_standard text, and itemName always comes from this object.
		View view = getLayoutInflater().inflate(R.layout.item_confirm_order, null);
		TextView tv_confirm_order_item_name = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_name);
		TextView tv_confirm_order_item_price = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_price);
		TextView tv_confirm_order_item_style = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_style);
		TextView tv_confirm_order_item_num = (TextView) view
				.findViewById(R.id.tv_confirm_order_item_num);
		ImageView iv_confirm_order_price_line = (ImageView) view
				.findViewById(R.id.iv_confirm_order_price_line);
		LinearLayout layout_confirm_order_special_rule1 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule1);
		TextView tv_confirm_order_special_rule1 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule1);
		LinearLayout layout_confirm_order_special2 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special2);
		TextView tv_confirm_order_special_rule2 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule2);
		LinearLayout layout_confirm_order_special_rule2 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule2);
		TextView tv_confirm_order_special_rule3 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule3);
		LinearLayout layout_confirm_order_special_rule4 = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_special_rule4);
		TextView tv_confirm_order_special_rule4 = (TextView) view
				.findViewById(R.id.tv_confirm_order_special_rule4);
		ImageView iv_confirm_order_special_line = (ImageView) view
				.findViewById(R.id.iv_confirm_order_special_line);
		LinearLayout layout_confirm_order_time_special = (LinearLayout) view
				.findViewById(R.id.layout_confirm_order_time_special);
		TextView tv_confirm_order_time_special = (TextView) view
				.findViewById(R.id.tv_confirm_order_time_special);

		itemName = json.optString("itemName");
		tv_confirm_order_item_name.setText(itemName);
		tv_confirm_order_item_price.setText(getString(R.string.money)
				+ json.optString("totalMoney"));

		String itemStyle = json.optString("normsStr");
		if (TextUtils.isEmpty(itemStyle)) {
			tv_confirm_order_item_style
					.setText(R.string.payment_no_standard);
		} else {
			tv_confirm_order_item_style.setText(itemStyle);
		}
		// A single order always shows a quantity of one; no count is read from the reply.
		tv_confirm_order_item_num.setText("X1");

		JSONArray saleRule = json.optJSONArray("saleRule");
		// Uses the same count-to-visibility rules as the cart item row: up to four rules, shown in
		// order.
		if (saleRule != null && saleRule.length() > 0) {
			iv_confirm_order_price_line.setVisibility(View.GONE);
			layout_confirm_order_special_rule1.setVisibility(View.GONE);
			layout_confirm_order_special_rule2.setVisibility(View.GONE);

			if (saleRule.length() >= 4) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.VISIBLE);
			} else if (saleRule.length() >= 3) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule4.setVisibility(View.GONE);
			} else if (saleRule.length() >= 2) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			} else if (saleRule.length() >= 1) {
				iv_confirm_order_price_line.setVisibility(View.VISIBLE);
				layout_confirm_order_special_rule1.setVisibility(View.VISIBLE);
				layout_confirm_order_special2.setVisibility(View.GONE);
				layout_confirm_order_special_rule2.setVisibility(View.GONE);
			}

			for (int i = 0; i < saleRule.length(); i++) {
				switch (i) {
				case 0:
					tv_confirm_order_special_rule1.setText(saleRule.optString(i));
					break;

				case 1:
					tv_confirm_order_special_rule2.setText(saleRule.optString(i));
					break;

				case 2:
					tv_confirm_order_special_rule3.setText(saleRule.optString(i));
					break;

				case 3:
					tv_confirm_order_special_rule4.setText(saleRule.optString(i));
					break;

				default:
					break;
				}
			}
		}

		// An empty or missing useLimit shows the price line; a non-empty one hides it and puts the
		// limit text in place.
		String useLimit = json.optString("useLimit");
		if (TextUtils.isEmpty(useLimit)) {
			iv_confirm_order_special_line.setVisibility(View.GONE);
			layout_confirm_order_time_special.setVisibility(View.GONE);
			iv_confirm_order_price_line.setVisibility(View.VISIBLE);
		} else {
			iv_confirm_order_special_line.setVisibility(View.VISIBLE);
			tv_confirm_order_time_special.setVisibility(View.VISIBLE);
			iv_confirm_order_price_line.setVisibility(View.GONE);
			tv_confirm_order_time_special.setText(useLimit);
		}
		return view;
	}

	/**
	 * 请求账户余额支付
	 */
	private void requestBalancePay() {
		// Reached only when isEnough is BALANCE_ENOUGH and isSingleItem is true. It sends the same
		// parameters as requestPay but with the action confirmPay.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();// "userId","orderSn"
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("orderSn", ordersn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("confirmPay", "Order", param);
		PortBusiness.getInstance().startBusiness(entity, "confirmPayOrder");
	}

	/**
	 * 账户余额支付后的处理
	 */
	private void setBalancePayData() {
		// Runs after either balance request succeeds. The flag goes under "isSingleOrder" and the
		// serial under "orderSn", unlike the keys given to the payment pages.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSingleOrder", isSingleItem);
		bundle.putString("orderSn", ordersn);
		intent.putExtras(bundle);
		PageManage.toPage(PageDataKey.paymentSuccessActivity, intent);
	}

	/**
	 * 请求购物车账户余额支付
	 */
	private void requestShoppingcartBalancePay() {
		// Cart version of the balance payment: moneyPay/Shopcart with shopcartsn, matched back by
		// the moneyPayShopcart tag.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();// "userId","shopcartsn"
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("shopcartsn", ordersn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("moneyPay", "Shopcart", param);
		PortBusiness.getInstance()
				.startBusiness(entity, "moneyPayShopcart");
	}
	
	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject jsonObject, Object returnParamsData) {
		super.onSucceed(businessType, isCache, jsonObject, returnParamsData);
		// returnParamsData is cast to CharSequence and compared with each request tag. A tag
		// matching none of the four is ignored, and both balance tags lead to the success page.
		if(TextUtils.equals((CharSequence)returnParamsData, "requestOrderInfoShopcart")){
			setData(jsonObject);
		} else if(TextUtils.equals((CharSequence)returnParamsData, "confirmOrderOrder")){
			setRequestPayData(jsonObject);
		} else if(TextUtils.equals((CharSequence)returnParamsData, "confirmPayOrder")){
			setBalancePayData();
		} else if(TextUtils.equals((CharSequence)returnParamsData, "moneyPayShopcart")){
			setBalancePayData();
		}
	}
	
	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object returnParamsData) {
		super.onErrorResult(businessType, errorCode, errorInfo, returnParamsData);
		// For each of the four tags the server's errorInfo appears as a toast. The page state is
		// left as it was, so the user can press pay again.
		if(TextUtils.equals((CharSequence)returnParamsData, "requestOrderInfoShopcart")){
			DialogUtils.showToast(this, errorInfo);
		} else if(TextUtils.equals((CharSequence)returnParamsData, "confirmOrderOrder")){
			DialogUtils.showToast(this, errorInfo);
		} else if(TextUtils.equals((CharSequence)returnParamsData, "confirmPayOrder")){
			DialogUtils.showToast(this, errorInfo);
		} else if(TextUtils.equals((CharSequence)returnParamsData, "moneyPayShopcart")){
			DialogUtils.showToast(this, errorInfo);
		}
	}

}
