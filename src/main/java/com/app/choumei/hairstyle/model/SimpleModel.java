/*
 * Turns a raw reply into one handle callback. A null reply is reported as code "500", and any code
 * other than "0" is passed on with its msg.
 */
package com.app.choumei.hairstyle.model;

import org.json.JSONObject;

/**
 * 通用模型：code 为 "0"(或没有 code，如银联 tn)即成功，整个回复交给 handle
 */
public class SimpleModel extends BaseModel {

	@Override
	public void onReply(JSONObject reply, Object session) {
		if (cancelled) {
			return;
		}
		if (reply == null) {
			handle.onErrorResult(type, "500", "网络连接失败，请稍后重试", session);
		} else if (!"0".equals(reply.optString("code", "0"))) {
			handle.onErrorResult(type, reply.optString("code"), reply.optString("msg"), session);
		} else {
			// 分页：下一页的条目并进上一页的回复
			handle.onSucceed(type, false, listParams == null ? reply : listParams.merge(reply), session);
		}
	}
}
