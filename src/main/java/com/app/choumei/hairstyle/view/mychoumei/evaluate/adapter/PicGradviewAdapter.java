/*
 * Backs a four-column photo grid whose items are local file paths, with an empty string standing
 * for the add button. Each cell is a square ImageView that stores its path as its tag, and the
 * adapter itself is every cell's click listener. A click on a cell whose tag is empty shows the
 * given popup menu at the bottom of anchor; clicks on photo cells do nothing here.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.choumei.hairstyle.util.ImageLoderUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 点评图片格子：每项是本地图片路径，"" 项是添加按钮，点它在 anchor 上弹出拍照/相册菜单。
 */
public class PicGradviewAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	/** The caller's own list instance; the upload reads it from here. */
	public List<String> list;
	private int width;
	private PopupWindow menu;
	private LinearLayout anchor;

	public PicGradviewAdapter(Context context, LinkedList<String> list, int width, PopupWindow menu,
			LinearLayout anchor) {
		this.context = context;
		this.list = list;
		this.width = width;
		this.menu = menu;
		this.anchor = anchor;
	}

	/**
	 * Replaces the list reference, not its contents, and redraws; later reads of the public field
	 * see the new instance.
	 */
	public void setData(LinkedList<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(context);
			// Square cells a quarter of width: the grids have 4 columns.
			iv.setLayoutParams(new AbsListView.LayoutParams(width / 4, width / 4));
			iv.setOnClickListener(this);
		}
		String path = list.get(position);
		// onClick tests this tag, so it must be reset on every bind, because a recycled cell may
		// have held the add button before.
		iv.setTag(path);
		if ("".equals(path)) {
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setBackgroundColor(0xffeeeeee);
			iv.setImageResource(android.R.drawable.ic_input_add);
		} else {
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setBackgroundColor(0);
			ImageLoderUtils.dispalyImage("file://" + path, iv);
		}
		return iv;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(v.getTag())) {
			menu.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		}
	}
}
