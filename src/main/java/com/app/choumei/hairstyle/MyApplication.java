/*
 * Sets up process-wide state when the app process starts. It stores itself as a static singleton,
 * records the screen size, passes the screen size and heap limit to the image loader, and
 * initialises the framework and the map SDK. It then registers for push only in the main process.
 * The static fields stay null or 0 until onCreate runs.
 */
package com.app.choumei.hairstyle;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.com.anaf.control.ConfigKey;
import cn.com.anaf.control.FrameWorkInit;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyUtils;
import com.baidu.mapapi.SDKInitializer;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Properties;

public class MyApplication extends Application {

	/**
	 * Set in onCreate and returned by getInstance; null before onCreate has run.
	 */
	public static MyApplication instance;

	public static int width = 0;

	public static int height = 0;

	private final float TARGET_HEAP_UTILIZATION = 0.75f;

	private final int CWJ_HEAP_SIZE = 32 * 1024 * 1024;

	public static final String APP_ID = "YOUR_MIPUSH_APP_ID";

	public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

	public boolean isGetNotice = true;

	@Override
	public void onCreate() {
		super.onCreate();
		MyUtils.setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		instance = this;
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;

		// 获取当前进程的最大可用内存（KB）
		int memorySize = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// memorySize is maxMemory in bytes divided by 1024, e.g. 268435456 bytes gives 262144 KB.
		ImageLoderUtils.initImageLoader(getApplicationContext(), width,
				height, memorySize);

		LogUtil.isShowLog = true;

		// 初始化框架
		init();

		//百度地图
		SDKInitializer.initialize(this);
		// 小米推送注册

		if (shouldInit()) {
			// Android runs Application.onCreate in every process of the app, so without shouldInit
			// each extra process would register push again.
			MiPushClient.registerPush(this, APP_ID, APP_KEY);
		}
	}

	public static MyApplication getInstance() {
		return instance;
	}

	private void init() {
		Properties config = new Properties();
		FrameWorkInit.init(config);
		ConfigKey.setUseAnologData(false);
	}

	/**
	 * 小米推送判断是否在主进程
	 */
	private boolean shouldInit() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			// Matches this process by pid and requires its name to equal the package name. A
			// secondary process named like "package:x" returns false, as does a pid that is absent
			// from the list.
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

}
