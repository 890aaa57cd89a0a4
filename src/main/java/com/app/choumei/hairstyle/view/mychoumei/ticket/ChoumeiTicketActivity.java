/*
 * Shows the user's tickets in a list. getCenterView builds the ListView, attaches the inner
 * adapter and sends the ticketFlow request. onSucceed then replaces the tickets array with the
 * reply's data.main and refreshes the list. The adapter reads tickets directly, so the list stays
 * empty until the reply tagged ticketFlowFundflow arrives. A tap passes that row's ticketNo to the
 * details page and keeps this page's state.
 */
package com.app.choumei.hairstyle.view.mychoumei.ticket;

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
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 臭美券列表，点击一张券进入券详情
 */
public class ChoumeiTicketActivity extends TitleActivity implements AdapterView.OnItemClickListener {
	/** 券状态 0..5 */
	static final String[] STATUS = { "未使用", "已使用", "已过期", "退款中", "退款失败", "已退款" };
	private ListView lv_ticket;
	/**
	 * Starts as an empty array so getCount returns 0 before the reply, and the adapter and
	 * onItemClick never see null while waiting; both index it by list position.
	 */
	private JSONArray tickets = new JSONArray();

	@Override
	protected String getTitleText() {
		return "臭美券";
	}

	@Override
	protected View getCenterView() {
		lv_ticket = (ListView) inflater.inflate(R.layout.activity_choumei_ticket, null);
		lv_ticket.setAdapter(adapter);
		lv_ticket.setOnItemClickListener(this);
		// The request goes out while the view is being built; its reply comes back through
		// onSucceed, matched by the session tag given to startBusiness.
		requestTicketFlow();
		return lv_ticket;
	}

	private void requestTicketFlow() {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("ticketFlow", "Fundflow", param);
		// The second argument is the session tag that onSucceed compares with, so the two strings
		// must stay identical.
		PortBusiness.getInstance().startBusiness(request, "ticketFlowFundflow");
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		if ("ticketFlowFundflow".equals(session)) {
			// Replaces the whole array instead of appending, so a repeated reply shows only the
			// latest list.
			tickets = response.optJSONObject("data").optJSONArray("main");
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent();
		// Rows map one to one onto tickets, so the tapped position is also the index of its ticket
		// in the array.
		i.putExtra("ticketNo", tickets.optJSONObject(position).optString("ticketNo"));
		PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicketDetails, i);
	}

	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return tickets.length();
		}

		@Override
		public Object getItem(int position) {
			return tickets.optJSONObject(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_choumei_ticket, null);
			}
			// Recycled rows are overwritten field by field, so no value from the previous ticket
			// remains. The status number indexes STATUS directly, for example status 3 shows 退款中,
			// so it must lie between 0 and 5.
			JSONObject ticket = tickets.optJSONObject(position);
			((TextView) convertView.findViewById(R.id.tv_item_name)).setText(ticket.optString("itemName"));
			((TextView) convertView.findViewById(R.id.tv_salon_name)).setText(ticket.optString("salonName"));
			((TextView) convertView.findViewById(R.id.tv_choumei_ticket_pwd))
					.setText(MyStringUtils.getChoumeiTicketPwdStyle(ticket.optString("ticketNo")));
			((TextView) convertView.findViewById(R.id.tv_status)).setText(STATUS[ticket.optInt("status")]);
			return convertView;
		}
	};
}
