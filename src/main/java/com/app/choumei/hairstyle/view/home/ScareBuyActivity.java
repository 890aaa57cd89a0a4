/*
 * Flash-sale page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ScareBuyActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "限时抢购";
	}
}
