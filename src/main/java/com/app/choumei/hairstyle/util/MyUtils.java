/*
 * Small helpers: one sets the VM's target heap utilisation; the other shows a level as up to five
 * stars, switching to the next of three icons every five levels.
 */
package com.app.choumei.hairstyle.util;

import android.view.View;
import android.widget.ImageView;

import dalvik.system.VMRuntime;

public class MyUtils {
	private static final int STARS = 5;

	/**
	 * 设置堆内存利用率（0~1）
	 */
	public static void setTargetHeapUtilization(float utilization) {
		VMRuntime.getRuntime().setTargetHeapUtilization(utilization);
	}

	/**
	 * 等级星标：1~5 级显示 1~5 个 resA，6~10 级 resB，11~15 级 resC（再高按 5 个 resC），0 级不显示
	 */
	public static void setVipViable(int resA, int resB, int resC, int value, ImageView iv1, ImageView iv2, ImageView iv3,
			ImageView iv4, ImageView iv5) {
		ImageView[] views = { iv1, iv2, iv3, iv4, iv5 };
		int[] res = { resA, resB, resC };
		// tier is (value-1)/5 capped at 2. count is (value-1)%5+1 up to level 15, then 5. Example:
		// value 7 gives tier 1 (resB) with 2 stars; value 20 gives tier 2 (resC) with 5 stars;
		// value 0 hides all five.
		int tier = value <= 0 ? 0 : Math.min((value - 1) / STARS, res.length - 1);
		int count = value <= 0 ? 0 : (value > res.length * STARS ? STARS : (value - 1) % STARS + 1);
		for (int i = 0; i < STARS; i++) {
			views[i].setImageResource(res[tier]);
			views[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
		}
	}
}
