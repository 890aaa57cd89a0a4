/*
 * A home screen that shows one of two panels in a shared container: a women's gallery of six
 * category images with matching text tags, or a men's panel of three tiles. Each image or tile
 * opens an item list page with a category id. getCenterView picks the panel from the launch intent
 * or the stored preference, then builds it. onResume sends three requests (sale time, activity
 * list, cart count), and onSucceed routes each answer by its session string. The gallery's centred
 * index and the tag highlight are kept in step through mCurrentViewIndex, lastViewIndex and
 * setTextBgFromIndex, and the back key uses a two-press exit with a 2-second window.
 */
package com.app.choumei.hairstyle.view.home;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.widget.viewgroup.ZoomScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ResourceAsColor", "InflateParams", "NewApi" })
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	// True for 2 seconds after the first back press; handler message 0 sets it back to false, so a
	// second press inside that window quits.
	private boolean isExit = false;

	// The women's panel is inflated once and kept for later switches; the men's panel is inflated
	// again on every switch and this reference is cleared when women are shown.
	View nv;
	View nan;
	float originY;
	float newY;

	private RelativeLayout rl_chengshi, rl_xuanze_chengshi, view_container;

	private ImageView iv_shouye_left_bit, iv_shouye_right_bit,
			iv_shouye_nan_washcutblow, iv_shouye_nan_15fenzhong,
			iv_shouye_nan_permcolor;

	// Index of the tag currently styled as highlighted. It starts at 0 because initWomen styles
	// the wash tag as highlighted from the start.
	private int lastViewIndex = 0;
	private ImageView iv_tag_wash, iv_tag_cut, iv_tag_perm, iv_tag_dye,
			iv_tag_protect, iv_tag_set;
	private TextView tv_tag_wash, tv_tag_cut, tv_tag_perm, tv_tag_dye,
			tv_tag_protect, tv_tag_set;
	private TextView tv_chengshi_xuanze;
	private ImageView iv_chengshi_xuanze, iv_sex_switcher, iv_shouye_search;
	// Last centred gallery index reported by the scroll listener. The arrow buttons step from it,
	// and onResume scrolls back to it.
	private int mCurrentViewIndex = 0;
	private Button btn_reward_task;
	/** 购物车 */
	private ImageView iv_shopping_cart;
	private TextView tv_shoppingcart_num;// 台头出显示购物车
	private TextView tv_shouye_my_tip;// 我的小提示
	private TextView tv_shopping_cart;
	private LinearLayout ll_shopping_cart;
	private TextView tv_duyue, shouye_current_city;
	private ImageView iv_duyue;
	private RelativeLayout ll_duyue;// 读月 点击区域加大
	private LinearLayout ll_tv_chengshi_xuanze;
	private LinearLayout ll_image_container;
	private ZoomScrollView sv_hairstyle_type;
	private ImageView iv_my;
	// Default when neither the intent extra nor a stored choice of 1 or 2 decides the panel.
	private boolean isWomen = true;

	private Intent intent;
	// Open or closed state of the city area; each click flips it before citySwitcherClick animates
	// to match.
	private boolean isChooseCity = false;

	private ActivityGiftService service;
	// editTime values from the last activity response, as strings, in response order.
	private String[] indexArray;// 活动时间数据
	private final int PADDING = 100;

	// Category ids sent as "itemId" to the item list page; the men's perm and colour tile sends
	// both ids joined as "2,3".
	private String HomePageTypeCut = "1";
	private String HomePageTypePerm = "2";
	private String HomePageTypeHairColor = "3";
	private String HomePageTypeHairCare = "4";
	private String HomePageTypeCombo = "5";
	private String HomePageTypeWash = "7";
	private String HomePageTypePermAndHairColor = HomePageTypePerm + "," + HomePageTypeHairColor;
	// Collects the URI of each gallery image as it is displayed; entries are added every time
	// initGalleryImage runs.
	private List<String> imageCacheKey = new ArrayList<String>();
	// Filled in initCenter and again in initGalleryImage; startAnim uses its density to turn dp
	// offsets into pixels.
	DisplayMetrics displayMetrics;
	// Set in onStop and cleared by setPush once stored push content has been handled after the
	// return.
	private boolean isPauseApp = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:

				isExit = false;

				break;
			case 1:
				startAnim();
				handler.sendEmptyMessageDelayed(1, 3000);
				break;

			default:
				break;
			}

		};
	};

	@Override
	protected View getTopView() {

		// No separate top view; the title widgets sit inside activity_home and are bound by
		// initTitle.
		return null;
	}

	@Override
	protected View getCenterView() {
		View rootContent = inflater.inflate(R.layout.activity_home, null);
		initTitle(rootContent);
		// An "isWomen" extra wins. Otherwise the stored choice is used, 1 for women and 2 for men;
		// any other value keeps the default of true.
		intent = getIntent();
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("isWomen")) {
			isWomen = intent.getBooleanExtra("isWomen", true);
		} else {

			switch (UserPreference.getChooseSex(this)) {
			case 1:
				isWomen = true;
				break;
			case 2:
				isWomen = false;
				break;
			default:
				break;
			}
		}

		// Must run after initTitle, because sexSwitcherClick restyles the sex switcher and the
		// city title views that initTitle binds.
		initCenter(rootContent);
		PageManage.popTobPageList(PageDataKey.myHome);// 从此页面跳出来的全部丢弃
		PushPreference.setAppLoad(this, true);// 应用已加载, 点通知直接打开任务
		MobclickAgent.setDebugMode(false);
		MobclickAgent.updateOnlineConfig(this);
		// The answer comes back through onSucceed under session "getSaleTimeitem" and is handled
		// by setShowTime.
		requestTime(false);// 获取服务器时间

		return rootContent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes every time the screen returns, so the sale-window check, the activity tip and
		// the cart badge follow any changes made on other pages.
		requestTime(false);
		setPush();
		// Starts the 3-second bounce loop; the handler keeps reposting until onPause removes
		// message 1.
		handler.sendEmptyMessage(1);
		requestActivityGift();
		requestShoppingCarNum();// 请求购物车张数
		// 恢复之前选择位置
		if (mCurrentViewIndex != 0) {
			sv_hairstyle_type.smoothScrollViewToIndex(mCurrentViewIndex);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Lets setPush act on stored push content when the screen returns, even if the launch
		// intent has no notify flag.
		isPauseApp = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the app-loaded flag that getCenterView set.
		PushPreference.setAppLoad(this, false);
	}

	// Bounces iv_duyue above tv_duyue with keyframes over 1000 ms. With density 2 and tv_duyue at
	// y = 400: rest at 354, up to 334 at 40%, back to 354 at 70%, up to 340 at 90%, then 354 at
	// the end.
	private void startAnim() {
		float originY = tv_duyue.getY() - 23 * displayMetrics.density; // 图片原始高度
		float newY = originY - 10 * displayMetrics.density; // 图片的最终高度
		float newY1 = originY - 7 * displayMetrics.density;
		// 设置图片每帧的高度值
		Keyframe kf0 = Keyframe.ofFloat(0f, originY);
		Keyframe kf1 = Keyframe.ofFloat(0.4f, newY);
		Keyframe kf2 = Keyframe.ofFloat(0.7f, originY);
		Keyframe kf3 = Keyframe.ofFloat(0.9f, newY1);
		Keyframe kf4 = Keyframe.ofFloat(1.0f, originY);

		/*
		 * 把每帧的图片高度值赋给相应的属性
		 */
		PropertyValuesHolder animY = PropertyValuesHolder.ofKeyframe("Y", kf0,
				kf1, kf2, kf3, kf4);
		/*
		 * 传入view 对象和传入PropertyVluesHolder变量，生成ObjectAnimator对象，并设置到imageview中
		 */
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(iv_duyue,
				animY);
		anim.setDuration(1000);
		anim.start();
	}

	// Acts only when push content is stored. After an onStop the content is consumed no matter
	// what; otherwise it is consumed only if the launching intent carries notify = true, and in
	// any other case it stays stored.
	private void setPush() {
		LogUtil.d("push", "home content:" + PushPreference.getPushContent(this)
				+ ",notify = " + getIntent().getBooleanExtra("notify", false));
		if (!TextUtils.isEmpty(PushPreference.getPushContent(this))) {
			String pushContent = PushPreference.getPushContent(this);
			LogUtil.d("push", "content:" + pushContent);
			if (isPauseApp) {
				setPushContent(pushContent);
				isPauseApp = false;
			} else {
				if (getIntent().getBooleanExtra("notify", false)) {
					setPushContent(pushContent);
				}
			}
		}
	}

	// Parses the payload and, when data.bountySn is non-empty, opens the mission detail page with
	// that value in the extras.
	private void setPushContent(String pushContent) {

		if (!TextUtils.isEmpty(pushContent)) {
			try {
				JSONObject push = new JSONObject(pushContent);
				if (push != null) {
					JSONObject data = push.optJSONObject("data");
					if (data != null) {
						String bountySn = data.optString("bountySn");// 项目详情
						if (!TextUtils.isEmpty(bountySn)) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("bountySn", bountySn);
							intent.putExtras(bundle);
							PageManage.toPageKeepOldPageState(
									PageDataKey.missionDetail, intent);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs whatever the parse result, so content without a bountySn, or content that is not
		// valid JSON, is still discarded and not handled again.
		PushPreference.savePushContent(this, "");
	}

	// 初始化顶部按钮
	private void initTitle(View titleContent) {

		// Views are looked up in the shared root layout. The city text is replaced only when
		// LocalBusiness.city is non-empty; otherwise the layout's own text stays.
		iv_sex_switcher = (ImageView) titleContent
				.findViewById(R.id.iv_sex_switcher);
		iv_sex_switcher.setOnClickListener(this);
		ll_tv_chengshi_xuanze = (LinearLayout) titleContent
				.findViewById(R.id.ll_tv_chengshi_xuanze);
		ll_tv_chengshi_xuanze.setOnClickListener(this);
		tv_chengshi_xuanze = (TextView) titleContent
				.findViewById(R.id.tv_chengshi_xuanze);
		// 设置城市
		if (!TextUtils.isEmpty(LocalBusiness.city)) {
			tv_chengshi_xuanze.setText(LocalBusiness.city);
		}
		iv_chengshi_xuanze = (ImageView) titleContent
				.findViewById(R.id.iv_chengshi_xuanze);

	}

	// Asks the SHOP host for the activity list with no loading indicator. Session "indexActivity"
	// sends the answer to setActivityGift.
	private void requestActivityGift() {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		MyBean p = request.getRequestParam();
		p.put("_@isShowLoading", false);
		request.setHost(UrlConst.SHOP);
		request.setRequest("index", "Activity", null);
		PortBusiness.getInstance().startBusiness(request, "indexActivity");

	}

	// 初始化底部按钮
	private void initCenter(View rootContent) {

		// The metrics are read before anything else so that startAnim has a density even if the
		// women's gallery is never built.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		tv_shoppingcart_num = (TextView) rootContent
				.findViewById(R.id.tv_shoppingcart_num);
		tv_shouye_my_tip = (TextView) rootContent
				.findViewById(R.id.tv_shouye_my_tip);
		iv_my = (ImageView) rootContent.findViewById(R.id.iv_my);
		iv_my.setOnClickListener(this);
		tv_duyue = (TextView) rootContent.findViewById(R.id.tv_duyue);
		iv_duyue = (ImageView) rootContent.findViewById(R.id.iv_duyue);
		ll_duyue = (RelativeLayout) rootContent.findViewById(R.id.ll_duyue);
		ll_duyue.setOnClickListener(this);
		iv_shouye_search = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_search);
		iv_shouye_search.setOnClickListener(this);
		btn_reward_task = (Button) rootContent.findViewById(R.id.btn_reward_task);
		btn_reward_task.setOnClickListener(this);

		iv_shopping_cart = (ImageView) rootContent
				.findViewById(R.id.iv_shopping_cart);
		tv_shopping_cart = (TextView) rootContent
				.findViewById(R.id.tv_shopping_cart);
		ll_shopping_cart = (LinearLayout) rootContent
				.findViewById(R.id.ll_shopping_cart);
		ll_shopping_cart.setOnClickListener(this);
		rl_chengshi = (RelativeLayout) rootContent.findViewById(R.id.rl_chengshi);
		rl_xuanze_chengshi = (RelativeLayout) rootContent
				.findViewById(R.id.rl_xuanze_chengshi);
		rl_xuanze_chengshi.setOnClickListener(this);
		view_container = (RelativeLayout) rootContent
				.findViewById(R.id.view_container);
		shouye_current_city = (TextView) rootContent
				.findViewById(R.id.shouye_current_city);
		if (!TextUtils.isEmpty(LocalBusiness.city)) {
			shouye_current_city.setText(LocalBusiness.city);
		}
		// Inflates and styles the chosen panel. It must follow the bindings above, because both
		// show methods restyle the search, my, reward, duyue and cart views.
		sexSwitcherClick();
		// Used only when the activity response arrives in setActivityGift.
		service = new ActivityGiftService(this);

	}

	// 男女切换
	@SuppressLint("NewApi")
	private void sexSwitcherClick() {
		// Saves the choice (1 for women, 2 for men) so that a later launch without an extra opens
		// the same panel.
		if (isWomen) {
			UserPreference.setChooseSex(this, 1);
			showWomenViews();
		} else {
			UserPreference.setChooseSex(this, 2);
			showMenViews();
		}

	}

	// 初始化女神指数
	private void initWomen(View rootContent) {

		// Runs once for each inflation of the women's panel and binds the gallery, the arrows and
		// the six tags.
		sv_hairstyle_type = (ZoomScrollView) rootContent
				.findViewById(R.id.sv_hairstyle_type);
		ll_image_container = (LinearLayout) rootContent
				.findViewById(R.id.ll_image_container);
		iv_shouye_left_bit = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_left_bit);
		iv_shouye_left_bit.setOnClickListener(this);
		iv_shouye_right_bit = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_right_bit);
		iv_shouye_right_bit.setOnClickListener(this);

		initGalleryImage();
		// The arrows are hidden at the two ends, 0 and 5, matching the six images. While men are
		// shown, a scroll event hides the gallery, and showWomenViews makes it visible again.
		sv_hairstyle_type
				.setScrollChangeListener(new ZoomScrollView.OnScrollChangeListener() {

					@Override
					public void OnScrollChange(int centerViewIndex) {
						if (!isWomen) {
							sv_hairstyle_type.setVisibility(View.GONE);
						}

						if (centerViewIndex == 0) {
							iv_shouye_left_bit.setVisibility(View.GONE);
						} else {
							iv_shouye_left_bit.setVisibility(View.VISIBLE);
						}
						if (centerViewIndex == 5) {
							iv_shouye_right_bit.setVisibility(View.GONE);
						} else {
							iv_shouye_right_bit.setVisibility(View.VISIBLE);
						}
						mCurrentViewIndex = centerViewIndex;
						setTextBgFromIndex(centerViewIndex);

					}
				});

		iv_tag_wash = (ImageView) rootContent.findViewById(R.id.iv_tag_wash);
		iv_tag_cut = (ImageView) rootContent.findViewById(R.id.iv_tag_cut);
		iv_tag_perm = (ImageView) rootContent.findViewById(R.id.iv_tag_perm);
		iv_tag_dye = (ImageView) rootContent.findViewById(R.id.iv_tag_dye);
		iv_tag_protect = (ImageView) rootContent
				.findViewById(R.id.iv_tag_protect);
		iv_tag_set = (ImageView) rootContent.findViewById(R.id.iv_tag_set);
		tv_tag_wash = (TextView) rootContent.findViewById(R.id.tv_tag_wash);
		// Styles the wash tag as highlighted from the start, matching lastViewIndex = 0, so the
		// first change of index resets it properly.
		tv_tag_wash.setBackgroundColor(Color.parseColor("#" + "00000000"));
		iv_tag_wash.setVisibility(View.VISIBLE);
		tv_tag_wash.setTextColor(getResources().getColor(R.color.shouye_nvsheng_zise_wenzi));
		tv_tag_wash.setTextSize(20f);
		tv_tag_wash.setOnClickListener(this);
		tv_tag_cut = (TextView) rootContent.findViewById(R.id.tv_tag_cut);
		tv_tag_cut.setOnClickListener(this);
		tv_tag_perm = (TextView) rootContent.findViewById(R.id.tv_tag_perm);
		tv_tag_perm.setOnClickListener(this);
		tv_tag_dye = (TextView) rootContent.findViewById(R.id.tv_tag_dye);
		tv_tag_dye.setOnClickListener(this);
		tv_tag_protect = (TextView) rootContent
				.findViewById(R.id.tv_tag_protect);
		tv_tag_protect.setOnClickListener(this);
		tv_tag_set = (TextView) rootContent.findViewById(R.id.tv_tag_set);
		tv_tag_set.setOnClickListener(this);

	}

	// 显示女神指数
	private void showWomenViews() {
		UmengCountUtils.onEvent(HomeActivity.this, "click3");
		// The panel is inflated only once, so the gallery's images, listeners and scroll position
		// survive switches between panels.
		if (nv == null) {
			nv = inflater.inflate(R.layout.view_home_nvsheng, null);
			initWomen(nv);
		}
		view_container.removeAllViews();
		view_container.addView(nv);
		// A scroll event while men were shown hid the gallery.
		sv_hairstyle_type.setVisibility(View.VISIBLE);
		// Drops the men's panel; showMenViews always inflates a new one.
		nan = null;
		iv_sex_switcher.setImageResource(R.drawable.shouye_nvsheng_xuanze);
		tv_chengshi_xuanze.setTextColor(getResources().getColor(
				R.color.shouye_nvsheng_zise_wenzi));
		// The city icon's pressed or normal look follows whether the city area is open, in the
		// women's colours.
		if (isChooseCity) {
			iv_chengshi_xuanze
					.setImageResource(R.drawable.shouye_nvsheng_chengshi_pressed);
		} else {
			iv_chengshi_xuanze
					.setImageResource(R.drawable.shouye_nvsheng_chengshi_noraml);
		}
		iv_shouye_search.setImageResource(R.drawable.bg_click_selector_home_nv_search);
		iv_my.setImageResource(R.drawable.bg_click_selector_home_nv_my);
		btn_reward_task.setBackgroundResource(R.drawable.bg_click_selector_home_nv_reward);
		iv_duyue.setImageResource(R.drawable.bg_click_selector_home_nv_duyue);
		iv_shopping_cart.setImageResource(R.drawable.bg_click_selector_home_nv_shopping_cart);
		tv_duyue.setTextColor(getResources().getColor(
				R.color.shouye_nvsheng_zise_bg));
		tv_shopping_cart.setTextColor(getResources().getColor(
				R.color.shouye_nvsheng_zise_bg));

	}

	// 初始化男子指数
	private void initMen(View rootContent) {
		iv_shouye_nan_washcutblow = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_nan_washcutblow);
		iv_shouye_nan_washcutblow.setOnClickListener(this);
		iv_shouye_nan_15fenzhong = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_nan_15fenzhong);
		iv_shouye_nan_15fenzhong.setOnClickListener(this);
		iv_shouye_nan_permcolor = (ImageView) rootContent
				.findViewById(R.id.iv_shouye_nan_permcolor);
		iv_shouye_nan_permcolor.setOnClickListener(this);

	}

	// 显示男生指数
	private void showMenViews() {
		UmengCountUtils.onEvent(HomeActivity.this, "click7");
		// Inflated again on each switch, so the three tiles are bound again every time.
		nan = inflater.inflate(R.layout.view_home_nansheng, null);
		initMen(nan);
		view_container.removeAllViews();
		view_container.addView(nan);
		iv_sex_switcher.setImageResource(R.drawable.shouye_nansheng_xuanze);
		if (isChooseCity) {
			iv_chengshi_xuanze
					.setImageResource(R.drawable.shouye_nansheng_chengshi_pressed);
		} else {
			iv_chengshi_xuanze
					.setImageResource(R.drawable.shouye_nansheng_chengshi_noraml);
		}
		tv_chengshi_xuanze.setTextColor(getResources().getColor(
				R.color.shouye_nansheng_lanse_text_color));
		iv_shouye_search.setImageResource(R.drawable.bg_click_selector_home_nan_search);
		btn_reward_task.setBackgroundResource(R.drawable.bg_click_selector_home_nan_reward);
		iv_my.setImageResource(R.drawable.bg_click_selector_home_nan_my);
		iv_duyue.setImageResource(R.drawable.bg_click_selector_home_nan_duyue);
		iv_shopping_cart.setImageResource(R.drawable.bg_click_selector_home_nan_shopping_cart);
		tv_duyue.setTextColor(getResources().getColor(
				R.color.shouye_nansheng_lanse_bg));
		tv_shopping_cart.setTextColor(getResources().getColor(
				R.color.shouye_nansheng_lanse_bg));
	}

	// 城市点击
	private void citySwitcherClick() {

		// isChooseCity has already been flipped by the click. Opening slides rl_chengshi down from
		// one full height above its place over 600 ms; closing slides it up over 500 ms.
		if (isChooseCity) {
			TranslateCityZone(rl_chengshi, 0.0f, 0.0f, -1.0f, 0.0f);
			rl_xuanze_chengshi.setVisibility(View.VISIBLE);
			if (isWomen) {
				iv_chengshi_xuanze
						.setImageResource(R.drawable.shouye_nvsheng_chengshi_pressed);
			} else {
				iv_chengshi_xuanze
						.setImageResource(R.drawable.shouye_nansheng_chengshi_pressed);
			}
		} else {

			closeTranslateCityZone(rl_chengshi, 0.0f, 0.0f, 0.0f, -1.0f);
			if (isWomen) {
				iv_chengshi_xuanze
						.setImageResource(R.drawable.shouye_nvsheng_chengshi_noraml);
			} else {
				iv_chengshi_xuanze
						.setImageResource(R.drawable.shouye_nansheng_chengshi_noraml);
			}

		}
	}

	// 动画效果关闭选择城市
	private void closeTranslateCityZone(View translateView, float xFrom,
			float xTo, float yFrom, float yTo) {
		// Closing runs a slide from 0 to -1 of the view's own height. The overlay fades out over
		// 600 ms, starting with the slide.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, xFrom, Animation.RELATIVE_TO_SELF,
				xTo, Animation.RELATIVE_TO_SELF, yFrom,
				Animation.RELATIVE_TO_SELF, yTo);
		translateAnimation.setDuration(500);
		// The view jumps back to its layout position when the animation ends, so the closed look
		// comes from hiding the overlay, not from the slide.
		translateAnimation.setFillAfter(false);
		translateAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						AlphaAnimation alphaAnimation = new AlphaAnimation(
								1.0f, 0.0f);
						alphaAnimation.setDuration(600);
						alphaAnimation.setFillAfter(false);
						rl_xuanze_chengshi.startAnimation(alphaAnimation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Hides the overlay when the 500 ms slide ends, so it stops taking clicks.
						// This happens before its 600 ms fade has finished.
						rl_xuanze_chengshi.setVisibility(View.GONE);
					}
				});
		translateView.startAnimation(translateAnimation);

	}

	// 动画效果打开选择城市
	private void TranslateCityZone(View translateView, float xFrom, float xTo,
			float yFrom, float yTo) {
		// Opening runs the slide and the overlay's fade-in together, both over 600 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, xFrom, Animation.RELATIVE_TO_SELF,
				xTo, Animation.RELATIVE_TO_SELF, yFrom,
				Animation.RELATIVE_TO_SELF, yTo);
		translateAnimation.setDuration(600);
		translateAnimation.setFillAfter(false);
		translateView.startAnimation(translateAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(600);
		alphaAnimation.setFillAfter(false);
		rl_xuanze_chengshi.startAnimation(alphaAnimation);
		// Made visible right after its fade-in starts, so the overlay fades in and can be clicked
		// to close the area again.
		rl_xuanze_chengshi.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/*
		 * 选择城市
		 */
		case R.id.rl_xuanze_chengshi:
			// A click on the overlay and a click on the title city area both flip the same flag,
			// so either one closes what the other opened.
			isChooseCity = isChooseCity ? false : true;
			citySwitcherClick();
			break;
		case R.id.ll_duyue:
			UmengCountUtils.onEvent(HomeActivity.this, "click17");
			PageManage.toPageKeepOldPageState(PageDataKey.bet);// 打开读月
			break;
		case R.id.ll_shopping_cart:
			UmengCountUtils.onEvent(HomeActivity.this, "click19");
			PageManage.toPageKeepOldPageState(PageDataKey.shoppingCart);// 打开购物车
			break;

		case R.id.btn_reward_task:// 奖励
			// With no user id the login page opens instead of the reward page.
			if(TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))){
				PageManage.toPageKeepOldPageState(PageDataKey.login);
				break;
			}
			PageManage.toPageKeepOldPageState(PageDataKey.rewardActivity);
			break;
		/*
		 * 男生点击，洗剪吹定型
		 */
		case R.id.iv_shouye_nan_washcutblow: {
			UmengCountUtils.onEvent(HomeActivity.this, "click4");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("itemId", HomePageTypeCut);
			intent.putExtras(bundle);
			PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);
			break;
		}
		/*
		 * 男生点击，15分钟剪
		 */
		case R.id.iv_shouye_nan_15fenzhong:
			UmengCountUtils.onEvent(HomeActivity.this, "click5");
			PageManage.toPageKeepOldPageState(PageDataKey.quickCutSplash);
			break;
		/*
		 * 男生点击，男生烫染
		 */
		case R.id.iv_shouye_nan_permcolor: {
			UmengCountUtils.onEvent(HomeActivity.this, "click6");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("itemId", HomePageTypePermAndHairColor);
			intent.putExtras(bundle);
			PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);
			break;
		}
		case R.id.iv_shouye_left_bit:
			// The highlight moves at once, before the scroll; the listener calls
			// setTextBgFromIndex again when the gallery reports its new centre, and that second
			// call does nothing if the index is unchanged.
			setTextBgFromIndex(mCurrentViewIndex - 1);
			sv_hairstyle_type.smoothScrollViewToIndex(mCurrentViewIndex - 1);
			break;
		case R.id.iv_shouye_right_bit:
			setTextBgFromIndex(mCurrentViewIndex + 1);
			sv_hairstyle_type.smoothScrollViewToIndex(mCurrentViewIndex + 1);
			break;
		/*
		 * 切换到洗护
		 */
		case R.id.tv_tag_wash:
			// Tags 0 to 5 map, in order, to the gallery images in the order initGalleryImage adds
			// them.
			setTextBgFromIndex(0);
			sv_hairstyle_type.smoothScrollViewToIndex(0);
			break;
		/*
		 * 切换到剪发
		 */
		case R.id.tv_tag_cut:
			setTextBgFromIndex(1);
			sv_hairstyle_type.smoothScrollViewToIndex(1);
			break;
		/*
		 * 切换到烫发
		 */
		case R.id.tv_tag_perm:
			setTextBgFromIndex(2);
			sv_hairstyle_type.smoothScrollViewToIndex(2);
			break;
		/*
		 * 切换到染发
		 */
		case R.id.tv_tag_dye:
			setTextBgFromIndex(3);
			sv_hairstyle_type.smoothScrollViewToIndex(3);
			break;
		/*
		 * 切换到护理
		 */
		case R.id.tv_tag_protect:
			setTextBgFromIndex(4);
			sv_hairstyle_type.smoothScrollViewToIndex(4);
			break;
		/*
		 * 切换到套装
		 */
		case R.id.tv_tag_set:
			setTextBgFromIndex(5);
			sv_hairstyle_type.smoothScrollViewToIndex(5);
			break;
		/*
		 * 男女切换
		 */
		case R.id.iv_sex_switcher:
			// sexSwitcherClick both saves the new choice and swaps the panel.
			isWomen = isWomen ? false : true;
			sexSwitcherClick();

			break;
		/*
		 * 城市切换
		 */
		case R.id.ll_tv_chengshi_xuanze:
			isChooseCity = isChooseCity ? false : true;
			citySwitcherClick();

			break;
		case R.id.iv_my:
			UmengCountUtils.onEvent(HomeActivity.this, "click14");
			PageManage.toPageKeepOldPageState(PageDataKey.myChoumei);
			break;
		case R.id.iv_shouye_search:
			UmengCountUtils.onEvent(HomeActivity.this, "click18");
			PageManage.toPageKeepOldPageState(PageDataKey.search);
			break;
		default:
			break;
		}
		// BaseActivity also receives every click after the cases above.
		super.onClick(v);
	}

	// Does nothing if the index is unchanged. Otherwise the old tag is reset to 13 sp with its
	// shaped background and its marker hidden, and the new one gets 20 sp, a fully transparent
	// background and a visible marker. For example, 2 to 3 resets perm and highlights dye. An
	// index outside 0 to 5 highlights nothing but is still stored.
	private void setTextBgFromIndex(int centerViewIndex) {
		if (lastViewIndex != centerViewIndex) {
			switch (lastViewIndex) {
			case 0:
				tv_tag_wash.setTextSize(13f);
				tv_tag_wash.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_wash
						.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_wash.setVisibility(View.GONE);
				break;
			case 1:
				tv_tag_cut.setTextSize(13f);
				tv_tag_cut.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_cut
						.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_cut.setVisibility(View.GONE);
				break;
			case 2:
				tv_tag_perm.setTextSize(13f);
				tv_tag_perm.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_perm
						.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_perm.setVisibility(View.GONE);
				break;
			case 3:
				tv_tag_dye.setTextSize(13f);
				tv_tag_dye.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_dye
						.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_dye.setVisibility(View.GONE);
				break;

			case 4:
				tv_tag_protect.setTextSize(13f);
				tv_tag_protect.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_protect
						.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_protect.setVisibility(View.GONE);
				break;

			case 5:
				tv_tag_set.setTextSize(13f);
				tv_tag_set.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_huangse_wenzi));
				tv_tag_set.setBackgroundResource(R.drawable.bg_shape_shouye_zise_text);
				iv_tag_set.setVisibility(View.GONE);
				break;

			default:
				break;
			}

			switch (centerViewIndex) {
			case 0:

				tv_tag_wash.setTextSize(20f);
				tv_tag_wash.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_wash.setBackgroundColor(Color.parseColor("#"
						+ "00000000"));
				iv_tag_wash.setVisibility(View.VISIBLE);
				break;
			case 1:
				tv_tag_cut.setTextSize(20f);
				tv_tag_cut.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_cut.setBackgroundColor(Color.parseColor("#" + "00000000"));
				iv_tag_cut.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_tag_perm.setTextSize(20f);
				tv_tag_perm.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_perm.setBackgroundColor(Color.parseColor("#" + "00000000"));
				iv_tag_perm.setVisibility(View.VISIBLE);
				break;

			case 3:
				tv_tag_dye.setTextSize(20f);
				tv_tag_dye.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_dye.setBackgroundColor(Color.parseColor("#" + "00000000"));
				iv_tag_dye.setVisibility(View.VISIBLE);
				break;

			case 4:
				tv_tag_protect.setTextSize(20f);
				tv_tag_protect.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_protect.setBackgroundColor(Color.parseColor("#"
						+ "00000000"));
				iv_tag_protect.setVisibility(View.VISIBLE);
				break;

			case 5:
				tv_tag_set.setTextSize(20f);
				tv_tag_set.setTextColor(getResources().getColor(
						R.color.shouye_nvsheng_zise_wenzi));
				tv_tag_set.setBackgroundColor(Color.parseColor("#" + "00000000"));
				iv_tag_set.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

			lastViewIndex = centerViewIndex;

		}
	}

	// Each side spacer is 0.1388889 of the screen width, and each image fills the rest at a
	// 397:600 width-to-height ratio. On a 1080 px screen: spacer 150, image width 1080 - 300 =
	// 780, height 780 / 397 × 600 = 1178 after truncation.
	private void initGalleryImage() {
		// 自适应图片，取合适的宽和按比例计算的高
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		T.i("densityDpi = " + displayMetrics.densityDpi);
		int viewwidth = (int) (displayMetrics.widthPixels * 0.1388889f);
		T.i("viewwidth = " + viewwidth);
		T.i("displayMetrics.widthPixels = " + displayMetrics.widthPixels);
		int width = displayMetrics.widthPixels - viewwidth * 2;
		int height = (int) (width / 397f * 600f);
		View leftSpacer = new View(this);
		// The zero-height spacers pad both ends of the row by viewwidth.
		leftSpacer.setLayoutParams(new LinearLayout.LayoutParams(viewwidth, 0));
		ll_image_container.addView(leftSpacer);

		ImageView imageView1 = new ImageView(this);
		imageView1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView1);
		imageCacheKey.add("drawable://2130837876");
		ImageLoderUtils
				.dispalyImage("drawable://2130837876", imageView1);
		// Each of the six images sends its own category id to the item list page: wash 7, cut 1,
		// perm 2, colour 3, care 4, combo 5, each with its own analytics event.
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click8");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypeWash);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);
			}
		});

		ImageView imageView2 = new ImageView(this);
		imageView2.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView2);
		imageCacheKey.add("drawable://2130837877");
		ImageLoderUtils.dispalyImage("drawable://2130837877",
				imageView2);
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click9");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypeCut);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);

			}
		});

		ImageView imageView3 = new ImageView(this);
		imageView3.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView3);
		imageCacheKey.add("drawable://2130837872");
		ImageLoderUtils.dispalyImage("drawable://2130837872",
				imageView3);
		imageView3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click10");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypePerm);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);

			}
		});

		ImageView imageView4 = new ImageView(this);
		imageView4.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView4);
		imageCacheKey.add("drawable://2130837871");
		ImageLoderUtils
				.dispalyImage("drawable://2130837871", imageView4);
		imageView4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click11");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypeHairColor);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);

			}
		});

		ImageView imageView5 = new ImageView(this);
		imageView5.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView5);
		imageCacheKey.add("drawable://2130837870");
		ImageLoderUtils.dispalyImage("drawable://2130837870", imageView5);
		imageView5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click12");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypeHairCare);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);

			}
		});

		ImageView imageView6 = new ImageView(this);
		imageView6.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ll_image_container.addView(imageView6);
		imageCacheKey.add("drawable://2130837875");
		ImageLoderUtils.dispalyImage("drawable://2130837875",
				imageView6);
		imageView6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengCountUtils.onEvent(HomeActivity.this, "click13");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("itemId", HomePageTypeCombo);
				intent.putExtras(bundle);
				PageManage.toPageKeepOldPageState(PageDataKey.itemlist, intent);

			}
		});

		View rightSpacer = new View(this);
		rightSpacer.setLayoutParams(new LinearLayout.LayoutParams(viewwidth, 0));
		ll_image_container.addView(rightSpacer);
		// Only the images, not the spacers, go to the scroll view. Their order sets the indexes 0
		// to 5 that the listener reports and that the tags and arrows use.
		View[] views = { imageView1, imageView2, imageView3, imageView4,
				imageView5, imageView6 };
		sv_hairstyle_type.setChildViews(views);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.d("push", "home keyCode:" + event.getKeyCode()
				+ ",KeyEvent.KEYCODE_HOME = " + KeyEvent.KEYCODE_HOME);
		// A back key press goes to exit, and returning false keeps it from BaseActivity. Other
		// keys, and the back key's release, take the normal path.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exit();// 退出程序
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 双击退出应用
	 */
	public void exit() {
		// The first press shows the quit toast and opens a 2000 ms window through handler message
		// 0. A second press inside that window reports the kill to analytics and quits through
		// PageManage.
		if (!isExit) {
			isExit = true;

			DialogUtils.showToast(this, R.string.msg_quit);
			// 利用handler延迟发送更改状态信息
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {

			MobclickAgent.onKillProcess(this);
			PageManage.quit();

		}
	}

	/** 获取购物车商品的总数 */
	private void requestShoppingCarNum() {

		// When logged out, the badge is hidden and no request is sent. When logged in, the user id
		// goes to the ORDER host, and session "shopcartNums" routes the answer here through
		// onSucceed.
		if (!LocalBusiness.getInstance().isLogin(this)) {
			tv_shoppingcart_num.setVisibility(View.GONE);
		} else {
			RequestEntity request = new RequestEntity(EBusinessType.Index, this);
			request.setHost(UrlConst.ORDER);
			MyBean p = request.getRequestParam();
			p.put("_@isShowLoading", false);
			JSONObject params = new JSONObject();
			try {
				params.put("userId", LocalBusiness.getInstance().getUserId(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.setRequest("shopcartNums", "Shopcart", params);
			PortBusiness.getInstance().startBusiness(request, "shopcartNums");
		}
	}

	/**
	 * 填入购物车数据
	 * */
	private void setShopcartNumsData(JSONObject main) {
		// The count is also kept in LocalBusiness.shopCartNum. The badge shows 1 to 99 as the
		// number and anything above as "99+" (150 gives "99+"); 0, a negative value or a missing
		// field (optInt gives 0) hides it.
		LocalBusiness.shopCartNum = main.optInt("nums");
		T.i("shopcartNum = " + main.optInt("nums"));
		if (LocalBusiness.shopCartNum > 0 && LocalBusiness.shopCartNum <= 99) {
			tv_shoppingcart_num.setVisibility(View.VISIBLE);
			tv_shoppingcart_num.setText("" + LocalBusiness.shopCartNum);
		} else if (LocalBusiness.shopCartNum > 99) {
			tv_shoppingcart_num.setVisibility(View.VISIBLE);
			tv_shoppingcart_num.setText("99+");
		} else {
			tv_shoppingcart_num.setVisibility(View.GONE);
		}
	}

	// 活动更新时间
	private void setActivityGift(JSONObject response) {
		int unReadNum = 0;
		// Each entry's editTime is turned into a string. A missing or empty array leaves the tip as
		// it was.
		JSONObject data = response.optJSONObject("data");
		JSONArray main = data == null ? null : data.optJSONArray("main");
		if (main != null && main.length() > 0) {
			indexArray = new String[main.length()];
			for (int i = 0; i < main.length(); i++) {
				indexArray[i] = String.valueOf(main.optJSONObject(i)
						.optInt("editTime"));
			}
			// The service first records the new editTime list, then counts how many entries are
			// unread.
			service.updateActivityRecord(indexArray);
			unReadNum = service.hasUnReadActivity(indexArray);
			// The tip shows when there is at least one unread entry, or when the stored
			// enter-group state is false. For example, 0 unread with that state true hides it.
			if (unReadNum > 0
					|| !UserPreference.getIsEnterGroupState(HomeActivity.this)) {
				tv_shouye_my_tip.setVisibility(View.VISIBLE);
			} else {
				tv_shouye_my_tip.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The three session checks are independent, so each response is handled only by the method
		// whose request used that session string.
		if (response != null) {
			if (session.equals("shopcartNums")) {
				setShopcartNumsData(response.optJSONObject("data").optJSONObject(
						"main"));
			}
			if (session.equals("indexActivity")) {
				setActivityGift(response);
			}
			if (session.equals("getSaleTimeitem")) {
				setShowTime(response);
			}
		}

	}

	// The three times arrive as strings and are parsed as longs. A start time that differs from
	// the stored day key resets the opened flag and becomes the new key.
	private void setShowTime(JSONObject response) {
		JSONObject main = response.optJSONObject("data").optJSONObject("main");
		long startTime = Long.valueOf(main.optString("saleStartTime"));
		long endTime = Long.valueOf(main.optString("saleEndTime"));
		long currentTime = Long.valueOf(main.optString("serviceNowTimestamp"));

		// 当天第一次进此界面则打开抢购界面 ，同一天才进入形式界面则不再打开，防止重复打开
		if (!String.valueOf(
				startTime).equals(UserPreference.getIsSameDayUserApp(this))) {

			UserPreference.setFristOpenScareBuy(HomeActivity.this, false);
			UserPreference.setIsSameDayUserApp(HomeActivity.this,
					String.valueOf(startTime));

		} // 今天第一次进入时还没达到抢购开始时间也不再打开
		// Before the start or after the end, the flag is set to false. Both bounds count as inside
		// the window. Example: start 1000, end 2000, now 1500 with the flag false opens the sale
		// page and sets the flag, so later resumes in the same window do not open it again.
		if (currentTime < startTime) {
			UserPreference.setFristOpenScareBuy(HomeActivity.this, false);

		} else if (currentTime > endTime) { // 过抢购时间也不再打开

			UserPreference.setFristOpenScareBuy(HomeActivity.this, false);

		} else { // 同一天而且在秒杀时间段可以打开秒杀
			if (!UserPreference.getFristOpenScareBuy(HomeActivity.this)) {

				PageManage.toPageKeepOldPageState(PageDataKey.scareBuy);
				UserPreference.setFristOpenScareBuy(HomeActivity.this, true);

			}

		}
	}

	@Override
	protected void onPause() {
		// Removing the pending message 1 ends the bounce loop; onResume starts it again.
		handler.removeMessages(1);
		super.onPause();
	}

	/*
	 * 秒杀相关
	 */
	private void requestTime(boolean isShowLoading) {
		RequestEntity request = new RequestEntity(EBusinessType.Index,
				HomeActivity.this);
		request.setHost(UrlConst.SHOP);

		MyBean requestParam = request.getRequestParam();
		requestParam.put("_@isShowLoading", isShowLoading);
		request.setRequest("getSaleTime", "item", null);
		PortBusiness.getInstance().startBusiness(request, "getSaleTimeitem");
	}
}
