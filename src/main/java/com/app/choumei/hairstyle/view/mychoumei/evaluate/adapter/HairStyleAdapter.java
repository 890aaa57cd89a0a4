/*
 * Feeds a list of stylist rows from a JSONArray of JSON objects. Each row shows the photo from
 * stylistImg, the name, and a line with the number and job. Only the position held in choose gets
 * the pressed checkbox drawable, and every other row gets the normal one, so at most one row is
 * ever ticked.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter;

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
 * 点评--选择发型师列表，选中的一行打勾。
 */
public class HairStyleAdapter extends BaseAdapter {

	private Context context;
	private JSONArray data;
	/** -1: 未选 */
	private int choose = -1;

	public HairStyleAdapter(Context context, JSONArray data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Storing the new index and calling notifyDataSetChanged makes the visible rows rebind, so the
	 * old row loses its tick. Passing -1 clears the tick from every row.
	 */
	public void chooseHairStyle(int position) {
		choose = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length();
	}

	/** The row's JSONObject. */
	@Override
	public Object getItem(int position) {
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and every field below, including the tick, is set
		// again so nothing from another position survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_hairstyle, parent, false);
		}
		JSONObject stylist = data.optJSONObject(position);
		ImageLoderUtils.displayOptImage(stylist.optString("stylistImg"),
				(ImageView) convertView.findViewById(R.id.iv_stylist_head), null);
		((TextView) convertView.findViewById(R.id.tv_stylist_name)).setText(stylist.optString("stylistName"));
		((TextView) convertView.findViewById(R.id.tv_stylist_info)).setText(
				"编号：" + stylist.optString("sNumber") + "  " + stylist.optString("job"));
		((ImageView) convertView.findViewById(R.id.iv_stylist_choose)).setImageResource(position == choose
				? R.drawable.gouwuche_xuankuang_pressed : R.drawable.gouwuche_xuankuang_normal);
		return convertView;
	}
}
