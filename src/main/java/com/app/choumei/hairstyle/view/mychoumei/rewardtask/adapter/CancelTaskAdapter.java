/*
 * Binds a JSONArray of cancelled bounty tasks to list rows inflated from item_cancel_task. getView
 * reuses a row when the list passes one back, finding its child views once and keeping them in a
 * ViewHodler stored as the view's tag. It then fills each field from the JSON object at that
 * position, using one small setter per field. The array is kept by reference and is not changed
 * here, and a null array gives an empty list.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**赏金任务--已取消任务列表适配器
 */
public class CancelTaskAdapter extends BaseAdapter {
	
	private Context context;
	private JSONArray data;
	
	public CancelTaskAdapter(Context context,JSONArray data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		// A null array counts as zero rows. getItem and getView read data directly, so they rely
		// on a row only being requested after getCount returned more than zero.
		return data==null?0:data.length();
	}
	@Override
	public Object getItem(int position) {
		return data.opt(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow the array order rather than the task.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler=null;
		// Child views are looked up only when a new row is inflated; a recycled row brings its
		// holder back through the tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_cancel_task, null);
			viewHodler=new ViewHodler();
			viewHodler.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHodler.tv_reward_money=(TextView) convertView.findViewById(R.id.tv_reward_money);
			viewHodler.tv_reward_money_num=(TextView) convertView.findViewById(R.id.tv_reward_money_num);
			viewHodler.tv_cancel_task_time=(TextView) convertView.findViewById(R.id.tv_cancel_task_time);
			viewHodler.tv_choose_style_state=(TextView) convertView.findViewById(R.id.tv_choose_style_state);
			viewHodler.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
			viewHodler.iv_guimi_icon=(ImageView) convertView.findViewById(R.id.iv_guimi_icon);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		// opt returns null past the end of the array, which skips binding and leaves a recycled
		// row showing its previous contents.
		JSONObject jsonObject=(JSONObject) data.opt(position);
		if(jsonObject!=null){
			// optString turns a missing key into an empty string, so absent fields show blank text
			// instead of throwing.
			setName(viewHodler.tv_name, jsonObject.optString("name"));
			setRewardMoney(viewHodler.tv_reward_money, jsonObject.optString("money"));
			// bountySn is shown in the reward_money_num view, and endTime is shown in the
			// cancel-time view.
			setRewardNum(viewHodler.tv_reward_money_num, jsonObject.optString("bountySn"));
			setCancelTime(viewHodler.tv_cancel_task_time, jsonObject.optString("endTime"));
			setChooseStyleState(viewHodler.tv_choose_style_state, jsonObject.optString("hairstylistId"));
			setIcon(viewHodler.iv_icon, viewHodler.iv_guimi_icon, jsonObject.optString("taskType"));
		}
		return convertView;
	}
	
	private void setIcon(ImageView icon,ImageView guimi_icon,String taskType){
		// Values other than "1" show the second icon. This includes a missing taskType, for
		// which optString gives "". "1" shows the plain icon.
		if(!"1".equals(taskType)){
			icon.setVisibility(View.INVISIBLE);
			guimi_icon.setVisibility(View.VISIBLE);
		}else{
			icon.setVisibility(View.VISIBLE);
			guimi_icon.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setChooseStyleState(TextView tv_choose_style_state,String hairstylistId){
		// An empty or "0" hairstylistId means no stylist was chosen and is shown in pink. Any
		// other value, such as "12", shows the has-chosen text in deep_color.
		if(TextUtils.isEmpty(hairstylistId)||"0".equals(hairstylistId)){
			tv_choose_style_state.setText(context.getString(R.string.no_choose_style));
			tv_choose_style_state.setTextColor(context.getResources().getColor(R.color.pink));
		}else{
			tv_choose_style_state.setText(context.getString(R.string.has_choose_style));
			tv_choose_style_state.setTextColor(context.getResources().getColor(R.color.deep_color));
		}
		
	}
	
	private void setCancelTime(TextView tv_cancel_task_time,String cancelTime){
		tv_cancel_task_time.setText(cancelTime);
	}
	private void setRewardNum(TextView tv_reward_money_num,String rewardNum){
		tv_reward_money_num.setText(rewardNum);
	}
	
	private void setRewardMoney(TextView tv_reward_money,String rewardMoney){
		// The money string is the argument to the choumei_price format, so "50" is inserted into
		// that template.
		tv_reward_money.setText(context.getString(R.string.choumei_price, rewardMoney));
	}
	private void setName(TextView tv_name,String name){
		tv_name.setText(name);
	}
	/**
	 * Holds one row's child views so that getView can skip findViewById when a row is reused.
	 */
	class ViewHodler{
		TextView tv_name;
		TextView tv_reward_money;
		TextView tv_reward_money_num;
		TextView tv_cancel_task_time;
		TextView tv_choose_style_state;
		ImageView iv_icon;
		ImageView iv_guimi_icon;
	}
}
