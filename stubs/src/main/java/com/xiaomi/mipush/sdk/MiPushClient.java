// Stand-in for the Xiaomi push SDK client: registration is accepted, the alias kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

	/** The alias the device is bound to, null when none. */
	public static String alias;

	public static void registerPush(Context context, String appId, String appKey) {
	}

	public static void setAlias(Context context, String alias, String category) {
		MiPushClient.alias = alias;
	}

	public static void unsetAlias(Context context, String alias, String category) {
		MiPushClient.alias = null;
	}
}
