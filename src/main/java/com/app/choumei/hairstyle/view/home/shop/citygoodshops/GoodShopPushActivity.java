/*
 * Recommended-salons page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.shop.citygoodshops;

import com.app.choumei.hairstyle.view.TitleActivity;

public class GoodShopPushActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "优选城市良店";
	}
}
