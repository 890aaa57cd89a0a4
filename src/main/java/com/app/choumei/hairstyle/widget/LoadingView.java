/*
 * An ImageView whose only addition is setDrawableResId, which sets the image from a resource id.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * 加载框里转动的图片，动画由调用方 startAnimation 设置
 */
public class LoadingView extends ImageView {

	public LoadingView(Context context) {
		super(context);
	}

	public void setDrawableResId(int resId) {
		setImageResource(resId);
	}
}
