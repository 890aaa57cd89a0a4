// Stand-in for the WeChat SDK: the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean sendReq(BaseReq req);

	/** true when the intent carried an answer, which goes to handler.onResp */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
