/*
 * Receives the outcome of a request started through PortBusiness. SimpleModel calls onSucceed or
 * onErrorResult for each reply unless the loading dialog was cancelled, in which case BaseModel
 * has already called onCancel.
 */
package com.app.choumei.hairstyle.inject;

import android.content.Context;

import com.app.choumei.hairstyle.business.EBusinessType;

import org.json.JSONObject;

/**
 * 请求回调，均在主线程调用；session 为 startBusiness 传入的值
 */
public interface IBusinessHandle {
	void onSucceed(EBusinessType businessType, boolean isCache, JSONObject result, Object session);

	void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session);

	void onCancel(EBusinessType businessType, Object session);

	/**
	 * Also decides whether PortBusiness shows a loading dialog: it does so only when this is an
	 * Activity.
	 */
	Context getContext();
}
