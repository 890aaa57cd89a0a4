/*
 * Checks through the application's PackageManager whether a package is installed: getPackageInfo
 * succeeds for an installed package and throws NameNotFoundException otherwise, which maps to
 * false.
 */
package com.app.choumei.hairstyle.util;

import android.content.pm.PackageManager;

import com.app.choumei.hairstyle.MyApplication;

public class Installation {

	/**
	 * 手机上是否安装了该包名的应用
	 */
	public static boolean isInstallByread(String packageName) {
		try {
			MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
