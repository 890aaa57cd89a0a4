/*
 * Groups string key names into nested classes, one class per screen or action, so each key literal
 * is written once and referred to through a constant. Every value is the constant's name with its
 * trailing _s, _i or _b removed. All are compile-time constants, which Java copies into any class
 * that reads them, so a changed value reaches that class only after it is recompiled. Some strings
 * repeat across groups, such as "bountySn" in four of them, and editing one copy alone makes the
 * groups disagree.
 */
package com.app.choumei.hairstyle;

public class Data {
	public final static class submitOrder{
		public final static String styleId_s = "styleId";
		public final static String itemId_s = "itemId";
		public final static String shopId_s = "shopId";
	}
	
	public final static class shop{
		public final static String shopId_s = "shopId";
		public final static String itemTypeName_s = "itemTypeName";
		public final static String itemTypeId_s = "itemTypeId";
		public final static String itemNum_i = "itemNum";
		public final static String itemShowType_i = "itemShowType";
	}
	
	public final static class Login {
		public final static String isFromGroup_s = "isFromGroup";
	}
	
	public final static class stylistHome {
		public final static String stylistLikeNum_i = "stylistLikeNum";

		public final static String stylistId_s = "stylistId";

		public final static String stylistPos_i = "stylistPos";
	}

	public final static class itemDetail {
		public final static String itemId_s = "itemId";//项目id
	}

	public final static class itemService {
		public final static String serviceUrl_s = "serviceUrl";//项目套餐服务网页
	}


	/**
	 * Because alipay extends orderPay, alipay.ordersn_s and the other orderPay keys resolve to
	 * orderPay's own constants, alongside the four keys added here.
	 */
	public final static class alipay extends orderPay{
		public final static String pay_order_s = "pay_order";
		public final static String itemname_s = "itemname";
		public final static String salonname_s = "salonname";
		public final static String paynum_s = "paynum";
	}

	public final static class wechatPay extends orderPay {
	}

	/**
	 * Not final because alipay, wechatPay and uppay extend it; its five keys are shared by all
	 * three.
	 */
	public static class orderPay {
		public final static String ordersn_s = "ordersn";
		public final static String pay_type_i = "pay_type";
		public final static String pay_amount_s = "pay_amount";
		public final static String isSingleItem_b = "isSingleItem";
		public final static String isMission_b = "isMission";
	}

	/**
	 * A non-static inner class, yet its fields may be static because they are constant strings, so
	 * they are read without any Data instance. "orderSn" here differs in case from orderPay's
	 * "ordersn", and Java string equality is case-sensitive, so they are different keys.
	 */
	public final class paymentResult {
		public final static String orderSn_s = "orderSn";
		public final static String isSingleOrder_b = "isSingleOrder";
	}

	public final static class uppay extends orderPay {
	}

	public final class activityHome {
		public final static String isToMission_b = "isToMission";
		public final static String isWomen_b = "isWomen";
	}

	public static final class missionDetail {
		public final static String bountySn_s = "bountySn";
	}

	public static final class WebView {
		public final static String title_s = "title";
		public final static String forwardurl_s = "forwardurl";
		public final static String content_s = "content";
		public final static String imgurl_s = "imgurl";
		public final static String sharingurl_s = "sharingurl";
	}

	/**
	 * Repeats orderPay's "pay_amount" and "pay_type" strings; change both groups together to keep
	 * them equal.
	 */
	public final class rewardPaymentSuccess {
		public final static String pay_amount_s = "pay_amount";
		public final static String pay_type_i = "pay_type";
		public final static String bountySn_s = "bountySn";
	}
	public static final class ConfirmReward {
		public final static String salonId_s = "salonId";
		public final static String money_s = "money";
		public final static String bountySn_s = "bountySn";
		public final static String hairstylistId_s = "hairstylistId";
	}
	public static final class RewardEvaluate {
		public final static String hairstylistId_s = "hairstylistId";
		public final static String bountySn_s = "bountySn";
	}
	public static final class ActivationGroupSucceed {
		public final static String companyUrl_s = "companyUrl";
	}
}
