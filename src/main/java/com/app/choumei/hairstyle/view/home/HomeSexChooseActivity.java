package com.app.choumei.hairstyle.view.home;

import com.app.choumei.hairstyle.view.TitleActivity;

public class HomeSexChooseActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "选择性别";
	}
}
