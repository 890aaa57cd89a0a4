/*
 * Binds a JSON array of favourited items to list rows, one JSON object per row. getView inflates
 * the row layout only when there is no recycled view, caches the child views in a Holder stored as
 * the view's tag, and then fills the row. Each row gets a name, an area, a current price, an
 * optional original price, an image and a price label, all taken from the object at that position.
 */
package com.app.choumei.hairstyle.view.mychoumei.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so a caller that changes this same array and then calls
	 * notifyDataSetChanged sees the new rows.
	 */
	private JSONArray array;
	private String district = "";
	private String GroupName = "";

	public MyCollectItemAdapter(Context context, JSONArray array) {
		this.context = context;
		this.array = array;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows instead of throwing from length().
		return array == null ? 0 : array.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject returns null for an index past the end or for an entry that is not an
		// object, rather than throwing.
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
        // Views are looked up once per inflated row; recycled rows reuse the Holder through the
        // tag.
        if(convertView == null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_viewpager_mycollect_item,null);
            holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
            holder.iv_salon_logo = (ImageView)convertView.findViewById(R.id.iv_salon_image);
            holder.tv_minPrice = (TextView)convertView.findViewById(R.id.tv_price_favorable);
            holder.tv_minPriceOri = (TextView)convertView.findViewById(R.id.tv_orig);
            holder.tv_salon_name = (TextView)convertView.findViewById(R.id.item_tv_salon_name);

            holder.tv_dist = (TextView)convertView.findViewById(R.id.tv_far);
            holder.tv_orig_title = (TextView)convertView.findViewById(R.id.orig_title);
            holder.tv_price_name =  (TextView)convertView.findViewById(R.id.tv_price_name);
			holder.tv_areaName =  (TextView)convertView.findViewById(R.id.tv_location);
            

            convertView.setTag(holder);

        }else{
            holder = (Holder)convertView.getTag();
        }

		JSONObject item = array.optJSONObject(position);
		// Entries that are not JSON objects skip all binding.
		if (item != null) {
			holder.item_name.setText(item.optString("itemName"));
			holder.tv_salon_name.setText(item.optString("areaName"));
			holder.tv_minPrice.setText("¥"+item.optString("minPrice"));
			// optInt yields 0 when the key is absent, which sends the row down the ordinary path
			// below.
			int itemShowType = item.optInt("itemShowType");//3是老师单品
			// Either condition hides the original price. For example, itemType "2" with show type
			// 0 hides it, itemType "1" with show type 3 hides it, and itemType "1" with show type
			// 0 shows it.
			if ("2".equals(item.optString("itemType"))||itemShowType==3) {
				//时尚单品或者老师单品隐藏老价格、划线
				holder.tv_minPriceOri.setVisibility(View.GONE);
				holder.tv_orig_title.setVisibility(View.GONE);
			} else {
				// Visibility is set back explicitly because a recycled row may still be hidden
				// from an earlier binding.
				holder.tv_minPriceOri.setVisibility(View.VISIBLE);
				holder.tv_orig_title.setVisibility(View.VISIBLE);
				holder.tv_minPriceOri.setText("¥"+item.optString("minPriceOri"));
			}
			// Show type 3 takes its picture from "stylistImg" and all others from "img". Both
			// cases use the same placeholder drawable.
			if (itemShowType==3) {
				//老师单品
				ImageLoderUtils.displayOptImage(item.optString("stylistImg"), holder.iv_salon_logo,
						context.getResources().getDrawable(R.drawable.wodeshoucang_image));
			}else {
				ImageLoderUtils.displayOptImage(item.optString("img"), holder.iv_salon_logo,
						context.getResources().getDrawable(R.drawable.wodeshoucang_image));
			}
			// A nonzero "minPriceGroup" switches the label to the group-price string formatted
			// with "companyName". Zero or a missing key uses the default price label.
			int minPriceGroup=item.optInt("minPriceGroup");
			// 是否团购
			if(minPriceGroup!=0) {
				GroupName=context.getString(R.string.group_price, item.optString("companyName"));
				holder.tv_price_name.setText(GroupName);
			}else {
				holder.tv_price_name.setText(context.getResources().getString(R.string.mycollect_item_name_price));
			}
			holder.tv_dist.setText(item.optString("dist"));
			holder.tv_areaName.setText(item.optString("areaName"));
		}
		return convertView;
	}

    /**
     * Caches one row's child views so that rebinding avoids findViewById.
     */
    class Holder {
    	TextView item_name;
    	ImageView iv_salon_logo;
    	TextView tv_minPrice;
    	TextView tv_minPriceOri;
    	TextView tv_salon_name;
    	TextView tv_dist;
    	TextView tv_orig_title;
    	TextView tv_price_name;
		TextView tv_areaName;
    }
}
