/*
 * Special-offer product detail page that only supplies its title, with empty content.
 */
package com.app.choumei.hairstyle.view.home.item;

import com.app.choumei.hairstyle.view.TitleActivity;

public class SpecialItemDetailActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "特价专区商品详情";
	}
}
