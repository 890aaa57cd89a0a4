// Stand-in for the WeChat SDK: a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId, packageValue;

	@Override
	public int getType() {
		return 5;
	}
}
