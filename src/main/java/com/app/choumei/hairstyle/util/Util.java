/*
 * Reads the screen density factor from the given context's display metrics.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

public class Util {

	/**
	 * 屏幕密度，如 2.0 表示 1dp = 2px
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
