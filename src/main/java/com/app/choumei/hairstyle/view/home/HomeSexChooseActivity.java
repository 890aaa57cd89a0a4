/*
 * First-run gender choice page with no title bar. Either of two buttons stores the choice through
 * UserPreference, opens the home page with an isWomen flag, and then pops this page.
 */
package com.app.choumei.hairstyle.view.home;

import android.content.Intent;
import android.view.View;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

/**
 * <首次进入选择性别>
 */
public class HomeSexChooseActivity extends BaseActivity {

	@Override
	protected View getTopView() {
		return null;
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_home_sex_choose, null);
		centerView.findViewById(R.id.btn_sex_women).setOnClickListener(this);
		centerView.findViewById(R.id.btn_sex_men).setOnClickListener(this);
		return centerView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any other view id gets only the base handling.
		switch (v.getId()) {
		case R.id.btn_sex_women:
			toHome(true);
			break;
		case R.id.btn_sex_men:
			toHome(false);
			break;
		default:
			break;
		}
	}

	// 保存选择 (1: 女, 2: 男) 后进入首页
	private void toHome(boolean isWomen) {
		UserPreference.setChooseSex(this, isWomen ? 1 : 2);
		Intent intent = new Intent();
		// The home page receives the choice as a boolean extra, while the preference keeps the
		// numeric code.
		intent.putExtra("isWomen", isWomen);
		PageManage.toPage(PageDataKey.myHome, intent);
		PageManage.popTobPage();
	}
}
