/*
 * Product list page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.item;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ItemListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "商品列表";
	}
}
