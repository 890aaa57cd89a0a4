/*
 * Binds a JSON array of tasks not yet served to list rows. Each row shows the task name, the
 * formatted amount, the stylist's avatar in a circular view, the stylist's name and job, the salon
 * name, the shop address, and an icon chosen by taskType. Views are inflated once per row view,
 * cached in a ViewHodler tag and rebound on every getView call. Each bind attaches two handlers:
 * the phone icon dials the record's mobilephone through CallUpUtils, and the address area starts
 * driving directions to the record's coordinates, in the Baidu Map app when its package is
 * installed and otherwise as a web page.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.Installation;
import com.app.choumei.hairstyle.widget.CircleImageView;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的任务 未服务的任务列表adapter
 */
public class NotServiceAdapter extends BaseAdapter {
    /**
     * Held by reference; a null array makes getCount report zero rows.
     */
    private JSONArray data;
    private Context context;

    public NotServiceAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        // opt returns null for an out-of-range index rather than throwing.
        return data.opt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id no longer points to the same record if the array is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Inflates item_not_service once and stores the eleven looked-up views in the holder, so
        // recycled rows skip every findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_not_service, null);
            hodler = new ViewHodler();
            hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hodler.tv_reward_money = (TextView) convertView
                    .findViewById(R.id.tv_reward_money);
            hodler.iv_head_icon = (CircleImageView) convertView
                    .findViewById(R.id.iv_head_icon);
            hodler.tv_stylist_name = (TextView) convertView
                    .findViewById(R.id.tv_stylist_name);
            hodler.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            hodler.tv_salon_name = (TextView) convertView
                    .findViewById(R.id.tv_salon_name);
            hodler.layout_addr = (RelativeLayout) convertView
                    .findViewById(R.id.layout_addr);
            hodler.tv_shop_address = (TextView) convertView
                    .findViewById(R.id.tv_shop_address);
            hodler.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            hodler.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            hodler.iv_guimi_icon = (ImageView) convertView.findViewById(R.id.iv_guimi_icon);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // A missing or non-object entry skips all binding, so a reused view keeps the previous
        // row's text and handlers.
        final JSONObject info = data.optJSONObject(position);
        if (info != null) {
            setName(hodler.tv_name, info.optString("name"));
            setRewaradMoney(hodler.tv_reward_money, info.optString("money"));
            setHeadIcon(hodler.iv_head_icon, info.optString("stylistImg"));
            setStyListName(hodler.tv_stylist_name, info.optString("stylistName"));
            setJob(hodler.tv_job, info.optString("job"));
            setSalonName(hodler.tv_salon_name, info.optString("salonName"));
            setShopAddr(hodler.tv_shop_address, info.optString("addr"));
            setIcon(hodler.iv_icon,hodler.iv_guimi_icon,info.optString("taskType"));
            // Captured as a final so the dial handler uses this row's number. A missing key gives
            // an empty string.
            final String mobilephone = info.optString("mobilephone");
            // 通过电话按钮->拨打电话
            hodler.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallUpUtils.callUpBySystem(context, mobilephone);
                }
            });
            // addr is read again for the map handler. Only the address is URL-encoded; the
            // latitude and longitude strings go into both URLs as read.
            final String salonAdrr=info.optString("addr");
            final String addrLati=info.optString("addrLati");
            final String addrLong=info.optString("addrLong");
            hodler.layout_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    try {
                        // Parses an intent: URI whose trailing #Intent;...;end part sets the
                        // scheme and the target package. On a parse error, the empty Intent
                        // created above is kept.
                        intent = Intent
                                .getIntent("intent://map/direction?name=我的位置" +
                                        "&destination=latlng:"+addrLati+","+addrLong+"|"+Uri.encode(salonAdrr)+
                                        "&mode=driving&region=深圳&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    // The target depends on whether the map package is installed. If it is, the
                    // parsed intent is opened; otherwise a browser ACTION_VIEW opens the web
                    // direction page with the same destination. For addrLati "22.5", addrLong
                    // "114.0" and the address "A St", the destination becomes
                    // latlng:22.5,114.0|A%20St.
                    if(Installation.isInstallByread("com.baidu.BaiduMap")){
                        context.startActivity(intent);
                    }else{
                        // The web fallback asks for navigation mode and HTML output, and tags the
                        // request with the app's package as src.
                        Intent in = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://api.map.baidu.com/direction?origin=我的位置" +
                                        "&destination=latlng:"+addrLati+","+addrLong+"|"+Uri.encode(salonAdrr)+
                                        "&mode=navigation&region=深圳&output=html&src=com.app.choumei.hairstyle"));  
                        context.startActivity(in);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHodler {
        TextView tv_name, tv_reward_money, tv_stylist_name, tv_job,
                tv_salon_name, tv_shop_address;
        CircleImageView iv_head_icon;
        RelativeLayout layout_addr;
        ImageView iv_call,iv_icon, iv_guimi_icon;
    }
    /**
     * 设置锥蜜与非锥蜜图标
     */
    private void setIcon(ImageView iv_icon,ImageView iv_guimi_icon, String taskType){
        // A taskType other than "1" shows the second icon, "1" the plain one. A missing field
        // reads as "" and counts as non-"1".
        if(!"1".equals(taskType)){
            iv_icon.setVisibility(View.INVISIBLE);
            iv_guimi_icon.setVisibility(View.VISIBLE);
        }else{
            iv_icon.setVisibility(View.VISIBLE);
            iv_guimi_icon.setVisibility(View.INVISIBLE);
        }
    }

    private void setShopAddr(TextView tvShopAddress, String addr) {
        tvShopAddress.setText(addr);
    }

    private void setSalonName(TextView tvSalonName, String salonName) {
        tvSalonName.setText(salonName);
    }

    private void setJob(TextView tvJob, String job) {
        tvJob.setText(job);
    }

    private void setStyListName(TextView tvStyListName, String stylistName) {
        tvStyListName.setText(stylistName);
    }

    private void setHeadIcon(ImageView ivHeadIcon, String img) {
        ImageLoderUtils.displayOptImage(img, ivHeadIcon, null);
    }

    private void setRewaradMoney(TextView tvRewardMoney, String money) {
        // Fills the choumei_price format resource with the raw amount string.
        tvRewardMoney.setText(context.getString(R.string.choumei_price, money));
    }

    private void setName(TextView tvName, String name) {
        tvName.setText(name);
    }

}
