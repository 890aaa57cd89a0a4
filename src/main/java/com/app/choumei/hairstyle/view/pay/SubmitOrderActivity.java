package com.app.choumei.hairstyle.view.pay;

import com.app.choumei.hairstyle.view.TitleActivity;

public class SubmitOrderActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "拍下宝贝";
	}
}
