/*
 * A TitleActivity screen whose only own behaviour is the title 请型师.
 */
package com.app.choumei.hairstyle.view.mychoumei.grapstlylist;

import com.app.choumei.hairstyle.view.TitleActivity;

public class GrapStylistActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "请型师";
	}
}
