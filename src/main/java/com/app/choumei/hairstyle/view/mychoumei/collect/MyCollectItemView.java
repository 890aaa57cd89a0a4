/*
 * Drives the paged list of favourited items. It inflates a RefreshListView page, sends
 * "favoritesItem" requests carrying the page, page size, total, coordinates and user id, and
 * renders each response given to SetData. The page field is the shared state: IniteRequest and
 * pull-to-refresh reset it to 1, load-more increments it, request uses it to choose the list
 * parameters, and SetData uses it to choose between a new adapter and a notify. The context must
 * be a MyCollectActivity because request casts it.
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
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectItemView implements AdapterView.OnItemClickListener{

	private Context context;
	private RefreshListView refreshListView;
	private LinearLayout no_collect;
	private TextView no_salon_or_item;
	private MyCollectItemAdapter itemListAdapter;
	private JSONArray itemArray;
	private JSONObject ItemListData;
	private View fillView;
	/**
	 * The page size of 20 matches the setPageCount(20) given to the list.
	 */
	private int page = 1, pageSize=20;
	private int totalNum;
	private float addrlati;
	private float addrlong;
	
	public MyCollectItemView(Context context) {
		this.context = context;
		fillView = getFillView();
	}
	
	/**
	 * Each call inflates a new layout and repoints refreshListView, no_collect and
	 * no_salon_or_item at it.
	 */
	public View getFillView() {
		View view = View.inflate(context, R.layout.item_viewpager_mycollect_salon, null);
		refreshListView = (RefreshListView) view.findViewById(R.id.lv_mycollect);
		no_collect = (LinearLayout) view.findViewById(R.id.no_collect);
		no_salon_or_item = (TextView) view.findViewById(R.id.no_salon_or_item);
		refreshListView.setPageCount(20);
		refreshListView.setonRefreshListener(refresh);
		refreshListView.setonLoadListener(load);
		refreshListView.setOnItemClickListener(this);
		return view;
	}

	/**
	 * Clears the previous response and sends the first page with the loading indicator shown.
	 */
	public void IniteRequest() {
		page = 1;
		ItemListData = new JSONObject();
		request(true);
	}
	
	/**
	 * Expects a shape like {"data":{"main":[...]}}. When "data" is missing, the visibility of the
	 * views is left as it was.
	 */
	public void SetData(JSONObject Data) {
		ItemListData = Data;
		JSONObject res = ItemListData.optJSONObject("data");
		if (res != null) {
			itemArray = res.optJSONArray("main");
			// A missing or empty "main" array shows the empty-state view with the no-item text in
			// place of the list.
			if (itemArray == null || itemArray.length() == 0) {
				no_collect.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
				no_salon_or_item.setText(R.string.mycollect_no_item);
			} else {
				no_collect.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
				// Page 1 builds a fresh adapter over the new array. Later pages only notify the
				// adapter that already exists.
				if (page == 1) {
					itemListAdapter = new MyCollectItemAdapter(context, itemArray);
					refreshListView.setAdapter(itemListAdapter);
				}else {
					itemListAdapter.notifyDataSetChanged();
				}
			}
		}
		// Runs on every path, so the refresh and load indicators stop even when the response has
		// no "data".
		resetRefreshState();
	}
	
	public void resetRefreshState() {
		refreshListView.onRefreshComplete(page);
		refreshListView.onLoadComplete(page);
	}
	
	public void request(boolean isShowLoading) {
		// The first page sends no list parameters. Later pages pass the last response together
		// with the "main" key.
		RequestEntity reqData = new RequestEntity(EBusinessType.Index, ((MyCollectActivity)context),
				page==1?null: new FRequestEntity.ListRequestParams(ItemListData, "main"));
		reqData.setHost(UrlConst.USER);
		JSONObject jo = new JSONObject();
		// put throws JSONException only for a non-finite number such as a NaN coordinate. The keys
		// after that one are then skipped, and the stack trace is printed.
		try {
			jo.put("page", page);
			jo.put("pageSize", pageSize);
			jo.put("totalNum", totalNum);
			jo.put("addrlati", addrlati);
			jo.put("addrlong", addrlong);
			jo.put("userId", UserPreference.getUserId(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyBean add =reqData.getRequestParam();
		// The loading flag travels in the request's parameter bean under this key, next to the
		// JSON body.
		add.put("_@isShowLoading", isShowLoading);
		reqData.setRequest("favoritesItem", "User", jo);
		PortBusiness.getInstance().startBusiness(reqData,"favoritesItemUser");
	}
	
	/**刷新重置数据*/
	private RefreshListView.OnRefreshListener refresh = new RefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Going back to page 1 also makes request drop the list parameters.
			page = 1;
			request(false);
		}
	};

	/**加载下一页数据*/
	private RefreshListView.OnLoadListener load = new RefreshListView.OnLoadListener() {

		@Override
		public void onLoad() {
			// The page is incremented before the request, so after page 1 a load asks for page 2.
			page++;
			request(false);
		}
	};
	
	private void reSetListView() {
		refreshListView.onRefreshComplete(page);
		refreshListView.onLoadComplete(page);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UmengCountUtils.onEvent(context, "click91");//点击收藏单品
		// The row position is shifted down by one, so the row at position 1 reads array index 0.
		JSONObject item = this.itemArray.optJSONObject(position-1);
		String itemid = item.optString("itemId");
		// The item id is written both to the item-detail page data and to LocalBusiness before
		// navigating, and the current page state is kept.
		MyBean data = DataManage.LookupPageData(PageDataKey.itemDetail);
		LocalBusiness.getInstance().itemIdInView=itemid;
		data.put("itemId", itemid);
		PageManage.toPageKeepOldPageState(PageDataKey.itemDetail);	
	}
}
