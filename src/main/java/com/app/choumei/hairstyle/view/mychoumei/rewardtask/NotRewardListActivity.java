package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import com.app.choumei.hairstyle.view.TitleActivity;

public class NotRewardListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "待点评任务";
	}
}
