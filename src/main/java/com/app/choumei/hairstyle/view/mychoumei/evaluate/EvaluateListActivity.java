package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import com.app.choumei.hairstyle.view.TitleActivity;

public class EvaluateListActivity extends TitleActivity {
	public static boolean isFefresh;

	@Override
	protected String getTitleText() {
		return "待评价";
	}
}
