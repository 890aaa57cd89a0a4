/*
 * Flash-sale list page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.item;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ScareBuyListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "限时抢购列表";
	}
}
