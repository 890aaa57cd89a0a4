/*
 * Title page whose content is an H5 page from UrlConst.getUrlBet, loaded through the shared
 * webPage helper.
 */
package com.app.choumei.hairstyle.view.home;

import android.view.View;

import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.TitleActivity;

public class BetActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "读月";
	}

	// H5 页面
	@Override
	protected View getCenterView() {
		return webPage(UrlConst.getUrlBet());
	}
}
