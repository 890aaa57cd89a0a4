/*
 * Shows the details of the user's current reward task that is waiting for a stylist, and lets the
 * user cancel it or choose a stylist. Each request is tagged with a session string, either
 * waitSelect or cancelTask, and onSucceed and onErrorResult branch on that tag. A waitSelect
 * success fills the detail views and stores bountySn. A waitSelect error shows the empty view,
 * where a refresh tap repeats the request. Cancelling goes through a confirmation dialog, then
 * returns home and clears the page list on success.
 */
package com.app.choumei.hairstyle.view.reward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail.MissionDetailFriendListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class RewardTaskUnderwhyActivity extends BaseActivity {

	private LinearLayout ll_single_task , ll_mul_task , ll_refresh;
	private ListView list_mission_detail_friend;
	private ImageView iv_menber;
	private TextView tv_single_who , tv_single_why , tv_single_type , tv_single_myrequire ,
	tv_where , tv_choose_barber ,tv_start_time , tv_reward_sn , tv_barber_name , tv_server_number ,
	tv_amount , tv_grab_num ;
	private Button btn_task_cancel , btn_choose_barber;

	/**
	 * Set only by disposeTaskDetail, so choosing a stylist does nothing until the details have
	 * loaded.
	 */
	private String bountySn;
	private ScrollView sv_have_content;
	private RelativeLayout rl_no_content;
	private RelativeLayout ll_choose_barber;

	@Override
	protected View getTopView() {
		View topView = inflater.inflate(R.layout.view_title, null);
		// The back action is handled in onClick through PageManage.goBack.
		topView.findViewById(R.id.layout_title_back).setOnClickListener(
				this);

		((TextView) topView.findViewById(R.id.tv_title)).setText(getString(R.string.reward_task_info_title));

		return topView;
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_task_info, null);
		initCenter(centerView);
		return centerView;
	}

	/**
	 * 初始化中部
	 */
	private void initCenter(View centerView) {
		list_mission_detail_friend = (ListView) centerView.findViewById(R.id.list_mission_detail_friend);
		ll_single_task = (LinearLayout) centerView.findViewById(R.id.ll_single_task);
		ll_mul_task = (LinearLayout) centerView.findViewById(R.id.ll_mul_task);
		iv_menber = (ImageView) centerView.findViewById(R.id.iv_menber);
		tv_single_who = (TextView) centerView.findViewById(R.id.tv_single_who);
		tv_single_why = (TextView) centerView.findViewById(R.id.tv_single_why);
		tv_single_type = (TextView) centerView.findViewById(R.id.tv_single_type);
		tv_single_myrequire = (TextView) centerView.findViewById(R.id.tv_single_myrequire);

		rl_no_content = (RelativeLayout) centerView.findViewById(R.id.rl_no_content);
		sv_have_content = (ScrollView) centerView.findViewById(R.id.sv_have_content);
		ll_refresh =(LinearLayout) centerView.findViewById(R.id.ll_refresh);
		// The refresh row sits in the empty view shown after a failed waitSelect, and it repeats
		// that request.
		ll_refresh.setOnClickListener(this);

		tv_server_number = (TextView) centerView.findViewById(R.id.tv_server_number);
		tv_server_number.setOnClickListener(this);
		tv_barber_name = (TextView) centerView.findViewById(R.id.tv_barber_name);
		btn_task_cancel = (Button) centerView.findViewById(R.id.btn_task_cancel);
		btn_task_cancel.setOnClickListener(this);

		tv_amount = (TextView) centerView.findViewById(R.id.tv_amount);
		tv_grab_num = (TextView) centerView.findViewById(R.id.tv_grab_num);

		tv_where = (TextView) centerView.findViewById(R.id.tv_where);
		tv_choose_barber = (TextView) centerView.findViewById(R.id.tv_choose_barber);
		tv_start_time = (TextView) centerView.findViewById(R.id.tv_start_time);
		tv_reward_sn = (TextView) centerView.findViewById(R.id.tv_reward_sn);

		ll_choose_barber = (RelativeLayout) centerView.findViewById(R.id.ll_choose_barber);
		btn_choose_barber = (Button) centerView.findViewById(R.id.btn_choose_barber);
		btn_choose_barber.setOnClickListener(this);

		// The detail request is sent as soon as the views are bound, so every later callback can
		// use these fields.
		requestTask();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.btn_task_cancel:
			// The cancel request is sent only when the user confirms in the dialog.
			final BaseDialog dialog = new BaseDialog(this);
			dialog.setText(getString(R.string.reward_task_info_task_cancel_title), getString(R.string.reward_task_info_task_cancel_cancel), getString(R.string.reward_task_info_task_cancel_ok));
			dialog.setConfirmListener(new BaseDialog.ConfirmListener() {
				@Override
				public void confirmListener() {
					requestCancelTask();
				}
			});
			dialog.show();
			break;
		case R.id.btn_choose_barber:
			// With no serial yet, the return skips super.onClick as well as the navigation.
			if (!TextUtils.isEmpty(bountySn)) {
				Intent intent = new Intent();
				intent.putExtra("bountySn", bountySn);
				PageManage.toPageKeepOldPageState(
						PageDataKey.grapstlylist, intent);
			} else {
				return;
			}
			break;
		case R.id.tv_server_number:
			CallUpUtils.callUp(this, getString(R.string.service_num));
			break;
		case R.id.ll_refresh:
			requestTask();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	private void requestTask() {
		// 请求悬赏等待接单及被选当前悬赏详细 waitSelect
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("waitSelect", "Bounty", params);
		// The session string is the tag onSucceed and onErrorResult compare against.
		PortBusiness.getInstance().startBusiness(request, "waitSelect");
	}

	private void requestCancelTask() {
		// The serial is read back from the displayed text, so nothing is sent before the details
		// have been shown.
		if (TextUtils.isEmpty(tv_reward_sn.getText().toString())) {
			return;
		}
		// 请求取消等待接单的当前悬赏 cancelTask
		RequestEntity request = new RequestEntity(EBusinessType.Index,
				this);
		request.setHost(UrlConst.ORDER);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
			// The serial is sent as a number, so the displayed text must parse as a double or
			// Double.valueOf throws.
			params.put("bountySn", Double.valueOf(tv_reward_sn.getText().toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("cancelTask", "Bounty", params);
		PortBusiness.getInstance().startBusiness(request, "cancelTask");
	}


	private void disposeTaskDetail(JSONObject response) {
		JSONObject main = response.optJSONObject("data").optJSONObject("main");
		// detail holds the task's friends, and its length decides the layout below.
		JSONArray friends = main.optJSONArray("detail");
		
		// 显示朋友列表还是单个朋友
		if(friends != null && friends.length()>1 ){
			ll_single_task.setVisibility(View.GONE);
			MissionDetailFriendListAdapter friendsAdapter = new MissionDetailFriendListAdapter(RewardTaskUnderwhyActivity.this,friends);
			list_mission_detail_friend.setAdapter(friendsAdapter);
			setListViewHeightBasedOnChildren(list_mission_detail_friend,friendsAdapter);
			list_mission_detail_friend.setVisibility(View.VISIBLE);
			iv_menber.setImageResource(R.drawable.tongyong_guimi);
		}else{
			ll_single_task.setVisibility(View.VISIBLE);
			list_mission_detail_friend.setVisibility(View.GONE);
			iv_menber.setImageResource(R.drawable.jinxingzhongxuanshangrenwu_ren);
			
			tv_single_who.setText(main.optString("madeTo"));
			tv_single_why.setText(main.optString("reason"));
			tv_single_type.setText(main.optString("needsStr"));
			String remark = main.optString("remark");
			// An empty or missing remark shows a fixed placeholder instead of a blank field.
			if(TextUtils.isEmpty(remark)){
				tv_single_myrequire.setText("无");
			}else{
				tv_single_myrequire.setText(remark);
			}
		}
		

		tv_where.setText(main.optString("area"));
		tv_choose_barber.setText(main.optString("selectType"));
		tv_start_time.setText(main.optString("addTime"));
		// This text is later read back by requestCancelTask.
		tv_reward_sn.setText(main.optString("bountySn"));

		tv_barber_name.setText(main.optString("name"));
		tv_amount.setText(getString(R.string.reward_task_info_amount_num, main.optString("money")));
		tv_grab_num.setText(main.optString("requestNum"));

		bountySn = main.optString("bountySn");

	}
	
	// 动态设置listView的高度
	private void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter adapter) {
		// Every row is built and measured with unspecified size, and the heights are summed, so
		// the list is tall enough to show all rows at once.
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers only sit between rows, hence count minus one. For example, three rows of 100 px
		// with a 2 px divider give 300 + 2 * 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// Both requests pass a non-null session string, so equals is safe to call here.
		if (session.equals("waitSelect")) {
			rl_no_content.setVisibility(View.GONE);
			sv_have_content.setVisibility(View.VISIBLE);
			disposeTaskDetail(response);
		}
		// A successful cancel opens the home page and then clears the remaining page list.
		if (session.equals("cancelTask")) {
			PageManage.toPage(PageDataKey.myHome);
			PageManage.clearAll();
		}

	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo,
	                          Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// Every failure shows the server's error text, whichever request it came from.
		DialogUtils.showToast(this, errorInfo);
		// Only a failed detail load swaps in the empty view with its refresh row, while a failed
		// cancel leaves the details on screen.
		if (session.equals("waitSelect")) {
			rl_no_content.setVisibility(View.VISIBLE);
			sv_have_content.setVisibility(View.GONE);
		}
	}


}
