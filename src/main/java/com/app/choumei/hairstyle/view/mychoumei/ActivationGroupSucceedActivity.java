/*
 * Success page after group activation. It loads the companyUrl handed over by the activation page
 * into a bare WebView with default settings.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.view.View;
import android.webkit.WebView;

import com.app.choumei.hairstyle.view.TitleActivity;

/**
 * 激活组队成功：显示集团页面（companyUrl）
 */
public class ActivationGroupSucceedActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "激活组队成功";
	}

	@Override
	protected View getCenterView() {
		WebView webView = new WebView(this);
		webView.loadUrl(selfData.getString("companyUrl"));
		return webView;
	}
}
