/*
 * A TitleActivity screen that only supplies its title text, 异常任务列表.
 */
package com.app.choumei.hairstyle.view.mychoumei.exceptionallist;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ExceptionaListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "异常任务列表";
	}
}
