/*
 * Base for pages that have only a title bar. getTopView inflates the bar, shows the subclass's
 * getTitleText and sends back-button clicks to onClick, which leaves the page through PageManage.
 * getCenterView gives no content by default; subclasses override it, often with webPage for an H5
 * page.
 */
package com.app.choumei.hairstyle.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;

/**
 * 只有标题栏的页面：子类给出标题，返回键关闭本页。
 */
public abstract class TitleActivity extends BaseActivity {

	protected abstract String getTitleText();

	@Override
	protected View getTopView() {
		View titleView = inflater.inflate(R.layout.view_title, null);
		// title_content is an inherited field, so subclasses can reach the title view once
		// getTopView has run.
		title_content = (TextView) titleView.findViewById(R.id.tv_title);
		title_content.setText(getTitleText());
		titleView.findViewById(R.id.layout_title_back).setOnClickListener(this);
		return titleView;
	}

	@Override
	protected View getCenterView() {
		return null;
	}

	/** 网页内容（H5 页面）：开启 JS，链接在本页内打开 */
	protected View webPage(String url) {
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		return webView;
	}

	@Override
	public void onClick(View v) {
		// Base handling runs first; the back button is then handled on top of it.
		super.onClick(v);
		if (v.getId() == R.id.layout_title_back) {
			PageManage.goBack();
		}
	}
}
