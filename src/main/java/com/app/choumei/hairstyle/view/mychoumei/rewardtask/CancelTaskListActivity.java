package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import com.app.choumei.hairstyle.view.TitleActivity;

public class CancelTaskListActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "已取消的悬赏任务";
	}
}
