/*
 * A TitleActivity screen that only supplies its title text, 服务条款.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import com.app.choumei.hairstyle.view.TitleActivity;

public class AppAgreementActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "服务条款";
	}
}
