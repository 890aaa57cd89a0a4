/*
 * Pending-review list. onResume loads Order.commentList for the user on first show and whenever
 * the static isFefresh flag has been set. The reply's data.main array backs a list adapter that
 * shows each order's item, salon and total price, or a no-data label when the array is empty.
 * Tapping a row opens the review page with that order's item, salon and ticket ids.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评价：已使用、未评价的订单，点一项去评价
 */
public class EvaluateListActivity extends TitleActivity implements AdapterView.OnItemClickListener {
	/** 评价、修改评价成功后置 true，回到本页时重新加载 */
	public static boolean isFefresh;
	private ListView lv_evaluate;
	private TextView tv_no_evaluate;
	/**
	 * Null until the first reply arrives; onResume uses that to trigger the first load.
	 */
	private JSONArray main;

	@Override
	protected String getTitleText() {
		return "待评价";
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_evaluate_list, null);
		lv_evaluate = (ListView) v.findViewById(R.id.lv_evaluate);
		lv_evaluate.setOnItemClickListener(this);
		tv_no_evaluate = (TextView) v.findViewById(R.id.tv_no_evaluate);
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the request, so each time it is set it causes exactly one
		// reload.
		if (main == null || isFefresh) {
			isFefresh = false;
			requestCommentList();
		}
	}

	/**
	 * 待评价列表
	 */
	private void requestCommentList() {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("commentList", "Order", body);
		// The reply callbacks receive this tag and act only on it.
		PortBusiness.getInstance().startBusiness(entity, "commentListOrder");
	}

	@Override
	public void onSucceed(EBusinessType type, boolean isCache, JSONObject responseInfo, Object session) {
		super.onSucceed(type, isCache, responseInfo, session);
		if (session.equals("commentListOrder")) {
			JSONObject data = responseInfo.optJSONObject("data");
			// A missing data or data.main becomes an empty array, so main.length never meets null
			// afterwards.
			main = data == null || data.optJSONArray("main") == null ? new JSONArray() : data.optJSONArray("main");
			// An empty array shows the no-data label and hides nothing else.
			tv_no_evaluate.setVisibility(main.length() == 0 ? View.VISIBLE : View.GONE);
			// The adapter is set again on every reply, so the list is rebuilt from the new main.
			lv_evaluate.setAdapter(adapter);
		}
	}

	@Override
	public void onErrorResult(EBusinessType type, String resultCode, String resultInfo, Object session) {
		super.onErrorResult(type, resultCode, resultInfo, session);
		// Errors only show a toast. If the first load fails, main stays null, so the next onResume
		// asks again.
		cn.com.anaf.util.DialogUtils.showToast(this, resultInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes main directly, since the list has no header rows.
		JSONObject json = main.optJSONObject(position);
		Intent i = new Intent();
		i.putExtra("itemName", json.optString("itemName"));
		i.putExtra("itemId", json.optString("itemId"));
		i.putExtra("salonId", json.optString("salonId"));
		i.putExtra("orderTicketId", json.optString("orderTicketId"));
		// The review page receives only ids and the item name; the salon name and price stay in
		// this list.
		PageManage.toPage(PageDataKey.evaluate, i);
	}

	/**
	 * A field attached only after main is set, because getCount reads main.length.
	 */
	private BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return main.length();
		}

		@Override
		public Object getItem(int position) {
			return main.optJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated only when none is recycled, and every field is rewritten
			// below.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_evaluate_list, parent, false);
			}
			JSONObject json = main.optJSONObject(position);
			((TextView) convertView.findViewById(R.id.tv_item_name)).setText(json.optString("itemName"));
			((TextView) convertView.findViewById(R.id.tv_salon_name)).setText(json.optString("salonName"));
			((TextView) convertView.findViewById(R.id.tv_price)).setText(
					getString(R.string.choumei_price, json.optString("priceAll")));
			return convertView;
		}
	};
}
