/*
 * A TitleActivity screen whose only own behaviour is the title 未付款订单详情.
 */
package com.app.choumei.hairstyle.view.mychoumei.noPayOrder;

import com.app.choumei.hairstyle.view.TitleActivity;

public class NoPayOrderDetailsActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "未付款订单详情";
	}
}
