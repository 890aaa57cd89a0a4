/*
 * Binds a JSONArray of reward-record tasks that have already been reviewed to list rows. It
 * inflates the same item_not_evaluate_reward_record layout as the pending-review adapter, and on
 * every bind it switches that layout into its reviewed form by hiding tv_evaluate and showing
 * tv_has_evaluate. Rows are recycled through a ViewHodler kept in the view tag, and each field is
 * filled from the JSON object at the row's position. This includes the stylist photo, which is
 * loaded through ImageLoderUtils. A null array yields no rows.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter;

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

/**赏金任务--赏金记录--已点评赏金任务适配器
 */
public class HasEvaluateRewardRecordAdapter extends BaseAdapter {

	private Context context;
	private JSONArray data;
	
	public HasEvaluateRewardRecordAdapter(Context context,JSONArray data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		// A null array counts as zero rows, and getItem and getView assume one is present once a
		// row is asked for.
		return data==null?0:data.length();
	}
	@Override
	public Object getItem(int position) {
		return data.opt(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids track array order.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler=null;
		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// holder from its tag.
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
			viewHodler.tv_has_evaluate=(TextView) convertView.findViewById(R.id.tv_has_evaluate);
			viewHodler.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			viewHodler.iv_guimi_icon=(ImageView) convertView.findViewById(R.id.iv_guimi_icon);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		// These two visibility calls run on every bind and sit outside the null check below, so
		// the reviewed label shows even when the row's JSON object is missing.
		viewHodler.tv_evaluate.setVisibility(View.GONE);
		viewHodler.tv_has_evaluate.setVisibility(View.VISIBLE);
		// optJSONObject gives null for an index past the end or an entry that is not an object.
		// That skips the setters, and a recycled row keeps its earlier text and image.
		JSONObject jsonObject=data.optJSONObject(position);
		if(jsonObject!=null){
			// optString yields an empty string for any missing key, so absent fields show as
			// blank.
			setName(viewHodler.tv_name, jsonObject.optString("name"));
			setRewardMoney(viewHodler.tv_reward_money, jsonObject.optString("money"));
			setHeadIcon(viewHodler.iv_head_icon, jsonObject.optString("stylistImg"));
			setStyListName(viewHodler.tv_stylist_name, jsonObject.optString("stylistName"));
			setJob(viewHodler.tv_job, jsonObject.optString("job"));
			setSalonName(viewHodler.tv_salon_name, jsonObject.optString("salonName"));
			// getMoney fills the has_reward format string, while money fills the price line.
			setHasRewardMoney(viewHodler.tv_has_reward, jsonObject.optString("getMoney"));
			setIcon(viewHodler.iv_icon, viewHodler.iv_guimi_icon, jsonObject.optString("taskType"));
		}
		return convertView;
	}
	/**
	 * Same rule as the other adapters: a taskType other than "1" hides iv_icon and shows
	 * iv_guimi_icon; "1" shows iv_icon alone.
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
		// argument; an empty string is passed through unchanged.
		ImageLoderUtils.displayOptImage(headImg, iv_head_icon, null);
	}
	
	private void setRewardMoney(TextView tv_reward_money,String rewardMoney){
		// The money string is the argument to the choumei_price template.
		tv_reward_money.setText(context.getString(R.string.choumei_price, rewardMoney));
	}
	private void setName(TextView tv_name,String name){
		tv_name.setText(name);
	}
	/**
	 * Caches one row's child views. tv_has_evaluate appears only in this adapter's holder, because
	 * only reviewed rows turn it on.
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
		TextView tv_has_evaluate;
		ImageView iv_icon;
		ImageView iv_guimi_icon;
	}
}
