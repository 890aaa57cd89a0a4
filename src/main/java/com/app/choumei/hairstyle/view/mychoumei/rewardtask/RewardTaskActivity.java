/*
 * Shows the bounty-task home screen: a title bar with a back button, and four rows that each open
 * a task list page, three of which carry a count badge. getTopView and getCenterView inflate the
 * title and body and cache the row and badge views in fields. Each onResume then requests the
 * counts for the current user from the order host. The reply comes back through onSucceed or
 * onErrorResult, matched by the tag "myBountyTaskBountyTask" that was passed to startBusiness.
 * setBountyTaskData then turns the three counts into badges, so they refresh whenever the user
 * returns to this screen.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**赏金任务首页
 */
public class RewardTaskActivity extends BaseActivity {

	/**
	 * These views are cached by initTitleView and initCenterView. The count setters below write to
	 * the badge fields, so they rely on getCenterView having run first.
	 */
	private RelativeLayout layout_title_back;
	private RelativeLayout layout_not_service;
	private TextView tv_not_service_count;
	private RelativeLayout layout_not_reward;
	private TextView tv_not_reward_count;
	private TextView tv_reward_record_count;
	private RelativeLayout layout_reward_record;
	private RelativeLayout layout_cancel_task;
	@Override
	protected View getTopView() {
		View view = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(view);
		return view;
	}
	
	private void initTitleView(View view){
		layout_title_back = (RelativeLayout) view.findViewById(R.id.layout_title_back);
		// The activity itself is the listener; onClick tells the back button apart from the rows
		// by view id.
		layout_title_back.setOnClickListener(this);
		TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.reward_task_title));
	}
	@Override
	protected View getCenterView() {
		View view = getLayoutInflater().inflate(R.layout.activity_reward_task, null);
		initCenterView(view);
		return view;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so counts that changed on a list page show
		// when the user comes back here; true asks for the loading indicator.
		requestBountyTask(true);
	}
	
	/**
	 * Each row's whole layout is the click target. Three rows have a badge; the cancelled-task row
	 * has none.
	 */
	private void initCenterView(View view){
		layout_not_service = (RelativeLayout) view.findViewById(R.id.layout_not_service);
		tv_not_service_count = (TextView) view.findViewById(R.id.tv_not_service_count);
		layout_not_service.setOnClickListener(this);
		layout_not_reward = (RelativeLayout) view.findViewById(R.id.layout_not_reward);
		tv_not_reward_count = (TextView) view.findViewById(R.id.tv_not_reward_count);
		layout_not_reward.setOnClickListener(this);
		layout_reward_record = (RelativeLayout) view.findViewById(R.id.layout_reward_record);
		tv_reward_record_count = (TextView) view.findViewById(R.id.tv_reward_record_count);
		layout_reward_record.setOnClickListener(this);
		layout_cancel_task = (RelativeLayout) view.findViewById(R.id.layout_cancel_task);
		layout_cancel_task.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first. The switch then maps each row id to a page key, and the back
		// button goes to PageManage.goBack.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_not_service://待服务
			PageManage.toPageKeepOldPageState(PageDataKey.notServiceList);
			break;
		case R.id.layout_not_reward://待打赏
			PageManage.toPageKeepOldPageState(PageDataKey.notRewardList);
			break;
		case R.id.layout_reward_record://赏金记录
			PageManage.toPageKeepOldPageState(PageDataKey.rewardRecord);
			break;
		case R.id.layout_cancel_task://取消任务
			PageManage.toPageKeepOldPageState(PageDataKey.cancelTaskList);
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 请求赏金任务首页
	 * @param isShowLoading
	 */
	private void requestBountyTask(boolean isShowLoading) {
		// The request is sent to the order host with the names myBountyTask and BountyTask, and
		// its JSON body holds only userId.
		RequestEntity requestEntity = new RequestEntity(EBusinessType.Index,
				this);
		requestEntity.setHost(UrlConst.ORDER);
		JSONObject subJson = new JSONObject();
		try {
			subJson.put("userId", LocalBusiness.getInstance()
					.getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestEntity.setRequest("myBountyTask","BountyTask", subJson);
		MyBean myBean = requestEntity.getRequestParam();
		// The loading flag goes into the request's parameter bean under the key "_@isShowLoading",
		// not into the JSON body.
		myBean.put("_@isShowLoading", isShowLoading);
		// This tag comes back as otherObj in onSucceed and onErrorResult, and it must match the
		// string compared there.
		PortBusiness.getInstance().startBusiness(requestEntity,"myBountyTaskBountyTask");
	}

	@Override
	public void onSucceed(EBusinessType what, boolean isCache,
			JSONObject httpResponseJSONObject, Object otherObj) {
		super.onSucceed(what, isCache, httpResponseJSONObject, otherObj);
		// Only responses tagged by requestBountyTask are handled here; everything else is left to
		// super.
		if(otherObj.equals("myBountyTaskBountyTask")){
			setBountyTaskData(httpResponseJSONObject);
		}
	}
	
	/**
	 * Expects {"data":{"main":{"notServiceNum":..,"notPayNum":..,"notCommentNum":..}}}. A null
	 * response or a missing data or main object leaves the badges unchanged, while a missing count
	 * reads as 0 from optInt and hides that badge.
	 */
	private void setBountyTaskData(JSONObject httpResponseJSONObject){
		if(httpResponseJSONObject!=null){
			JSONObject dataObj = httpResponseJSONObject.optJSONObject("data");
			if(dataObj!=null){
				JSONObject subObj = dataObj.optJSONObject("main");
				if(subObj!=null){
					setNotServiceNum(subObj.optInt("notServiceNum"));
					// notPayNum feeds the not-reward badge, and notCommentNum feeds the
					// reward-record badge.
					setNotPayNum(subObj.optInt("notPayNum"));
					setNotCommentNum(subObj.optInt("notCommentNum"));
				}
			}
		}
	}
	
	private void setNotCommentNum(int notCommentNum){
		// Zero or a negative count hides the badge with INVISIBLE, so the row keeps its layout
		// space. A count of 3, for example, shows reward_not_evaluate_count formatted with "3".
		if(notCommentNum<=0){
			tv_reward_record_count.setVisibility(View.INVISIBLE);
		}else{
			tv_reward_record_count.setText(getString(R.string.reward_not_evaluate_count,notCommentNum+""));
			tv_reward_record_count.setVisibility(View.VISIBLE);
		}
		
	}
	private void setNotPayNum(int notPayNum){
		if(notPayNum<=0){
			tv_not_reward_count.setVisibility(View.INVISIBLE);
		}else{
			// The count is shown as bare digits, so 5 becomes "5", unlike the reward-record badge,
			// which uses a format string.
			tv_not_reward_count.setText(notPayNum+"");
			tv_not_reward_count.setVisibility(View.VISIBLE);
		}
	}
	private void setNotServiceNum(int notServiceNum){
		if(notServiceNum<=0){
			tv_not_service_count.setVisibility(View.INVISIBLE);
		}else{
			tv_not_service_count.setText(notServiceNum+"");
			tv_not_service_count.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onErrorResult(EBusinessType what, String code, String msg,
			Object otherObj) {
		super.onErrorResult(what, code, msg, otherObj);
		// The server message is shown as a toast only for this request, and the badges keep their
		// old values.
		if(otherObj.equals("myBountyTaskBountyTask")){
			DialogUtils.showToast(this, msg);
		}
	}
	
}
