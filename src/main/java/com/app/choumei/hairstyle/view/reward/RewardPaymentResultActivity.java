/*
 * Shows the outcome of a reward payment and routes the user to the next step. When the center view
 * is built, it reads the amount, bounty serial and pay type from the launching intent. It then
 * clears the matching saved draft, sends the paySuccess request and may show an amount-based
 * overlay that the handler removes after a delay. The success, error and cancel callbacks set
 * isGetSuccess and isChooseMyself and switch the visible panels. onClick reads those two flags to
 * decide between navigating onward and retrying the request.
 */
package com.app.choumei.hairstyle.view.reward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.CallUpUtils;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class RewardPaymentResultActivity extends BaseActivity {

	private RelativeLayout layout_title_right , layout_reward_result;
	private LinearLayout ll_pay_success_cm_choose ,ll_call_server , ll_pay_success , ll_pay_delay;
	private Button btn_upper , btn_bottom;
	private TextView tv_pay_success_tip , tv_server_number;
	private String stylistId;
	/**
	 * isChooseMyself is true when the paySuccess response has no stylistId. isGetSuccess is set
	 * only by onSucceed and cleared by the error and cancel callbacks, and it decides whether
	 * btn_upper navigates or retries.
	 */
	private boolean  isChooseMyself , isGetSuccess;
	private View view_cat_like , view_cat_congratulations , view_cat_love , view_cat_flower;
	private double payAmount;
	private int pay_type;

	/**
	 * Each message code 0 to 3 matches one overlay posted by showAnimation. The handler detaches
	 * that overlay and drops the reference once its delay has passed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				layout_reward_result.removeView(view_cat_like);
				view_cat_like = null;
				break;
			case 1:
				layout_reward_result.removeView(view_cat_congratulations);
				view_cat_congratulations = null;
				break;
			case 2:
				layout_reward_result.removeView(view_cat_love);
				view_cat_love = null;
				break;
			case 3:
				layout_reward_result.removeView(view_cat_flower);
				view_cat_flower = null;
				break;
			default:
				break;
			}
		};
	};
	private String bountySn;

	@Override
	protected View getTopView() {
		View topView = inflater.inflate(R.layout.view_title, null);
		initTop(topView);
		return topView;
	}

	/**
	 * 初始化头部
	 */
	private void initTop(View topView) {
		// The back button is hidden, so the right title action, labelled to return home, and the
		// result buttons are the only ways out of this page.
		topView.findViewById(R.id.layout_title_back).setVisibility(View.GONE);

		((TextView) topView.findViewById(R.id.tv_title)).setText(getString(R.string.payment_result_title));

		((TextView) topView.findViewById(R.id.tv_title_right)).setText(getString(R.string.back_home));

		layout_title_right = (RelativeLayout) topView.findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.VISIBLE);
		layout_title_right.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_reward_payment_result, null);
		initCenter(centerView);
		return centerView;
	}

	/**
	 * 初始化中部
	 */
	private void initCenter(View centerView) {
		layout_reward_result = (RelativeLayout) centerView.findViewById(R.id.layout_reward_result);
		
		ll_pay_success_cm_choose = (LinearLayout) centerView.findViewById(R.id.ll_pay_success_cm_choose);
		ll_call_server = (LinearLayout) centerView.findViewById(R.id.ll_call_server);
		ll_pay_success = (LinearLayout) centerView.findViewById(R.id.ll_pay_success);
		ll_pay_delay = (LinearLayout) centerView.findViewById(R.id.ll_pay_delay);
		tv_pay_success_tip = (TextView) centerView.findViewById(R.id.tv_pay_success_tip);
		tv_server_number = (TextView) centerView.findViewById(R.id.tv_server_number);
		tv_server_number.setOnClickListener(this);
		
		btn_upper = (Button) centerView.findViewById(R.id.btn_upper);
		btn_upper.setOnClickListener(this);
		btn_bottom = (Button) centerView.findViewById(R.id.btn_bottom);
		btn_bottom.setOnClickListener(this);
		
		// A missing or unparsable amount leaves payAmount at 0, which means no overlay is shown
		// and the request keeps its loading indicator.
		if(getIntent() != null &&!TextUtils.isEmpty(getIntent().getStringExtra("pay_amount"))){
			try{
				payAmount = Double.valueOf(getIntent().getStringExtra("pay_amount"));
			}catch(Exception e){
				payAmount = 0;
				e.printStackTrace();
			}
		}
		
		// The serial is sent with paySuccess and forwarded to every page opened from this screen.
		bountySn = getIntent().getStringExtra("bountySn");
		pay_type = getIntent().getIntExtra("pay_type", 0);
		// Pay type 1 clears the single task draft, 2 the group task draft. Any other value leaves
		// both untouched.
		switch (pay_type) {
		case 1:
			UserPreference.setPersonReward(this, "");
			break;
		case 2:
			UserPreference.setGroupReward(this, "");
			break;
		}

		request();
		showAnimation();
	}

	/**
	 * 显示动画
	 */
	private void showAnimation() {
		// Tiers go below 500 with no overlay, 500 to 1000 like, up to 2000 congratulations, up to
		// 5000 love, and above that flower. For example, 1500 fails the first two tests and passes
		// 1500 <= 2000, so the congratulations overlay is removed after 3000 ms.
		if(payAmount < 500){
			
		}else if(payAmount <= 1000){	// 500块以上（含500块）的点赞效果
			view_cat_like = getLayoutInflater().inflate(R.layout.view_cat_like, null);
			// The overlay covers the whole result layout.
			layout_reward_result.addView(view_cat_like, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			handler.sendEmptyMessageDelayed(0, 2600);
		}else if(payAmount <= 2000){
			view_cat_congratulations = getLayoutInflater().inflate(R.layout.view_cat_congratulations, null);
			layout_reward_result.addView(view_cat_congratulations, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			handler.sendEmptyMessageDelayed(1, 3000);
		}else if(payAmount <= 5000){
			view_cat_love = getLayoutInflater().inflate(R.layout.view_cat_love, null);
			layout_reward_result.addView(view_cat_love, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			handler.sendEmptyMessageDelayed(2, 3300);
		}else{
			view_cat_flower = getLayoutInflater().inflate(R.layout.view_cat_flower, null);
			layout_reward_result.addView(view_cat_flower, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			handler.sendEmptyMessageDelayed(3, 3300);
		}
	}

	private void request() {
		// 请求悬赏支付结果 paySuccess
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		// The 500 threshold matches the lowest overlay tier, so every payment that gets an overlay
		// also sends _@isShowLoading as false.
		if(payAmount >= 500){
			MyBean p = request.getRequestParam();
			p.put("_@isShowLoading", false);
		}
		
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
			params.put("bountySn", bountySn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request carries a null session, and its result arrives in onSucceed, onErrorResult
		// or onCancel.
		request.setRequest("paySuccess", "Bounty", params);
		PortBusiness.getInstance().startBusiness(request, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_upper:
			// Before a successful response, this button only repeats the request, because
			// stylistId and isChooseMyself are not yet known.
			if (isGetSuccess) {
				// The stack is popped back to the reward page before the next page opens on top of
				// it.
				PageManage.popTobPageList(PageDataKey.rewardActivity);
				if (isChooseMyself) {
					Intent intent = new Intent();
					intent.putExtra("bountySn", bountySn);
					PageManage.toPageKeepOldPageState(PageDataKey.grapstlylist, intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("stylistId", stylistId);
					intent.putExtra("isChoiceStylist", 0);
					intent.putExtra("bountySn", bountySn);
					PageManage.toPageKeepOldPageState(PageDataKey.exstylisthome, intent);
				}
			} else {
				request();
			}
			break;
		case R.id.btn_bottom:
			PageManage.popTobPageList(PageDataKey.rewardActivity);
			// This branch does not check isGetSuccess, so before any success isChooseMyself is
			// still false and the mission detail page opens.
			if (isChooseMyself) {
				PageManage.toPageKeepOldPageState(PageDataKey.underwayTaks);
			} else {
				Intent intent = new Intent();
				intent.putExtra("bountySn", bountySn);
				PageManage.toPageKeepOldPageState(PageDataKey.missionDetail, intent);
			}
			break;
		case R.id.tv_server_number:
			CallUpUtils.callUp(this, getString(R.string.service_num));
			break;
		case R.id.layout_title_right:
			// The home page is opened first and the remaining page list is cleared afterwards.
			PageManage.toPage(PageDataKey.myHome);
			PageManage.clearAll();
			break;
		default:
			break;
		}
		// super.onClick runs after every branch, including ids this switch ignores.
		super.onClick(v);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The response must contain data.main, because neither level is checked for null.
		JSONObject main = response.optJSONObject("data").optJSONObject("main");
		int numMy = 0;
		if (main.has("hairstylistNum")) {
			// When present, hairstylistNum must be an integer string, because Integer.valueOf
			// throws otherwise; when absent, the count shown stays 0.
			numMy = Integer.valueOf(main.optString("hairstylistNum"));
		}
		// The presence of stylistId alone decides between the stylist chosen by the user and the
		// self-choice flow.
		if (main.has("stylistId")) {
			isChooseMyself = false;
			stylistId = main.optString("stylistId");
		} else {
			isChooseMyself = true;
		}
		T.i("isChooseMyself = " + isChooseMyself);
		isGetSuccess = true;

		// All four panels are hidden first, so a success after an earlier error, or after a retry,
		// shows exactly one layout.
		ll_pay_success_cm_choose.setVisibility(View.GONE);
		ll_pay_delay.setVisibility(View.GONE);
		ll_call_server.setVisibility(View.GONE);
		ll_pay_success.setVisibility(View.GONE);

		if (isChooseMyself) {
			btn_upper.setText(getString(R.string.payment_result_see_barber));
			tv_pay_success_tip.setText(numMy + "");
			ll_pay_success.setVisibility(View.VISIBLE);
		} else {
			btn_upper.setText(getString(R.string.payment_result_see_barber_cm));
			ll_pay_success_cm_choose.setVisibility(View.VISIBLE);
			ll_call_server.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		// A failed request turns btn_upper into a refresh action and clears isGetSuccess, so the
		// next tap calls request again.
		btn_upper.setText(getString(R.string.reward_task_refresh));
		ll_pay_success.setVisibility(View.GONE);
		ll_pay_delay.setVisibility(View.VISIBLE);
		ll_call_server.setVisibility(View.VISIBLE);
		isGetSuccess = false;
		super.onErrorResult(businessType, errorCode, errorInfo, session);
	}

	@Override
	public void onCancel(EBusinessType businessType, Object session) {
		// A cancelled request is handled the same way as an error.
		btn_upper.setText(getString(R.string.reward_task_refresh));
		ll_pay_success.setVisibility(View.GONE);
		ll_pay_delay.setVisibility(View.VISIBLE);
		ll_call_server.setVisibility(View.VISIBLE);
		isGetSuccess = false;
		super.onCancel(businessType, session);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
			// Back key-down events return before super, so the activity's own back handling never
			// runs on this page.
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				return false;
			} else {
				return super.dispatchKeyEvent(event);
			}
	}
	
}
