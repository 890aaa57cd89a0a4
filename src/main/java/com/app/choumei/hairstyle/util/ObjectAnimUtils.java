/*
 * Starts 300 ms property animations on a view through one shared helper, which sets the duration
 * and attaches the optional listener.
 */
package com.app.choumei.hairstyle.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 属性动画，listener 可为 null
 */
public class ObjectAnimUtils {
	private static final long DURATION = 300;

	/**
	 * 竖直方向移动，fromY / toY 为控件在父布局中的 y 坐标（像素）
	 */
	public static void startTranslateAnimation(View view, float fromY, float toY, Animator.AnimatorListener listener) {
		// Animates the "y" property, the view's top position in its parent including translation,
		// not translationY.
		start(ObjectAnimator.ofFloat(view, "y", fromY, toY), listener);
	}

	public static void startAlphaAnimation(View view, float fromAlpha, float toAlpha, Animator.AnimatorListener listener) {
		// Alpha runs from 0 (transparent) to 1 (opaque).
		start(ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha), listener);
	}

	private static void start(ObjectAnimator anim, Animator.AnimatorListener listener) {
		anim.setDuration(DURATION);
		if (listener != null) {
			anim.addListener(listener);
		}
		anim.start();
	}
}
