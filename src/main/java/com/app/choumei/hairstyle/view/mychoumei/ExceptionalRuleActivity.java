/*
 * Explanation page whose content is the H5 rule page from UrlConst.getUrlRule, loaded through
 * webPage.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.view.View;

import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.TitleActivity;

public class ExceptionalRuleActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "说明";
	}

	// H5 页面
	@Override
	protected View getCenterView() {
		return webPage(UrlConst.getUrlRule());
	}
}
