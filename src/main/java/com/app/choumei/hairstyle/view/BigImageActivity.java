package com.app.choumei.hairstyle.view;

public class BigImageActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "查看大图";
	}
}
