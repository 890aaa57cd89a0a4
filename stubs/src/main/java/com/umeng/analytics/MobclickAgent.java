// Stand-in for the Umeng analytics SDK: events are written to the log instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static boolean debug;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.d("MobclickAgent", "event " + eventId);
	}

	/** Would flush unsent events before the process ends. */
	public static void onKillProcess(Context context) {
		if (debug) {
			Log.d("MobclickAgent", "kill process");
		}
	}
}
