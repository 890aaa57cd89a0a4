/*
 * Lets the user enter an invite code, validate it with the user service, confirm it in a dialog,
 * and then activate it. A click on the main button calls requestCheckInviteCode. Its reply reaches
 * onSucceed under the session tag "valiInviteCode", which opens showInviteDialog. Confirming there
 * calls requestActivieInviteCode, whose "useInviteCode" reply shows a toast and leaves the page.
 * Errors from either request appear in the tip text under the field. The fields isClickGoToShop
 * and goToSolonId, set together in setData, turn the same main button into a link to the shop
 * page.
 */
package com.app.choumei.hairstyle.view.mychoumei.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 激活邀请码页面
 */
@SuppressLint("InflateParams")
public class InviteCodeActiveActivity extends BaseActivity implements View.OnClickListener{

	/**顶部View**/
	private RelativeLayout layout_title_back;
	private TextView tv_title;
	/**中部View**/

	/**未使用邀请码**/
	private ImageView iv_delete;
	private EditText et_invite_code;
	private TextView  tv_invite_code_tip;//邀请码不存在提示
	private Button tv_active_invite_code;
	private LinearLayout ll_invite_understand,ll_invite_info;//了解邀请码
	private RelativeLayout rl_invite_code_acitve_info;
	private Button tv_ignore;//忽略
	/**使用邀请码成功**/
	private LinearLayout ll_invite_code_actived;
	private TextView tv_invite_code_actived,tv_invite_shop;//已经激活的邀请码和对应用户所在店铺
	
	/**
	 * Salon id copied from the response's salonId in setData and sent as the "shopId" extra when
	 * the main button opens the shop page; it stays null until setData runs.
	 */
	private String goToSolonId;
	/**
	 * While false, the main button validates the typed code; setData sets it to true, after which
	 * the same button opens the shop page instead.
	 */
	private boolean isClickGoToShop = false;; //true==直接进入店铺
	
