/*
 * Shows and hides a loading dialog through one lazily created shared instance. showLoading builds
 * and shows a new ProgressDialog, swaps in the loading layout, adds an animated LoadingView to a
 * centered root sized 100 by 65 and lightly dims the screen behind it. closeLoading dismisses only
 * the dialog stored by the latest showLoading call.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.widget.LoadingView;

public class DialogUtils {
	private static DialogUtils dialogUtils = null;
	// 负责显示加载图片的控件
	private ProgressDialog progress;

	public static DialogUtils getInstance() {
		if (dialogUtils == null) {
			dialogUtils = new DialogUtils();
		}
		return dialogUtils;
	}

	/**
	 * 加载时显示的对话框
	 * 
	 * @param context
	 *            显示对话框的Activity
	 */
	public ProgressDialog showLoading(Activity context) {
		
		progress = new ProgressDialog(context);
		progress.show();// 显示对话框
		// Set after show(), because the dialog builds its default content when first shown and
		// would replace a layout set earlier; findViewById below needs this layout.
		progress.setContentView(R.layout.loading);
		progress.setCanceledOnTouchOutside(false);// 点击对话框外部不关闭
		LinearLayout root = (LinearLayout) progress.findViewById(R.id.progressDialog);
		root.setGravity(Gravity.CENTER);
		LoadingView mLoadView = new LoadingView(context);
		mLoadView.setDrawableResId(R.drawable.loading1); //设置图片id
		mLoadView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.loading_image)); //设置进行效果
		root.addView(mLoadView);
		root.setBackgroundResource(R.drawable.loading_bj);
		// Scales 100 by 65 by the factor from Util.getDensity; a factor of 2 gives 200 by 130
		// pixels.
		FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams((int) (100* Util.getDensity(context)),(int) (65*Util.getDensity(context)));
		rootParam.gravity = Gravity.CENTER;// 加载框居中显示
		root.setLayoutParams(rootParam);
		Window dialogWindow = progress.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 1.0f; // 透明度
		lp.dimAmount = .1f;
		dialogWindow.setAttributes(lp);
		return progress;
	}

	public void closeLoading() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
