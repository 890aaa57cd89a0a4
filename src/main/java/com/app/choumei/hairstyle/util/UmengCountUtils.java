/*
 * Forwards a named event to the Umeng analytics agent.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟事件统计
 */
public class UmengCountUtils {

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}
