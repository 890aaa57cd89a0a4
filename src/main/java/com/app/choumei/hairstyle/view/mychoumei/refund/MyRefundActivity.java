/*
 * A TitleActivity screen that only supplies its title text, 我的退款.
 */
package com.app.choumei.hairstyle.view.mychoumei.refund;

import com.app.choumei.hairstyle.view.TitleActivity;

public class MyRefundActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "我的退款";
	}
}
