package com.app.choumei.hairstyle.view.home;

import com.app.choumei.hairstyle.view.TitleActivity;

public class WebViewActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "网页";
	}
}
