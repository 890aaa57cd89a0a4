/*
 * Drives the paged list of favourited salons. It builds one RefreshListView page in the
 * constructor, sends "favoritesSalon" requests with the page, page size, total and user id, and
 * shows each response given to SetData through a GoodShopPushAdapter. Pull-to-refresh resets page
 * to 1 and load-more increments it; requestData reads page to decide whether to pass the previous
 * response as list parameters. Tapping a row opens the shop page for that salon's id. The context
 * must be a MyCollectActivity because requestData casts it.
 */
package com.app.choumei.hairstyle.view.mychoumei.collect;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.shop.citygoodshops.GoodShopPushAdapter;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectSalonView implements AdapterView.OnItemClickListener{

	private Context context;
	private RefreshListView refreshListView;
	private LinearLayout no_collect;
	private TextView no_salon_or_item;
	private GoodShopPushAdapter myAdapter;
	private JSONArray CollectSalon;
	/**每页条数*/
	private int pageSize = 20, page=1;
	/**总数据条数*/
	private int totalNum=20;
	private JSONObject salonListData;
	private View fillView;
	
	public MyCollectSalonView(Context context) {
		this.context = context;
		// The view is built once here, and getFillView returns this same instance each time.
		fillView = InitView();
	}
	
	public View getFillView() {
		return fillView;
	}
	
	private View InitView() {
		View view = View.inflate(context, R.layout.item_viewpager_mycollect_salon, null);
		refreshListView = (RefreshListView) view.findViewById(R.id.lv_mycollect);
		no_collect = (LinearLayout) view.findViewById(R.id.no_collect);
		no_salon_or_item = (TextView) view.findViewById(R.id.no_salon_or_item);
		setOnClick();
		return view;
	}

	/**
	 * Clears the stored response and fetches page 1 without showing the loading indicator.
	 */
	public void IniteRequest() {
		page = 1;
		salonListData = new JSONObject();
		requestData(false);
	}
	
	/**
	 * 响应监听启动
	 */
	private void setOnClick() {
		// The page count of 20 matches pageSize.
		refreshListView.setPageCount(20);
		refreshListView.setonRefreshListener(refresh);
		refreshListView.setonLoadListener(load);
		refreshListView.setOnItemClickListener(this);
	}
	
	public void SetData(JSONObject response) {
		resetRefreshState();
		salonListData = response;
		// Expects {"data":{"main":[...]}}; when "data" is missing, the views keep their current
		// state.
		JSONObject res = salonListData.optJSONObject("data");
		if (res != null) {
			CollectSalon = res.optJSONArray("main");
			// A missing or empty "main" array swaps the list for the no-salon message.
			if (CollectSalon == null || CollectSalon.length() == 0) {
				no_collect.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
				no_salon_or_item.setText(R.string.mycollect_no_salon);
			} else {
				// A new adapter is set on every non-empty response, whatever the page, so the list
				// shows exactly the array in this response.
				myAdapter = new GoodShopPushAdapter(context ,CollectSalon);
				refreshListView.setAdapter(myAdapter);
				no_collect.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
		} 
		// Runs even when "data" is absent, so the list indicators always finish.
		resetRefreshState();
	}
	
	public void resetRefreshState() {
		refreshListView.onLoadComplete(page);
		refreshListView.onRefreshComplete(page);
	}

	/**
	 * 请求数据
	 * @param isShowLoading
	 */
	private void requestData(boolean isShowLoading) {
		// Page 1 sends null list parameters. Any other page passes the stored response and the
		// "main" key.
		RequestEntity reqData = new RequestEntity(EBusinessType.Index, ((MyCollectActivity)context),
				page==1?null: new FRequestEntity.ListRequestParams(salonListData, "main"));
		reqData.setHost(UrlConst.USER);
		JSONObject jo = new JSONObject();
		try {
			jo.put("page", page);
			jo.put("pageSize", pageSize);
			jo.put("totalNum", totalNum);
			jo.put("userId", UserPreference.getUserId(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyBean add =reqData.getRequestParam();
		// Stores the loading flag in the request's parameter bean beside the JSON body.
		add.put("_@isShowLoading", isShowLoading);
		reqData.setRequest("favoritesSalon", "User", jo);
		PortBusiness.getInstance().startBusiness(reqData,"favoritesSalonUser");
	}

	/**刷新重置数据*/
	private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Page 1 also makes requestData omit the list parameters.
			page = 1;
			requestData(false);
		}
	};

	/**加载下一页数据*/
	private RefreshListView.OnLoadListener load = new RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			// Incremented before the call, so the first load after page 1 requests page 2.
			page++;
			requestData(false);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UmengCountUtils.onEvent(context, "click90");//点击收藏沙龙
		// Position 1 maps to array index 0 because one is subtracted from the row position.
		JSONObject salon = this.CollectSalon.optJSONObject(position-1);
		String salonid = salon.optString("salonId");
		toShopHome(salonid);
	}
	
	/**
	 * 到商店首页
	 */
	private void toShopHome(String shopId) {

		// Writes the id under "shopId" in the shop page's data before navigating, so that page
		// reads it while the current page state is kept.
		MyBean shop = DataManage.LookupPageData(PageDataKey.shop);
		shop.putString("shopId", shopId);
		PageManage.toPageKeepOldPageState(PageDataKey.shop);
	}
}
