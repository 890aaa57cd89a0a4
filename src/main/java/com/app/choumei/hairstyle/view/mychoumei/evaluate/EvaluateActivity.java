/*
 * Builds the screen where a user rates a finished salon order, may write text, attach photos and
 * name a stylist, and then posts the result. getCenterView binds the views and starts two
 * requests. Their replies come back through onSucceed, routed by the session string given to
 * startBusiness: one fills the three rating counts and the other fills a slide-in stylist panel.
 * Choosing a rating enables publishing, and a dissatisfied rating first asks for a reason in a
 * popup. Publishing either uploads the photos with UploadImageAsyncTask and then posts the comment
 * with the returned image array, or posts the comment directly when no photo was added.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.util.SaveOrLoadImage;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UploadImageAsyncTask;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter.HairStyleAdapter;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter.PicGradviewAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

	/**
	 * Played on the hidden content area; its end listener is the only place that makes that area
	 * visible.
	 */
	private Animation loadAnimation;// 评论内容展开动画
	private LinearLayout layout_evaluate_content;// 评价人内容
	private EditText et_consumption_content;// 消费内容
	private PopupWindow menuWindow;// 拍照弹出的pop
	private Button cameraBtn, localBtn,// 拍照、本地按钮
			closeBtn;
	private TextView tv_count;// 剩余字数
	private int satisfyType = 0;// 满意度（1-非常满意 2-满意 3-不满意）
	private GridView gv_evaluate;// 上传图片列表
	/**
	 * Paths for the photo grid; onResume resets it to a single empty entry and updateGridView
	 * inserts new paths at the front, so that entry stays last.
	 */
	private LinkedList<String> list = new LinkedList<String>();
	/**
	 * Screen width in pixels; half of it is handed to the grid adapter.
	 */
	private int width;// 分辨率宽
	private PicGradviewAdapter mPublishTopicAdapter;
	private RelativeLayout layout_very_satisfied;// 非常满意按钮
	private RelativeLayout layout_satisfied;// 满意按钮
	private RelativeLayout layout_dissatisfaction;// 不满意按钮
	private RelativeLayout layout_title_right;// 发布按钮
	private TextView tv_title_right;// 发布文字
	private PopupWindow dissatisfactionPop;// 不满意原因
	private TextView tv_dissatisfaction_hair_style;// 发型
	private TextView tv_dissatisfaction_service;// 服务
	private TextView tv_dissatisfaction_price;// 价格
	private String itemName;// 项目名称
	private String itemId;// 项目id
	private TextView
	// 非常满意数量
	tv_very_satisfied_count,
	// 满意数量
	tv_satisfied_count,
	// 不满意数量
	tv_dissatisfaction_count;

	private String salonId;// 沙龙ID
	private String orderTicketId;// 订单ID
	private ImageView
	// 非常满意图标
	iv_very_satisfied,
	// 满意图标
	iv_satisfied,
	// 不满意图标
	iv_dissatisfaction,
	// 关闭发型师列表
	iv_hairstyle;
	private int satisfyRemark = 0;// 不满意选择（1-服务 2-发型 3-价格）

	private Animation showHairStyleAnimation;// 显示发型
	private Animation closeHairStyleAnimation;// 关闭发型
	private LinearLayout layout_hairstyle;// 发型列表
	private HairStyleAdapter adapter;
	private ListView lv_hairstyle;// 发型师列表
	private RelativeLayout layout_choose_hairstyle;// 选择发型师
	private TextView choose_hairstyle;// 没有选择发型师
	private RelativeLayout layout_has_choose;

	/**
	 * 发型师姓名
	 */
	private TextView tv_name;

	/**
	 * 员工号
	 */
	private TextView tv_no;

	/**
	 * 职位名
	 */
	private TextView tv_work;

	private ImageView iv;

	private TextView tv_title;

	/**
	 * 选择发型师的id
	 */
	protected String hairstylistid;

	/**
	 * Reads the order data from the Intent before building the title, because initTitleView shows
	 * itemName and every request below sends these ids.
	 */
	@Override
	protected View getTopView() {
		Intent i = getIntent();
		// With no Intent the four fields stay null and are sent as such later.
		if (i != null) {
			itemName = i.getStringExtra("itemName");
			itemId = i.getStringExtra("itemId");
			salonId = i.getStringExtra("salonId");
			orderTicketId = i.getStringExtra("orderTicketId");
		}

		View header = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(header);
		return header;
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleView(View header) {
		// Back and publish clicks both go to onClick; publish starts gray and disabled, and only
		// setClickVisable turns it pink and enabled once a rating is picked.
		RelativeLayout layout_title_back = (RelativeLayout) header
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);

		tv_title = (TextView) header.findViewById(R.id.tv_title);
		tv_title.setText(itemName);
		layout_title_right = (RelativeLayout) header
				.findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.VISIBLE);
		tv_title_right = (TextView) header.findViewById(R.id.tv_title_right);
		tv_title_right.setText(getString(R.string.release));
		tv_title_right.setTextColor(getResources().getColor(R.color.light_gray));
		layout_title_right.setOnClickListener(this);
		layout_title_right.setEnabled(false);
	}

	@Override
	protected View getCenterView() {
		// Views are bound before the two requests start, since their replies write into the count
		// labels and the stylist list; only the stylist request asks for a loading indicator.
		View v = getLayoutInflater().inflate(R.layout.activity_evaluate, null);
		initCenterView(v);
		requestCommentInit(false);
		requestIndexStylist(true);
		return v;
	}

	/**
	 * 初始化内容区域
	 */
	private void initCenterView(View v) {
		layout_very_satisfied = (RelativeLayout) v
				.findViewById(R.id.layout_very_satisfied);
		layout_very_satisfied.setOnClickListener(this);
		iv_very_satisfied = (ImageView) v.findViewById(R.id.iv_very_satisfied);
		layout_satisfied = (RelativeLayout) v.findViewById(R.id.layout_satisfied);
		layout_satisfied.setOnClickListener(this);
		iv_satisfied = (ImageView) v.findViewById(R.id.iv_satisfied);
		layout_dissatisfaction = (RelativeLayout) v
				.findViewById(R.id.layout_dissatisfaction);
		layout_dissatisfaction.setOnClickListener(this);
		iv_dissatisfaction = (ImageView) v.findViewById(R.id.iv_dissatisfaction);
		tv_very_satisfied_count = (TextView) v
				.findViewById(R.id.tv_very_satisfied_count);
		tv_satisfied_count = (TextView) v.findViewById(R.id.tv_satisfied_count);
		tv_dissatisfaction_count = (TextView) v
				.findViewById(R.id.tv_dissatisfaction_count);
		tv_count = (TextView) v.findViewById(R.id.tv_count);
		et_consumption_content = (EditText) v
				.findViewById(R.id.et_consumption_content);
		et_consumption_content.addTextChangedListener(watcher);
		// The visibility checks on layout_evaluate_content elsewhere stop this animation from
		// being replayed once the area is shown.
		loadAnimation = AnimationUtils.loadAnimation(this, R.anim.up_down);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout_evaluate_content.setVisibility(View.VISIBLE);
			}
		});
		layout_evaluate_content = (LinearLayout) v
				.findViewById(R.id.layout_evaluate_content);
		gv_evaluate = (GridView) v.findViewById(R.id.gv_evaluate);
		initCaremaPopView();// 初始化拍照popwindow
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		mPublishTopicAdapter = new PicGradviewAdapter(this, list, width / 2,
				menuWindow, layout_evaluate_content);
		gv_evaluate.setAdapter(mPublishTopicAdapter);

		creatDissatisfactionPop();// 不满意原因
		
		// Tapping this row slides the stylist panel in; tapping the panel background or its close
		// icon slides it out.
		layout_choose_hairstyle=(RelativeLayout) v.findViewById(R.id.layout_choose_hairstyle);
		layout_choose_hairstyle.setOnClickListener(this);
		layout_hairstyle = (LinearLayout) v.findViewById(R.id.layout_hairstyle);
		layout_hairstyle.setOnClickListener(this);
		iv_hairstyle = (ImageView) v.findViewById(R.id.iv_hairstyle);
		iv_hairstyle.setOnClickListener(this);
		lv_hairstyle = (ListView) v.findViewById(R.id.lv_hairstyle);
		iv = (ImageView) v.findViewById(R.id.iv);
		choose_hairstyle = (TextView) v.findViewById(R.id.choose_hairstyle);
		// 已选择的发型师
		layout_has_choose = (RelativeLayout) v.findViewById(R.id.layout_has_choose);
		// 发型师姓名
		tv_name = (TextView) v.findViewById(R.id.tv_name);
		// 员工号
		tv_no = (TextView) v.findViewById(R.id.tv_no);
		// 发型师职位
		tv_work = (TextView) v.findViewById(R.id.tv_work);
		showHairStyleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.hair_style_right_left);
		// The panel becomes VISIBLE only when the slide-in ends, and the close listener below
		// makes it INVISIBLE and clickable again when the slide-out ends; showHairstyle,
		// closeHairstyle, the back button and onKeyDown all decide by that visibility.
		showHairStyleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout_hairstyle.setVisibility(View.VISIBLE);
			}
		});

		closeHairStyleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.hair_style_left_right);
		closeHairStyleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout_hairstyle.setVisibility(View.INVISIBLE);
				iv_hairstyle.setClickable(true);
				layout_hairstyle.setClickable(true);
			}
		});
		lv_hairstyle.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the camera or gallery also resumes this screen; the reset runs only while
		// neither a rating nor a reason is chosen, so photos added after rating are kept.
		if (satisfyType == 0 && satisfyRemark == 0) {
			list.clear();
			list.add(0, "");
			if (mPublishTopicAdapter != null) {
				mPublishTopicAdapter.setData(list);
			}
		}
	}

	/**
	 * Shows how many of 140 characters remain: 137 typed characters give 3, shown in pink because
	 * it is at most 5, while 134 give 6 in gray; an empty box shows 140.
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
		                          int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
		                              int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (!TextUtils.isEmpty(content) && content.length() != 0) {
				int count = 140 - content.length();
				tv_count.setText(count + "");
				if (count <= 5) {
					tv_count.setTextColor(getResources().getColor(R.color.pink));
				} else {
					tv_count.setTextColor(getResources().getColor(
							R.color.light_gray));
				}
			} else {
				tv_count.setText("140");
				tv_count
						.setTextColor(getResources().getColor(R.color.light_gray));
			}
		}
	};

	/**
	 * 拍照、相册pop
	 */
	private void initCaremaPopView() {
		// The popup is focusable, has a transparent background and takes outside touches, so a tap
		// outside closes it; its three buttons report to onClick.
		View choosePhotoPopWindow = LayoutInflater.from(this).inflate(
				R.layout.topic_choose, null);
		menuWindow = new PopupWindow(choosePhotoPopWindow,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		menuWindow.setAnimationStyle(R.style.popAnimation);
		menuWindow.setOutsideTouchable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(0));
		cameraBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_camera);
		localBtn = (Button) choosePhotoPopWindow
				.findViewById(R.id.menu_localphoto);
		closeBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_close);
		cameraBtn.setOnClickListener(this);
		localBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}

	/**
	 * 关闭拍照popwindow
	 */
	private void disMissMenu() {
		if (menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Branches are chosen by view id; each rating branch stores its code, sets a matching hint
		// and refreshes the page through setClickVisable.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_very_satisfied:// 非常满意
				satisfyType = 1;
				et_consumption_content.setHint(R.string.evaluate_hint_satified);
				setClickVisable();
				break;
			case R.id.layout_satisfied:// 满意
				satisfyType = 2;
				et_consumption_content.setHint(R.string.evaluate_hint_satified);
				setClickVisable();
				break;
			case R.id.layout_dissatisfaction:// 不满意
				satisfyType = 3;
				et_consumption_content.setHint(R.string.evaluate_hint_disssatified);
				setClickVisable();
				break;
			case R.id.layout_choose_hairstyle:
				showHairstyle();
				break;
			case R.id.layout_hairstyle:// 关闭发型师列表
			case R.id.iv_hairstyle:// 关闭发型师列表
				closeHairstyle();
				break;
			case R.id.layout_title_back:// 返回
				// While the stylist panel is showing, back only slides it out instead of leaving
				// the page.
				if (layout_hairstyle.getVisibility() == View.VISIBLE) {
					layout_hairstyle.startAnimation(closeHairStyleAnimation);
				} else {
					PageManage.goBack();
				}
				break;
			case R.id.layout_title_right:// 发布
				UmengCountUtils.onEvent(this, "click85");
				// More than one entry in the adapter's list means photos to upload through
				// release; otherwise the loading dialog is shown here and the comment is posted
				// with an empty image string, so the request itself asks for no second indicator.
				if (mPublishTopicAdapter.list.size() > 1) {
					release();
				} else {
					DialogUtils.getInstance().showLoading(this);
					requestDoComment(false, et_consumption_content.getText()
									.toString().trim(), "");
				}
				break;
			case R.id.tv_dissatisfaction_hair_style:// 发型
				// Each reason stores its code, expands the content area if still hidden,
				// highlights itself and closes the reason popup.
				satisfyRemark = 2;
				if (layout_evaluate_content.getVisibility() != View.VISIBLE) {
					layout_evaluate_content.startAnimation(loadAnimation);
				}
				selectedDissatisfaction();
				disDissatisfactionPop();
				break;
			case R.id.tv_dissatisfaction_service:// 服务
				satisfyRemark = 1;
				if (layout_evaluate_content.getVisibility() != View.VISIBLE) {
					layout_evaluate_content.startAnimation(loadAnimation);
				}
				selectedDissatisfaction();
				disDissatisfactionPop();
				break;
			case R.id.tv_dissatisfaction_price:// 价格
				satisfyRemark = 3;
				if (layout_evaluate_content.getVisibility() != View.VISIBLE) {
					layout_evaluate_content.startAnimation(loadAnimation);
				}
				selectedDissatisfaction();
				disDissatisfactionPop();
				break;
			case R.id.menu_camera:
				disMissMenu();
				takePhoto();
				break;
			case R.id.menu_localphoto:
				disMissMenu();
				// 从相册选择图片
				Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(choosePictureIntent, RESULT_LOCAL);
				break;
			case R.id.menu_close:
				disMissMenu();
				break;
			default:
				break;
		}
	}

	private void showHairstyle() {
		// Starting the slide-in only while the panel is not yet visible keeps a tap on an open
		// panel from replaying it.
		if (layout_hairstyle.getVisibility() != View.VISIBLE) {
			layout_hairstyle.startAnimation(showHairStyleAnimation);
		}
	}

	/**
	 * 关闭发型师列表
	 */
	private void closeHairstyle() {
		if (layout_hairstyle.getVisibility() == View.VISIBLE) {
			// Clicks on the panel and its close icon are off for the length of the slide-out and
			// are turned back on in the animation's end listener, so a second tap cannot restart
			// it halfway.
			layout_hairstyle.startAnimation(closeHairStyleAnimation);
			iv_hairstyle.setClickable(false);
			layout_hairstyle.setClickable(false);
		}
	}

	/**
	 * 选中不满意原因
	 */
	private void selectedDissatisfaction() {
		// Paints the chosen reason pink and the other two in the line color; a satisfyRemark of 0
		// matches no case and leaves the colors as they are.
		switch (satisfyRemark) {
			case 1:
				tv_dissatisfaction_hair_style.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				tv_dissatisfaction_service.setTextColor(getResources().getColor(
						R.color.pink));
				tv_dissatisfaction_price.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				break;
			case 2:
				tv_dissatisfaction_hair_style.setTextColor(getResources().getColor(
						R.color.pink));
				tv_dissatisfaction_service.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				tv_dissatisfaction_price.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				break;
			case 3:
				tv_dissatisfaction_hair_style.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				tv_dissatisfaction_service.setTextColor(getResources().getColor(
						R.color.cancle_line_color));
				tv_dissatisfaction_price.setTextColor(getResources().getColor(
						R.color.pink));
				break;

		}
	}

	/**
	 * Blocks a second release while an upload runs; both upload callbacks set it back to true.
	 */
	private boolean isClick = true;

	/**
	 * 上传图片后提交评论
	 */
	public void release() {
		if (isClick) {
			isClick = false;
			DialogUtils.getInstance().showLoading(this);

			HashMap<String, String> textParams = new HashMap<String, String>();
			textParams.put("mark", "comment");
			// Sends every list entry plus the text field mark=comment to the upload URL; the
			// callbacks then drive the rest of publishing.
			new UploadImageAsyncTask(this, mPublishTopicAdapter.list, textParams,
					720, new UploadImageAsyncTask.UploadState() {

				@Override
				public void preUpload() {
				}

				@Override
				public void uploadError() {
					isClick = true;
					cn.com.anaf.util.DialogUtils.showToast(EvaluateActivity.this,
											getString(R.string.topic_fail));
					DialogUtils.getInstance().closeLoading();
				}

				@Override
				public void uploadSucceed(Bitmap reduceBitmap,
				                          JSONObject response, Map<String, String> map) {
					isClick = true;
					// The image array is read from data.main.images and passed as a JSON string to
					// requestDoComment; if any level is missing the loading dialog is closed and
					// no comment is sent.
					if (response == null) {
						DialogUtils.getInstance().closeLoading();
					} else {
						JSONObject data = response.optJSONObject("data");
						if (data == null) {
							DialogUtils.getInstance().closeLoading();
						} else {
							JSONObject main = data.optJSONObject("main");
							if (main == null) {
								DialogUtils.getInstance().closeLoading();
							} else {
								JSONArray array = main.optJSONArray("images");
								if (array == null) {
									DialogUtils.getInstance().closeLoading();
								} else {
									requestDoComment(false, et_consumption_content
																	.getText().toString().trim(),
											 array.toString());
								}
							}
						}

					}
				}
			}).execute(UrlConst.getUploadImageUrl());
		} else {
			Toast.makeText(this, "正在提交，请稍等~", Toast.LENGTH_SHORT).show();
		}

	}

	// 检查内容是否输入
	private boolean checkPublishAvailable() {
		// Returns false with a toast when the text box is empty, true otherwise.
		String s = et_consumption_content.getText().toString();
		if (TextUtils.isEmpty(s)) {
			Toast.makeText(this, getResources().getString(R.string.topic_noContent),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private JSONObject getBody() {
		// Holds the user id and mark=comment; on a JSONException the trace is printed and the
		// partly filled object is returned.
		JSONObject object = new JSONObject();
		try {
			object.put("userId", LocalBusiness.getInstance().getUserId(this));
			object.put("mark", "comment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 创建不满意原因的Pop
	 */
	private void creatDissatisfactionPop() {
		// Set up like the photo menu: focusable, transparent background, closed by an outside tap;
		// the three reason views report to onClick.
		View view = LayoutInflater.from(this).inflate(R.layout.pop_dissatisfaction,
				null);
		dissatisfactionPop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		dissatisfactionPop.setOutsideTouchable(true);
		dissatisfactionPop.setBackgroundDrawable(new ColorDrawable(0));
		tv_dissatisfaction_hair_style = (TextView) view
				.findViewById(R.id.tv_dissatisfaction_hair_style);
		tv_dissatisfaction_service = (TextView) view
				.findViewById(R.id.tv_dissatisfaction_service);
		tv_dissatisfaction_price = (TextView) view
				.findViewById(R.id.tv_dissatisfaction_price);
		tv_dissatisfaction_hair_style.setOnClickListener(this);
		tv_dissatisfaction_service.setOnClickListener(this);
		tv_dissatisfaction_price.setOnClickListener(this);
	}

	private void disDissatisfactionPop() {
		// Called after each reason pick; dismiss runs only while the popup is showing.
		if (dissatisfactionPop.isShowing()) {
			dissatisfactionPop.dismiss();
		}
	}

	/**
	 * 点击满意度后页面相应变化
	 */
	private void setClickVisable() {
		// The counts are revealed on the first rating tap, while still INVISIBLE; later taps skip
		// this.
		if (tv_very_satisfied_count.getVisibility() == View.INVISIBLE) {
			tv_very_satisfied_count.setVisibility(View.VISIBLE);
			tv_satisfied_count.setVisibility(View.VISIBLE);
			tv_dissatisfaction_count.setVisibility(View.VISIBLE);
		}
		tv_title_right.setTextColor(getResources().getColor(R.color.pink));
		layout_title_right.setEnabled(true);
		// setClickVisable is only reached with satisfyType 1, 2 or 3, so exactly one oval gets the
		// pressed background.
		switch (satisfyType) {
			case 1:
				iv_very_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
				iv_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				iv_dissatisfaction
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				break;
			case 2:
				iv_very_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				iv_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
				iv_dissatisfaction
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				break;
			case 3:
				iv_very_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				iv_satisfied
						.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
				iv_dissatisfaction
						.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
				break;
		}
		// A dissatisfied rating opens the reason popup under its button instead of expanding the
		// text area; offsets scale with density, so a density of 2 gives 18 px right and 12 px
		// down. The area expands later, when a reason is picked.
		if (satisfyType == 3) {
			dissatisfactionPop.showAsDropDown(layout_dissatisfaction,
											  (int) (Util.getDensity(EvaluateActivity.this) * 9),
											  (int) (Util.getDensity(EvaluateActivity.this) * 6));
		} else {
			if (layout_evaluate_content.getVisibility() != View.VISIBLE) {
				layout_evaluate_content.startAnimation(loadAnimation);
			}
		}
	}

	/**
	 * File URI of the pending camera shot, given to the camera as its output target.
	 */
	Uri mImageUri;

	/**
	 * Path of the most recent camera request, read back in onActivityResult.
	 */
	String imageFilePath = "";
	/**
	 * Counter for camera file names, raised on every takePhoto call.
	 */
	private int index = 0;

	// 相册、拍照的请求码
	private final int RESULT_LOCAL = 1;
	private final int RESULT_CAMERA = 2;

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// Shots are written into the cache folder that SaveOrLoadImage resolves for the name
		// choumeicache.
		File cacheDir = SaveOrLoadImage.getCacheDirectory(this, "choumeicache");
		// index++ gives each capture its own file, for example 0_topic_temp.jpg and then
		// 1_topic_temp.jpg. Without it, a later photo would overwrite an earlier one that is still
		// listed in the grid.
		// The target path is kept in a field because onActivityResult adds this path for the
		// camera case and does not read it from the result Intent.
		imageFilePath = new StringBuilder(cacheDir.getAbsolutePath()).append("/")
				.append(index++).append("_topic_temp.jpg").toString();
		File imageFile = new File(imageFilePath);
		mImageUri = Uri.fromFile(imageFile);
		// The camera writes the full image to mImageUri, and the extra asks for portrait
		// orientation.
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		// 设置拍照的方向
		i.putExtra("android.intent.extra.screenOrientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		startActivityForResult(i, RESULT_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored and leave the list unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_LOCAL) {
				// A null or empty path from the helper shows a toast and adds nothing.
				String AbsolutePath = MyStringUtils.getLocalImag(data, this);
				if ("".equals(AbsolutePath) || AbsolutePath == null) {
					Toast.makeText(this, "无效路径！", 500).show();
				} else {
					updateGridView(AbsolutePath);
				}
			} else if (requestCode == RESULT_CAMERA) {
				updateGridView(imageFilePath);
			}
		}
	}

	public void updateGridView(String path) {
		// After two shots the list reads [second, first, ""], and setData hands it to the grid.
		list.addFirst(path);
		mPublishTopicAdapter.setData(list);
	}

	/**
	 * 获取点评信息
	 */
	private void requestCommentInit(boolean showLoading) {
		// The reply arrives in onSucceed under commentInitOrder and fills the counts through
		// setCommentInitData.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
			body.put("itemId", itemId);
			body.put("salonId", salonId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("commentInit", "Order", body);
		MyBean bean = entity.getRequestParam();
		// The showLoading flag travels in the request params under the key _@isShowLoading.
		bean.put("_@isShowLoading", showLoading);
		PortBusiness.getInstance().startBusiness(entity, "commentInitOrder");
	}

	/**
	 * 获取发型师
	 */
	private void requestIndexStylist(boolean showLoading) {
		// Asks for the salon's stylists by salonId; the reply goes to setIndexData under
		// indexStylist.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.SHOP);

		JSONObject json = new JSONObject();
		try {
			json.put("salonId", salonId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		MyBean bean = entity.getRequestParam();
		bean.put("_@isShowLoading", showLoading);
		entity.setRequest("index", "Stylist", json);
		PortBusiness.getInstance().startBusiness(entity, "indexStylist");
	}

	/**
	 * 评论
	 */
	private void requestDoComment(boolean showLoading, String content, String imgSrc) {
		// The reply arrives under doCommentOrder, in setDoCommentData on success or onErrorResult
		// on failure.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
			body.put("orderTicketId", orderTicketId);
			body.put("salonId", salonId);
			body.put("itemId", itemId);
			body.put("content", content);
			body.put("imgSrc", imgSrc);
			// hairstylistid stays null until a stylist is picked, and org.json's put with a null
			// value removes the key, so the field is then left out.
			body.put("hairstylistid", hairstylistid);
			// satisfyType is sent only once chosen, and satisfyRemark only for a dissatisfied
			// rating with a reason: picking price and then switching to satisfied sends type 2
			// without a remark.
			if (satisfyType != 0) {
				body.put("satisfyType", satisfyType);
			}

			if (satisfyType == 3 && satisfyRemark != 0) {
				body.put("satisfyRemark", satisfyRemark);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("doComment", "Order", body);
		MyBean bean = entity.getRequestParam();
		bean.put("_@isShowLoading", showLoading);
		PortBusiness.getInstance().startBusiness(entity, "doCommentOrder");
	}

	@Override
	public void onSucceed(EBusinessType type, boolean isCache,
	                      JSONObject responseInfo, Object session) {
		super.onSucceed(type, isCache, responseInfo, session);
		// Replies are told apart by the session string passed to startBusiness; any other session
		// is ignored here.
		if (session.equals("commentInitOrder")) {
			setCommentInitData(responseInfo);// 评论信息获取
		} else if (session.equals("doCommentOrder")) {
			setDoCommentData(responseInfo);// 评论
		} else if (session.equals("indexStylist")) {
			setIndexData(responseInfo);
		}
	}

	/**
	 * 发型师
	 * 
	 * @param responseInfo
	 */
	private void setIndexData(JSONObject responseInfo) {
		if (responseInfo != null) {
			JSONObject data = responseInfo.optJSONObject("data");
			if (data != null) {
				JSONArray array = data.optJSONArray("main");
				// An empty or missing array hides the chooser row and the iv image, so no empty
				// panel can be opened; otherwise the adapter is built once and later replies only
				// notify it.
				if (array != null && array.length() > 0) {
					if (adapter == null) {
						adapter = new HairStyleAdapter(this, array);
						lv_hairstyle.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}else {
					layout_choose_hairstyle.setVisibility(View.GONE);
					iv.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 发型师列表点击
	 */
	private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the row in the adapter, slides the panel out, swaps the placeholder for the
			// chosen stylist's details and keeps stylistId for requestDoComment.
			adapter.chooseHairStyle(position);
			closeHairstyle();
			choose_hairstyle.setVisibility(View.GONE);
			layout_has_choose.setVisibility(View.VISIBLE);
			JSONObject json = (JSONObject) adapter.getItem(position);
			if (json != null) {
				tv_name.setText(json.optString("stylistName"));
				tv_no.setText(json.optString("sNumber"));
				tv_work.setText(json.optString("job"));
				hairstylistid = json.optString("stylistId");
			}
		}
	};

	/**
	 * 评论
	 * 
	 * @param responseInfo
	 */
	private void setDoCommentData(JSONObject responseInfo) {
		// Closes the loading dialog, sets EvaluateListActivity.isFefresh, opens the evaluation
		// details page for this orderTicketId and then calls popTobPage.
		cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.evaluate_success));
		DialogUtils.getInstance().closeLoading();
		EvaluateListActivity.isFefresh = true;

		Intent i = new Intent();
		i.putExtra("orderTicketId", orderTicketId);
		PageManage.toPage(PageDataKey.evaluateDetails, i);
		PageManage.popTobPage();
	}

	/**
	 * 评论初始化信息
	 * 
	 * @param responseInfo
	 */
	private void setCommentInitData(JSONObject responseInfo) {
		if (responseInfo != null) {
			JSONObject data = responseInfo.optJSONObject("data");
			if (data != null) {
				JSONObject main = data.optJSONObject("main");
				if (main != null) {
					// 沙龙数据
					itemId = main.optString("itemId");
					salonId = main.optString("salonId");
					// 各满意度的数量
					setVerySatisfiedCount(main.optInt("satisfyOne"));
					setSatisfiedCount(main.optInt("satisfyTwo"));
					setDissCount(main.optInt("satisfyThree"));
				}
			}
		}
	}

	/**
	 * 设置不满意数量
	 */
	private void setDissCount(int i) {
		// Each count setter shows the number as text.
		tv_dissatisfaction_count.setText(i + "");
	}

	/**
	 * 设置满意数量
	 */
	private void setSatisfiedCount(int i) {
		tv_satisfied_count.setText(i + "");
	}

	/**
	 * 设置非常满意数量
	 * 
	 * @param satisfyOne
	 */
	private void setVerySatisfiedCount(int satisfyOne) {
		tv_very_satisfied_count.setText(satisfyOne + "");
	}

	@Override
	public void onErrorResult(EBusinessType type, String resultCode,
							  String resultInfo, Object session) {
		super.onErrorResult(type, resultCode, resultInfo, session);
		// Only a failed comment post is handled: the loading dialog closes and the server message
		// is shown; failures of the other two requests leave the page unchanged.
		if (session.equals("commentInitOrder")) {

		} else if (session.equals("doCommentOrder")) {
			DialogUtils.getInstance().closeLoading();
			cn.com.anaf.util.DialogUtils.showToast(this, resultInfo);
		} else if (session.equals("indexStylist")) {

		}
	}
	
	/**
	 *监听返回键 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not auto-repeats, closes an open stylist panel and is
		// then consumed; otherwise default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (layout_hairstyle.getVisibility() == View.VISIBLE) {
				closeHairstyle();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
