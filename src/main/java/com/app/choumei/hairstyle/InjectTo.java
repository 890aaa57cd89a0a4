/*
 * String constants for action names. Each is a compile-time constant that Java inlines into the
 * classes reading it, so a changed value needs those classes recompiled. Nearly every value equals
 * the field name minus _s; feedBack_s and rewardIndex are the two exceptions. No two fields share
 * a value apart from index_s and rewardIndex.
 */
package com.app.choumei.hairstyle;

public class InjectTo {
	public final static String getAuthCode_s = "getAuthCode";
	
	public final static String info_s = "info";
	
	public final static String priceRange_s = "priceRange";
	
	public final static String getTicket_s = "getTicket";
	
	public final static String comment_s = "comment";

	public final static String detail_s = "detail";
	
	public final static String valiInviteCode_s = "valiInviteCode";
	
	public final static String getItemManBanner_s = "getItemManBanner";
	
	public final static String imgUpload_s = "imgUpload";
	
	public final static String requestTicket_s = "requestTicket";
	
	public final static String forService_s = "forService";

	public final static String updateInfo_s = "updateInfo";
	
	public final static String useInviteCode_s = "useInviteCode";
	
	public final static String uploadHead_s = "uploadHead";
	
	public final static String add_s = "add";
	
	public final static String shopcartList_s = "shopcartList";
	
	/**
	 * Holds "index", the same string as rewardIndex, so the two compare equal.
	 */
	public final static String index_s = "index";
	
	public final static String upNum_s = "upNum";
	
	public final static String works_s = "works";
	
	public final static String getArea_s = "getArea";
	
	public final static String stylistList_s = "stylistList";
	
	public final static String stylistHomepage_s = "stylistHomepage";
	
	public final static String commentList_s = "commentList";
	
	public final static String ranklist_s = "ranklist";

	public final static String deleteCart_s = "deleteCart";
	
	public final static String shopcartNums_s = "shopcartNums";
	
	public final static String confirmOrder_s = "confirmOrder";
	
	public final static String submitOrder_s = "submitOrder";
	
	public final static String ticketInfo_s = "ticketInfo";
	
	public final static String ticketFlow_s = "ticketFlow";
	
	public final static String ticketRefundDo_s = "ticketRefundDo";
	
	/**
	 * The value is all-lowercase "feedback", not the field name's "feedBack"; string comparisons
	 * are case-sensitive.
	 */
	public final static String feedBack_s = "feedback";
	
	public final static String collectAct_s = "collectAct";
	
	public final static String moneyPay_s = "moneyPay";
	
	public final static String doComment_s = "doComment";
	
	public final static String getSaleTime_s = "getSaleTime";

	public final static String notPayOrderDetail_s = "notPayOrderDetail";

	public final static String activationGroup_s = "activationGroup";

	public final static String teamDetail_s = "teamDetail";

	public final static String reward_s = "reward";

	public final static String confirmPay_s = "confirmPay";

	public final static String getZone_s = "getZone";

	public final static String requestOrderInfo_s = "requestOrderInfo";

	public final static String bountyMessage_s = "bountyMessage";

	public final static String myBountyTask_s = "myBountyTask";

	public final static String pubBountyTask_s = "pubBountyTask";

	public final static String cancelTaskList_s = "cancelTaskList";

	public final static String pubFriendsTask_s = "pubFriendsTask";

	public final static String taskDetail_s = "taskDetail";

	public final static String cancelTask_s = "cancelTask";

	public final static String appraisal_s = "appraisal";

	public final static String branch_s = "branch";

	public final static String paySuccess_s = "paySuccess";

	public final static String rewardList_s = "rewardList";

	public final static String waitSelect_s = "waitSelect";

	public final static String chooseStylist_s = "chooseStylist";

	public final static String groupRefresh_s = "groupRefresh";

	public final static String notPayOrder_s = "notPayOrder";

	public final static String refundDetail_s = "refundDetail";

	public final static String collectItem_s = "collectItem";

	public final static String collectSalon_s = "collectSalon";

	public final static String stylistComment_s = "stylistComment";

	public final static String favoritesItem_s = "favoritesItem";

	public final static String favoritesSalon_s = "favoritesSalon";

	public final static String deleteOrder_s = "deleteOrder";

	public final static String commentInit_s = "commentInit";

	public final static String sharinginfo_s = "sharinginfo";

	public final static String commentDetail_s = "commentDetail";

	public final static String beforeSubmitOrder_s = "beforeSubmitOrder";

	public final static String pay_s = "pay";

	/**
	 * Has no _s suffix, and its value "index" repeats index_s rather than matching the field name.
	 */
	public final static String rewardIndex = "index";

}
