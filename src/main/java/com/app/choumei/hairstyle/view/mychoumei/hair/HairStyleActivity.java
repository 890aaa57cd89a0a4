/*
 * A TitleActivity screen whose only own behaviour is the title 我的发型.
 */
package com.app.choumei.hairstyle.view.mychoumei.hair;

import com.app.choumei.hairstyle.view.TitleActivity;

public class HairStyleActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "我的发型";
	}
}
