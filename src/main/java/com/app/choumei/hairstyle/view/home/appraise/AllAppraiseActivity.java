/*
 * All-reviews page that supplies only its title and no content view.
 */
package com.app.choumei.hairstyle.view.home.appraise;

import com.app.choumei.hairstyle.view.TitleActivity;

public class AllAppraiseActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "全部评价";
	}
}
