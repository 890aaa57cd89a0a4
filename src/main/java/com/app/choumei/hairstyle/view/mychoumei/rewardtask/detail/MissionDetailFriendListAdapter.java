/*
 * Adapter listing friend-group members from a JSONArray, four labelled lines per row: name,
 * reason, needs and remark, each behind its Chinese caption. The row height in the layout is the
 * height the detail screen uses to size the list, so changing the layout affects that screen.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 悬赏详情--闺蜜团成员列表：每行 name, reason, needsStr, remark。
 */
public class MissionDetailFriendListAdapter extends BaseAdapter {

	private Context context;
	private JSONArray data;

	public MissionDetailFriendListAdapter(Context context, JSONArray data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null array counts as no rows.
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is 126dp high, the height MissionDetailActivity sizes the list by.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mission_detail_friend, parent, false);
		}
		JSONObject friend = data.optJSONObject(position);
		// An element that is not a JSON object is left unbound. optString gives an empty string
		// for a missing field, so such a row shows 姓名： with nothing after it.
		if (friend != null) {
			((TextView) convertView.findViewById(R.id.tv_friend_name)).setText("姓名：" + friend.optString("name"));
			((TextView) convertView.findViewById(R.id.tv_friend_reason)).setText("原因：" + friend.optString("reason"));
			((TextView) convertView.findViewById(R.id.tv_friend_needs)).setText("需求：" + friend.optString("needsStr"));
			((TextView) convertView.findViewById(R.id.tv_friend_remark)).setText("备注：" + friend.optString("remark"));
		}
		return convertView;
	}
}
