/*
 * The to-serve list screen with type 2 in place of 1 and NotRewardAdapter rows; the parent still
 * reloads the list on each resume.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.widget.BaseAdapter;

import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter.NotRewardAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬赏任务--待打赏列表：已服务的任务，打赏后回到本页重新加载
 */
public class NotRewardListActivity extends NotServiceListActivity {
	@Override
	protected String getTitleText() {
		return "待打赏";
	}

	/** 待打赏 type 2 */
	@Override
	protected void setRequest(RequestEntity entity, JSONObject body) throws JSONException {
		// put returns the same body, so the type goes into the object the parent already filled
		// with userId.
		entity.setRequest("forService", "BountyTask", body.put("type", 2));
	}

	@Override
	protected BaseAdapter createAdapter(JSONArray main) {
		return new NotRewardAdapter(this, main);
	}
}
