/*
 * Shows a JSONArray of JSON objects as a plain text list, reading each row's label from the field
 * named by labelKey, so one adapter serves any list of named items. The root of the row layout
 * must itself be a TextView, because getView casts the whole view to one.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

import org.json.JSONArray;

/**
 * 城市/区域列表：每行显示该项的 labelKey 字段（如 "tName"、"areaName"）。
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    private JSONArray data;
    private String labelKey;

    public CityListAdapter(Context context, JSONArray data, String labelKey) {
        this.context = context;
        this.data = data;
        this.labelKey = labelKey;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element, or null past the end, since opt does not throw.
        return data.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
        }
        ((TextView) convertView).setText(data.optJSONObject(position).optString(labelKey));
        return convertView;
    }
}
