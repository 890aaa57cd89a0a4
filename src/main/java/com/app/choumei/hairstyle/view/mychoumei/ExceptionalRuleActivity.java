package com.app.choumei.hairstyle.view.mychoumei;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(UrlConst.getUrlRule());
		return webView;
	}
}
