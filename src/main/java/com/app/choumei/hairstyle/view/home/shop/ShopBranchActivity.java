/*
 * Branch page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.shop;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ShopBranchActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "分店";
	}
}
