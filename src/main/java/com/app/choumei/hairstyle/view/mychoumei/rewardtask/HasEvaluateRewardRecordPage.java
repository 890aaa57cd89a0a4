/*
 * The reward-record page for already reviewed items. The type passed in still sets the
 * commentStatus sent, so it must be 2 for the rows to match this adapter.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.Context;
import android.widget.BaseAdapter;

import com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter.HasEvaluateRewardRecordAdapter;

import org.json.JSONArray;

/**
 * 赏金记录--已点评页：与待点评页相同，只换行适配器与空列表提示。
 */
public class HasEvaluateRewardRecordPage extends NoEvaluateRewardRecordPage {

	public HasEvaluateRewardRecordPage(Context context, int type) {
		super(context, type);
	}

	@Override
	protected BaseAdapter createAdapter(JSONArray main) {
		return new HasEvaluateRewardRecordAdapter(context, main);
	}

	@Override
	protected String getEmptyText() {
		return "暂无已点评的赏金记录";
	}
}
