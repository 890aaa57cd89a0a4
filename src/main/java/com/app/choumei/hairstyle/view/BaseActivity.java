/*
 * Builds each screen from one shared layout with a top slot and a center slot. onCreate removes
 * the window title, sets the main layout, keeps the saved state, then fills both slots through
 * initView with the views the subclass returns from getTopView and getCenterView. The same class
 * answers the business request callbacks by closing the loading dialog on cancel, error or
 * success. On destroy and on low memory it empties the image loader's memory cache and asks for a
 * garbage collection.
 */
package com.app.choumei.hairstyle.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.anaf.view.BasePage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.T;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public abstract class BaseActivity extends BasePage implements
		IBusinessHandle {
	protected LinearLayout top_lay, center_lay;
	protected Bundle savedInstanceState;

	public View topView, centerView;
	public ImageView title_left_btn, title_right_btn;
	public TextView title_content;

	protected abstract View getTopView();

	protected abstract View getCenterView();

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.i("current Activity = " + this.getClass().getName());
		controlTitle();
		setContentView(R.layout.main);
		// Stored before doBusiness, so a subclass's getTopView and getCenterView can already read
		// the saved state.
		this.savedInstanceState = savedInstanceState;
		doBusiness();
	}

	/**
	 * requestWindowFeature must run before any content is set, or Android throws; that is why
	 * onCreate calls this before setContentView.
	 */
	protected void controlTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
	}

	/**
	 * A null top view hides the top container with GONE so it takes no space, while a null center
	 * view leaves center_lay as it is. Removing old children first keeps repeated calls from
	 * stacking views.
	 */
	public void initView() {
		top_lay = (LinearLayout) findViewById(R.id.top_lay);
		center_lay = (LinearLayout) findViewById(R.id.center_lay);
		topView = getTopView();
		centerView = getCenterView();
		if (topView != null) {
			top_lay.setVisibility(View.VISIBLE);
			top_lay.removeAllViews();
			// The no-argument ViewPager.LayoutParams sets match-parent in both directions, so the
			// supplied view fills its container.
			top_lay.addView(topView, new ViewPager.LayoutParams());
		} else {
			top_lay.removeAllViews();
			top_lay.setVisibility(View.GONE);
		}
		if (centerView != null) {
			center_lay.removeAllViews();
			center_lay.addView(centerView, new ViewPager.LayoutParams());
		}
	}

	private void setTopView() {

	}

	public void setTopBusiness() {

	}

	/**
	 * Only assigns the field and attaches nothing; initView later overwrites centerView with
	 * getCenterView's result.
	 */
	public void setCenterView(int viewID) {
		centerView = inflater.inflate(viewID, null);
	}

	private void doBusiness() {
		initView();

	}

	// 清除内存
	@Override
	protected void onDestroy() {
		super.onDestroy();
		T.i("===============  clearMemory  ================");
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		T.i("onResume current Page = " + this.getClass().getName());
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onCancel(EBusinessType eBusinessType, Object entity) {
		DialogUtils.getInstance().closeLoading();
	}

	/**
	 * 请求错误
	 */
	@Override
	public void onErrorResult(EBusinessType eBusinessType, String code,
			String errorInfo, Object entity) {
		DialogUtils.getInstance().closeLoading();
	}

	/**
	 * 请求成功
	 */
	@Override
	public void onSucceed(EBusinessType eBusinessType, boolean isCache,
			JSONObject dataObj, Object entity) {
		DialogUtils.getInstance().closeLoading();
	}

}
