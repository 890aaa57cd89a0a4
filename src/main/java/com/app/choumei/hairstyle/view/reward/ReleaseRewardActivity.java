/*
 * Builds and submits a form for publishing a paid bounty task, and keeps an unfinished form as a
 * draft between visits. initCenter binds the views, restores the draft from UserPreference through
 * showLocalData, and asks the server for zone data, which is later handed to ZoneActivity when the
 * location row is tapped. On confirm, checkForm validates the fields and builds needsStr, then
 * request sends a "pubBountyTask" call only if validation passed. onSucceed uses the session
 * string to tell the two server replies apart, and a successful publish opens the payment page
 * that matches payType. Leaving by the title back area or the hardware back key writes the draft
 * with save2Local.
 */
package com.app.choumei.hairstyle.view.reward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for inflating layouts with a null parent, which getTopView and
 * getCenterView both do.
 */
@SuppressLint("InflateParams")
public class ReleaseRewardActivity extends BaseActivity {

	private EditText et_amount, et_call, et_personal_require;
	private LinearLayout ll_require, ll_call_tip, ll_amount_tip,
			ll_myrequire_tip;
	private TextView tv_choose_barber_tip, tv_text_length, tv_task_who,
			tv_task_why, tv_task_where;
	private RelativeLayout rl_task_who, rl_task_where, rl_task_why;
	private Button btn_confirm, btn_choose_myself, btn_choose_choumei,
			btn_xijianchui, btn_ran, btn_tang, btn_jie, btn_hu,
			btn_daodianshangyi;
	/**
	 * These two icons act as a single-choice pair; changePayMethod gives the selected one the
	 * pressed background, based on payType.
	 */
	private ImageView iv_confirm_order_alipay_icon, iv_confirm_order_wechat_icon;
	// 是否选择的“我理发”，默认是
	private boolean isSelectedMyself = true, isCanConfirm = true, isSelectedXijianchui,
			isSelectedRan, isSelectedTang, isSelectedJie, isSelectedHu,
			isSelectedDaodianshangyi;
	/**
	 * Static, so the value is shared by every instance of this screen and lasts beyond one visit;
	 * onSucceed switches it between true and false on each successful publish paid with
	 * PAY_WECHAT.
	 */
	public static boolean canWechatPay = true;
	/**
	 * Holds the draft JSON that save2Local writes and showLocalData reads; it is rebuilt on each
	 * call, so it only acts as a scratch object.
	 */
	private JSONObject savePublishInfo;

	/**
	 * Built by checkForm and read by request and onSucceed, so it only holds current data after a
	 * checkForm call.
	 */
	private StringBuffer needsStr;
	// 支付相关
	private int payType = PAY_ALIPAY;
	private static final int PAY_ALIPAY = 1;
	private static final int PAY_WECHAT = 2;
	// 发布人、因由、区域
	private int taskWho = 1, taskWhy = 1;
	/**
	 * These stay "0" until a draft is restored or ZoneActivity returns a choice; both are sent as
	 * "district" and "zone" in the request and the draft.
	 */
	private String areaId = "0", townId = "0";
	/**
	 * Stays null until the getZone reply arrives, and whatever it holds at tap time is passed to
	 * ZoneActivity.
	 */
	private String zoneData;

	/**
	 * Hook for BaseActivity; uses its inflater to build the title bar.
	 */
	@Override
	protected View getTopView() {
		View view = inflater.inflate(R.layout.view_title, null);
		initTop(view);
		return view;
	}

	@Override
	protected View getCenterView() {
		View view = inflater
				.inflate(R.layout.activity_publish_reward, null);
		initCenter(view);
		return view;
	}

	/**
	 * The back area is routed to onClick, which saves the draft before leaving.
	 */
	private void initTop(View view) {
		((TextView) view.findViewById(R.id.tv_title)).setText(getResources()
				.getText(R.string.publishReward));
		((RelativeLayout) view.findViewById(R.id.layout_title_back))
				.setOnClickListener(this);
	}

