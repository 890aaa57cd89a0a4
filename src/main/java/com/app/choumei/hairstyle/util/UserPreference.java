/*
 * Stores the signed-in user's profile, token and several app flags in the private "choumeiUser"
 * preferences file. Each accessor calls instance to cache the SharedPreferences from the first
 * context seen, then reads or writes a single key with its own commit. saveUser and clearUser
 * chain the profile setters to write or blank a whole user; the start state, hair name, rewards,
 * chosen sex, scare-buy flag and saved time are kept apart and left alone by both. Missing keys
 * give null for most strings, 0 for numbers and false for flags.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：保存用户的用户名，用户id等
 */
public class UserPreference {
	private static final String CHOUMEI_USER = "choumeiUser";
	private static final String USER_ID = "userId";
	/**
	 * Key names are public so other code can refer to the same entries.
	 */
	public static final String USERNAME = "username";
	public static final String IMG = "img";
	public static final String NICKNAME = "nickname";
	public static final String SEX = "sex";
	public static final String HAIR_TYPE = "hair_type";
	public static final String AREA = "area";
	public static final String MONEY = "money";
	public static final String UATOKEN = "uatoken";
	public static final String BIRTHDAY = "birthday";
	public static final String MOBILEPHONE = "mobilephone";
	public static final String START = "start";
	/**
	 * The constant is named GRAGE but its key text is "grade"; getGrade and setGrade both use it.
	 */
	public static final String GRAGE = "grade";
	public static final String GROWTH = "growth";
	public static final String ENTER_GROUP = "isEnterGroup";
	public static final String GROUP_REWARD = "group_reward";
	public static final String PERSON_REWARD = "person_reward";
	public  static final String CHOOSE_SEX = "isChooseSex"; 
	/**
	 * Cached by instance on first use and reused for every later call regardless of the context
	 * passed.
	 */
	private static SharedPreferences preference = null;
	/**
	 * This key and the next are held in non-final static fields; reassigning either would change
	 * which entry their accessors use.
	 */
	private static String isFristOpenScareBuy="isFristOpenScareBuy";//首次是否打开抢购
	private static String isSameDayUserApp="isSameDayUserApp";//保存用户当前时间
	/**
	 * Public; repeat calls do nothing once the cache is set, so the first context passed decides
	 * which one opens the file.
	 */
	public static void instance(Context context) {
		if (preference == null) {
			preference = context.getSharedPreferences(CHOUMEI_USER,Context.MODE_PRIVATE);
		}
	}

