package com.app.choumei.hairstyle.view.home.gift;

import com.app.choumei.hairstyle.view.TitleActivity;

public class GiftBagActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "优惠券";
	}
}
