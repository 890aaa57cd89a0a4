/*
 * Shows four guide pages in a ViewPager, with four dot images that mark the current page. init
 * inflates all four pages once, and GuideAdapter hands those same view objects to the pager. The
 * page listener updates the dots and sets isCanSwipe only while the last page is showing.
 * Destroying the activity stores the start state as true, which SplashActivity reads to stop
 * routing here. A back press quits the app instead of returning to an earlier page.
 */
package com.app.choumei.hairstyle.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UserPreference;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <导航界面>
 */
public class GuideActivity extends SwipeActivity {

	private ViewPager mPager;
	private ImageView iv_anchor1, iv_anchor2, iv_anchor3, iv_anchor4;
	private List<View> guideView;
	// 布局填充器
	private LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but before setContentView, which is the latest point the
		// window feature may still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		initCenterView();
	}

	private void initCenterView() {
		mInflater = LayoutInflater.from(this);
		mPager = (ViewPager) findViewById(R.id.viewpager);
		iv_anchor1 = (ImageView) findViewById(R.id.iv_anchor1);
		iv_anchor2 = (ImageView) findViewById(R.id.iv_anchor2);
		iv_anchor3 = (ImageView) findViewById(R.id.iv_anchor3);
		iv_anchor4 = (ImageView) findViewById(R.id.iv_anchor4);
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		// List order is page order, so index 3 is the last page and the only one where isCanSwipe
		// becomes true.
		guideView = new ArrayList<View>();
		guideView.add(mInflater.inflate(R.layout.view_guide_fist, null));
		guideView.add(mInflater.inflate(R.layout.view_guide_second, null));
		guideView.add(mInflater.inflate(R.layout.view_guide_third, null));
		guideView.add(mInflater.inflate(R.layout.view_guide_four, null));

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onAnchorChangeIndex(position);

				// Reset on every selection, so moving from page 3 back to page 2 sets the flag to
				// false again.
				if (position == 3)
					isCanSwipe = true;
				else
					isCanSwipe = false;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		GuideAdapter mGuideAdapter = new GuideAdapter();

		mPager.setAdapter(mGuideAdapter);
	}

	/**
	 * Serves the pre-inflated views instead of creating new ones. instantiateItem returns the view
	 * itself as the page key, so isViewFromObject can compare by identity.
	 */
	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guideView.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The cached view must leave the pager here, because addView in instantiateItem throws if
		 * the view still has a parent.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(guideView.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = guideView.get(position);
			((ViewPager) container).addView(view);
			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set on destroy, so however the guide is left, SplashActivity's getStartState check no
		// longer sends the user here.
		UserPreference.setStartState(GuideActivity.this, true);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the down event is intercepted. It reports the process end to analytics and quits
		// through PageManage, then returns false without calling super, so the activity's own back
		// handling does not run for that event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			MobclickAgent.onKillProcess(this);
			PageManage.quit();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 
	 * @param index
	 *            <根据ViewPager的index来处理更换锚点背景图>
	 */
	private void onAnchorChangeIndex(int index) {
		// Called only from onPageSelected. Indices outside 0 to 3 leave every dot unchanged.
		switch (index) {
		case 0:
			iv_anchor1.setImageResource(R.drawable.dot_pressed);
			iv_anchor2.setImageResource(R.drawable.dot_normal);
			iv_anchor3.setImageResource(R.drawable.dot_normal);
			iv_anchor4.setImageResource(R.drawable.dot_normal);
			break;
		case 1:
			iv_anchor1.setImageResource(R.drawable.dot_normal);
			iv_anchor2.setImageResource(R.drawable.dot_pressed);
			iv_anchor3.setImageResource(R.drawable.dot_normal);
			iv_anchor4.setImageResource(R.drawable.dot_normal);
			break;
		case 2:
			iv_anchor1.setImageResource(R.drawable.dot_normal);
			iv_anchor2.setImageResource(R.drawable.dot_normal);
			iv_anchor3.setImageResource(R.drawable.dot_pressed);
			iv_anchor4.setImageResource(R.drawable.dot_normal);
			break;
		case 3:
			iv_anchor1.setImageResource(R.drawable.dot_normal);
			iv_anchor2.setImageResource(R.drawable.dot_normal);
			iv_anchor3.setImageResource(R.drawable.dot_normal);
			iv_anchor4.setImageResource(R.drawable.dot_pressed);
			break;

		default:
			break;
		}
	}

}
