/*
 * Key names for the two reward forms, groupReward and personReward, held as string constants. The
 * groups reuse several of the same strings, such as "call", "amount" and "payType", so a key from
 * one group equals its namesake in the other.
 */
package com.app.choumei.hairstyle;

public class Local {
	public final static class groupReward {
		public final static String isSelectMyself_b = "isSelectMyself";
		public final static String call_s = "call";
		public final static String taskWhere_s = "taskWhere";
		/**
		 * groupReward has a single taskWhoMap_s key in place of personReward's taskWho pair.
		 */
		public final static String taskWhoMap_s = "taskWhoMap";
		public final static String amount_s = "amount";
		public final static String district_s = "district";
		public final static String zone_s = "zone";
		public final static String payType_i = "payType";
	}

	public final static class personReward {
		// 发布时是否选择自己发单
		public final static String isSelectMyself_b = "isSelectMyself";
		// 手机号
		public final static String call_s = "call";
		/**
		 * taskWho_s and taskWho_i hold different strings, "taskWho" and "taskWhoI", so the two
		 * never name the same key; taskWhy_s and taskWhy_i follow the same pattern.
		 */
		public final static String taskWho_s = "taskWho";
		public final static String taskWho_i = "taskWhoI";
		// 任务哪里
		public final static String taskWhere_s = "taskWhere";
		// 金额
		public final static String amount_s = "amount";
		// 区域
		public final static String district_s = "district";
		public final static String zone_s = "zone";
		// 要求
		public final static String personRequire_s = "require";
		// 类型
		public final static String taskWhy_s = "taskWhy";
		public final static String taskWhy_i = "taskWhyI";
		// 单独勾的
		public final static String jie_b = "jie";
		public final static String ran_b = "ran";
		public final static String tang_b = "tang";
		public final static String xijianchui_b = "xijianchui";
		public final static String daodianshangyi_b = "daodianshangyi";
		public final static String hu_b = "hu";
		// 支付方式
		public final static String payType_i = "payType";
	}
}