	/**
	 * Writes thirteen fields through the individual setters, each committing separately, so a read
	 * between calls can see a partly updated user; sex and hair_type are stored as ints.
	 */
	public static void saveUser(Context context, String userId, String nickname, String img, String grade, String mobilephone, String username, int sex, int hair_type,
			String area, String birthday,String money,String growth,String uatoken) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		setUserId(context, userId);
		setNickname(context, nickname);
		setImg(context, img);
		setGrade(context, grade);
		setMobilePhone(context, mobilephone);
		setUsername(context, username);
		setSex(context, sex);
		setHairType(context, hair_type);
		setArea(context, area);
		setBirthday(context, birthday);
		setMoney(context, money);
		setGrowth(context, growth);
		setUatoken(context, uatoken);
		ed.commit();
	}
	/**
	 * Blanks the same thirteen fields, strings to "" and numbers to 0, and also sets the
	 * enter-group flag false; the start state, hair name, rewards and chosen sex keep their
	 * values. Getters afterwards return "" rather than null.
	 */
	public static void clearUser(Context context) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		setUserId(context, "");
		setNickname(context, "");
		setImg(context, "");
		setGrade(context, "");
		setMobilePhone(context, "");
		setUsername(context, "");
		setSex(context,0);
		setHairType(context, 0);
		setArea(context, "");
		setBirthday(context, "");
		setMoney(context, "");
		setGrowth(context, "");
		setUatoken(context, "");
		setIsEnterGroupState(context, false);
		ed.commit();
	}
	/**
	 * Null only when the key was never written; after clearUser it is the empty string.
	 */
	public static String getUatoken(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(UATOKEN)) {
			s = preference.getString(UATOKEN, null);
		}
		return s;
	}
	/**
	 * commit writes synchronously, so each setter blocks until the value is stored.
	 */
	public static void setUatoken(Context context, String uatoken) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(UATOKEN, uatoken); //string 保存到xml中作为键值对
		ed.commit();
	}
	
	public static String getGrowth(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(GROWTH)) {
			s = preference.getString(GROWTH, null);
		}
		return s;
	}
	public static void setGrowth(Context context, String growth) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(GROWTH, growth); //string 保存到xml中作为键值对
		ed.commit();
	}
	
	/**
	 * Money and growth are kept as strings exactly as passed in; no numeric conversion happens
	 * here.
	 */
	public static String getMoney(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(MONEY)) {
			s = preference.getString(MONEY, null);
		}
		return s;
	}
	public static void setMoney(Context context, String money) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(MONEY, money); //string 保存到xml中作为键值对
		ed.commit();
	}
	
	public static String getGrade(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(GRAGE)) {
			s = preference.getString(GRAGE, null);
		}
		return s;
	}
	public static void setGrade(Context context, String grage) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(GRAGE, grage); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getUserId(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(USER_ID)) {
			s = preference.getString(USER_ID, null);
		}
		return s;
	}
	public static void setUserId(Context context, String userid) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(USER_ID, userid); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getUsername(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(USERNAME)) {
			s = preference.getString(USERNAME, null);
		}
		return s;
	}
	public static void setUsername(Context context, String username) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(USERNAME, username); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getImg(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(IMG)) {
			s = preference.getString(IMG, null);
		}
		return s;
	}
	public static void setImg(Context context, String img) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(IMG, img); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getNickname(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(NICKNAME)) {
			s = preference.getString(NICKNAME, null);
		}
		return s;
	}
	public static void setNickname(Context context, String nickname) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(NICKNAME, nickname); //string 保存到xml中作为键值对
		ed.commit();
	}
	/**
	 * 0 both when unset and after clearUser, so a stored 0 cannot be told apart from no value.
	 */
	public static int getSex(Context context) {
		instance(context);
		int s = 0;
		if (preference.contains(SEX)) {
			// getInt throws ClassCastException if this key were ever written with another type.
			s = preference.getInt(SEX, 0);
		}
		return s;
	}
	public static void setSex(Context context, int sex) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putInt(SEX, sex); //int 保存到xml中作为键值对
		ed.commit();
	}
	
	public static int getHairType(Context context) {
		instance(context);
		int s = 0;
		// Like sex, defaults to 0 when absent and is reset to 0 by clearUser.
		if (preference.contains(HAIR_TYPE)) {
			s = preference.getInt(HAIR_TYPE, 0);
		}
		return s;
	}
	public static void setHairType(Context context, int hair_type) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putInt(HAIR_TYPE, hair_type); //int 保存到xml中作为键值对
		ed.commit();
	}
	public static String getArea(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(AREA)) {
			s = preference.getString(AREA, null);
		}
		return s;
	}
	public static void setArea(Context context, String area) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(AREA, area); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getBirthday(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(BIRTHDAY)) {
			s = preference.getString(BIRTHDAY, null);
		}
		return s;
	}
	public static void setBirthday(Context context, String birthday) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(BIRTHDAY, birthday); //string 保存到xml中作为键值对
		ed.commit();
	}
	public static String getMobilePhone(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(MOBILEPHONE)) {
			s = preference.getString(MOBILEPHONE, null);
		}
		return s;
	}
	public static void setMobilePhone(Context context, String mobliePhone) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(MOBILEPHONE, mobliePhone); //string 保存到xml中作为键值对
		ed.commit();
	}
	/**
	 * Not touched by saveUser or clearUser, so it survives clearing the user.
	 */
	public static boolean getStartState(Context context) {
		instance(context);
		boolean s = false;
		if (preference.contains(START)) {
			s = preference.getBoolean(START, false);
		}
		return s;
	}
	public static void setStartState(Context context, boolean startstate) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putBoolean(START, startstate); //boolean 保存到xml中作为键值对
		ed.commit();
	}
	/**
	 * Stored under the literal key "EidtHair", which has no constant and is not part of saveUser
	 * or clearUser.
	 */
	public static void setHairName(Context context,String hairname){
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString("EidtHair", hairname);
		ed.commit();
	}
	/**
	 * Returns "" rather than null when the key is absent.
	 */
	public static String getHairName(Context context){
		instance(context);
		String name = "";
		if (preference.contains("EidtHair")) {
			name = preference.getString("EidtHair","");
		}
		return name;
	}
	/**
	 * 获取是否入圈的状态
	 */
	public static boolean getIsEnterGroupState(Context context) {
		// False when unset; clearUser writes false explicitly.
		instance(context);
		boolean s = false;
		if (preference.contains(ENTER_GROUP)) {
			s = preference.getBoolean(ENTER_GROUP, false);
		}
		return s;
	}
	/**
	 * 设置是否入圈的状态
	 */
	public static void setIsEnterGroupState(Context context, boolean isEnterGroupState) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putBoolean(ENTER_GROUP, isEnterGroupState); //boolean 保存到xml中作为键值对
		ed.commit();
	}
	/**
	 * 保存个人二维码游戏奖励
	 * @param context
	 * @param personRewardJsonStr
	 */
	public static void setPersonReward(Context context,String personRewardJsonStr){
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(PERSON_REWARD,personRewardJsonStr);
		ed.commit();
	}
	/**
	 * 获取个人二维码游戏奖励
	 * @param context
	 */
	public static String getPersonReward(Context context){
		// Holds the JSON text as given with no parsing here, and returns "" when absent.
		instance(context);
		String personRewardJsonStr="";
		if (preference.contains(PERSON_REWARD)) {
			personRewardJsonStr = preference.getString(PERSON_REWARD, "");
		}
		return personRewardJsonStr;
	}
	/**
	 * 保存群二维码游戏奖励
	 * @param context
	 * @param groupRewardJsonStr
	 */
	public static void setGroupReward(Context context,String groupRewardJsonStr){
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(GROUP_REWARD,groupRewardJsonStr);
		ed.commit();
	}
	/**
	 * 获取群二维码游戏奖励
	 * @param context
	 */
	public static String getGroupReward(Context context){
		// Same as the personal reward: raw JSON text, "" when absent.
		instance(context);
		String groupRewardJsonStr="";
		if (preference.contains(GROUP_REWARD)) {
			groupRewardJsonStr = preference.getString(GROUP_REWARD, "");
		}
		return groupRewardJsonStr;
	}
	/**
	 * 获取注册之前选择的性别
	 * @param context
	 * @return
	 */
	public static int getChooseSex(Context context) {
		// 0 when unset; kept separately from SEX and not reset by clearUser.
		instance(context);
		int s = 0;
		if (preference.contains(CHOOSE_SEX)) {
			s = preference.getInt(CHOOSE_SEX, 0);
		}
		return s;
	}
	/**
	 * 保存注册之前选择的性别
	 * @param context
	 */
	public static void setChooseSex(Context context, int sex) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putInt(CHOOSE_SEX, sex); //int 保存到xml中作为键值对
		ed.commit();
	}
	
	/**
	 * 保存是否首次打开抢购
	 * @param isOpen 是否首次打开
	 */
	public static void setFristOpenScareBuy(Context context,boolean isOpen){
		// Stores whatever flag the caller passes; nothing here sets it on its own.
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putBoolean(isFristOpenScareBuy, isOpen);
		ed.commit();
	}
	/**
	 * 是否首次打开抢购
	 * @return
	 */
	public static boolean getFristOpenScareBuy(Context context){
		// Returns false when never written; the true default is only consulted after contains has
		// confirmed the key, so the stored value is what comes back.
		instance(context);
		boolean isOpen = false;
		if(preference.contains(isFristOpenScareBuy)){
			isOpen=preference.getBoolean(isFristOpenScareBuy, true);
		}
		return isOpen;
	}
	/**
	 * 保存用户当前时间
	 */
	public static void setIsSameDayUserApp(Context context,String time){
		// Stores the text as given without checking its format.
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(isSameDayUserApp, time);
		ed.commit();
	}
	/**
	 * 获取用户保存的时间
	 */
	public static String getIsSameDayUserApp(Context context){
		// Null when never written; the "" default passed to getString is not reached for an
		// existing string key.
		instance(context);
		String isSameDayUserApptemp=null;
		if(preference.contains(isSameDayUserApp)){
			isSameDayUserApptemp=preference.getString(isSameDayUserApp, "");
		}
		return isSameDayUserApptemp;
	}
}
