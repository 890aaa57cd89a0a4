package com.app.choumei.hairstyle.view.mychoumei;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ActivationGroupSucceedActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "激活组队成功";
	}
}
