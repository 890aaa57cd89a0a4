package com.app.choumei.hairstyle.view.home;

import com.app.choumei.hairstyle.view.TitleActivity;

public class BetActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "读月";
	}
}
