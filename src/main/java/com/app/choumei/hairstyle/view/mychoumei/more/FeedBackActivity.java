/*
 * Feedback page with a title bar that has back and submit controls. Submit requires non-empty
 * content. It then builds a "feedback" request with an optional user id, the content, and a
 * contact that falls back to the saved mobile number. Success shows a toast and returns; an error
 * shows a toast and keeps the page open so the user can try again.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

	/** 标题栏布局 */
	private RelativeLayout layout_title_back;
	private RelativeLayout layout_title_right;
	/** 标题栏内容物 */
	private TextView tv_title;
	private TextView tv_title_right;
	
	private EditText et_feedback_content;
	private EditText et_feedback_contact;
	
	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		
		initTop(topRoot);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_feedback, null);
		
		initCenter(centerRoot);
		return centerRoot;
	}

	private void initTop(View topRoot) {
		tv_title = (TextView) topRoot.findViewById(R.id.tv_title);
		layout_title_back = (RelativeLayout) topRoot.findViewById(R.id.layout_title_back);
		layout_title_right = (RelativeLayout) topRoot.findViewById(R.id.layout_title_right);
		tv_title_right = (TextView) topRoot.findViewById(R.id.tv_title_right);

		
		// Makes the right title slot visible; its text set below turns it into the submit control.
		layout_title_right.setVisibility(View.VISIBLE);
		tv_title.setText(getResources().getString(R.string.feedback));
		tv_title_right.setText(getResources().getString(R.string.feedback_commit));
		
		// Passing this compiles only because BaseActivity is a View.OnClickListener, since this
		// class does not declare that interface itself.
		layout_title_back.setOnClickListener(this);
		layout_title_right.setOnClickListener(this);
	}
	
	private void initCenter(View centerRoot) {
		et_feedback_content = (EditText) centerRoot.findViewById(R.id.et_feedback_content);
		et_feedback_contact = (EditText) centerRoot.findViewById(R.id.et_feedback_contact);
	}

	
	/**
	 * 意见反馈
	 */
	private void requestFeedBack() {
		RequestEntity mRequestEntity = new RequestEntity(EBusinessType.Index, this);
		mRequestEntity.setHost(UrlConst.USER);

		T.i("content = " + et_feedback_content.getText().toString());
		T.i("contact = " + et_feedback_contact.getText().toString());
		
		JSONObject rq = new JSONObject();
		try {
			// The user id is included only when it is non-empty.
			if(!TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))){
				rq.put("userId", LocalBusiness.getInstance().getUserId(this));
			}
			rq.put("content", et_feedback_content.getText().toString());
			// Picks the contact in order: the typed contact first, then the saved mobile number,
			// and otherwise no "contact" key at all. For example, with an empty field and a saved
			// phone, the phone is sent.
			if(!TextUtils.isEmpty(et_feedback_contact.getText().toString())){
				rq.put("contact", et_feedback_contact.getText().toString());
			}else if(!TextUtils.isEmpty(UserPreference.getMobilePhone(this))){
				rq.put("contact", UserPreference.getMobilePhone(this));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mRequestEntity.setRequest("feedback", "User", rq);
		// The session is null, and the callbacks below don't branch on it because this page sends
		// only this one request.
		PortBusiness.getInstance().startBusiness(mRequestEntity, null);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isHitCacheData, JSONObject result, Object session) {
		// Runs the base handling first, then the success toast, then returns from the page.
		super.onSucceed(businessType, isHitCacheData, result, session);
		DialogUtils.showToast(this, R.string.feedback_success);
		PageManage.goBack();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		T.i("errorInfo = " + errorInfo);
		DialogUtils.showToast(this, R.string.feedback_error);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		case R.id.layout_title_right:
			// Empty content shows a prompt and skips the request; break only leaves the switch, so
			// super.onClick still runs.
			if(TextUtils.isEmpty(et_feedback_content.getText().toString())){
				DialogUtils.showToast(this, "请填写您的意见");
				break;
			}
			requestFeedBack();
			break;
		}
		super.onClick(view);
	}

	
}