	@Override
	protected View getTopView() {
		View titleRoot = inflater.inflate(R.layout.view_title, null);
		initTopView(titleRoot);
		return titleRoot;
	}
	
	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_invite_code_active, null);
		initCenterView(centerRoot);
		return centerRoot;
	}
	
	/**
	 * 加载顶部View
	 * @param titleRoot
	 */
	private void initTopView(View titleRoot) {
		tv_title = (TextView) titleRoot.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.invite_code_active));
		layout_title_back = (RelativeLayout) titleRoot.findViewById(R.id.layout_title_back);
		// Hides the title's back control, so the shown ways off this page are the ignore dialog
		// and a successful activation.
		layout_title_back.setVisibility(View.GONE);
	}
	
	/**
	 * 加载中间View
	 * @param centerRoot
	 */
	private void initCenterView(View centerRoot){
		iv_delete = (ImageView) centerRoot.findViewById(R.id.iv_delete);
		rl_invite_code_acitve_info = (RelativeLayout) centerRoot.findViewById(R.id.rl_invite_code_acitve_info);
		iv_delete.setOnClickListener(this);
		et_invite_code = (EditText) centerRoot.findViewById(R.id.et_invite_code);
		// Only afterTextChanged does work. It reads the field itself and shows the clear icon
		// while there is text, for example after typing "A1", and hides it when the text is empty,
		// as after iv_delete sets "".
		et_invite_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String num = et_invite_code.getText().toString();
				if(!TextUtils.isEmpty(num)){
					iv_delete.setVisibility(View.VISIBLE);
				}else{
					iv_delete.setVisibility(View.GONE);
				}
			}
		});
		tv_invite_code_tip = (TextView) centerRoot.findViewById(R.id.tv_invite_code_tip);
		/**激活后显示的页面**/
		tv_invite_code_actived = (TextView) centerRoot.findViewById(R.id.tv_invite_code_actived);
		tv_invite_shop = (TextView) centerRoot.findViewById(R.id.tv_invite_shop);
		ll_invite_code_actived = (LinearLayout) centerRoot.findViewById(R.id.ll_invite_code_actived);
		tv_active_invite_code = (Button) centerRoot.findViewById(R.id.tv_active_invite_code);
		tv_active_invite_code.setOnClickListener(this);
		ll_invite_understand = (LinearLayout) centerRoot.findViewById(R.id.ll_invite_understand);
		ll_invite_understand.setOnClickListener(this);
		ll_invite_info = (LinearLayout) centerRoot.findViewById(R.id.ll_invite_info);
		tv_ignore = (Button) centerRoot.findViewById(R.id.tv_ignore);
		tv_ignore.setOnClickListener(this);
	}
	
	/**校验邀请码*/
	private void requestCheckInviteCode() {
		// The activity itself is the callback target, so the reply comes back through onSucceed or
		// onErrorResult below.
		RequestEntity mRequestEntity = new RequestEntity(EBusinessType.Index, this);
		mRequestEntity.setHost(UrlConst.USER);
		
		JSONObject rq = new JSONObject();
		try {
			rq.put("userId", UserPreference.getUserId(this));
			// The request carries the stored user id and the field's current text.
			rq.put("code", et_invite_code.getText());
		} catch (JSONException e) {
			// A JSON failure is only printed, and the request is still sent with whatever keys
			// were already put.
			e.printStackTrace();
		}
		mRequestEntity.setRequest("valiInviteCode", "User", rq);
		// The second argument comes back as the session in the callbacks, and that is how they
		// tell this validation reply apart from the activation reply.
		PortBusiness.getInstance().startBusiness(mRequestEntity, "valiInviteCode");
		
	}
	
	/**激活邀请码*/
	private void requestActivieInviteCode() {
		RequestEntity mRequestEntity = new RequestEntity(EBusinessType.Index, this);
		mRequestEntity.setHost(UrlConst.USER);
		
		JSONObject rq = new JSONObject();
		try {
			rq.put("userId", UserPreference.getUserId(this));
			rq.put("code", et_invite_code.getText());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same payload as the validation request, but it calls "useInviteCode", and its reply is
		// matched by that tag.
		mRequestEntity.setRequest("useInviteCode", "User", rq);
		PortBusiness.getInstance().startBusiness(mRequestEntity, "useInviteCode");
		
	}
	
	/**
	 * 显示是否激活邀请码提示框
	 */
	private void showInviteDialog(JSONObject main) {
		// optInt gives 0 when "activity" is missing, so only an explicit 1 picks the generic
		// activity message. Any other value, for example 0, picks the tip formatted with
		// salonName, which optString turns into "" when absent.
		int activity = main.optInt("activity");
		String shopName = main.optString("salonName");
		BaseDialog mDialog = new BaseDialog(this);
		// Touches outside the dialog don't close it, so the user has to choose one of its buttons.
		mDialog.setCanceledOnTouchOutside(false);
		if(activity == 1){
			mDialog.setText(getResources().getString(R.string.invite_code_activty_msg), getResources().getString(R.string.cancel),
					getResources().getString(R.string.invite_code_dialog_confirm));
		}else{
			mDialog.setText(getResources().getString(R.string.invite_code_dialog_tip,shopName),getResources().getString(R.string.cancel),
					getResources().getString(R.string.invite_code_dialog_confirm));
		}
		
		// Only the confirm button leads on to activation, through requestActivieInviteCode.
		mDialog.setConfirmListener(new BaseDialog.ConfirmListener(){
			@Override
			public void confirmListener() {
				//激活邀请码
				requestActivieInviteCode();
			}
		});
		mDialog.show();
	}
	
	/**
	 * 设置激活成功后页面
	 * @param main 
	 */
	private void setData(JSONObject main) {
				
		// Swaps the input panel for the result panel. It then fills in the code and the shop name,
		// relabels the main button, stores salonId, sets the flag so the next click opens the
		// shop, and hides the ignore and "understand" controls.
		rl_invite_code_acitve_info.setVisibility(View.GONE);
		ll_invite_code_actived.setVisibility(View.VISIBLE);
		tv_invite_code_actived.setText(et_invite_code.getText().toString());
		tv_invite_shop.setText(String.format(getResources().getString(R.string.invite_code_activied_shop_name),main.optString("salonName")));
		tv_active_invite_code.setText(getString(R.string.invite_code_go_to_see_see,main.optString("salonName")));
		goToSolonId = main.optString("salonId");
		isClickGoToShop = true;
		
		tv_ignore.setVisibility(View.GONE);
		ll_invite_understand.setVisibility(View.GONE);
	}
	
	@Override
	public void onSucceed(EBusinessType businessType, boolean isHitCacheData, JSONObject result, Object session) {
		// Every success first hides the tip, so error text from an earlier attempt does not stay
		// under the field.
		tv_invite_code_tip.setVisibility(View.GONE);
		DialogUtils.getInstance().closeLoading();
		if("valiInviteCode".equals(session)){
			JSONObject data = result.optJSONObject("data");
			// Reads data.main from the validation reply and passes it to the confirm dialog, which
			// chooses its message from it.
			JSONObject main = data.optJSONObject("main");
			showInviteDialog(main);
		}
		
		if("useInviteCode".equals(session)){
			JSONObject data = result.optJSONObject("data");
			JSONObject main = data.optJSONObject("main");
			// A successful activation shows a toast and returns from this page.
			cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.activity_succ));
			PageManage.goBack();
		}
		
	}
	
	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		DialogUtils.getInstance().closeLoading();
		if("valiInviteCode".equals(session)){
			// A validation error is shown inline with the server's errorInfo text.
			tv_invite_code_tip.setText(errorInfo);
			tv_invite_code_tip.setVisibility(View.VISIBLE);
		}
		
		if("useInviteCode".equals(session)){
			// An activation error is shown both as a toast and inline in the tip.
			cn.com.anaf.util.DialogUtils.showToast(this, errorInfo);
			tv_invite_code_tip.setText(errorInfo);
			tv_invite_code_tip.setVisibility(View.VISIBLE);
		}
	}

	/*********************************************************************************************/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			/**删除**/
			et_invite_code.setText("");
			break;
		case R.id.tv_active_invite_code:
			/**激活邀请码**/
			if(isClickGoToShop){
				// The two event ids tell apart a click that opens the shop (click93) from a click
				// that validates a code (click92).
				UmengCountUtils.onEvent(this, "click93");
				Intent mIntent = new Intent();
				mIntent.putExtra("shopId", goToSolonId);
				// Opens the shop page while this page keeps its state, passing the salon id stored
				// by setData.
				PageManage.toPageKeepOldPageState(PageDataKey.shop, mIntent);
			}else{
				UmengCountUtils.onEvent(this, "click92");
				requestCheckInviteCode();
			}
			break;
		case R.id.tv_ignore:
			/**忽略**/
			showIgnoreDialog();
			break;
		case R.id.ll_invite_understand:
			// Toggles the invite info panel, and hides the soft keyboard before opening it.
			if(ll_invite_info.getVisibility() == View.GONE){
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_invite_code.getWindowToken(), 0); 
					ll_invite_info.setVisibility(View.VISIBLE);
			}else{
					ll_invite_info.setVisibility(View.GONE);
			}
			break;
		}
		// Runs after the switch for every click, including ids not matched above.
		super.onClick(view);
	}

	/**
	 * 显示忽略激活邀请码提示框
	 */
	private void showIgnoreDialog() {
		BaseDialog mDialog = new BaseDialog(this);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setText(getResources().getString(R.string.ignore_text), getResources().getString(R.string.cancel),
				getResources().getString(R.string.ignore_confirm));
		
		// Confirming the ignore dialog just returns from the page and sends no request.
		mDialog.setConfirmListener(new BaseDialog.ConfirmListener(){
			@Override
			public void confirmListener() {
				//忽略邀请码
				PageManage.goBack();
			}
		});
		mDialog.show();
	}
	
}
