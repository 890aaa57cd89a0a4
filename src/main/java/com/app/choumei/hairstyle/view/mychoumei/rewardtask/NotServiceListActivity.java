package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import com.app.choumei.hairstyle.view.TitleActivity;

public class NotServiceListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "没有服务中的任务";
	}
}
