package com.app.choumei.hairstyle.view.pay;

import com.app.choumei.hairstyle.view.TitleActivity;

public class AlipayActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "支付宝支付";
	}
}
