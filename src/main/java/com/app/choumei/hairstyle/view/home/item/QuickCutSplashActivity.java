/*
 * Quick-haircut splash page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.item;

import com.app.choumei.hairstyle.view.TitleActivity;

public class QuickCutSplashActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "快速剪发";
	}
}
