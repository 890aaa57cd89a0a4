/*
 * Runs the launch screen through BaseActivity's slot layout. getTopView asks the user to enable
 * location if both providers are off and returns null, so the top slot is hidden. getCenterView
 * inflates the splash layout, starts a Baidu location client, wires the two buttons and the
 * animations, and drops cached splash images. A frame animation plays three times, with a text
 * fade after the first play. After the third play a logged-in user is routed after DELAY_TIME
 * through the handler, while anyone else sees the login and home panel slide in.
 */
package com.app.choumei.hairstyle.view;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.map.MyLocationListenner;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.widget.MyFrameImageView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * <Splash启动页>
 */
public class SplashActivity extends BaseActivity {

	private AnimationDrawable animationDrawable;
	private LinearLayout layout_splash_in;
	private Button btn_splash_to_home;
	private Button btn_splash_to_login;
	private ObjectAnimator splashInAnimation;
	private ObjectAnimator textAnimation;
	/**
	 * Milliseconds between the last frame play and routing a logged-in user.
	 */
	private final int DELAY_TIME = 800;
	/**
	 * Number of the play now running; onEndListener stops replaying once it reaches 3.
	 */
	private int playCount = 1;
	private ImageView iv_text_customer_stais;
	private MyFrameImageView mfiv_choumei;

	private LocationClient mLocClient;
	public MyLocationListenner myListener;
	/**
	 * Disk cache keys removed on every launch by removeResourceCache.
	 */
	private String[] cacheKey = new String[] { "drawable://2130837989",
			"drawable://2130837985", "drawable://2130837992",
			"drawable://2130837997", "drawable://2130838001",
			"drawable://2130837999", "drawable://2130837975",
			"drawable://2130837876",
			"drawable://2130837877",
			"drawable://2130837872",
			"drawable://2130837871",
			"drawable://2130837870",
			"drawable://2130837875" };

