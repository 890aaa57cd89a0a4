package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import com.app.choumei.hairstyle.view.TitleActivity;

public class EvaluateDetails extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "评价详情";
	}
}
