/*
 * Opened from a push notification, it routes the user by the push content saved in PushPreference
 * and then finishes at once. Routing happens only when content is stored and the intent carries
 * notify=true. If the app is not loaded, the same intent goes to SplashActivity. Otherwise a
 * non-empty data.bountySn in the content opens the mission detail page, and the stored content is
 * cleared. In every case the notification is cancelled before finish.
 */
package com.app.choumei.hairstyle.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.receiver.XiaoMiPushReceiver;
import com.app.choumei.hairstyle.util.PushPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity {

	private final static String TAG = "NotificationActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView. Here it even comes before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// A blank view, so nothing shows during the moment before finish.
		View centerview = new View(this);
		centerview.setBackgroundResource(0);
		setContentView(centerview);
		getPushInfo();
	}

	private void getPushInfo() {

		LogUtil.d("push", "notify content:" + PushPreference.getPushContent(this)+",notify = "+getIntent().getBooleanExtra("notify", false));
		if (!TextUtils.isEmpty(PushPreference.getPushContent(this))
				&& getIntent().getBooleanExtra("notify", false)) {

			if (!PushPreference.isAppLoad(this)) {
				// The incoming intent is reused, so its extras, notify included, reach
				// SplashActivity. Stored content is not cleared on this branch.
				Intent intent = getIntent();
				intent.setClass(this, SplashActivity.class);
				startActivity(intent);
			} else {

				String pushContent = PushPreference.getPushContent(this);
				LogUtil.d("push", "content:" + pushContent);
				if (!TextUtils.isEmpty(pushContent)) {
					try {
						// Content shaped like {"data":{"bountySn":...}} opens the page. A missing
						// data object or an empty bountySn opens nothing, and malformed JSON is
						// only printed.
						JSONObject pushObj = new JSONObject(pushContent);
						if (pushObj != null) {
							JSONObject obj = pushObj.optJSONObject("data");
							if (obj != null) {
								String bountySn = obj.optString("bountySn");
								if (!TextUtils.isEmpty(bountySn)) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("bountySn", bountySn);
									intent.putExtras(bundle);
									PageManage.toPage(PageDataKey.missionDetail,intent);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Cleared even after a parse failure, so the same push is not acted on twice.
				PushPreference.savePushContent(this, "");
			}
		}

		// Cancels by the id held in XiaoMiPushReceiver.count, so only the notification with that
		// id is removed.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 清除通知
		mNotificationManager.cancel(XiaoMiPushReceiver.count);
		finish();
	}

}
