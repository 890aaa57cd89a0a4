/*
 * String constants naming modules, one per field. Stylist_s and stylist_s hold the same "Stylist",
 * while itemgetArea_s holds "item", which case-sensitive string equality treats as different from
 * Item_s's "Item".
 */
package com.app.choumei.hairstyle;

public class InjectName {
	
	public final static String Sms_s = "Sms";
	
	public final static String User_s = "User";

	public final static String FileUploadService_s = "FileUploadService";
	
	public final static String Login_s = "Login";
	
	public final static String Shopcart_s = "Shopcart";
	
	public final static String itemgetArea_s = "item";
	
	public final static String Stylist_s = "Stylist";
	
	public final static String Order_s = "Order";

	public final static String Appraisal_s = "Appraisal";

	public final static String Bounty_s = "Bounty";

	public final static String BountyTask_s = "BountyTask";

	public final static String Fundflow_s = "Fundflow";

	public final static String Item_s = "Item";

	public final static String Payment_s = "Payment";

	public final static String Salon_s = "Salon";

	/**
	 * Same value as Stylist_s, so the two fields compare equal.
	 */
	public final static String stylist_s = "Stylist";

	public final static String Activity_s = "Activity";
}
