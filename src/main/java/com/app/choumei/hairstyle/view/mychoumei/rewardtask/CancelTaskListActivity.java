/*
 * Reuses the parent task-list screen and changes only the title, the request action and the row
 * adapter; loading, the empty text and taps all come from the parent.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.widget.BaseAdapter;

import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter.CancelTaskAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 悬赏任务--已取消的任务列表
 */
public class CancelTaskListActivity extends NotServiceListActivity {
	@Override
	protected String getTitleText() {
		return "已取消任务";
	}

	@Override
	protected void setRequest(RequestEntity entity, JSONObject body) {
		// The body carries only userId, and no type is added.
		entity.setRequest("cancelTaskList", "BountyTask", body);
	}

	@Override
	protected BaseAdapter createAdapter(JSONArray main) {
		return new CancelTaskAdapter(this, main);
	}
}
