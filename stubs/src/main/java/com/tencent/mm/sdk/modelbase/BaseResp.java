// Stand-in for the WeChat SDK: the WeChat app's answer.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	/** 0 ok, -1 error, -2 cancelled by the user */
	public int errCode;
	public String errStr;
	int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/** 5 = pay */
	public int getType() {
		return type;
	}
}
