package com.app.choumei.hairstyle.view.mychoumei.collect;

import com.app.choumei.hairstyle.view.TitleActivity;

public class MyCollectActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "我的收藏";
	}
}
