/*
 * Writes info-level log lines under the tag "T".
 */
package com.app.choumei.hairstyle.util;

import android.util.Log;

/**
 * 调试日志
 */
public class T {
	private static final String TAG = "T";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