	/**
	 * High-accuracy mode with GPS, bd09ll coordinates, a 5000 ms scan interval and address lookup.
	 * addAddressListener stops the client when its getAddress is called. That listener is a field
	 * set at construction, so it is already non-null here.
	 */
	private void initCenter() {
		mLocClient = new LocationClient(getApplicationContext());
		myListener = new MyLocationListenner(addAddressListener);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();

		try {
			String pkName = getPackageName();
			int versionCode = getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removing each key from the disk cache means the next load of that image is not served from
	 * the disk cache.
	 */
	private void removeResourceCache() {
		for (String key : cacheKey) {
			ImageLoader.getInstance().getDiskCache().remove(key);
		}
	}

	@Override
	protected View getTopView() {
		// The dialog shows only when both GPS and network location are off. Its first button opens
		// the system location settings through myListenr.
		if (!isOPen(SplashActivity.this)) {
			DialogUtils.showMyDialog(SplashActivity.this,
					getString(R.string.location),
					getString(R.string.locationmsg),
					getString(R.string.setting), getString(R.string.ikonw),
					new myListenr());
		}
		return null;
	}

	@Override
	protected View getCenterView() {
		View centerview = inflater.inflate(R.layout.activity_splash, null);
		// Runs during onCreate, so layout_splash_in is set before onResume first reads it.
		initCenter();
		initView(centerview);

		// 每次启动删除启动图的缓存
		removeResourceCache();
		return centerview;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果已经登录, 并且layout_splash_in 处于可显示状态, 跳转至首页
		if (layout_splash_in.getVisibility() == View.VISIBLE
				&& LocalBusiness.getInstance().isLogin(this)) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_splash_to_home:
			// Routes the same way as an automatic launch, whether or not the user is logged in.
			handler.sendEmptyMessage(0);
			break;
		case R.id.btn_splash_to_login:
			UmengCountUtils.onEvent(SplashActivity.this, "click64");
			PageManage.toPageKeepOldPageState(PageDataKey.login);
			break;

		default:
			break;
		}
	}

	/**
	 * Only message 0 is handled. A stored sex of 0 opens sex choice, 1 or 2 opens the home page
	 * with isWomen true or false, and any other value opens neither.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Intent intent;
				// 0: 未选择性别, 1: 女, 2: 男
				switch (UserPreference.getChooseSex(SplashActivity.this)) {
				case 0:
					PageManage.toPage(PageDataKey.sexChoose);
					PageManage.popTobPage();
					break;
				case 1:
					intent = getIntent();
					intent.putExtra("isWomen", true);
					PageManage.toPage(PageDataKey.myHome, intent);
					PageManage.popTobPage();
					break;
				case 2:
					intent = getIntent();
					intent.putExtra("isWomen", false);
					PageManage.toPage(PageDataKey.myHome, intent);
					PageManage.popTobPage();
					break;
				default:
					break;
				}
				// Checked after the target page opens, so the guide opens on top of it until
				// GuideActivity has set the start state.
				if (!UserPreference.getStartState(SplashActivity.this)) {
					PageManage.toPage(PageDataKey.guide);
					PageManage.popTobPage();
				}
			}
		};
	};

	private void initView(View centerview) {
		layout_splash_in = (LinearLayout) centerview
				.findViewById(R.id.layout_splash_in);
		btn_splash_to_home = (Button) centerview
				.findViewById(R.id.btn_splash_to_home);
		btn_splash_to_home.setOnClickListener(SplashActivity.this);
		btn_splash_to_login = (Button) centerview
				.findViewById(R.id.btn_splash_to_login);
		btn_splash_to_login.setOnClickListener(SplashActivity.this);
		iv_text_customer_stais = (ImageView) centerview
				.findViewById(R.id.iv_text_customer_stais);

		initTextAnimation();

		mfiv_choumei = (MyFrameImageView) centerview.findViewById(R.id.mfiv_choumei);
		mfiv_choumei.setImageResource(R.drawable.splash_frame_animation);
		animationDrawable = (AnimationDrawable) mfiv_choumei.getDrawable();
		animationDrawable.start();
		// Trace: play 1 ends, the text shows and playCount becomes 2; play 2 ends and playCount
		// becomes 3; play 3 ends and routing starts. stop() comes first because
		// AnimationDrawable.start() does nothing while the animation is still running.
		mfiv_choumei.setOnFrameAnimationListener(new MyFrameImageView.OnFrameAnimationListener() {
			@Override
			public void onEndListener() {
				animationDrawable.stop();
				if (playCount == 1) {
					// 首次播放完毕显示文字
					iv_text_customer_stais.setVisibility(View.VISIBLE);
					startTextAnimation();
				}
				if (playCount < 3) {
					playCount++;
					animationDrawable.start();
				} else {
					if (LocalBusiness.getInstance().isLogin(SplashActivity.this)) {
						// INVISIBLE rather than VISIBLE keeps onResume from sending a second
						// routing message.
						layout_splash_in.setVisibility(View.INVISIBLE);
						handler.sendEmptyMessageDelayed(0, DELAY_TIME);
					} else {
						layout_splash_in.setVisibility(View.VISIBLE);
						startSplashInAnimation();
					}
				}
			}
		});
	}

	/**
	 * UNSPECIFIED specs measure the panel's natural height even if it has not been laid out yet.
	 */
	private int getViewHeight(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	private void initTextAnimation() {
		textAnimation = (ObjectAnimator) AnimatorInflater.loadAnimator(this,
				R.animator.alpha_splash_text);
		textAnimation.setTarget(iv_text_customer_stais);
	}

	private void startTextAnimation() {
		textAnimation.start();
	}

	private void startSplashInAnimation() {
		// The panel fades in from 0 to 1 while rising from its own height to 0 over 700 ms. A 300
		// px panel starts 300 px below its place.
		PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY",
				getViewHeight(layout_splash_in), 0f);
		splashInAnimation = ObjectAnimator.ofPropertyValuesHolder(layout_splash_in, pvhAlpha, pvhY);
		splashInAnimation.setDuration(700);
		splashInAnimation.start();
	}

	private MyLocationListenner.addAddressResultListener addAddressListener = new MyLocationListenner.addAddressResultListener() {

		// 定位结果返回后关闭定位
		@Override
		public void getAddress(BDLocation bdlocation) {
			closeGPS();
		}
	};

	/**
	 * True if either GPS or network location is enabled.
	 */
	public boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS定位
		boolean gps = locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		// 网络定位
		boolean network = locationManager
				.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}

		return false;
	}

	private void closeGPS() {
		// Guards the call from onDestroy as well as the one from the location result.
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}

	public class myListenr implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A routing still pending from the last play is dropped with the page.
		handler.removeCallbacksAndMessages(null);
		closeGPS();
		// Unregistering and dropping the listener ends its link to this activity. Clearing the
		// drawable frees the animation frames.
		mLocClient.unRegisterLocationListener(myListener);
		myListener = null;
		mfiv_choumei.setImageDrawable(null);
	}

}
