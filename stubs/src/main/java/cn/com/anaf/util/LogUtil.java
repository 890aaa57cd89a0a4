// Stand-in for the page/data framework's log helper.
package cn.com.anaf.util;

import android.util.Log;

public class LogUtil {

	public static boolean isShowLog;

	public static void d(String tag, String msg) {
		if (isShowLog) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
