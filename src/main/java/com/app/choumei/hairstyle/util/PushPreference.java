/*
 * Stores the latest push content in the "choumeiPush" preferences file and keeps a static flag
 * telling whether the home page is running. The content survives a process restart; the flag does
 * not.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存收到的推送内容（JSON，如 {"data":{"bountySn":"..."}}），等页面取出处理
 */
public class PushPreference {
	private static final String CHOUMEI_PUSH = "choumeiPush";
	private static final String PUSH_CONTENT = "pushContent";
	// 只在本进程内有效: 新进程从 false 开始
	private static boolean appLoad;

	// 不做静态缓存，每次按传入的 context 取（系统本身会缓存同名文件）
	private static SharedPreferences preference(Context context) {
		return context.getSharedPreferences(CHOUMEI_PUSH, Context.MODE_PRIVATE);
	}

	public static void savePushContent(Context context, String content) {
		SharedPreferences.Editor ed = preference(context).edit();
		ed.putString(PUSH_CONTENT, content);
		// commit writes synchronously, so the content is on disk before XiaoMiPushReceiver goes on
		// to post its notification.
		ed.commit();
	}

	/**
	 * 没有保存过时返回 null
	 */
	public static String getPushContent(Context context) {
		return preference(context).getString(PUSH_CONTENT, null);
	}

	/**
	 * 首页创建时置为 true, 销毁时置为 false
	 */
	public static void setAppLoad(Context context, boolean isAppLoad) {
		// The context argument is not used; the flag is shared by the whole process.
		appLoad = isAppLoad;
	}

	/**
	 * 应用是否已加载（首页在运行）
	 */
	public static boolean isAppLoad(Context context) {
		return appLoad;
	}
}
