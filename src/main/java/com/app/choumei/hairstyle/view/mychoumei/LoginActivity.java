/*
 * Drives an SMS-code login screen: the phone field is reformatted with spaces as the user types,
 * and the get-code link and login button are enabled only when their inputs qualify. Both network
 * calls go through PortBusiness with a session tag ("getAuthCodeSms" or "indexLogin"), and
 * onSucceed and onErrorResult route each reply by that tag. A successful code request starts a
 * 60-second countdown that shares canGetAuthCodeTime and canGetAuthCode with the phone watcher. A
 * successful login stores the user and company data, binds the push alias and chooses the next
 * page.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * 重新获取验证码的倒计时秒数，初始为60
     */
    private int canGetAuthCodeTime = 60;
    /**
     * 记录是否可点击获取验证码
     */
    private boolean canGetAuthCode = false;
    private TextView tv_login_get_valid;
    private EditText et_login_phone, et_login_input_valid;
    private Button btn_login_faster;
    private RelativeLayout layout_title_back;
    /**
     * Created lazily on the first successful code request; onDestroy sets it to null, which is
     * what stops a running countdown.
     */
    private Handler handler;
    /**
     * Read from the launching intent in getData; after login it decides whether a user with no
     * company goes to the group activation page.
     */
    private boolean isFromGroup =false;

    @Override
    protected View getTopView() {
        View view = getLayoutInflater().inflate(R.layout.view_title, null);
        initTitleView(view);
        // getData runs while the title view is built, so isFromGroup is set long before any login
        // reply arrives.
        getData();
        return view;
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            isFromGroup = intent.getBooleanExtra("isFromGroup",false);
        }
    }

    private void initTitleView(View view) {
        layout_title_back = (RelativeLayout) view.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        TextView tv_title = ((TextView) view.findViewById(R.id.tv_title));
        tv_title.setText(getString(R.string.login_title));
    }

    @Override
    protected View getCenterView() {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null);
        initCenterView(view);
        return view;
    }

    private void initCenterView(View view) {
        tv_login_get_valid = (TextView) view.findViewById(R.id.tv_login_get_valid);
        tv_login_get_valid.setOnClickListener(this);
        // Both controls start disabled; only the text watchers and the countdown enable them.
        tv_login_get_valid.setEnabled(false);
        btn_login_faster = (Button) view.findViewById(R.id.btn_login_faster);
        btn_login_faster.setOnClickListener(this);
        btn_login_faster.setEnabled(false);
        et_login_phone = (EditText) view.findViewById(R.id.et_login_phone);
        et_login_input_valid = (EditText) view.findViewById(R.id.et_login_input_valid);
        et_login_phone.addTextChangedListener(phoneWatcher);
        et_login_input_valid.addTextChangedListener(validWatcher);
    }

    /**
     * 手机号输入框输入监听
     */

    private TextWatcher phoneWatcher = new TextWatcher() {
        // The cursor position to restore after the text is rewritten with spaces.
        int location = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            location = et_login_phone.getSelectionEnd();

            // If the text before the cursor has 4 or 9 characters, a space is about to be inserted
            // before it. For example, typing "1381" becomes "138 1", so the cursor moves from 4 to
            // 5 to stay after the typed digit.
            if (s.toString().substring(0, location).length() == 4 || s.toString().substring(0, location).length() == 9) {
                location++;
            }

            // Only an 11-digit number, with spaces removed, enables the link. Clearing the field
            // also resets the link text, which the countdown may have changed.
            if (TextUtils.isEmpty(s) || s.toString().replace(" ", "").length() != 11) {
                if (TextUtils.isEmpty(s)) {
                    tv_login_get_valid.setText(R.string.get_valid);
                }
                canGetAuthCode = false;
                tv_login_get_valid.setEnabled(false);
                tv_login_get_valid.setTextColor(getResources().getColor(R.color.disable_text_color));
            } else if (canGetAuthCodeTime == 60) {// 倒计时中不可再次获取
                canGetAuthCode = true;
                tv_login_get_valid.setEnabled(true);
                tv_login_get_valid.setTextColor(getResources().getColor(R.color.nickname));
            }
            setFinshBtnState(s.toString(), et_login_input_valid.getText().toString());

            // Only a single inserted character triggers reformatting. Deletions and
            // multi-character pastes keep the text as it is, apart from updating location.
            if (count == 1) {
                //先解除监听，重设文本后再重新注册监听，避免重设文本时再次触发本监听
                et_login_phone.removeTextChangedListener(phoneWatcher);
                String cachePhone = s.toString().replace(" ", "");
                String phoneNum = setPhoneNum(cachePhone);
                et_login_phone.setText(phoneNum);
                et_login_phone.setSelection(location);
                et_login_phone.addTextChangedListener(phoneWatcher);
            } else {
                location = et_login_phone.getSelectionEnd();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 对手机号码进行加空格处理
     */
    private String setPhoneNum(String phoneNum) {
        // Puts a space after the 3rd and 7th digits. For example, "13812" becomes "138 12" and
        // "13812345678" becomes "138 1234 5678". Input shorter than 4 or longer than 11 is
        // returned unchanged.
        int length = phoneNum.length();
        if (length < 4 || length > 11)
            return phoneNum;
        else if (length >= 4 && length <= 7)
            phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3);
        else if (length >= 8 && length <= 11)
            phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3, 7) + " " + phoneNum.substring(7);
        return phoneNum;
    }

    private TextWatcher validWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the button again using the phone text as displayed (spaces included) and the
            // new code text.
            setFinshBtnState(et_login_phone.getText().toString(), s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置登录按钮状态
     */
    protected void setFinshBtnState(String phoneText, String validText) {
        // Only emptiness is checked here. The phone format is checked only when the get-code link
        // is tapped.
        if (TextUtils.isEmpty(phoneText) || TextUtils.isEmpty(validText)) {
            btn_login_faster.setEnabled(false);
        } else {
            btn_login_faster.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Spaces are stripped so the regex and the requests see bare digits. This runs for every
        // click, including back.
        String phone = et_login_phone.getText().toString().replace(" ", "");
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
            case R.id.tv_login_get_valid:
                // Requires 11 digits starting with 1. A tap during the countdown, when
                // canGetAuthCode is false, does nothing and shows no message.
                if (phone.matches("^[1][0-9]{10}$")) {
                    if (canGetAuthCode) {
                        UmengCountUtils.onEvent(this,"click74");
                        requestGetAuthCode(true, phone);
                    }
                } else
                    DialogUtils.showToast(this, getString(R.string.err_phone_num));
                break;
            case R.id.btn_login_faster:
                UmengCountUtils.onEvent(this,"click75");
                // The code is trimmed, and the phone sent with it is not format-checked.
                String valid = et_login_input_valid.getText().toString().trim();
                requestLogin(true,phone,valid);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestGetAuthCode(boolean isShowLoading, String mobilephone) {
        // Builds the request payload, then hands it to PortBusiness tagged "getAuthCodeSms". That
        // tag is the session value onSucceed and onErrorResult compare against.
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        // 设置要访问的服务器地址
        request.setHost(UrlConst.USER);
        //封装数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilephone", mobilephone);
            jsonObject.put("type", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setRequest("getAuthCode", "Sms", jsonObject);

        MyBean mb = request.getRequestParam();
        // The loading flag travels in the request parameters under the "_@isShowLoading" key, not
        // in the JSON body.
        mb.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, "getAuthCodeSms");
    }

    /**
     * 用户登录
     */
    private void requestLogin(boolean isShowLoading, String mobilephone, String authcode) {
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        // 设置要访问的服务器地址
        request.setHost(UrlConst.USER);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilephone", mobilephone);
            jsonObject.put("authcode", authcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same request pattern as the code request, with the phone and code as the body and
        // "indexLogin" as the reply tag.
        request.setRequest("index", "Login", jsonObject);

        MyBean mb = request.getRequestParam();
        mb.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(request, "indexLogin");
    }

    @Override
    public void onSucceed(EBusinessType theBusinessType, boolean theCached, JSONObject theData, Object session) {
        super.onSucceed(theBusinessType, theCached, theData, session);
        // Replies are routed by string equality, so these literals must stay identical to the tags
        // passed to startBusiness.
        if (session.equals("getAuthCodeSms")) {
            setGetAuthCodeData(theData);
        }else if (session.equals("indexLogin")){
            setLoginData(theData);
        }
    }

    /**
     * Expects the user record at data.main. If any level is missing, the method does nothing and
     * the screen stays open. optString yields an empty string for absent keys, so partial records
     * are still saved.
     */
    private void setLoginData(JSONObject theData) {
        if (theData != null){
            JSONObject dataObj = theData.optJSONObject("data");
            if (dataObj!=null){
                JSONObject mainObj = dataObj.optJSONObject("main");
                if (mainObj!=null){
                    UserPreference.saveUser(this,mainObj.optString("userId"),mainObj.optString("nickname"),mainObj.optString("img"),
                            mainObj.optString("grade"),mainObj.optString("mobilephone"),mainObj.optString("username"),
                            mainObj.optInt("sex"),mainObj.optInt("hairType"),mainObj.optString("area"),mainObj.optString("birthday"),
                            mainObj.optString("money"),mainObj.optString("growth"),mainObj.optString("uatoken"));

                    GroupPreference.setCompanyIcon(LoginActivity.this,mainObj.optString("companyIcon"));
                    GroupPreference.setCompanyId(LoginActivity.this,mainObj.optString("companyId"));
                    GroupPreference.setCompanyName(LoginActivity.this,mainObj.optString("companyName"));
                    // 登陆后,绑定新用户的id
                    MiPushClient.setAlias(LoginActivity.this, LocalBusiness.getInstance().getUserId(this), null);
                    // A new user (newUser == 1) goes to the invite-code page. Otherwise, a user
                    // who came from the group flow and has no company id (the one just saved) goes
                    // to group activation. Everyone else simply returns.
                    if (mainObj.optInt("newUser") == 1){
                        PageManage.toPage(PageDataKey.activeInviteCode);
                        PageManage.popTobPage();
                    }else if (TextUtils.isEmpty(GroupPreference.getCompanyId(this))&& isFromGroup){
                        PageManage.toPage(PageDataKey.activationGroup);
                        PageManage.popTobPage();
                    }else {
                        PageManage.goBack();
                    }
                }
            }
        }
    }

    private void setGetAuthCodeData(JSONObject object) {
        // Moves focus to the code field so the user can type the code that was just sent.
        et_login_input_valid.setFocusable(true);
        et_login_input_valid.setFocusableInTouchMode(true);
        et_login_input_valid.requestFocus();
        if (handler == null) {
            handler = new Handler();
        }
        DialogUtils.showToast(this, R.string.msg_athout_code_send);
        // The first tick runs after one second and shows 59.
        handler.postDelayed(runnable, 1000);
    }


    /**
     * 重新获取验证码的倒计时
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // After onDestroy the handler is null, so a tick already queued returns without
            // touching the views or rescheduling.
            if (handler != null) {
                canGetAuthCodeTime--;
                // Shows the remaining seconds, for example "(59)" on the first tick, down to
                // "(1)".
                tv_login_get_valid.setText(getString(R.string.get_auth_code_again) + "(" + canGetAuthCodeTime + ")");
                // After 60 ticks the link is re-enabled with the plain "get again" text, and the
                // counter returns to 60 so the phone watcher may enable it again.
                if (canGetAuthCodeTime == 0) {
                    canGetAuthCode = true;
                    canGetAuthCodeTime = 60;
                    tv_login_get_valid.setText(R.string.get_auth_code_again);
                    tv_login_get_valid.setEnabled(true);
                    tv_login_get_valid.setTextColor(getResources().getColor(R.color.nickname));
                } else {
                    canGetAuthCode = false;
                    tv_login_get_valid.setEnabled(false);
                    tv_login_get_valid.setTextColor(getResources().getColor(R.color.disable_text_color));
                    // Reschedules itself once per second until the count reaches zero.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler is what stops the countdown chain; a runnable that is already
        // posted still runs once, but then finds the handler null.
        runnable = null;
        handler = null;
    }

    @Override
    public void onErrorResult(EBusinessType theType, String theErrorCode, String theErrorDes, Object session) {
        super.onErrorResult(theType, theErrorCode, theErrorDes, session);
        // Both requests handle failure the same way, by showing the server's error description as
        // a toast.
        if (session.equals("getAuthCodeSms")) {
            DialogUtils.showToast(this, theErrorDes);
        }else if (session.equals("indexLogin")){
            DialogUtils.showToast(this,theErrorDes);
        }
    }
}
