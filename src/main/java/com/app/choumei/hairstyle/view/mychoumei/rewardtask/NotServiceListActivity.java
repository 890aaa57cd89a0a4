/*
 * The base screen for the bounty task lists. Every onResume sends a fresh request, which the
 * overridable setRequest builds from a body holding userId, tagged taskList. onSucceed keeps the
 * main array, shows or hides the no-task text and binds a new adapter from createAdapter. Tapping
 * a row opens the mission detail page with that row's bountySn and keeps this page's state.
 * Subclasses change only the title, setRequest and createAdapter.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.TitleActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.adapter.NotServiceAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬赏任务--待服务列表：每次回到本页重新加载，点一项看任务详情。
 * 待打赏、已取消列表只换请求与适配器。
 */
public class NotServiceListActivity extends TitleActivity implements AdapterView.OnItemClickListener {
	private ListView lv_task;
	private TextView tv_no_task;
	/**
	 * The array bound to the list, kept so onItemClick can read the tapped row; it is never null
	 * after a successful reply.
	 */
	private JSONArray main;

	@Override
	protected String getTitleText() {
		return "待服务";
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_reward_task_list, null);
		lv_task = (ListView) v.findViewById(R.id.lv_task);
		lv_task.setOnItemClickListener(this);
		tv_no_task = (TextView) v.findViewById(R.id.tv_no_task);
		return v;
	}

	@Override
	protected void onResume() {
		// Loading in onResume rather than once means that returning from the detail page shows
		// current data.
		super.onResume();
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		try {
			// The body reaches setRequest already holding userId; overrides add their fields with
			// put and set the action.
			setRequest(entity, new JSONObject().put("userId", LocalBusiness.getInstance().getUserId(this)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PortBusiness.getInstance().startBusiness(entity, "taskList");
	}

	/** 待服务 type 1 */
	protected void setRequest(RequestEntity entity, JSONObject body) throws JSONException {
		entity.setRequest("forService", "BountyTask", body.put("type", 1));
	}

	protected BaseAdapter createAdapter(JSONArray main) {
		return new NotServiceAdapter(this, main);
	}

	@Override
	public void onSucceed(EBusinessType type, boolean isCache, JSONObject responseInfo, Object session) {
		super.onSucceed(type, isCache, responseInfo, session);
		// Only replies whose session is taskList, the tag used when starting the request, fill the
		// list.
		if (session.equals("taskList")) {
			JSONObject data = responseInfo.optJSONObject("data");
			// A missing data or main becomes an empty array, so the empty text shows and
			// onItemClick never reads a null array.
			main = data == null || data.optJSONArray("main") == null ? new JSONArray() : data.optJSONArray("main");
			tv_no_task.setVisibility(main.length() == 0 ? View.VISIBLE : View.GONE);
			lv_task.setAdapter(createAdapter(main));
		}
	}

	@Override
	public void onErrorResult(EBusinessType type, String resultCode, String resultInfo, Object session) {
		super.onErrorResult(type, resultCode, resultInfo, session);
		cn.com.anaf.util.DialogUtils.showToast(this, resultInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("bountySn", main.optJSONObject(position).optString("bountySn"));
		PageManage.toPageKeepOldPageState(PageDataKey.missionDetail, intent);
	}
}
