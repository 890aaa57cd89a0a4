/*
 * Search results page that only supplies its title; its content stays empty.
 */
package com.app.choumei.hairstyle.view.home.search;

import com.app.choumei.hairstyle.view.TitleActivity;

public class SearchResultActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "搜索结果";
	}
}
