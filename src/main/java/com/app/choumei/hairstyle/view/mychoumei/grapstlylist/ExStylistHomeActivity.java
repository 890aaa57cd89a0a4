/*
 * A TitleActivity screen that only supplies its title text, 型师团队.
 */
package com.app.choumei.hairstyle.view.mychoumei.grapstlylist;

import com.app.choumei.hairstyle.view.TitleActivity;

public class ExStylistHomeActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "型师团队";
	}
}
