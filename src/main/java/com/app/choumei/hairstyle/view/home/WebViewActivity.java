/*
 * Generic web page. Both its title and its address are read from selfData under the Data.WebView
 * keys, which GiftBagActivity fills before opening it.
 */
package com.app.choumei.hairstyle.view.home;

import android.view.View;

import com.app.choumei.hairstyle.Data;
import com.app.choumei.hairstyle.view.TitleActivity;

/**
 * 活动网页：标题和地址来自页面数据（Data.WebView）
 */
public class WebViewActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return selfData.getString(Data.WebView.title_s);
	}

	@Override
	protected View getCenterView() {
		return webPage(selfData.getString(Data.WebView.forwardurl_s));
	}
}
