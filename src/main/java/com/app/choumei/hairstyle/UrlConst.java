/*
 * Picks each server base URL from a four-entry array by one fixed environment index, so one
 * constant switches every address together. getPortUrl turns a numeric host code into the matching
 * array entry, and the other getters return the entry at the same index for upload and H5 pages.
 * The class also holds storage paths and public mutable statics such as screen size, which are
 * shared across the app.
 */
package com.app.choumei.hairstyle;

import android.os.Environment;

public class UrlConst {

    private static final int DEV_URL = 0;// 环境搭建
    private static final int TEST_URL = 1;// 测试
    private static final int IMITATE_URL = 2;// 仿真
    private static final int FORMAL_URL = 3;// 正式

    private static final int index = FORMAL_URL;

    /**
     * Host codes that getPortUrl compares by value; there is no 1004 constant.
     */
    public static final int SHOP = 1001;
    public static final int ORDER = 1002;
    public static final int USER = 1003;
    public static final int WECHAT_SINGLE_ITEM = 1005;
    public static final int WECHAT_SHOPPINGCART = 1006;
    public static final int WECHAT_MISSION = 1007;
    public static final int ALIPAY_MISSION = 1008;
    public static final int ALIPAY_SINGLE_ITEM = 1009;
    public static final int ALIPAY_SHOPPINGCART = 1010;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 填应用AppId

    /**
     * Unlike APP_ID this is not final, so any code can reassign it at runtime.
     */
    public static String PARTNER_ID = "YOUR_PARTNER_ID";

    /**
     * The chained ternaries test the host against each code in turn and stop at the first match.
     * For example, 1009 gives urlAlipaySingleItemPrefix[3]. A code with no match returns an empty
     * string instead of throwing.
     */
    public static String getPortUrl(int host) {
        return (host == SHOP ? urlShopPrefix[index]
                : host == ORDER ? urlOrderPrefix[index]
                : host == USER ? urlUserPrefix[index]
                : host == WECHAT_SINGLE_ITEM ? urlWechatSingleItemPrefix[index]
                : host == WECHAT_SHOPPINGCART ? urlWechatShoppingcartPrefix[index]
                : host == WECHAT_MISSION ? urlWechatMissionPrefix[index]
                : host == ALIPAY_MISSION ? urlAlipayMissionPrefix[index]
                : host == ALIPAY_SINGLE_ITEM ? urlAlipaySingleItemPrefix[index]
                : host == ALIPAY_SHOPPINGCART ? urlAlipayShoppingcartPrefix[index]
                : "");

    }

    /**
     * These arrays are declared below getPortUrl, but static initialisation finishes before any
     * outside call, so they are filled by the time it reads them.
     */
    private static final String[] urlShopPrefix = {
            "http://dev-salon.styleapp.example/", // dev
            "http://test-salon.styleapp.example/", // test
            "http://uat-salon.styleapp.example/", // imitate
            "https://salon.styleapp.example/", // formal
    };

    private static final String[] urlOrderPrefix = {"http://dev-order.styleapp.example/",
            "http://test-order.styleapp.example/", "http://uat-order.styleapp.example/",
            "https://order.styleapp.example/",};

    private static final String[] urlUserPrefix = {"http://dev-user.styleapp.example/",
            "http://test-user.styleapp.example/", "http://uat-user.styleapp.example/",
            "https://user.styleapp.example/",};

    // 美业馆单个支付
    private static final String[] urlWechatSingleItemPrefix = {
            "http://dev-trade.styleapp.example/wechat/wx/", "http://test-trade.styleapp.example/wechat/wx/",
            "http://uat-trade.styleapp.example/wechat/wx/", "https://trade.styleapp.example/wechat/wx/",};

    // 美业馆购物车支付
    private static final String[] urlWechatShoppingcartPrefix = {
            "http://dev-trade.styleapp.example/wechat/Wx/shopcart/",
            "http://test-trade.styleapp.example/wechat/Wx/shopcart/",
            "http://uat-trade.styleapp.example/wechat/Wx/shopcart/",
            "https://trade.styleapp.example/wechat/Wx/shopcart/",};

