/*
 * Binds a JSONArray of reward-record tasks still waiting for a review to rows built from
 * item_not_evaluate_reward_record. Rows are recycled through a ViewHodler kept in the view tag,
 * and each one is filled from the JSON object at its position by one setter per field. Each bind
 * also puts a click listener on the row's evaluate button. The listener captures that task's
 * bountySn and stylistId and opens the rewardEvaluate page with them as Intent extras. A null
 * array yields no rows.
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

/**赏金任务--赏金记录--待评价赏金任务适配器
 */
public class NoEvaluateRewardRecordAdapter extends BaseAdapter{

	private Context context;
	private JSONArray data;
	
	
	
	public NoEvaluateRewardRecordAdapter(Context context,JSONArray data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		// A null array counts as zero rows, and getItem and getView read data directly after that.
		return data==null?0:data.length();
	}
	@Override
	public Object getItem(int position) {
		return data.opt(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids track array order, not tasks.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler=null;
		// Child views are looked up only when a new row is inflated; a recycled row returns its
		// holder through getTag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_not_evaluate_reward_record, null);
			viewHodler=new ViewHodler();
			viewHodler.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHodler.tv_reward_money=(TextView) convertView.findViewById(R.id.tv_reward_money);
			viewHodler.iv_head_icon=(ImageView) convertView.findViewById(R.id.iv_head_icon);
			viewHodler.tv_stylist_name=(TextView) convertView.findViewById(R.id.tv_stylist_name);
			viewHodler.tv_job=(TextView) convertView.findViewById(R.id.tv_job);
			viewHodler.tv_salon_name=(TextView) convertView.findViewById(R.id.tv_salon_name);
			viewHodler.tv_has_reward=(TextView) convertView.findViewById(R.id.tv_has_reward);
			viewHodler.tv_evaluate=(TextView) convertView.findViewById(R.id.tv_evaluate);
			viewHodler.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			viewHodler.iv_guimi_icon=(ImageView) convertView.findViewById(R.id.iv_guimi_icon);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		// optJSONObject returns null for an index past the end or for an entry that is not an
		// object. In that case the binding below, the click listener included, is skipped.
		JSONObject jsonObject=data.optJSONObject(position);
		if(jsonObject!=null){
			// optString yields an empty string for any missing key, so absent fields show blank
			// text.
			setName(viewHodler.tv_name, jsonObject.optString("name"));
			setRewardMoney(viewHodler.tv_reward_money, jsonObject.optString("money"));
			setHeadIcon(viewHodler.iv_head_icon, jsonObject.optString("stylistImg"));
			setStyListName(viewHodler.tv_stylist_name, jsonObject.optString("stylistName"));
			setJob(viewHodler.tv_job, jsonObject.optString("job"));
			setSalonName(viewHodler.tv_salon_name, jsonObject.optString("salonName"));
			setHasRewardMoney(viewHodler.tv_has_reward, jsonObject.optString("getMoney"));
			setIcon(viewHodler.iv_icon, viewHodler.iv_guimi_icon, jsonObject.optString("taskType"));
			// These are captured as final locals so that each listener holds the values for its
			// own position. Each bind replaces the listener, so a recycled row gets the current
			// item's values.
			final String bountySn=jsonObject.optString("bountySn");
			// The value is read from the key stylistId and is sent under the extra name
			// hairstylistId.
			final String hairstylistId=jsonObject.optString("stylistId");
			viewHodler.tv_evaluate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new Intent is built on each click, carrying just the two extras, and it is
					// handed to PageManage under the rewardEvaluate key.
					Intent intent=new Intent();
					intent.putExtra("bountySn",bountySn);
					intent.putExtra("hairstylistId", hairstylistId);
					PageManage.toPageKeepOldPageState(PageDataKey.rewardEvaluate,intent);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * A taskType other than "1", including a missing one, swaps the plain icon for the guimi
	 * icon; "1" shows the plain icon.
	 */
	private void setIcon(ImageView icon,ImageView guimi_icon,String taskType){
		if(!"1".equals(taskType)){
			icon.setVisibility(View.INVISIBLE);
			guimi_icon.setVisibility(View.VISIBLE);
		}else{
			icon.setVisibility(View.VISIBLE);
			guimi_icon.setVisibility(View.INVISIBLE);
		}
	}
	private void setHasRewardMoney(TextView tv_has_reward,String getMoney){
		// getMoney is the argument to the has_reward format string, while money fills the price
		// line.
		tv_has_reward.setText(context.getString(R.string.has_reward, getMoney));
	}
	private void setSalonName(TextView tv_salon_name,String salonName){
		tv_salon_name.setText(salonName);
	}
	private void setJob(TextView tv_job,String job){
		tv_job.setText(job);
	}
	private void setStyListName(TextView tv_stylist_name,String stylistName){
		tv_stylist_name.setText(stylistName);
	}
	private void setHeadIcon(ImageView iv_head_icon,String headImg){
		// Loads the image from the stylistImg string into the view, passing null as the third
		// argument; an empty string is passed as is.
		ImageLoderUtils.displayOptImage(headImg, iv_head_icon, null);
	}
	
	private void setRewardMoney(TextView tv_reward_money,String rewardMoney){
		// The money string is inserted into the choumei_price template.
		tv_reward_money.setText(context.getString(R.string.choumei_price, rewardMoney));
	}
	private void setName(TextView tv_name,String name){
		tv_name.setText(name);
	}
	/**
	 * Caches one row's child views. There is no tv_has_evaluate here, so this adapter leaves that
	 * view as the layout sets it.
	 */
	class ViewHodler{
		TextView tv_name;
		TextView tv_reward_money;
		ImageView iv_head_icon;
		TextView tv_stylist_name;
		TextView tv_job;
		TextView tv_salon_name;
		TextView tv_has_reward;
		TextView tv_evaluate;
		ImageView iv_icon;
		ImageView iv_guimi_icon;
	}
}
