package com.app.choumei.hairstyle.view.mychoumei;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ExceptionalRuleActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "说明";
	}
}
