/*
 * Forwards every broadcast it receives to one OnFundRceiver callback and ignores the intent's
 * contents. The owner registers the receiver and sets the listener separately, so any broadcast
 * that arrives before the listener is set does nothing.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 悬赏点评成功的本地广播（UrlConst.reciver），转给 OnFundRceiver。
 */
public class RefundReceiver extends BroadcastReceiver {

	private OnFundRceiver onFundRceiver;

	public void setOnFundRceiver(OnFundRceiver onFundRceiver) {
		this.onFundRceiver = onFundRceiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Registered before the listener is set.
		if (onFundRceiver != null) {
			onFundRceiver.onFundReciver();
		}
	}

	public interface OnFundRceiver {
		void onFundReciver();
	}
}
