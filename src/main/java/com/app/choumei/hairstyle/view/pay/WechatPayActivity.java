package com.app.choumei.hairstyle.view.pay;

import com.app.choumei.hairstyle.view.TitleActivity;

public class WechatPayActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "微信支付";
	}
}
