/*
 * Stylist home page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.shop.stylist;

import com.app.choumei.hairstyle.view.TitleActivity;

public class StylistHomeActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "理发师主页";
	}
}
