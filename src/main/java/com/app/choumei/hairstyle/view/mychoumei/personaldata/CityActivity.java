/*
 * Lets the user pick a city from a list sent by the server and returns the choice to the caller.
 * getCenterView builds the list and sends the getZone request at once. onSucceed keeps the
 * townInfo array and binds it through CityListAdapter keyed on tName, and a tap reads that same
 * array by position, so the list rows and townInfo always line up. Errors only show a toast and
 * leave the list empty.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.adapter.CityListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料--选择城市：列出 getZone/Bounty 回复的城市（data.main.townInfo[].tName），
 * 选中后以 resultCode 0x14、extra "city_info" 返回城市名。
 */
public class CityActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    private ListView list_city;
    /**
     * Kept from the last reply so onItemClick can map a row position back to its tName.
     */
    private JSONArray townInfo;

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_data_choose_city);
    }

    @Override
    protected View getCenterView() {
        View centerRoot = inflater.inflate(R.layout.activity_city, null);
        list_city = (ListView) centerRoot.findViewById(R.id.list_city);
        list_city.setOnItemClickListener(this);
        // Sent while the view is built, after list_city exists, so onSucceed has a list to fill.
        requestZone();
        return centerRoot;
    }

    private void requestZone() {
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        request.setHost(UrlConst.ORDER);
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is only printed, and the request still goes out.
            json.put("userId", LocalBusiness.getInstance().getUserId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setRequest("getZone", "Bounty", json);
        PortBusiness.getInstance().startBusiness(request, "getZone");
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
        // The reply is read as data, then main, then townInfo; the same array feeds the adapter
        // and the click lookup.
        super.onSucceed(businessType, isCache, response, session);
        townInfo = response.optJSONObject("data").optJSONObject("main").optJSONArray("townInfo");
        list_city.setAdapter(new CityListAdapter(this, townInfo, "tName"));
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String code, String errorInfo, Object session) {
        super.onErrorResult(businessType, code, errorInfo, session);
        DialogUtils.showToast(this, errorInfo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("city_info", townInfo.optJSONObject(position).optString("tName"));
        setResult(0x14, intent);
        finish();
    }
}
