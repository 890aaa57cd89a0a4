/*
 * A TitleActivity screen whose only own behaviour is the title 退款详情.
 */
package com.app.choumei.hairstyle.view.mychoumei.refund;

import com.app.choumei.hairstyle.view.TitleActivity;

public class RefundDetailsActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "退款详情";
	}
}
