/*
 * Shows a JSON array of bought items as list rows on a payment result screen. Each row view is
 * inflated once and its child views are cached in a Holder stored as the view's tag. Later calls
 * reuse that view, and getView refills it from the item at its position. The ticket-number view
 * and the usage-limit row are hidden when their fields are empty.
 */
package com.app.choumei.hairstyle.view.pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.MyStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentItemAdapter extends BaseAdapter {
	/**
	 * Backing items read by position in getCount, getItem and getView, so it must be non-null.
	 */
	private JSONArray data;
	private Context context;

	public PaymentItemAdapter(JSONArray data, Context context) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject returns null where the element is not a JSON object.
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// The layout is picked only when a new row is inflated, so a recycled convertView
			// keeps whatever layout was chosen then. A one-item list uses the single-item layout
			// and any longer list uses the multiple-item one.
			if (getCount() > 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_result_mutiple, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_result, null);
			}
			holder.tv_choumei_ticket_num = (TextView) convertView.findViewById(R.id.tv_choumei_ticket_num);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_standard = (TextView) convertView.findViewById(R.id.tv_standard);
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_sale_tip = (TextView) convertView.findViewById(R.id.tv_sale_tip);
			holder.ll_available_name = (LinearLayout) convertView.findViewById(R.id.ll_available_name);
			holder.ll_choumei_ticket = (LinearLayout) convertView.findViewById(R.id.ll_choumei_ticket);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// optString gives an empty string for a missing key, so the isEmpty checks below treat
		// absent and blank fields alike.
		JSONObject item = data.optJSONObject(position);
		// A non-empty ticketNo is shown reformatted by getChoumeiTicketPwdStyle; otherwise the
		// view is set GONE so it takes no space.
		if (!TextUtils.isEmpty(item.optString("ticketNo"))) {
			holder.tv_choumei_ticket_num.setVisibility(View.VISIBLE);
			holder.tv_choumei_ticket_num.setText(MyStringUtils.getChoumeiTicketPwdStyle(item.optString("ticketNo")));
		} else {
			holder.tv_choumei_ticket_num.setVisibility(View.GONE);
		}
		holder.tv_goods_name.setText(item.optString("itemName"));
		holder.tv_shop_name.setText(item.optString("salonName"));
		// Empty normsStr shows the no-spec text; otherwise the spec label prefix is joined
		// directly to the value.
		if (TextUtils.isEmpty(item.optString("normsStr"))) {
			holder.tv_standard.setText(context.getResources().getString(R.string.payment_no_standard));
		} else {
			holder.tv_standard.setText(context.getResources().getString(R.string.payment_item_good_guige_name) + item.optString("normsStr"));
		}
		// The whole usage-limit row is hidden, not just its text, when useLimit is empty.
		if (TextUtils.isEmpty(item.optString("useLimit"))) {
			holder.ll_available_name.setVisibility(View.GONE);
		} else {
			holder.ll_available_name.setVisibility(View.VISIBLE);
			holder.tv_sale_tip.setText(item.optString("useLimit"));
		}
		return convertView;
	}

	class Holder {
		TextView tv_choumei_ticket_num;
		TextView tv_goods_name;
		TextView tv_standard;
		TextView tv_shop_name;
		TextView tv_sale_tip;
		LinearLayout ll_available_name;
		LinearLayout ll_choumei_ticket;
		View view1;
		View view2;
	}

}
