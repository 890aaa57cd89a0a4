/*
 * Binds a JSON array of reward records to list rows. Each row shows the task name, the formatted
 * reward amount, the stylist's avatar, name and job, the salon name, and one of two icons chosen
 * by taskType. Rows reuse inflated views through a ViewHodler kept as the view tag. Each bind
 * attaches a new click handler to the reward button, which opens the confirmReward page with the
 * record's bountySn, stylistId (sent as hairstylistId), salonId and money.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未领取赏金的列表 Class
 */
public class NotRewardAdapter extends BaseAdapter {
    /**
     * Held by reference and read by position only; a null array makes getCount report zero rows.
     */
    private JSONArray data;
    private Context context;

    public NotRewardAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        // opt returns null for an out-of-range index instead of throwing.
        return data.opt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps its meaning only while the array is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // The first use inflates item_not_reward and caches its nine child views in a holder on
        // the tag. Later calls reuse both, so findViewById runs once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_not_reward, null);
            hodler = new ViewHodler();
            hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hodler.tv_reward_money = (TextView) convertView.findViewById(R.id.tv_reward_money);
            hodler.iv_head_icon = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            hodler.tv_stylist_name = (TextView) convertView.findViewById(R.id.tv_stylist_name);
            hodler.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            hodler.tv_salon_name = (TextView) convertView.findViewById(R.id.tv_salon_name);
            hodler.tv_reward = (TextView) convertView.findViewById(R.id.tv_reward);
            hodler.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            hodler.iv_guimi_icon = (ImageView) convertView.findViewById(R.id.iv_guimi_icon);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // optJSONObject gives null when the entry is missing or is not an object. In that case
        // nothing is rebound, and a reused view keeps what it showed for its previous row.
        final JSONObject info = data.optJSONObject(position);
        if (info != null) {
            // These are copied into finals so the click handler below reads this row's values even
            // after the view is recycled for another position. A missing key becomes an empty
            // string.
            final String money = info.optString("money");
            final String stylistId = info.optString("stylistId");
            final String salonId = info.optString("salonId");
            final String bountySn = info.optString("bountySn");
            setName(hodler.tv_name, info.optString("name"));
            setRewaradMoney(hodler.tv_reward_money, money);
            setHeadIcon(hodler.iv_head_icon, info.optString("stylistImg"));
            setStyListName(hodler.tv_stylist_name, info.optString("stylistName"));
            setJob(hodler.tv_job, info.optString("job"));
            setSalonName(hodler.tv_salon_name, info.optString("salonName"));
            setIcon(hodler.iv_icon,hodler.iv_guimi_icon,info.optString("taskType"));
            // The listener is replaced on every bind, so a recycled row's button always targets
            // its current record.
            hodler.tv_reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("bountySn", bountySn);
                    intent.putExtra("hairstylistId", stylistId);
                    intent.putExtra("salonId", salonId);
                    // money is passed as the raw string from the record, not the formatted text
                    // shown in the row.
                    intent.putExtra("money", money);
                    PageManage.toPageKeepOldPageState(
                            PageDataKey.confirmReward, intent);
                }
            });
        }
        return convertView;
    }

    class ViewHodler {
        TextView tv_name, tv_stylist_name, tv_job, tv_salon_name,tv_reward_money,
                tv_reward;
        ImageView iv_head_icon, iv_icon,iv_guimi_icon;
    }
    
    /**
     * 设置锥蜜与非锥蜜图标
     */
    private void setIcon(ImageView iv_icon,ImageView iv_guimi_icon, String taskType){
        // A taskType other than "1" shows the second icon, "1" the plain one. A missing field
        // reads as "" from optString, so it counts as non-"1" and shows the second icon.
        if(!"1".equals(taskType)){
            iv_icon.setVisibility(View.INVISIBLE);
            iv_guimi_icon.setVisibility(View.VISIBLE);
        }else{
            iv_icon.setVisibility(View.VISIBLE);
            iv_guimi_icon.setVisibility(View.INVISIBLE);
        }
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
        // choumei_price is a format resource that takes the raw amount as its argument, so a money
        // of "25" fills the template with 25.
        tvRewardMoney.setText(context.getString(R.string.choumei_price, money));
    }

    private void setName(TextView tvName, String name) {
        tvName.setText(name);
    }

}
