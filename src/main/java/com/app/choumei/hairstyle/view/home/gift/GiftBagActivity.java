/*
 * Lists the activities the caller passes as the "main" parcelable list, showing each one's name
 * and image. Tapping a row marks that activity read through ActivityGiftService by its index, then
 * opens the web view page with the activity's name, url, content, thumbnail and share url.
 * getCenterView fills activityList and service before the adapter and the click listener can use
 * them.
 */
package com.app.choumei.hairstyle.view.home.gift;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.Data;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.ActivityGiftBean;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.view.TitleActivity;

import java.util.ArrayList;

/**
 * 活动列表：我的页面传来的活动（"main"）。点开一项即记为已读，并打开活动网页
 */
public class GiftBagActivity extends TitleActivity implements AdapterView.OnItemClickListener {

	/**
	 * Null when the intent has no "main" extra; the adapter then shows zero rows.
	 */
	private ArrayList<ActivityGiftBean> activityList;
	private ActivityGiftService service;

	@Override
	protected String getTitleText() {
		return "优惠券";
	}

	@Override
	protected View getCenterView() {
		activityList = getIntent().getParcelableArrayListExtra("main");
		service = new ActivityGiftService(this);
		ListView lv_gift_bag = (ListView) inflater.inflate(R.layout.activity_gift_bag, null);
		lv_gift_bag.setAdapter(new GiftAdapter());
		lv_gift_bag.setOnItemClickListener(this);
		return lv_gift_bag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position maps straight to the list index, since no header is added and getItemId is the
		// position.
		ActivityGiftBean activity = activityList.get(position);
		// 已读后，我的页面和首页的未读提示在下次刷新时消失
		service.updateActivityReadStatus(activity.getIndex());
		Intent intent = new Intent();
		// These keys match the ones WebViewActivity reads for its title and address; content,
		// image and share url are passed along with them.
		intent.putExtra(Data.WebView.title_s, activity.getName());
		intent.putExtra(Data.WebView.forwardurl_s, activity.getUrl());
		intent.putExtra(Data.WebView.content_s, activity.getContent());
		intent.putExtra(Data.WebView.imgurl_s, activity.getThumb());
		intent.putExtra(Data.WebView.sharingurl_s, activity.getShareUrl());
		PageManage.toPage(PageDataKey.webview, intent);
	}

	private class GiftAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Guarding against a null list means an intent without "main" gives an empty list
			// instead of a crash.
			return activityList == null ? 0 : activityList.size();
		}

		@Override
		public Object getItem(int position) {
			return activityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are refilled in full, so a name and image never carry over from an
			// earlier position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gift_bag, parent, false);
			}
			ActivityGiftBean activity = activityList.get(position);
			((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(activity.getName());
			ImageLoderUtils.dispalyImage(activity.getImg(), (ImageView) convertView.findViewById(R.id.iv_gift_img));
			return convertView;
		}
	}
}
