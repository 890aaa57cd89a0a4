/*
 * A TitleActivity screen whose only own behaviour is the title 全部点评.
 */
package com.app.choumei.hairstyle.view.mychoumei.grapstlylist;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ExAllAppraiseActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "全部点评";
	}
}
