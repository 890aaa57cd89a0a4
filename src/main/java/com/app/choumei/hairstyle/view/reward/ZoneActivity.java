/*
 * Lets the user pick a town, and then optionally an area, from a JSON tree passed in the launching
 * intent, and returns the pick as intent extras. The "zone" extra is parsed into the town list at
 * setup. A town tap either swaps in that town's area list or, if it has no areas, finishes at
 * once. An area tap finishes with both town and area. showType records which of the two lists is
 * visible, and both the title back button and the hardware back key step back through it.
 */
package com.app.choumei.hairstyle.view.reward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.adapter.CityListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市
 */
@SuppressLint("InflateParams")
public class ZoneActivity extends BaseActivity implements OnClickListener {
	/** 显示城镇列表 */
	private static final int SHOW_TOWN_LIST = 0;
	/** 显示区域列表 */
	private static final int SHOW_AREA_LIST = 1;
	/**
	 * Only one of these is visible at a time, as set by showList from showType; list_area gets a
	 * new adapter on each town tap that has areas.
	 */
	private ListView list_town, list_area;
	/** 标题左边返回图标 */
	private RelativeLayout layout_title_back;
	private TextView tv_title;
	private JSONObject zoneData;
	private JSONArray townInfo, areaInfo;
	/**
	 * These fields start empty and are copied into the result by finishChooose; the area pair
	 * stays empty when the chosen town has no areas.
	 */
	private String chooseTownId = "";
	private String chooseTownName = "";
	private String chooseAreaId = "";
	private String chooseAreaName = "";
	private OnItemClickListener townItemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// position indexes townInfo directly, so the adapter rows must follow townInfo's
			// order. For example, a town whose "areaInfo" holds 3 entries opens a 3-row area list,
			// while one with a missing or empty "areaInfo" ends the screen.
			JSONObject townData = townInfo.optJSONObject(position);
			chooseTownId = townData.optString("tId");
			chooseTownName = townData.optString("tName");
			areaInfo = townData.optJSONArray("areaInfo");
			if (areaInfo != null && areaInfo.length() > 0) {
				CityListAdapter adapter = new CityListAdapter(ZoneActivity.this,areaInfo, "areaName");
				list_area.setAdapter(adapter);
				showType = SHOW_AREA_LIST;
				showList();
			}
			else {
				finishChooose();
			}
		}
	};
	private OnItemClickListener areaItemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			JSONObject areaData = areaInfo.optJSONObject(position);
			chooseAreaId = areaData.optString("areaId");
			chooseAreaName = areaData.optString("areaName");
			finishChooose();
		}
	};
	/**
	 * Changed only by a town tap that opens areas (to SHOW_AREA_LIST) and by goBack (back to
	 * SHOW_TOWN_LIST).
	 */
	private int showType = SHOW_TOWN_LIST;

	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		initTopView(topRoot);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_city, null);
		initCenterView(centerRoot);
		return centerRoot;
	}

	private void initTopView(View topRoot) {
		tv_title = (TextView) topRoot.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.personal_data_choose_city));
		layout_title_back = (RelativeLayout) topRoot.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
	}

	private void initCenterView(View centerRoot) {
		list_town = (ListView) centerRoot.findViewById(R.id.list_city);
		list_town.setOnItemClickListener(townItemClick);
		list_area = (ListView) centerRoot.findViewById(R.id.list_city2);
		list_area.setOnItemClickListener(areaItemClick);
		// The list is filled during view setup, so the town list has its adapter before the first
		// tap can reach townItemClick.
		disposeZone(getIntent().getStringExtra("zone"));
	}

	private void disposeZone(String zone) {
		// A missing or empty extra, or one that fails to parse, leaves list_town without an
		// adapter and townInfo null.
		if (!TextUtils.isEmpty(zone)) {
			try {
				zoneData = new JSONObject(zone);
				townInfo = zoneData.optJSONArray("townInfo");
				CityListAdapter adapter = new CityListAdapter(this,townInfo, "tName");
				list_town.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			goBack();
			break;
		default:
			break;
		}
	}

	private void goBack() {
		// Back from the area list only swaps the lists and keeps the screen open; back from the
		// town list closes it without calling setResult.
		switch (showType) {
		case SHOW_TOWN_LIST:
			finish();
			overridePendingTransition(R.anim.retain, R.anim.slide_down_out);
			break;
		case SHOW_AREA_LIST:
			showType = SHOW_TOWN_LIST;
			showList();
			break;
		default:
			break;
		}
	}

	/** 关闭页面返回选中数据 */
	private void finishChooose() {
		Intent intent = new Intent();
		// Extras are set only once a town was picked. A town with no areas finishes with result 20,
		// its town and an empty area.
		if (!TextUtils.isEmpty(chooseTownName)) {
			intent.putExtra("tId", chooseTownId);
			intent.putExtra("tName", chooseTownName);
			intent.putExtra("areaId", chooseAreaId);
			intent.putExtra("areaName", chooseAreaName);
		}
		setResult(20, intent);
		finish();
		overridePendingTransition(R.anim.retain, R.anim.slide_down_out);
	}

	private void showList() {
		switch (showType) {
		case SHOW_TOWN_LIST:
			list_town.setVisibility(View.VISIBLE);
			list_area.setVisibility(View.GONE);
			break;
		case SHOW_AREA_LIST:
			list_town.setVisibility(View.GONE);
			list_area.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the back key runs goBack, and super is skipped for it; the matching
		// ACTION_UP and every other key still go to super.dispatchKeyEvent.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return false;
		}
		else {
			return super.dispatchKeyEvent(event);
		}
	}
}
