/*
 * Builds the account page: a title bar with a badge for unread activities, and a panel with the
 * user's header and a grid of service tiles. Each onResume sends an activity request and, when
 * logged in, a user request, each tagged with a session string. onSucceed and onErrorResult use
 * that string to send the reply to setActivityGift or setUserData. setUserData saves the profile
 * into UserPreference and keeps the counts in fields; setChoumeiData then draws the header from
 * those values. Clicks go to other pages through PageManage, and login state decides which tiles
 * are enabled.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.bean.ActivityGiftBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChoumeiActivity extends BaseActivity {


	private RelativeLayout layout_title_back;
	private RelativeLayout layout_title_right;

	private RelativeLayout layout_login_info;
	private RelativeLayout layout_no_login_info;

	private RelativeLayout layout_choumei_ticket;
	private RelativeLayout layout_no_evaluate;
	private RelativeLayout layout_my_refund;
	private RelativeLayout layout_my_collect;
	private RelativeLayout layout_task;
	private RelativeLayout layout_hair;
	private RelativeLayout layout_more;
	
	private RelativeLayout layout_good_shop;
	
	private RelativeLayout layout_group;
	
	private ImageView iv_ticket_icon;
	private ImageView iv_evaluate_icon;
	private ImageView iv_refund_icon;
	private ImageView iv_collect_icon;
	private ImageView iv_task_icon;
	
	private ImageView iv_vip_1;
	private ImageView iv_vip_2;
	private ImageView iv_vip_3;
	private ImageView iv_vip_4;
	private ImageView iv_vip_5;
	
	private RelativeLayout layout_head_icon;
	
	private TextView tv_nickname;
	private TextView tv_account_balance;
	private TextView tv_ticket_count;
	private TextView tv_evaluate_count;
	private TextView tv_refund_count;
	private TextView tv_login;
	private CircleImageView civ_head_img;
	
	private TextView tv_ticket;
	private TextView tv_evaluate;
	private TextView tv_refund;
	private TextView tv_collect;
	private TextView tv_task;
	private TextView tv_first_group;
	private TextView tv_group_name;
	
	private TextView tv_activity_num_tip;
	
	/**
	 * Filled from the latest activity response and handed whole to the gift page when the title's
	 * right area is tapped; it is created in getCenterView, so any response or click before that
	 * would find it null.
	 */
	private ArrayList<ActivityGiftBean> activityList;

	/**
	 * Read again on each onResume, so logging in or out on another page shows up when the user
	 * returns here.
	 */
	private boolean isLogin;

	/**
	 * These counts start empty, so the header shows "0" until a user response fills them; they
	 * keep their previous values when a response has no "main" object.
	 */
	private String ticketnum = "";
	private String notcommentnum = "";
	private String notpaynum = "";
	private String refundnum = "";
	
	private ActivityGiftService service;
	/**
	 * Holds each activity's editTime as text, in response order; it is the key list passed to
	 * ActivityGiftService for its record and unread counts.
	 */
	private String[] indexArray;

	@Override
	protected View getTopView() {
		// Empties Universal Image Loader's memory cache and asks the VM for a collection before
		// the title view is inflated, so images shown later are not served from that memory cache.
		ImageLoader.getInstance().clearMemoryCache();
		 System.gc();
		View titleView = getLayoutInflater().inflate(
				R.layout.view_title_my_choumei, null);
		initTitleView(titleView);
		return titleView;
	}

	private void initTitleView(View titleView) {
		layout_title_back = (RelativeLayout) titleView
				.findViewById(R.id.layout_title_back);
		// Back and the right-side gift area share this activity's onClick, which tells them apart
		// by view id.
		layout_title_back.setOnClickListener(this);
		TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.my_choumei_title));
		layout_title_right = (RelativeLayout) titleView
				.findViewById(R.id.layout_title_right);
		layout_title_right.setOnClickListener(this);
		tv_activity_num_tip = (TextView) titleView.findViewById(R.id.tv_activity_num_tip);
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(R.layout.activity_my,
				null);
		initCenterView(centerView);	
		// The service and the list are created after the views but before either is used;
		// setActivityGift and the gift click both depend on them.
		service = new ActivityGiftService(this);
		activityList = new ArrayList<ActivityGiftBean>();
		return centerView;
	}

	private void initCenterView(View centerView) {
		layout_login_info = (RelativeLayout) centerView
				.findViewById(R.id.layout_login_info);
		layout_head_icon = (RelativeLayout) centerView.findViewById(R.id.layout_head_icon);
		// Only the tiles that lead to other pages get listeners; the count and icon views are
		// updated from code alone.
		layout_login_info.setOnClickListener(this);
		tv_nickname = (TextView) centerView.findViewById(R.id.tv_nickname);
		
		iv_vip_1 = (ImageView) centerView.findViewById(R.id.iv_vip_1);
		iv_vip_2 = (ImageView) centerView.findViewById(R.id.iv_vip_2);
		iv_vip_3 = (ImageView) centerView.findViewById(R.id.iv_vip_3);
		iv_vip_4 = (ImageView) centerView.findViewById(R.id.iv_vip_4);
		iv_vip_5 = (ImageView) centerView.findViewById(R.id.iv_vip_5);
		
		tv_account_balance = (TextView) centerView
				.findViewById(R.id.tv_account_balance);
		layout_no_login_info = (RelativeLayout) centerView
				.findViewById(R.id.layout_no_login_info);
		tv_login = (TextView) centerView.findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
		layout_choumei_ticket = (RelativeLayout) centerView
				.findViewById(R.id.layout_choumei_ticket);
		layout_choumei_ticket.setOnClickListener(this);
		iv_ticket_icon = (ImageView) centerView
				.findViewById(R.id.iv_ticket_icon);
		tv_ticket = (TextView) centerView.findViewById(R.id.tv_ticket);
		tv_ticket_count = (TextView) centerView
				.findViewById(R.id.tv_ticket_count);
		layout_no_evaluate = (RelativeLayout) centerView
				.findViewById(R.id.layout_no_evaluate);
		layout_no_evaluate.setOnClickListener(this);
		iv_evaluate_icon = (ImageView) centerView
				.findViewById(R.id.iv_evaluate_icon);
		tv_evaluate = (TextView) centerView.findViewById(R.id.tv_evaluate);
		tv_evaluate_count = (TextView) centerView
				.findViewById(R.id.tv_evaluate_count);
		layout_my_refund = (RelativeLayout) centerView
				.findViewById(R.id.layout_my_refund);
		layout_my_refund.setOnClickListener(this);
		iv_refund_icon = (ImageView) centerView
				.findViewById(R.id.iv_refund_icon);
		tv_refund = (TextView) centerView.findViewById(R.id.tv_refund);
		layout_my_collect = (RelativeLayout) centerView
				.findViewById(R.id.layout_my_collect);
		layout_my_collect.setOnClickListener(this);
		iv_collect_icon = (ImageView) centerView
				.findViewById(R.id.iv_collect_icon);
		tv_collect = (TextView) centerView.findViewById(R.id.tv_collect);
		layout_hair = (RelativeLayout) centerView.findViewById(R.id.layout_hair);
		layout_hair.setOnClickListener(this);
		layout_more = (RelativeLayout) centerView.findViewById(R.id.layout_more);
		layout_more.setOnClickListener(this);
		civ_head_img = (CircleImageView) centerView.findViewById(R.id.civ_head_img);
		tv_refund_count = (TextView) centerView
				.findViewById(R.id.tv_refund_count);
		layout_task = (RelativeLayout) centerView.findViewById(R.id.layout_task);
		layout_task.setOnClickListener(this);
		iv_task_icon = (ImageView) centerView.findViewById(R.id.iv_task_icon);
		tv_task = (TextView) centerView.findViewById(R.id.tv_task);
		layout_good_shop = (RelativeLayout)centerView.findViewById(R.id.layout_good_shop);
		layout_good_shop.setOnClickListener(this);
		layout_group = (RelativeLayout)centerView.findViewById(R.id.layout_group);
		layout_group.setOnClickListener(this);
		tv_first_group = (TextView)centerView.findViewById(R.id.tv_first_group);
		tv_group_name = (TextView)centerView.findViewById(R.id.tv_group_name);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; the switch below then maps each view id to a
		// target page, and most cases also log an analytics event.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_login_info:
			UmengCountUtils.onEvent(this, "click65");
			PageManage.toPageKeepOldPageState(PageDataKey.personalData);
			break;
		case R.id.tv_login:
			UmengCountUtils.onEvent(this, "click64");
			PageManage.toPageKeepOldPageState(PageDataKey.login);
			break;
		case R.id.layout_choumei_ticket:
			UmengCountUtils.onEvent(this, "click66");
			PageManage.toPageKeepOldPageState(PageDataKey.choumeiTicket);
			break;
		case R.id.layout_no_evaluate:
			UmengCountUtils.onEvent(this, "click67");
			PageManage.toPageKeepOldPageState(PageDataKey.evaluateList);
			break;
		case R.id.layout_my_refund:
			UmengCountUtils.onEvent(this, "click69");
			PageManage.toPageKeepOldPageState(PageDataKey.myRefund);
			break;
		case R.id.layout_my_collect:
			UmengCountUtils.onEvent(this, "click70");
			PageManage.toPageKeepOldPageState(PageDataKey.mycollect);
			break;
		case R.id.layout_task:
			PageManage.toPageKeepOldPageState(PageDataKey.rewardTask);
			break;
		case R.id.layout_good_shop:
			PageManage.toPageKeepOldPageState(PageDataKey.goodshoppush);
			break;	
		// The group tile chooses among three branches: no stored user id opens login with a flag,
		// a logged-in user with no company id opens activation, and a user who already has a
		// company only gets a toast naming it.
		case R.id.layout_group:
			
			if (TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))) {
				Intent i = new Intent();// 标记从集团进入
				i.putExtra("isFromGroup", true);
				PageManage.toPageKeepOldPageState(PageDataKey.login, i);
			} else if (TextUtils.isEmpty(GroupPreference
					.getCompanyId(MyChoumeiActivity.this))) {
				// The enter-group flag is set before leaving, so on return onResume hides the
				// first-group hint as long as the user is still logged in.
				UserPreference.setIsEnterGroupState(MyChoumeiActivity.this, true);
				PageManage.toPageKeepOldPageState(PageDataKey.activationGroup);
			} else {
				DialogUtils.showToast(MyChoumeiActivity.this, getString(R.string.is_group, GroupPreference
						.getCompanyName(MyChoumeiActivity.this)));
			}
			break;	
		case R.id.layout_hair:
			UmengCountUtils.onEvent(this, "click72");
			PageManage.toPageKeepOldPageState(PageDataKey.hairstyle);
			// The loading dialog opened after navigating is closed by DialogUtils.closeLoading at
			// the end of onResume when this page comes back.
			DialogUtils.showLoading(this, "加载中...", true);
			break;
		case R.id.layout_more:
			UmengCountUtils.onEvent(this, "click73");
			PageManage.toPageKeepOldPageState(PageDataKey.more);
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.layout_title_right:
			Intent giftIntent = new Intent();
			// ActivityGiftBean must be Parcelable for this extra; the gift page gets the same
			// entries as the last activity response, or an empty list if none has arrived.
			giftIntent.putParcelableArrayListExtra("main", activityList);
			
			PageManage.toPageKeepOldPageState(PageDataKey.activityGiftBag, giftIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity request is sent on each resume whether or not the user is logged in, so the
		// badge stays current for both states.
		requestActivityGift();
		
		isLogin = LocalBusiness.getInstance().isLogin(MyChoumeiActivity.this);
		if (isLogin) {
			loginVisiable();
			// Passing false keeps the loading indicator hidden while the header refreshes in the
			// background.
			requestUser(false);
		} else {
			logoutVisiable();
			// A logged-out user sees zeros in gray; the refund count is not reset here.
			tv_ticket_count.setText("0");
			tv_evaluate_count.setText("0");
			tv_ticket_count.setTextColor(getResources()
					.getColor(R.color.light_gray));
			tv_evaluate_count.setTextColor(getResources().getColor(
					R.color.light_gray));
		}
		// The company name stored in GroupPreference drives this label; when one exists the
		// enter-group flag is also set, so the hint below is hidden for a logged-in user.
		if (TextUtils.isEmpty(GroupPreference.getCompanyName(MyChoumeiActivity.this))) {
			tv_group_name.setVisibility(View.INVISIBLE);
		} else {
			tv_group_name.setText(getString(R.string.group_msg, GroupPreference.getCompanyName(MyChoumeiActivity.this)));
			tv_group_name.setVisibility(View.VISIBLE);
			UserPreference.setIsEnterGroupState(MyChoumeiActivity.this, true);
		}
		// The first-group hint shows unless both the enter-group flag is set and the user is
		// logged in; after a logout it shows again even if the flag stays set.
		if (UserPreference.getIsEnterGroupState(MyChoumeiActivity.this)&&LocalBusiness.getInstance().isLogin(this)) {
			tv_first_group.setVisibility(View.INVISIBLE);
		} else {
			tv_first_group.setVisibility(View.VISIBLE);
		}
		DialogUtils.closeLoading();
	}

	/**
	 * Draws the header from UserPreference (nickname, stars, balance, avatar) and from the count
	 * fields; an empty count shows as "0", and pink marks the logged-in state.
	 */
	private void setChoumeiData() {
		tv_nickname.setText(UserPreference
				.getNickname(MyChoumeiActivity.this));
		setVipViable();
		tv_account_balance.setText(getString(R.string.account_balance,
				UserPreference.getMoney(this)));
		tv_ticket_count.setText(TextUtils.isEmpty(ticketnum) ? "0"
				: ticketnum);
		tv_evaluate_count.setText(TextUtils.isEmpty(notcommentnum) ? "0"
				: notcommentnum);
		tv_ticket_count.setTextColor(getResources().getColor(R.color.pink));
		tv_evaluate_count.setTextColor(getResources().getColor(R.color.pink));
		
		ImageLoderUtils.displayOptImage(UserPreference
				.getImg(MyChoumeiActivity.this), civ_head_img, null);
	}

	private void setVipViable() {
		// Growth is stored as text; a missing or unreadable value counts as 0 and a decimal one is
		// cut to its whole part. It selects which of the five star icons are shown.
		int growth = 0;
		try {
			growth = (int) Double.parseDouble(UserPreference.getGrowth(MyChoumeiActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The three drawables and the growth value go to MyUtils, which sets the five star icons;
		// for a stored growth of "12.7" the value passed is 12.
		MyUtils.setVipViable(R.drawable.tongyong_xingji_xin, R.drawable.tongyong_xingji_zuan, R.drawable.tongyong_xingji_guang, growth,
				iv_vip_1, iv_vip_2, iv_vip_3, iv_vip_4, iv_vip_5);
	}

	/**
	 * Puts every tile that needs an account into a gray, disabled state and makes it
	 * non-clickable; the good-shop, group, hairstyle and more tiles stay active.
	 */
	private void logoutVisiable() {
		layout_login_info.setVisibility(View.GONE);
		layout_no_login_info.setVisibility(View.VISIBLE);
		iv_ticket_icon
				.setBackgroundResource(R.drawable.wode_choumeiquan_disabled);
		tv_ticket
				.setTextColor(getResources().getColor(R.color.disable_text_color));
		iv_evaluate_icon
				.setBackgroundResource(R.drawable.wode_pingjia_disabled);
		tv_evaluate
				.setTextColor(getResources().getColor(R.color.disable_text_color));
		iv_refund_icon
				.setBackgroundResource(R.drawable.wode_wodetuikuan_disabled);
		tv_refund
				.setTextColor(getResources().getColor(R.color.disable_text_color));
		iv_collect_icon
				.setBackgroundResource(R.drawable.wode_wodeshoucang_disabled);
		tv_collect
				.setTextColor(getResources().getColor(R.color.disable_text_color));
		iv_task_icon.setBackgroundResource(R.drawable.wode_xuanshang_delected);
		tv_task
				.setTextColor(getResources().getColor(R.color.disable_text_color));
		// setOnClickListener had made these views clickable, so clearing the flag here is what
		// stops taps on them while logged out.
		layout_choumei_ticket.setClickable(false);
		layout_no_evaluate.setClickable(false);
		layout_my_refund.setClickable(false);
		layout_my_collect.setClickable(false);
		layout_task.setClickable(false);
	}

	/**
	 * Reverses logoutVisiable tile by tile; the two methods must list the same tiles, or one tile
	 * would stay gray or stay enabled after the state changes.
	 */
	private void loginVisiable() {
		layout_login_info.setVisibility(View.VISIBLE);
		layout_no_login_info.setVisibility(View.GONE);
		iv_ticket_icon.setBackgroundResource(R.drawable.wode_choumeiquan_normal);
		tv_ticket.setTextColor(getResources().getColor(R.color.normal_text_color));
		iv_evaluate_icon.setBackgroundResource(R.drawable.wode_pingjia_normal);
		tv_evaluate.setTextColor(getResources().getColor(R.color.normal_text_color));
		iv_refund_icon.setBackgroundResource(R.drawable.wode_wodetuikuan_normal);
		tv_refund.setTextColor(getResources().getColor(R.color.normal_text_color));
		iv_collect_icon.setBackgroundResource(R.drawable.wode_wodeshoucang_normal);
		tv_collect.setTextColor(getResources().getColor(R.color.normal_text_color));
		iv_task_icon.setBackgroundResource(R.drawable.wode_xuanshang_normal);
		tv_task.setTextColor(getResources().getColor(R.color.normal_text_color));
		layout_choumei_ticket.setClickable(true);
		layout_no_evaluate.setClickable(true);
		layout_my_refund.setClickable(true);
		layout_my_collect.setClickable(true);
		layout_task.setClickable(true);
	}

	private void requestUser(boolean isShowLoading) {
		// The user request goes to the USER host as index/User with the stored user id; its
		// session tag "indexUser" is what routes the reply back here.
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		// 主机
		request.setHost(UrlConst.USER);

		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance()
					.getUserId(MyChoumeiActivity.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("index", "User", param);
		MyBean p = request.getRequestParam();
		// This key in the request parameters carries the flag for whether a loading indicator is
		// shown while the request runs.
		p.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(request, "indexUser");

	}
	
	/**
	 * Asks the SHOP host for index/Activity with no parameters and never shows a loading
	 * indicator; the reply comes back under the tag "indexActivity".
	 */
	private void requestActivityGift() {
		
		RequestEntity request=new RequestEntity(EBusinessType.Index,this);
		MyBean p=request.getRequestParam();
		p.put("_@isShowLoading", false);

		//主机
		request.setHost(UrlConst.SHOP);
		//接口
		request.setRequest("index", "Activity", null);
		
		PortBusiness.getInstance().startBusiness(request,"indexActivity");
		
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The session is compared as a string, so it has to be one of the two tags set in the
		// request methods; the isCache flag is not used.
		if (session.equals("indexUser")) {
			setUserData(response);
		} else if (session.equals("indexActivity")) {
			setActivityGift(response);
		}
	}

	private void setActivityGift(JSONObject response) {
		
		// If "main" is missing or empty, activityList is cleared and the badge is hidden.
		JSONObject data = response.optJSONObject("data");
		JSONArray main = data == null ? null : data.optJSONArray("main");
		// The list is cleared before it is refilled, so repeated resumes do not pile up duplicate
		// entries.
		activityList.clear();
		if (main != null && main.length() > 0) {
			
			indexArray = new String[main.length()];
			for (int i = 0; i < main.length(); i++) {
				ActivityGiftBean activity = new ActivityGiftBean();
				activity.setImg(main.optJSONObject(i).optString("img"));
				activity.setShareUrl(main.optJSONObject(i).optString("shareUrl"));
				activity.setUrl(main.optJSONObject(i).optString("url"));
				activity.setName(main.optJSONObject(i).optString("name"));
				activity.setContent(main.optJSONObject(i).optString("content"));
				activity.setThumb(main.optJSONObject(i).optString("thumb"));
				// editTime is read as an int, and a missing or non-numeric value gives 0; for
				// example, editTime 57 becomes the key "57" in both the bean and indexArray.
				activity.setIndex(String.valueOf(main.optJSONObject(i).optInt("editTime")));
				indexArray[i] = String.valueOf(main.optJSONObject(i).optInt("editTime"));
				activityList.add(activity);
			}
			
			// The record update runs before the unread query and gets the same key array; swapping
			// the two calls would change what hasUnReadActivity sees.
			service.updateActivityRecord(indexArray);
			int unReadNum = service.hasUnReadActivity(indexArray);
			if(unReadNum > 0){
				
				tv_activity_num_tip.setVisibility(View.VISIBLE);
				// A count of 3 shows as the text "3"; a count of 0 or less hides the badge
				// instead.
				tv_activity_num_tip.setText(unReadNum+"");
				
			}else {
				
				tv_activity_num_tip.setVisibility(View.GONE);
				
			}
		} else {
			tv_activity_num_tip.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies profile fields from data.main into UserPreference and the counts into fields;
	 * optString gives "" for a missing key, and setChoumeiData shows an empty count as "0".
	 */
	private void setUserData(JSONObject response) {
		if (response != null) {
			JSONObject data = response.optJSONObject("data");
			if (data != null) {
				JSONObject mainData = data.optJSONObject("main");
				if (mainData != null) {
					UserPreference.setGrowth(MyChoumeiActivity.this,
							mainData.optString("growth"));
					UserPreference.setMoney(MyChoumeiActivity.this,
							mainData.optString("money"));
					UserPreference.setImg(MyChoumeiActivity.this,
							mainData.optString("img"));
					UserPreference.setNickname(MyChoumeiActivity.this,
							mainData.optString("nickname"));
					UserPreference.setMobilePhone(MyChoumeiActivity.this,
							mainData.optString("mobilephone"));
					ticketnum = mainData.optString("ticketnum");
					notcommentnum = mainData.optString("notcommentnum");
					// notpaynum and refundnum are saved here but setChoumeiData does not show
					// them.
					notpaynum = mainData.optString("notpaynum");
					refundnum = mainData.optString("refundnum");
				}
			}

		}
		// This runs even when the response, data or main is missing, so the header is redrawn from
		// the stored values and the last known counts.
		setChoumeiData();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// Only user-request errors change the page; a failed activity request leaves the badge and
		// activityList as they were.
		if (session.equals("indexUser")) {
			// The header then shows the stored values and the last known counts.
			setChoumeiData();
		}
	}
}
