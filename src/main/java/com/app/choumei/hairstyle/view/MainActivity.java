/*
 * Home page that only supplies its title to the title-bar base.
 */
package com.app.choumei.hairstyle.view;

public class MainActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "首页";
	}
}
