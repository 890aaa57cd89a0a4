/*
 * Draws the shopping cart as one row per salon, with that salon's items nested inside, reading the
 * cart from the stored shopcartList reply. Selection state lives in the activity: getSalon() holds
 * one flag per salon and getItemList() one boolean array per salon, indexed the same way as main
 * and each salon's items. Every check change recomputes the total, redraws the list and calls the
 * SelectSalonListener. Delete taps are handed to the activity by scId.
 */
package com.app.choumei.hairstyle.view.shoppingCart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ShoppingcartPreference;
import com.app.choumei.hairstyle.view.shoppingCart.ShoppingcartActivity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车列表：每行一个沙龙（main[i]）及其商品（items[j]）。选中状态存在页面的 getSalon()/getItemList()
 * 里，勾选沙龙即勾选其全部商品，商品全选时沙龙也选中；每次改变都重算总价并通知页面更新全选图标。
 */
public class ShoppingCartAdapter extends BaseAdapter {

	private ShoppingcartActivity activity;
	/**
	 * The cart's data.main array. It is null when the stored text is missing or fails to parse,
	 * and getCount reports that as 0 rows.
	 */
	private JSONArray main;
	/**
	 * Must be set before any check is tapped, because selectChanged calls it without a null check.
	 */
	private SelectSalonListener listener;

	public ShoppingCartAdapter(ShoppingcartActivity activity) {
		this.activity = activity;
		getData();
	}

	/** 重新读取购物车缓存（页面存下的整个 shopcartList 回复） */
	public void getData() {
		// Reset first so that a failed parse leaves null rather than the previous cart.
		main = null;
		try {
			main = new JSONObject(ShoppingcartPreference.getShopcatList(activity)).optJSONObject("data")
					.optJSONArray("main");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void SetOnSelectSalonListener(SelectSalonListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return main == null ? 0 : main.length();
	}

	@Override
	public Object getItem(int position) {
		return main.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_shopping_cart_salon, parent, false);
		}
		JSONObject salon = main.optJSONObject(position);
		// The selection arrays must already match the cart's shape: one array per salon, as long
		// as that salon's items array.
		final boolean[] items = activity.getItemList().get(position);
		ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_cart_salon_check);
		setCheck(iv_check, activity.getSalon()[position]);
		iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling a salon sets all its items to the same value. Checking a salon with 3
				// items makes its array true, true, true.
				boolean select = !activity.getSalon()[position];
				activity.getSalon()[position] = select;
				Arrays.fill(items, select);
				selectChanged();
			}
		});
		((TextView) convertView.findViewById(R.id.tv_cart_salon_name)).setText(salon.optString("salonName"));
		LinearLayout layout_items = (LinearLayout) convertView.findViewById(R.id.layout_cart_items);
		// Row views are recycled, so the previous salon's item views are removed before this
		// salon's items are added.
		layout_items.removeAllViews();
		JSONArray itemArray = salon.optJSONArray("items");
		for (int j = 0; j < itemArray.length(); j++) {
			layout_items.addView(getItemView(layout_items, position, j, itemArray.optJSONObject(j)));
		}
		return convertView;
	}

	private View getItemView(ViewGroup parent, final int salonIndex, final int index, final JSONObject item) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_shopping_cart_item, parent, false);
		final boolean[] items = activity.getItemList().get(salonIndex);
		ImageView iv_check = (ImageView) view.findViewById(R.id.iv_cart_item_check);
		setCheck(iv_check, items[index]);
		iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After one item is toggled, the salon flag becomes the AND of all its items. With
				// items true and false, checking the second item checks the salon; unchecking any
				// item unchecks it.
				items[index] = !items[index];
				boolean all = true;
				for (boolean b : items) {
					all &= b;
				}
				activity.getSalon()[salonIndex] = all;
				selectChanged();
			}
		});
		((TextView) view.findViewById(R.id.tv_cart_item_name)).setText(item.optString("itemName"));
		((TextView) view.findViewById(R.id.tv_cart_item_norms)).setText(item.optString("normsStr"));
		((TextView) view.findViewById(R.id.tv_cart_item_price)).setText("\uffe5" + item.optString("priceDis"));
		((TextView) view.findViewById(R.id.tv_cart_item_nums)).setText("x" + item.optInt("nums"));
		view.findViewById(R.id.tv_cart_item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion is left to the activity, which receives the item's scId and the flag
				// true.
				activity.requestDeleteCart(true, item.optString("scId"));
			}
		});
		return view;
	}

	private void setCheck(ImageView iv, boolean checked) {
		iv.setImageResource(checked ? R.drawable.gouwuche_xuankuang_pressed : R.drawable.gouwuche_xuankuang_normal);
	}

	/**
	 * The total is recomputed first, then the list is redrawn so the checks show the new state,
	 * and the listener is called last.
	 */
	private void selectChanged() {
		activity.setTotalMoney();
		notifyDataSetChanged();
		listener.selectItem();
	}

	public interface SelectSalonListener {
		void selectItem();
	}
}
