/*
 * Edits the user's nickname. The field starts from the stored nickname, and the title bar's right
 * button, shown and labelled 保存, sends the request to the USER host. The text is captured into
 * nickname when the request is built, so onSucceed stores exactly what was sent even if the field
 * changed while the request was running. A failure shows a fixed toast and keeps the screen open
 * for another try.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新昵称：User/updateInfo 成功后存入 UserPreference 并返回，个人资料页 onResume 时显示
 */
public class UpdateNickNameActivity extends TitleActivity {

	private EditText et_nickname;
	/**
	 * A snapshot of the submitted text, read back in onSucceed.
	 */
	private String nickname;

	@Override
	protected String getTitleText() {
		return "更新昵称";
	}

	@Override
	protected View getTopView() {
		View topRoot = super.getTopView();
		((TextView) topRoot.findViewById(R.id.tv_title_right)).setText("保存");
		View layout_title_right = topRoot.findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.VISIBLE);
		// The activity is the listener, and onClick routes this id to the save request.
		layout_title_right.setOnClickListener(this);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_update_nickname, null);
		et_nickname = (EditText) centerRoot.findViewById(R.id.et_nickname);
		et_nickname.setText(UserPreference.getNickname(this));
		return centerRoot;
	}

	private void requestUpdateNickname() {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.USER);
		nickname = et_nickname.getText().toString();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
			params.put("nickname", nickname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("updateInfo", "User", params);
		PortBusiness.getInstance().startBusiness(request, "updateInfo");
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The local value changes only after the server accepts the update.
		UserPreference.setNickname(this, nickname);
		PageManage.goBack();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String code, String errorInfo, Object session) {
		super.onErrorResult(businessType, code, errorInfo, session);
		DialogUtils.showToast(this, "修改失败！");
	}

	@Override
	public void onClick(View v) {
		// Other ids are left to the superclass handler.
		super.onClick(v);
		if (v.getId() == R.id.layout_title_right) {
			requestUpdateNickname();
		}
	}
}
