package com.app.choumei.hairstyle.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.choumei.hairstyle.view.NotificationActivity;

/**
 * 保存收到的推送内容（JSON，如 {"data":{"bountySn":"..."}}），等页面取出处理
 */
public class PushPreference {
	private static final String CHOUMEI_PUSH = "choumeiPush";
	private static final String PUSH_CONTENT = "pushContent";

	// 不做静态缓存，每次按传入的 context 取（系统本身会缓存同名文件）
	private static SharedPreferences preference(Context context) {
		return context.getSharedPreferences(CHOUMEI_PUSH, Context.MODE_PRIVATE);
	}

	public static void savePushContent(Context context, String content) {
		SharedPreferences.Editor ed = preference(context).edit();
		ed.putString(PUSH_CONTENT, content);
		ed.commit();
	}

	/**
	 * 没有保存过时返回 null
	 */
	public static String getPushContent(Context context) {
		return preference(context).getString(PUSH_CONTENT, null);
	}

	/**
	 * 应用界面是否已在运行：本应用有一个不是由通知页起头的任务栈
	 */
	public static boolean isAppLoad(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.AppTask task : am.getAppTasks()) {
			ComponentName base = task.getTaskInfo().baseActivity;
			if (base != null && !NotificationActivity.class.getName().equals(base.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
