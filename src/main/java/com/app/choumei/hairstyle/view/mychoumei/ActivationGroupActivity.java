/*
 * Group activation page. The user types a group code, and the button sends it with the user id as
 * User.activationGroup. A success reply tagged "activationGroup" stores the company info in
 * GroupPreference, opens the success page with companyUrl and pops this page. Errors show the
 * server's message as a toast and leave the page open for another try.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活组队：输入集团码激活，保存集团信息后进入激活成功页
 */
public class ActivationGroupActivity extends TitleActivity {

	private EditText et_group_code;

	@Override
	protected String getTitleText() {
		return "激活组队";
	}

	@Override
	protected View getCenterView() {
		View view = inflater.inflate(R.layout.activity_activation_group, null);
		et_group_code = (EditText) view.findViewById(R.id.et_group_code);
		view.findViewById(R.id.btn_activation_group).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_activation_group) {
			// The code is trimmed before sending; an empty code is still sent, and the server
			// decides.
			requestActivationGroup(et_group_code.getText().toString().trim());
		}
	}

	/**
	 * 激活集团
	 */
	private void requestActivationGroup(String code) {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.USER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("code", code);
		} catch (JSONException e) {
			// The request is still sent if building the parameters fails part way.
			e.printStackTrace();
		}
		request.setRequest("activationGroup", "User", param);
		PortBusiness.getInstance().startBusiness(request, "activationGroup");
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The reply is matched against the tag passed to startBusiness, so other replies reaching
		// this page are ignored.
		if ("activationGroup".equals(session)) {
			JSONObject main = response.optJSONObject("data").optJSONObject("main");
			// Company id, icon, code, name and status all come from data.main and are saved
			// together.
			GroupPreference.saveGroup(this, main.optString("companyId"), main.optString("companyIcon"),
					main.optString("code"), main.optString("companyName"), main.optString("status"));
			Intent intent = new Intent();
			// companyUrl is not stored; it is only handed on for the success page to load.
			intent.putExtra("companyUrl", main.optString("companyUrl"));
			PageManage.toPage(PageDataKey.activationGroupSuccessd, intent);
			// The success page is requested first, and then this page is popped.
			PageManage.popTobPage();
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String code, String errorInfo, Object session) {
		super.onErrorResult(businessType, code, errorInfo, session);
		// Only a toast is shown; the typed code stays in the field for editing.
		DialogUtils.showToast(this, errorInfo);
	}
}