    // 任务支付
    private static final String[] urlWechatMissionPrefix = {"http://dev-trade.styleapp.example/pay/",
            "http://test-trade.styleapp.example/pay/", "http://uat-trade.styleapp.example/pay/",
            "https://trade.styleapp.example/pay/",};

    /**
     * The Alipay entries are complete notify addresses rather than slash-ended prefixes, and some
     * dev and test ports differ between the arrays.
     */
    private static final String[] urlAlipayMissionPrefix = {
            "http://dev-pay.styleapp.example:10092/pay/index.php/callback/notify/Alipay",
            "http://test-pay.styleapp.example:10092/pay/index.php/callback/notify/Alipay",
            "http://uat-pay.styleapp.example:10092/pay/index.php/callback/notify/Alipay",
            "https://trade.styleapp.example/pay/index.php/callback/notify/Alipay"};

    // 支付宝单项支付
    private static final String[] urlAlipaySingleItemPrefix = {
            "http://dev-pay.styleapp.example:10092/alipay/Alipaysdk/notify_url",
            "http://test-pay.styleapp.example:10094/alipay/Alipaysdk/notify_url",
            "http://uat-pay.styleapp.example:10092/alipay/Alipaysdk/notify_url",
            "https://trade.styleapp.example/alipay/Alipaysdk/notify_url",};

    // 支付宝购物车支付
    private static final String[] urlAlipayShoppingcartPrefix = {
            "http://dev-pay.styleapp.example:10092/alipay/Alipaysdk/notify_url_shopcat/",
            "http://test-pay.styleapp.example:10094/alipay/Alipaysdk/notify_url_shopcat/",
            "http://uat-pay.styleapp.example:10092/alipay/Alipaysdk/notify_url_shopcat/",
            "https://trade.styleapp.example/alipay/Alipaysdk/notify_url_shopcat/",};

    /**
     * This array is read only through getUploadImageUrl; urlBet and exceptionalRule are read only
     * through getUrlBet and getUrlRule.
     */
    private static final String[] urlUploadImage = {"http://dev-service.styleapp.example/upload/image/",
            "http://test-service.styleapp.example/upload/image/",
            "http://uat-service.styleapp.example/upload/image/", "https://service.styleapp.example/upload/image",};

    private static final String[] urlBet = {"http://dev-m.styleapp.example/module/activity/bet/bet.html",
            "http://test-m.styleapp.example/module/activity/bet/bet.html",
            "http://uat-m.styleapp.example/module/activity/bet/bet.html",
            "http://m.styleapp.example/module/activity/bet/bet.html",};

    private static final String[] exceptionalRule = {
            "http://dev-m.styleapp.example/module/activity/reward/reward.html",
            "http://test-m.styleapp.example/module/activity/reward/reward.html",
            "http://uat-m.styleapp.example/module/activity/reward/reward.html",
            "http://m.styleapp.example/module/activity/reward/reward.html",};

    /**
     * The path is computed once, when the class loads, from the external storage directory.
     * PIC_PATH appends "/pic/" to a value that already ends in "/", so the result has two slashes
     * between choumei and pic.
     */
    public final static String PARENT_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/choumei/";

    public final static String PIC_PATH = PARENT_DIR + "/pic/";

    public static String getUrlRule() {
        return exceptionalRule[index];
    }

    public static String getUrlBet() {
        return urlBet[index];
    }

    public static String getUploadImageUrl() {
        return urlUploadImage[index];
    }

    // H5页面地址，末尾拼接userId
    public static String dianWoJiuDu = "https://m.styleapp.example/appVIP/module/activity/beforeHairProduct.html#beforeHairProduct?userId=";

    /**
     * Public mutable statics start at 0 and stay 0 until some code assigns them.
     */
    public static int winWithd = 0;
    public static int winHeight = 0;
    public static final String reciver = "com.app.choumei.hairstyle.view.mychoumei.rewardtask";

    public static String downloadURL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.app.choumei.hairstyle";

}