	/**
	 * Every view must be bound before the last three calls, because showLocalData and
	 * changePayMethod write to these fields.
	 */
	private void initCenter(final View view) {
		// 我的需求部分
		ll_require = (LinearLayout) view.findViewById(R.id.ll_require);

		// 支付方式
		iv_confirm_order_alipay_icon = (ImageView) view
				.findViewById(R.id.iv_confirm_order_alipay_icon);
		iv_confirm_order_wechat_icon = (ImageView) view
				.findViewById(R.id.iv_confirm_order_wechat_icon);
		iv_confirm_order_alipay_icon.setOnClickListener(this);
		iv_confirm_order_wechat_icon.setOnClickListener(this);
		// 选择选理发师提示
		tv_choose_barber_tip = (TextView) view
				.findViewById(R.id.tv_choose_barber_tip);
		// 任务由谁发起 为什么发起 任务地点
		rl_task_who = (RelativeLayout) view.findViewById(R.id.rl_task_who);
		rl_task_where = (RelativeLayout) view.findViewById(R.id.rl_task_where);
		rl_task_why = (RelativeLayout) view.findViewById(R.id.rl_task_why);
		rl_task_who.setOnClickListener(this);
		rl_task_where.setOnClickListener(this);
		rl_task_why.setOnClickListener(this);
		// 描述字数
		tv_text_length = (TextView) view.findViewById(R.id.tv_text_length);
		// 任务由谁发起 为什么发起 任务地点内容
		tv_task_who = (TextView) view.findViewById(R.id.tv_task_who);
		tv_task_why = (TextView) view.findViewById(R.id.tv_task_why);
		tv_task_where = (TextView) view.findViewById(R.id.tv_task_where);
		// 金额 理发师提示 步骤 需求 等 提示
		ll_amount_tip = (LinearLayout) view.findViewById(R.id.ll_amount_tip);
		ll_myrequire_tip = (LinearLayout) view
				.findViewById(R.id.ll_myrequire_tip);
		ll_call_tip = (LinearLayout) view.findViewById(R.id.ll_call_tip);
		// 金额 个人要求 称呼
		et_amount = (EditText) view.findViewById(R.id.et_amount);
		et_personal_require = (EditText) view
				.findViewById(R.id.et_personal_require);
		// The watcher is attached before showLocalData runs, so restoring the saved remark text
		// also refreshes the remaining-character label.
		et_personal_require.addTextChangedListener(textWatcher);
		et_call = (EditText) view.findViewById(R.id.et_call);
		et_call.addTextChangedListener(nameTextWatcher);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		// 我理发或找理发师
		btn_choose_myself = (Button) view.findViewById(R.id.btn_choose_myself);
		btn_choose_myself.setOnClickListener(this);
		btn_choose_choumei = (Button) view
				.findViewById(R.id.btn_choose_choumei);
		btn_choose_choumei.setOnClickListener(this);
		// 需要的步骤
		btn_xijianchui = (Button) view.findViewById(R.id.btn_xijianchui);
		btn_xijianchui.setOnClickListener(this);
		btn_ran = (Button) view.findViewById(R.id.btn_ran);
		btn_ran.setOnClickListener(this);
		btn_tang = (Button) view.findViewById(R.id.btn_tang);
		btn_tang.setOnClickListener(this);
		btn_jie = (Button) view.findViewById(R.id.btn_jie);
		btn_jie.setOnClickListener(this);
		btn_hu = (Button) view.findViewById(R.id.btn_hu);
		btn_hu.setOnClickListener(this);
		btn_daodianshangyi = (Button) view
				.findViewById(R.id.btn_daodianshangyi);
		btn_daodianshangyi.setOnClickListener(this);
		// 按照初始状态处理
		btn_choose_myself.setSelected(true);
		changePayMethod();
		showLocalData();
		// Runs on each creation of the view, and its reply fills zoneData in onSucceed under the
		// "getZone" session.
		requestZone();
	}

