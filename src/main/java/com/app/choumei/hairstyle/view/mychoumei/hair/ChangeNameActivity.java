/*
 * A TitleActivity screen that only supplies its title text, 修改名称.
 */
package com.app.choumei.hairstyle.view.mychoumei.hair;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ChangeNameActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "修改名称";
	}
}
