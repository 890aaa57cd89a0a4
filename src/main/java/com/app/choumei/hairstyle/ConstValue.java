/*
 * Two distinct int codes: 1 for a direct reward, 2 for a team bounty.
 */
package com.app.choumei.hairstyle;

public class ConstValue {
	/**
	 * 直接回报
	 */
	public static final int PERSON_REWORD = 1;
	
	/**
	 * 组队悬赏
	 */
	public static final int GROUP_REWORD = 2;
	

}
