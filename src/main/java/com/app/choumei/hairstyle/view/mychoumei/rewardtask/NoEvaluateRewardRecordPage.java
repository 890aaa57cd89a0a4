/*
 * A view-pager page, not an activity, that shows one paged list of reward records and handles its
 * own network replies. The constructor inflates the layout, wires pull-to-refresh to reload page 1
 * and load-more to fetch the next page, then loads at once. request builds the query from page and
 * type. onSucceed creates a new adapter on page 1 and otherwise only refreshes the existing one.
 * listData, the last reply, links the calls, because requests after page 1 pass it on together
 * with the key main.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.anaf.inject.FRequestEntity;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter.NoEvaluateRewardRecordAdapter;
import com.donson.refresh_list.RefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赏金记录--待点评页。Paged like MyCollectItemView: Bounty/rewardList with commentStatus = type
 * (1 待点评, 2 已点评); the page is its own request handle.
 */
public class NoEvaluateRewardRecordPage implements IBusinessHandle {

	/**
	 * Protected so that subclasses can build their adapters with it.
	 */
	protected Context context;
	private int type;
	private View view;
	private RefreshListView refreshListView;
	private LinearLayout no_collect;
	private TextView no_salon_or_item;
	private BaseAdapter adapter;
	/**
	 * The last successful reply, read only when page is above 1.
	 */
	private JSONObject listData;
	/**
	 * pageSize also sets the list's page count, so both the widget and the request use 20 rows per
	 * page.
	 */
	private int page = 1, pageSize = 20;

	public NoEvaluateRewardRecordPage(Context context, int type) {
		this.context = context;
		this.type = type;
		view = View.inflate(context, R.layout.item_viewpager_mycollect_salon, null);
		refreshListView = (RefreshListView) view.findViewById(R.id.lv_mycollect);
		no_collect = (LinearLayout) view.findViewById(R.id.no_collect);
		no_salon_or_item = (TextView) view.findViewById(R.id.no_salon_or_item);
		refreshListView.setPageCount(pageSize);
		refreshListView.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				request();
			}
		});
		refreshListView.setonLoadListener(new RefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				// Incremented before the request, and onErrorResult steps it back if that load
				// fails.
				page++;
				request();
			}
		});
		// Runs from the constructor, so the request goes out only after every field above is set.
		refreshData();
	}

	public View getView() {
		return view;
	}

	/** 从第一页重新加载 */
	public void refreshData() {
		page = 1;
		request();
	}

	/** 行适配器，已点评页覆盖 */
	protected BaseAdapter createAdapter(JSONArray main) {
		return new NoEvaluateRewardRecordAdapter(context, main);
	}

	protected String getEmptyText() {
		return "暂无待点评的赏金记录";
	}

	private void request() {
		// Page 1 sends no list params; later pages get the previous reply with "main" appended.
		RequestEntity reqData = new RequestEntity(EBusinessType.Index, this,
				page == 1 ? null : new FRequestEntity.ListRequestParams(listData, "main"));
		reqData.setHost(UrlConst.ORDER);
		JSONObject jo = new JSONObject();
		try {
			jo.put("commentStatus", type);
			jo.put("page", page);
			jo.put("pageSize", pageSize);
			jo.put("userId", LocalBusiness.getInstance().getUserId(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both tabs load at once and the project's loading dialog has a single slot, so these
		// requests never show it.
		reqData.getRequestParam().put("_@isShowLoading", false);
		reqData.setRequest("rewardList", "Bounty", jo);
		PortBusiness.getInstance().startBusiness(reqData, "rewardListBounty");
	}

	/**
	 * Ends both the refresh gesture and the load gesture with the current page, whichever one
	 * started the request.
	 */
	private void resetRefreshState() {
		refreshListView.onRefreshComplete(page);
		refreshListView.onLoadComplete(page);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject result, Object session) {
		DialogUtils.getInstance().closeLoading();
		// Stored even when data is missing, so the next page request builds on this reply.
		listData = result;
		JSONObject data = result.optJSONObject("data");
		if (data != null) {
			JSONArray main = data.optJSONArray("main");
			// A missing or empty main shows the message each subclass supplies through
			// getEmptyText.
			if (main == null || main.length() == 0) {
				no_collect.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
				no_salon_or_item.setText(getEmptyText());
			} else {
				no_collect.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
				// Page 1 creates the adapter and later pages reuse it, so createAdapter runs once
				// per refresh.
				if (page == 1) {
					adapter = createAdapter(main);
					refreshListView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
		resetRefreshState();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		DialogUtils.getInstance().closeLoading();
		cn.com.anaf.util.DialogUtils.showToast(context, errorInfo);
		// A failed next page is asked for again on the next load.
		if (page > 1) {
			page--;
		}
		resetRefreshState();
	}

	@Override
	public void onCancel(EBusinessType businessType, Object session) {
		// A cancelled request leaves page as it was.
		DialogUtils.getInstance().closeLoading();
		resetRefreshState();
	}

	@Override
	public Context getContext() {
		return context;
	}
}
