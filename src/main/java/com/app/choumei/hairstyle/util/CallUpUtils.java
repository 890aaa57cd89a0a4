/*
 * Starts a phone call intent for a number: callUp dials at once through ACTION_CALL, and
 * callUpBySystem only fills in the dialer through ACTION_DIAL.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallUpUtils {

	/**
	 * 直接拨出，需要 CALL_PHONE 权限
	 */
	public static void callUp(Context context, String phone) {
		// If the CALL_PHONE permission has not been granted, startActivity throws a
		// SecurityException.
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/**
	 * 打开系统拨号界面，由用户确认拨出
	 */
	public static void callUpBySystem(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
