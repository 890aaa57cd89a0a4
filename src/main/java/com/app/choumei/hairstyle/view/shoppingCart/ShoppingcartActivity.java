/*
 * Shows the logged-in user's cart and lets them select items, see the total and submit an order.
 * onResume requests the list. A successful reply is cached in ShoppingcartPreference, and setData
 * then rebuilds the selection arrays and the adapter from that cache. Selection is held in two
 * shapes: salon has one flag per group of the cached "main" array, and itemList has one boolean
 * array per group, one flag per item. setTotalMoney and getSelectScIds each re-read the cache and
 * walk it with the same indexes, so cache and arrays have to stay in step. Server replies come
 * back through onSucceed and onErrorResult, which tell the requests apart by their session string.
 */
package com.app.choumei.hairstyle.view.shoppingCart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ShoppingcartPreference;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.shoppingCart.adapter.ShoppingCartAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingcartActivity extends BaseActivity {

	/*选择的商品信息List*/
	private List<boolean[]> itemList;
	
	private TextView tv_title;
	
	/*所有商品列表*/
	private ListView lv_shopping_cart;
	
	/*购物车为空时*/
	private RelativeLayout layout_empty;
	
	/*结算栏*/
	private RelativeLayout layout_settlement;
	
	/*全选图标*/
	private ImageView iv_select_all;
	
	/*共多少钱*/
	private TextView tv_total_money;
	
	/*结算按钮*/
	private TextView tv_settlement;
	
	/* 选择SALON */
	private boolean[] salon;
	/**
	 * isSelectAll mirrors the select-all icon. onClick flips it, and onResume, setData and the
	 * adapter's selectItem callback set it back in line with the arrays.
	 */
	private boolean isEditor = false;
	private boolean isSelectAll = false;
	private ShoppingCartAdapter adpter;
	private LinearLayout layout_ll;
	private RelativeLayout layout_select_all;
	/*未登录、或者登录后但购物车为空*/
	private TextView tv_shopcart_empter_login, tv_shopcart_empter_watch;
	
	/*返回按钮*/
	private LinearLayout layout_back;
	
	/**
	 * These accessors hand out the arrays themselves, so writes by other classes change the flags
	 * that setTotalMoney and getSelectScIds read. A replacement must keep the shape creatArray
	 * builds from the cached "main" array.
	 */
	public boolean[] getSalon() {
		return salon;
	}

	public void setSalon(boolean[] salon) {
		this.salon = salon;
	}
	
	public List<boolean[]> getItemList() {
		return itemList;
	}

	public void setItemList(List<boolean[]> itemList) {
		this.itemList = itemList;
	}

	@Override
	protected View getTopView() {
		View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(titleView);
		return titleView;
	}
	
	private void initTitleView(View titleView) {
		RelativeLayout layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		tv_title = (TextView) titleView.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.shopping_cart_title));
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(R.layout.activity_shopping_cart, null);
		initCenterView(centerView);
		return centerView;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back from login or another page reloads the cart.
		// When logged out, only the login prompt is shown and no request is sent.
		if(!LocalBusiness.getInstance().isLogin(this)){
			lv_shopping_cart.setVisibility(View.GONE);
			layout_empty.setVisibility(View.VISIBLE);
			//未登录
			tv_shopcart_empter_login.setVisibility(View.VISIBLE);
			tv_shopcart_empter_watch.setVisibility(View.GONE);
		}else{
			//已登录
			requestShopcatList(true);
			isSelectAll = false;
			iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_normal);
		}
	}
	
	private void initCenterView(View centerView) {
		layout_ll = (LinearLayout) centerView.findViewById(R.id.layout_ll);
		layout_empty = (RelativeLayout) centerView.findViewById(R.id.layout_empty);
		lv_shopping_cart = (ListView) centerView.findViewById(R.id.lv_shopping_cart);
		layout_select_all = (RelativeLayout) centerView.findViewById(R.id.layout_select_all);
		layout_select_all.setOnClickListener(this);
		iv_select_all = (ImageView) centerView.findViewById(R.id.iv_select_all);
		tv_total_money = (TextView) centerView.findViewById(R.id.tv_total_money);
		tv_settlement = (TextView) centerView.findViewById(R.id.tv_settlement);
		tv_settlement.setOnClickListener(this);
		layout_settlement = (RelativeLayout) centerView.findViewById(R.id.layout_settlement);
		tv_shopcart_empter_login = (TextView) centerView.findViewById(R.id.tv_shopcart_empter_login);
		tv_shopcart_empter_login.setOnClickListener(this);
		tv_shopcart_empter_watch = (TextView) centerView.findViewById(R.id.tv_shopcart_empter_watch);
		tv_shopcart_empter_watch.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// super.onClick runs before the switch, so any handling in the base class comes first. Ids
		// not listed below do nothing more here.
		super.onClick(v);
		switch(v.getId()){
		case R.id.layout_select_all:
			//全选
			isSelectAll = !isSelectAll;
			if(isSelectAll){
				iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_pressed);
				setSelectAll(true);
			}else{
				iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_normal);
				setSelectAll(false);
			}
			setTotalMoney();
			break;
		case R.id.tv_settlement:
			UmengCountUtils.onEvent(this, "click45");
			// An empty id string is caught inside requestSubmitOrder, which shows a toast instead
			// of sending a request.
			requestSubmitOrder(true, getSelectScIds());
			break;
		case R.id.tv_shopcart_empter_login:
			PageManage.toPageKeepOldPageState(PageDataKey.login);
			break;
		case R.id.tv_shopcart_empter_watch:
			UmengCountUtils.onEvent(this, "click44");
			PageManage.goBack2PageDataKey(PageDataKey.myHome);
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		}
	}
	
	/**设置（全选或去全选）状态并刷新数据*/
	private void setSelectAll(boolean isSelectAll){
		// Before the first successful load both arrays are null, so select-all only changes the
		// icon.
		if (salon == null || itemList == null) return;
		for (int i = 0;i < salon.length; i++) {
			salon[i] = isSelectAll;
		}
		for(boolean[] item:itemList){
			for (int i = 0;i < item.length; i++) {
				item[i] = isSelectAll;
			}
		}
		if(adpter != null){
			adpter.getData();
			adpter.notifyDataSetChanged();
		}
		
	}
	
	/**得到选中的购物车ID号*/
	private String getSelectScIds(){
		// Builds a comma-terminated id list from the selected items. For example, with scId 11 and
		// 14 selected the result is "11,14,"; with nothing selected or no cache it is "".
		StringBuffer sb = new StringBuffer();
		JSONArray mian = null;
		String shopcatList = ShoppingcartPreference.getShopcatList(this);
		JSONObject shopcatListJO = null;
		//判断缓存中是否有数据
		if(!TextUtils.isEmpty(shopcatList)){
			try {
				shopcatListJO = new JSONObject(shopcatList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(shopcatListJO != null){
			JSONObject data = shopcatListJO.optJSONObject("data");
			if(data != null)
			mian = data.optJSONArray("main");
			if(mian != null && itemList != null)
			for (int i = 0; i < mian.length(); i++) {
				JSONArray items = ((JSONObject) mian.opt(i)).optJSONArray("items");
				// itemList.get(i) and bs[j] assume itemList was built by creatArray from this same
				// cached list. If the cache changes without creatArray running, the indexes can
				// run past the arrays. Before the first load there is no itemList and nothing is
				// selected.
				boolean[] bs = itemList.get(i);
				for (int j = 0; j < items.length(); j++) {
					if(bs[j]){//被选中了
						JSONObject item = (JSONObject) items.opt(j);
						sb.append(item.optString("scId")+",");
					}
				}
			}
		}
		return sb.toString();
		
	}
	
	/**请求购物车数据*/
	private void requestShopcatList(boolean isShowLoading){
		// Each request sends userId to the ORDER host and is tagged with a session string;
		// onSucceed and onErrorResult branch on that same string.
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
	
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("shopcartList", "Shopcart", param);
		MyBean p = request.getRequestParam();
		// The "_@isShowLoading" flag goes into the request parameters, and both result callbacks
		// call closeLoading when the reply arrives.
		p.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, "shopcartListShopcart");
	}
	
	/**删除数据*/
	public void requestDeleteCart(boolean isShowLoading,String scIds){
		// A null or empty scIds sends nothing. After a successful delete, onSucceed reloads the
		// list and asks for the cart count again.
		if(!TextUtils.isEmpty(scIds)){
			RequestEntity request = new RequestEntity(EBusinessType.Index, this);
			request.setHost(UrlConst.ORDER);
			JSONObject param = new JSONObject();
			try {
				param.put("userId", LocalBusiness.getInstance().getUserId(this));
				param.put("scIds", scIds);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.setRequest("deleteCart", "Shopcart", param);
			MyBean p = request.getRequestParam();
			p.put("_@isShowLoading", isShowLoading);
			PortBusiness.getInstance().startBusiness(request, "deleteCartShopcart");
		}
	}
	
	/**提交订单*/
	private void requestSubmitOrder(boolean isShowLoading,String scIds){
		//没有数据
		if(TextUtils.isEmpty(scIds)){
			DialogUtils.showToast(this,getString(R.string.no_choose_item));
		}else{
			RequestEntity request = new RequestEntity(EBusinessType.Index, this);
			request.setHost(UrlConst.ORDER);
			JSONObject param = new JSONObject();
			try {
				param.put("userId", LocalBusiness.getInstance().getUserId(this));
				param.put("scIds", scIds);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.setRequest("submitOrder", "Shopcart", param);
			MyBean p = request.getRequestParam();
			p.put("_@isShowLoading", isShowLoading);
			PortBusiness.getInstance().startBusiness(request, "submitOrderShopcart");
		}
	}
	
	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,JSONObject response, Object session) {
		com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
		// The cache is overwritten only when response is non-null; setData runs in either case and
		// reads whatever is cached.
		if (session.equals("shopcartListShopcart")) {//购物车数据列表
			if(response != null)
			ShoppingcartPreference.putShopcatList(this, response.toString());
			setData();
		} else if (session.equals("deleteCartShopcart")) {// 删除某商品或清空购物车
			requestShopcatList(true);
			LocalBusiness.getInstance().requestShoppingcartNums(ShoppingcartActivity.this, null, false);
		} else if (session.equals("submitOrderShopcart")) {// 提交订单
			setSubmitOrderData(response);
		}
	}
	
	/**得到提交订单的数据*/
	private void setSubmitOrderData(JSONObject response){
		// The pay page is opened only when data.main.shopcartsn is present and non-empty;
		// otherwise the success is silently ignored.
		if (response != null) {
			JSONObject data = response.optJSONObject("data");
			if(data != null){
				JSONObject main = data.optJSONObject("main");
				if(main != null){
					String shopcartsn = main.optString("shopcartsn");
					if(!TextUtils.isEmpty(shopcartsn)){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("ordersn", shopcartsn);
						bundle.putBoolean("isSingleItem", false);
						intent.putExtras(bundle);
						PageManage.toPage(PageDataKey.orderPay,intent);
					}
				}
			}
		}
	}
	
	/**设置购物车数据*/
	private void setData() {
		// Everything here is derived from the cached string, not from the response object, so
		// onSucceed must store the response first.
		JSONObject response = null;
		String shopcatList = ShoppingcartPreference.getShopcatList(this);
		//判断缓存中是否有数据
		if(!TextUtils.isEmpty(shopcatList)){
			try {
				response = new JSONObject(shopcatList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (response != null) {
				JSONObject data = response.optJSONObject("data");
				if(data != null){
					JSONObject other = data.optJSONObject("other");
					if(other != null){
						//购物车商品总数量
						LocalBusiness.shopcartNums = other.optInt("totalNums");
					}
					
					//购物车列表数据
					JSONArray main = data.optJSONArray("main");
					// A missing or empty "main" array shows the empty view with the browse link
					// and leaves the old selection arrays in place.
					if (main != null && main.length() > 0) {// 有数据
						creatArray(main);
						// The new arrays start with nothing selected, so select-all starts off too.
						isSelectAll = false;
						iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_normal);
						setTotalMoney();
						// The adapter is created once and reused; later loads refresh it. The
						// selection listener is set again on every load.
						if(adpter == null){
							adpter = new ShoppingCartAdapter(this);
							lv_shopping_cart.setAdapter(adpter);
						}else{
							adpter.getData();
							adpter.notifyDataSetChanged();
						}
						// 设置被选中的回调
						adpter.SetOnSelectSalonListener(new ShoppingCartAdapter.SelectSalonListener() {
							@Override
							public void selectItem() {
								// allSelected stays true only if every salon is selected. A single
								// unselected salon clears the select-all icon.
								boolean allSelected = true;
								for (int i = 0; i < salon.length; i++) {
									if (allSelected && salon[i]) {
										allSelected = true;
									} else {
										allSelected = false;
									}
								}
								if (!allSelected) {
									isSelectAll = false;
									iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_normal);
								} else {
									isSelectAll = true;
									iv_select_all.setImageResource(R.drawable.gouwuche_xuankuang_pressed);
								}
							}
						});
						lv_shopping_cart.setVisibility(View.VISIBLE);
						layout_empty.setVisibility(View.GONE);
					} else {// 无数据
						lv_shopping_cart.setVisibility(View.GONE);
						layout_empty.setVisibility(View.VISIBLE);
						tv_shopcart_empter_login.setVisibility(View.GONE);
						tv_shopcart_empter_watch.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	private void creatArray(JSONArray main) {
		// 有数据
		salon = new boolean[main.length()];
		itemList = new ArrayList<boolean[]>();
		for (int i = 0; i < main.length(); i++) {
			JSONArray items = ((JSONObject) main.opt(i))
					.optJSONArray("items");
			boolean[] item = new boolean[items.length()];
			itemList.add(item);
		}
	}
	
	public void setTotalMoney(){
		int selectCount = 0;
		// Sums priceDis × nums over the selected items, both read with optInt so a missing value
		// counts as 0. For example, selected items of 30×2 and 15×1 give 75.
		int totalMoney = 0;
		JSONArray main = null;
		String shopcatList = ShoppingcartPreference.getShopcatList(this);
		JSONObject shopcatListJO = null;
		//判断缓存中是否有数据
		if(!TextUtils.isEmpty(shopcatList)){
			try {
				shopcatListJO = new JSONObject(shopcatList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(shopcatListJO != null){
			JSONObject data = shopcatListJO.optJSONObject("data");
			if(data != null)
			main = data.optJSONArray("main");
			if(main != null && itemList != null)
			for (int i = 0; i < main.length(); i++) {
				JSONObject main_ja = (JSONObject) main.opt(i);
				JSONArray items = main_ja.optJSONArray("items");
				boolean[] bs = itemList.get(i);
				for (int j = 0; j < items.length(); j++) {
					if(bs[j]){//被选中了
						JSONObject item = (JSONObject) items.opt(j);
						int nums = item.optInt("nums");
						totalMoney += item.optInt("priceDis")*nums;
						selectCount += nums;
					}
				}
			}
		}
		// 设置显示总价格
		tv_total_money.setText("\uffe5" +totalMoney);	
	}
	
	/**
	 * 网络请求成功，但返回码含错误。例，请求“登录接口”成功，但账号不存在、密码错误等。
	 * businessType 业务类型
	 * errorCode 错误码
	 * errorInfo 错误码对应的描述
	 * session 会话。例，请求某个类型数据时的标记，指定标记后，多个请求，同时对应一个回调方法时，可通过session区分出是对应的哪个请求
	 */
	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,String errorInfo, Object session) {
		com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
		if (session.equals("shopcartListShopcart")) {//购物车数据列表
			// The cached list is cleared on any list error. Later reads of the cache then find no
			// cart, whatever the cause of the error.
			ShoppingcartPreference.clearShopcart(this);
			//没有数据,为了区分网络请求失败
			if(errorInfo.contains(getString(R.string.no_data))){
				LocalBusiness.shopcartNums = 0;
				lv_shopping_cart.setVisibility(View.GONE);
				layout_empty.setVisibility(View.VISIBLE);
				tv_shopcart_empter_login.setVisibility(View.GONE);
				tv_shopcart_empter_watch.setVisibility(View.VISIBLE);
			}else{
				lv_shopping_cart.setVisibility(View.VISIBLE);
				layout_empty.setVisibility(View.GONE);
				DialogUtils.showToast(this, errorInfo);
			}
		} else if (session.equals("deleteCartShopcart")) {// 删除某商品或清空购物车
			DialogUtils.showToast(this, errorInfo);
		} else if (session.equals("submitOrderShopcart")) {// 提交订单
			DialogUtils.showToast(this, errorInfo);
		}
	}
}
