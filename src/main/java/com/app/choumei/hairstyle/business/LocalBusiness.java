/*
 * Keeps process-wide user, location and cart state in statics and a lazily created singleton. It
 * wraps preference lookups for login and group status. requestShoppingcartNums posts a cart-count
 * request to the ORDER host, writes the returned count into shopCartNum, closes the loading dialog
 * and passes the outcome on to the caller's handler.
 */
package com.app.choumei.hairstyle.business;

import android.content.Context;
import android.text.TextUtils;

import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalBusiness {

    private static final String TAG = "LoginBusiness";

    private static LocalBusiness localBusiness;

    public static String CurrentUserProtraitUrl = "";// 当前用户头像

    public static String MyLocation = "";// 我的位置

    public static String city = "", region = "";

    public static JSONObject cityData;

    public static int shopCartNum = 0;

    public static int shopcartNums;

    public double latitude, longitude;// 经纬度

    /**
     * Created on first call. After exit() the next call builds a new instance, which resets
     * instance fields such as latitude and shopIdInView, while statics such as shopCartNum keep
     * their values.
     */
    public static LocalBusiness getInstance() {
        if (localBusiness == null) {
            localBusiness = new LocalBusiness();
        }
        return localBusiness;
    }

    public void exit() {
        localBusiness = null;
    }

    public String shopIdInView = "";
    public String itemIdInView = "";

    public void setNoConnection(Context context, String error, String messages) {
        // The toast is suppressed only for error codes "500" and "304"; any other code, including
        // null, shows messages.
        if (!"500".equals(error) && !"304".equals(error)) {
            DialogUtils.showToast(context, messages);
        }
    }

    public String getUserId(Context context) {
        return UserPreference.getUserId(context);
    }

    public String getAgent(Context context) {
        // Returns an empty string whatever context is passed.
        return "";
    }

    public boolean isLogin(Context context) {
        // The user counts as logged in only when the stored user id is neither null nor empty.
        return !TextUtils.isEmpty(getUserId(context));
    }

    public boolean isGroupUser(Context context) {
        // TextUtils.equals is null-safe, so a missing status simply counts as not a group user.
        return TextUtils.equals("1", GroupPreference.getStatus(context));
    }

    /**
     * 公司名
     */
    public String getGroupName(Context context) {
        return GroupPreference.getCompanyName(context);
    }

    /**
     * 是否是首次加入分享群
     */
    public boolean isFirstJoinGroup(Context context) {
        return GroupPreference.isFirstJoin(context);
    }

    /**
     * 请求购物车数量
     */
    public void requestShoppingcartNums(Context context, final IBusinessHandle handle,
                                        boolean isShowLoading) {
        // When the user is not logged in the method returns at once, and handle receives no
        // callback at all.
        if (!isLogin(context)) {
            return;
        }

        // The wrapper closes the loading dialog on every outcome. It forwards success and error to
        // handle, but not cancel.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, new IBusinessHandle() {

            @Override
            public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject result,
                                  Object session) {
                com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
                // The count is read from result.data.main.nums. If data or main is missing, the
                // old value stays; if nums is missing or not numeric, optInt sets it to 0.
                if (result != null) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        JSONObject main = data.optJSONObject("main");
                        if (main != null) {
                            shopCartNum = main.optInt("nums");
                        }
                    }
                }
                if (handle != null) {
                    handle.onSucceed(businessType, isCache, result, session);
                }
            }

            @Override
            public void onErrorResult(EBusinessType businessType, String error, String messages,
                                      Object session) {
                com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
                if (handle != null) {
                    handle.onErrorResult(businessType, error, messages, session);
                }
            }

            @Override
            public void onCancel(EBusinessType businessType, Object session) {
                com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        requestEntity.setHost(UrlConst.ORDER);
        JSONObject params = new JSONObject();
        try {
            params.put("userId", getUserId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEntity.setRequest("shopcartNums", "Shopcart", params);
        MyBean requestParam = requestEntity.getRequestParam();
        // Passes the caller's isShowLoading choice in the request parameter bean under this key.
        requestParam.put("_@isShowLoading", isShowLoading);
        // The tag is the method name followed by the module name given to setRequest.
        PortBusiness.getInstance().startBusiness(requestEntity, "shopcartNumsShopcart");
    }

}
