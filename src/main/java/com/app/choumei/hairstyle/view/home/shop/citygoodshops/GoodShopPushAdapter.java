/*
 * List adapter over a JSONArray of salon objects. Each row shows the salon's image, name and
 * address, and clicks are left to the hosting list. Rows are recycled through convertView and
 * refilled on every call.
 */
package com.app.choumei.hairstyle.view.home.shop.citygoodshops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺列表：每行店铺图片 img、店名 salonName、地址 addr。点击由列表所在页处理（读 salonId）。
 */
public class GoodShopPushAdapter extends BaseAdapter {

	private Context context;
	private JSONArray data;

	public GoodShopPushAdapter(Context context, JSONArray data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Null data counts as zero rows, so the adapter can be attached before data arrives.
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw array element, so a click handler can read fields such as salonId from
		// it.
		return data.opt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, since JSON rows carry no stable numeric id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each new row is inflated against the parent without being attached, so the list can add
		// it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_good_shop_push, parent, false);
		}
		JSONObject salon = data.optJSONObject(position);
		ImageLoderUtils.displayOptImage(salon.optString("img"),
				(ImageView) convertView.findViewById(R.id.iv_shop_img), null);
		((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(salon.optString("salonName"));
		((TextView) convertView.findViewById(R.id.tv_shop_address)).setText(salon.optString("addr"));
		return convertView;
	}
}