	/**
	 * Limits the remark to 50 characters and keeps the counter label up to date.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		private int index = 0;

		@Override
		public void afterTextChanged(Editable s) {
			// The listener is removed first because the setText below would call afterTextChanged
			// again from inside itself; it is re-added at the end.
			et_personal_require.removeTextChangedListener(textWatcher);
			String input = s.toString();
			int inLength = input.length();
			int max = 50;
			// Example: pasting text that brings the field to 53 characters cuts it to its first 50
			// and moves the cursor to the end, so the counter then shows 0.
			if (inLength > max) {
				// 截取前50个字
				et_personal_require.setText((String) input.subSequence(0,
						50));
				// 把光标定位最后
				et_personal_require.setSelection(et_personal_require
						.getText().toString().length());
			}
			// The length is read from the field again rather than from input, so it reflects the
			// text after any cut.
			changeData(et_personal_require.getText().toString()
					.length());
			et_personal_require.addTextChangedListener(textWatcher);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			index = start;
		}

	};

	/**
	 * Same pattern as textWatcher, but with a 5-character limit on the name field and no counter.
	 */
	private TextWatcher nameTextWatcher = new TextWatcher() {
		private int index = 0;

		@Override
		public void afterTextChanged(Editable s) {
			et_call.removeTextChangedListener(nameTextWatcher);
			String input = s.toString();
			int inLength = input.length();
			int max = 5;
			if (inLength > max) {
				// 截取前5个字
				et_call.setText((String) input.subSequence(0, 5));
				// 把光标定位最后
				et_call.setSelection(et_call.getText().toString().length());
			}
			et_call.addTextChangedListener(nameTextWatcher);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			index = start;
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows how many of the 50 allowed characters are left; for example, a 12-character remark
	 * shows 38.
	 */
	private void changeData(int len) {
		tv_text_length.setText(getString(
				R.string.publishReward_myrequire_text_length, 50 - len));
	}

	/**
	 * Sends the user id to the "Bounty" module's getZone action; the reply is matched back through
	 * the "getZone" session string.
	 */
	private void requestZone() {
		RequestEntity request = new RequestEntity(
				EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject json = new JSONObject();
		try {
			json.put("userId", LocalBusiness.getInstance()
					.getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("getZone", "Bounty", json);
		PortBusiness.getInstance().startBusiness(request,
				"getZone");
	}

	/**
	 * Every click is handled here, including those on the title bar set up in initTop, and then
	 * passed on to BaseActivity's onClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_confirm_order_alipay_icon:
			// Redraws only when the choice actually changes, so tapping the already selected
			// method does nothing.
			if (payType != PAY_ALIPAY) {
				payType = PAY_ALIPAY;
				changePayMethod();
			}
			break;
		case R.id.iv_confirm_order_wechat_icon:
			if (payType != PAY_WECHAT) {
				payType = PAY_WECHAT;
				changePayMethod();
			}
			break;
		// Saves the draft before leaving, so the same fields come back through showLocalData on
		// the next visit.
		case R.id.layout_title_back:
			save2Local();
			PageManage.goBack();
			break;

		case R.id.btn_confirm:
			commit();
			break;
		// 任务地点
		case R.id.rl_task_where:
			changeAddress();
			break;
		// 我理发，或者找理发师
		case R.id.btn_choose_myself:
			tv_choose_barber_tip
					.setText(getString(R.string.publishReward_choose_self_tip));
			btn_choose_myself.setSelected(true);
			btn_choose_choumei.setSelected(false);
			isSelectedMyself = true;
			break;
		// Unselects the other button, so that exactly one of the two is selected and
		// isSelectedMyself matches the buttons.
		case R.id.btn_choose_choumei:
			tv_choose_barber_tip
					.setText(getString(R.string.publishReward_choose_choumei_tip));
			btn_choose_choumei.setSelected(true);
			btn_choose_myself.setSelected(false);
			isSelectedMyself = false;
			break;
		// 任务谁发起
		case R.id.rl_task_who:
			showTaskWhoDialog();
			break;
		// 为什么
		case R.id.rl_task_why:
			showTashWhyDialog();
			break;
		// 需要的步骤
		case R.id.btn_xijianchui:
			// Each step button toggles on its own, so any mix of steps can be chosen; the flag and
			// the selected state stay equal.
			isSelectedXijianchui = !isSelectedXijianchui;
			if (isSelectedXijianchui) {
				btn_xijianchui.setSelected(true);
			} else {
				btn_xijianchui.setSelected(false);
			}
			break;
		case R.id.btn_ran:
			isSelectedRan = !isSelectedRan;
			if (isSelectedRan) {
				btn_ran.setSelected(true);
			} else {
				btn_ran.setSelected(false);
			}
			break;
		case R.id.btn_tang:
			isSelectedTang = !isSelectedTang;
			if (isSelectedTang) {
				btn_tang.setSelected(true);
			} else {
				btn_tang.setSelected(false);
			}
			break;
		case R.id.btn_jie:
			isSelectedJie = !isSelectedJie;
			if (isSelectedJie) {
				btn_jie.setSelected(true);
			} else {
				btn_jie.setSelected(false);
			}
			break;
		case R.id.btn_hu:
			isSelectedHu = !isSelectedHu;
			if (isSelectedHu) {
				btn_hu.setSelected(true);
			} else {
				btn_hu.setSelected(false);
			}
			break;
		case R.id.btn_daodianshangyi:
			isSelectedDaodianshangyi = !isSelectedDaodianshangyi;
			if (isSelectedDaodianshangyi) {
				btn_daodianshangyi.setSelected(true);
			} else {
				btn_daodianshangyi.setSelected(false);
			}
			break;
		}
		super.onClick(v);
	}

	/**
	 * 选择谁发的任务
	 */
	private void showTaskWhoDialog() {
		// Each button writes both the visible label and a numeric code, 1 to 7 in button order;
		// the code is sent as "madeTo".
		MyDialog myDialog = new MyDialog(ReleaseRewardActivity.this);
		myDialog.setFirstButton(
				getString(R.string.publishReward_task_ziji), new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_ziji));
						taskWho = 1;
					}
				});
		myDialog.setSecondButton(getString(R.string.publishReward_task_guimi),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_guimi));
						taskWho = 2;
					}
				});
		myDialog.setThirdButton(getString(R.string.publishReward_task_nvyou),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_nvyou));
						taskWho = 3;
					}
				});
		myDialog.setFourthButton(getString(R.string.publishReward_task_nanyou),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_nanyou));
						taskWho = 4;
					}
				});
		myDialog.setButton5(getString(R.string.publishReward_task_mama),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_mama));
						taskWho = 5;
					}
				});
		myDialog.setButton6(
				getString(R.string.publishReward_task_xiaobaobei), new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_xiaobaobei));
						taskWho = 6;
					}
				});
		myDialog.setButton7(getString(R.string.publishReward_task_qita),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_who
								.setText(getString(R.string.publishReward_task_qita));
						taskWho = 7;
					}
				});
		myDialog.showMyDialog();
	}

	/**
	 * 选择发任务的因由
	 */
	private void showTashWhyDialog() {
		// Same scheme as showTaskWhoDialog, with codes 1 to 6; the code is sent as "reason".
		MyDialog myDialog = new MyDialog(ReleaseRewardActivity.this);
		myDialog.setFirstButton(getString(R.string.publishReward_task_huan),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_huan));
						taskWhy = 1;
					}
				});
		myDialog.setSecondButton(getString(R.string.publishReward_task_yuehui),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_yuehui));
						taskWhy = 2;
					}
				});
		myDialog.setThirdButton(getString(R.string.publishReward_task_shengri),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_shengri));
						taskWhy = 3;
					}
				});
		myDialog.setFourthButton(getString(R.string.publishReward_task_jilianri),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_jilianri));
						taskWhy = 4;
					}
				});
		myDialog.setButton5(getString(R.string.publishReward_task_hunli),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_hunli));
						taskWhy = 5;
					}
				});
		myDialog.setButton6(getString(R.string.publishReward_task_chengrenli),
				new MyDialog.MyButtonListener() {

					@Override
					public void myButtonListener() {
						tv_task_why
								.setText(getString(R.string.publishReward_task_chengrenli));
						taskWhy = 6;
					}
				});
		myDialog.showMyDialog();
	}

	/**
	 * 任务地点
	 */
	private void changeAddress() {
		Intent intent = new Intent(ReleaseRewardActivity.this,
				ZoneActivity.class);
		// Passes the raw JSON from the getZone reply; before that reply arrives this is null.
		intent.putExtra("zone", zoneData);
		// The result is read in onActivityResult by resultCode, not by this request code.
		startActivityForResult(intent, 200);
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.retain);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 carries a choice; any other code, such as a cancel, leaves the saved
		// location as it was.
		switch (resultCode) {
		case 20: // 数据返回
			townId = data.getStringExtra("tId");
			areaId = data.getStringExtra("areaId");
			String townName = data.getStringExtra("tName");
			String areaName = data.getStringExtra("areaName");
			// The label is shown as "town,area", and the two ids are kept for the request and the
			// draft.
			tv_task_where.setText(townName + "," + areaName);
			break;
		}
	}

	// 改变支付方式
	private void changePayMethod() {
		// Only PAY_ALIPAY and PAY_WECHAT change the icons; any other payType value leaves them as
		// they are.
		switch (payType) {
		case PAY_ALIPAY:
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			break;
		case PAY_WECHAT:
			iv_confirm_order_wechat_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_alipay_icon
					.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;
		}
	}

	// 检查表单
	private void checkForm() {
		// 默认都是true
		isCanConfirm = true;
		// 金额不为空，且大于200
		try {
			// Example: "150" fails and "200" passes; an empty field or "abc" throws
			// NumberFormatException, which the catch handles as the same failure.
			if (Double.valueOf(et_amount.getText().toString()) < 200) {
				isCanConfirm = false;
				ll_amount_tip.setVisibility(View.VISIBLE);
				DialogUtils.showToast(ReleaseRewardActivity.this,
						getString(R.string.publishReward_amount_tip));
			} else {
				ll_amount_tip.setVisibility(View.GONE);
			}
			// 捕捉异常处理
		} catch (Exception e) {
			ll_amount_tip.setVisibility(View.VISIBLE);
			DialogUtils.showToast(ReleaseRewardActivity.this,
					getString(R.string.publishReward_amount_tip));
			isCanConfirm = false;
		}

		// 称呼
		if (TextUtils.isEmpty(et_call.getText())) {
			isCanConfirm = false;
			ll_call_tip.setVisibility(View.VISIBLE);
			DialogUtils.showToast(ReleaseRewardActivity.this,
					getString(R.string.publishReward_call_tip));
		} else {
			ll_call_tip.setVisibility(View.GONE);
		}
		// Replaced on every check, so steps from an earlier attempt never carry over.
		needsStr = new StringBuffer();
		if (!isSelectedDaodianshangyi && !isSelectedHu && !isSelectedJie
				&& !isSelectedRan && !isSelectedTang && !isSelectedXijianchui) {
			DialogUtils.showToast(this, getString(R.string.publishReward_require_tip));
			ll_myrequire_tip.setVisibility(View.VISIBLE);
			isCanConfirm = false;
		} else {
			ll_myrequire_tip.setVisibility(View.GONE);
			// The order is fixed here and does not depend on click order: daodianshangyi, hu, jie,
			// ran, tang, xijianchui, with a comma after each.
			if (isSelectedDaodianshangyi) {
				needsStr.append(btn_daodianshangyi.getText());
				needsStr.append(",");
			}
			if (isSelectedHu) {
				needsStr.append(btn_hu.getText());
				needsStr.append(",");
			}
			if (isSelectedJie) {
				needsStr.append(btn_jie.getText());
				needsStr.append(",");
			}
			if (isSelectedRan) {
				needsStr.append(btn_ran.getText());
				needsStr.append(",");
			}
			if (isSelectedTang) {
				needsStr.append(btn_tang.getText());
				needsStr.append(",");
			}
			if (isSelectedXijianchui) {
				needsStr.append(btn_xijianchui.getText());
				needsStr.append(",");
			}
			// Removes the last comma; this is reached only when at least one step is selected, so
			// the buffer is never empty at this point.
			needsStr.deleteCharAt(needsStr.length() - 1);
		}
	}

	// 保存到本地
	private void save2Local() {
		// Stores both the visible labels and the numeric codes, so showLocalData can restore the
		// text and the values sent in the request without looking anything up again.
		try {
			savePublishInfo = new JSONObject();
			savePublishInfo.put("amount", et_amount.getText().toString());
			savePublishInfo.put("taskWho", tv_task_who.getText().toString());
			savePublishInfo.put("taskWhoI", taskWho);
			savePublishInfo.put("taskWhy", tv_task_why.getText().toString());
			savePublishInfo.put("taskWhyI", taskWhy);
			savePublishInfo
					.put("taskWhere", tv_task_where.getText().toString());
			// The key names are crossed: "district" holds townId and "zone" holds areaId, the same
			// mapping request uses.
			savePublishInfo.put("district", townId);
			savePublishInfo.put("zone", areaId);
			savePublishInfo.put("xijianchui", isSelectedXijianchui);
			savePublishInfo.put("ran", isSelectedRan);
			savePublishInfo.put("tang", isSelectedTang);
			savePublishInfo.put("jie", isSelectedJie);
			savePublishInfo.put("hu", isSelectedHu);
			savePublishInfo.put("daodianshangyi", isSelectedDaodianshangyi);
			savePublishInfo.put("require", et_personal_require.getText()
					.toString());
			savePublishInfo.put("isSelectMyself", isSelectedMyself);
			savePublishInfo.put("call", et_call.getText().toString());
			savePublishInfo.put("payType", payType);
			UserPreference.setPersonReward(ReleaseRewardActivity.this,
					savePublishInfo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 填充数据
	private void showLocalData() {
		// Does nothing when no draft is stored, so the defaults from initCenter stay in place.
		if (!TextUtils.isEmpty(UserPreference
				.getPersonReward(this))) {
			try {
				savePublishInfo = new JSONObject(
						UserPreference
								.getPersonReward(this));
				String amount = savePublishInfo.optString("amount");
				String taskWho_s = savePublishInfo.optString("taskWho");
				String taskWhy_s = savePublishInfo.optString("taskWhy");
				String taskWhere_s = savePublishInfo.optString("taskWhere");
				String personRequire_s = savePublishInfo.optString("require");
				String call_s = savePublishInfo.optString("call");
				townId = savePublishInfo.optString("district");
				areaId = savePublishInfo.optString("zone");
				// 任务信息代号
				taskWho = savePublishInfo.optInt("taskWhoI");
				taskWhy = savePublishInfo.optInt("taskWhyI");
				// 支付方式
				payType = savePublishInfo.optInt("payType");
				changePayMethod();
				// 请求步骤
				isSelectedMyself = savePublishInfo.optBoolean("isSelectMyself");
				if (isSelectedMyself) {
					btn_choose_choumei.setSelected(false);
					btn_choose_myself.setSelected(true);
				} else {
					btn_choose_choumei.setSelected(true);
					btn_choose_myself.setSelected(false);
				}

				// 选择的步骤
				isSelectedXijianchui = savePublishInfo
						.optBoolean("xijianchui");
				// Buttons are only ever turned on here, which is enough because all of them start
				// unselected when initCenter runs.
				if (isSelectedXijianchui) {
					btn_xijianchui.setSelected(true);
				}
				isSelectedRan = savePublishInfo.optBoolean("ran");
				if (isSelectedRan) {
					btn_ran.setSelected(true);
				}
				isSelectedTang = savePublishInfo.optBoolean("tang");
				if (isSelectedTang) {
					btn_tang.setSelected(true);
				}
				isSelectedJie = savePublishInfo.optBoolean("jie");
				if (isSelectedJie) {
					btn_jie.setSelected(true);
				}
				isSelectedHu = savePublishInfo.optBoolean("hu");
				if (isSelectedHu) {
					btn_hu.setSelected(true);
				}
				isSelectedDaodianshangyi = savePublishInfo
						.optBoolean("daodianshangyi");
				if (isSelectedDaodianshangyi) {
					btn_daodianshangyi.setSelected(true);
				}
				// 赏金
				if (!TextUtils.isEmpty(amount)) {
					// Empty saved texts are skipped, so the layout's default labels stay visible.
					et_amount.setText(amount);
				}
				// 谁发的任务
				if (!TextUtils.isEmpty(taskWho_s)) {
					tv_task_who.setText(taskWho_s);
				}

				// 任务理由
				if (!TextUtils.isEmpty(taskWhy_s)) {
					tv_task_why.setText(taskWhy_s);
				}
				// 任务地点
				if (!TextUtils.isEmpty(taskWhere_s)) {
					tv_task_where.setText(taskWhere_s);
				}
				// 个人要求
				if (!TextUtils.isEmpty(personRequire_s)) {
					// This setText triggers textWatcher, which updates the remaining-character
					// counter.
					et_personal_require.setText(personRequire_s);
				}
				// 称呼
				if (!TextUtils.isEmpty(call_s)) {
					et_call.setText(call_s);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 提交信息
	private void commit() {
		// The order matters: checkForm sets isCanConfirm and needsStr, and request depends on
		// both.
		checkForm();
		request();
	}

	private void request() {
		// When validation fails, nothing is sent, and the tips shown by checkForm are the only
		// feedback.
		if (isCanConfirm) {
			RequestEntity request = new RequestEntity(
					EBusinessType.Index, this);
			request.setHost(UrlConst.ORDER);
			JSONObject json = new JSONObject();
			try {
				json.put(
						"userId",
						LocalBusiness.getInstance().getUserId(
								this));
				json.put("money", et_amount.getText().toString());
				// Sends the same comma-joined step labels that checkForm built, for example "hu
				// text,ran text".
				json.put("needsStr", needsStr.toString());
				json.put("name", et_call.getText().toString());
				json.put("madeTo", taskWho);
				json.put("reason", taskWhy);
				json.put("district", townId);
				json.put("zone", areaId);
				if (!TextUtils.isEmpty(et_personal_require.getText()
						.toString())) {
					json.put("remark", et_personal_require.getText()
							.toString());
				}
				// 谁选的
				if (isSelectedMyself) {
					// "1" means the user chose the first option of the pair, and "2" means
					// btn_choose_choumei.
					json.put("selectType", "1");
				} else {
					json.put("selectType", "2");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The session string "pubBountyTask" is how onSucceed tells this reply apart from the
			// getZone reply.
			request.setRequest("pubBountyTask", "Bounty", json);
			PortBusiness.getInstance().startBusiness(
					request, "pubBountyTask");
		}
	}

	// 请求成功
	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject data, Object session) {
		// Both server replies arrive here; the session string chooses the branch, and the "main"
		// object inside "data" holds the payload in both cases.
		super.onSucceed(businessType, isCache, data, session);
		if (session.equals("getZone")) {
			zoneData = data.optJSONObject("data").optJSONObject("main")
					.toString();
		}
		if (session.equals("pubBountyTask")) {
			// 悬赏任务号
			String pTaskNo = data.optJSONObject("data").optJSONObject("main")
					.optString("bountySn");
			// The server's task number, bountySn, is used as the order number for the payment page
			// chosen by payType.
			switch (payType) {
			case PAY_ALIPAY:
				// 支付宝
				Intent intent = new Intent();
				// Both payment pages get "isMission" set to true and the amount exactly as it was
				// typed; only this branch also passes a title and the step list.
				Bundle bundle = new Bundle();
				bundle.putString("itemname",
						getString(R.string.publishReward_myrequire_pay_title)); // 物品名称
				bundle.putString("salonname", needsStr.toString()); // 商家名称
				bundle.putString("ordersn", pTaskNo); // 订单号
				bundle.putString("pay_amount", et_amount.getText()
						.toString()); // 支付钱
				bundle.putInt("pay_type", 1);
				bundle.putString("paynum", et_amount.getText().toString());
				bundle.putBoolean("isMission", true);// 来自悬赏任务
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(
						PageDataKey.alipay, intent);
				break;
			case PAY_WECHAT:
				// The first success with PAY_WECHAT opens the payment page and sets the flag to
				// false; the next one only shows a toast and sets it back to true.
				if (canWechatPay) {
					// 微信
					Intent wechatIntent = new Intent();
					Bundle wechatBundle = new Bundle();
					wechatBundle.putString("ordersn", pTaskNo); // 订单号
					wechatBundle.putString("pay_amount", et_amount.getText()
							.toString()); // 支付钱
					wechatBundle.putInt("pay_type", 1);
					wechatBundle.putBoolean("isMission", true);// 来自悬赏任务
					wechatIntent.putExtras(wechatBundle);
					PageManage.toPageKeepOldPageState(
							PageDataKey.wechatPay, wechatIntent);
					canWechatPay = false;
				} else {
					DialogUtils.showToast(ReleaseRewardActivity.this,
							R.string.get_wechat_pay);
					canWechatPay = true;
				}
				break;
			}
		}
	}

	// 请求失败
	@Override
	public void onErrorResult(EBusinessType result,
			String errorCode, String errorInfo, Object session) {
		super.onErrorResult(result, errorCode, errorInfo, session);
		// Shows the server's error text as it is, for both getZone and pubBountyTask failures.
		DialogUtils.showToast(ReleaseRewardActivity.this, errorInfo);
	}

	@Override
	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		// Handles only the key-down of back: it saves the draft, goes back, and returns false. The
		// key-up and all other keys go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 判断是否按下
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				save2Local();
				PageManage.goBack();
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	};
}
