/*
 * Keeps the current group's id, icon, code, name, status and a first-join flag in the private
 * "choumeiGroup" preferences file. Every method first calls instance to cache the
 * SharedPreferences from the first context it sees, then reads or writes one key. saveGroup and
 * clearGroup write the whole set by chaining the single-key setters. Getters return null, or false
 * for the flag, when a key was never written.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupPreference {
	private static final String CHOUMEI_GROUP = "choumeiGroup";
	private static final String COMPANY_ID = "companyId";
	private static final String COMPANY_ICON = "companyIcon";
	private static final String CODE = "code";
	private static final String COMPANY_NAME = "companyName";
	private static final String STATUS = "status";
	private static final String IS_FIRST_JOIN = "isFirstJoin";
	/**
	 * Shared by all methods and set once; later calls reuse it whatever context they pass.
	 */
	private static SharedPreferences preference = null;

	private static void instance(Context context) {
		if (preference == null) {
			preference = context.getSharedPreferences(CHOUMEI_GROUP,Context.MODE_PRIVATE);
		}
	}

	/**
	 * Each setter commits on its own, so the fields are written one after another rather than as
	 * one change; saveGroup always marks the first join true.
	 */
	public static void saveGroup(Context context, String companyId, String companyIcon, String code,String companyName, String status) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		setCompanyId(context, companyId);
		setCompanyIcon(context, companyIcon);
		setCompanyName(context, companyName);
		setStatus(context, status);
		setCode(context, code);
		setFirstJoin(context, true);
		ed.commit();
	}
	
	/**
	 * Writes empty strings instead of removing keys, so after clearing the string getters return
	 * "" rather than null, and isFirstJoin returns false.
	 */
	public static void clearGroup(Context context) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		setCompanyId(context, "");
		setCompanyIcon(context, "");
		setCompanyName(context, "");
		setStatus(context, "");
		setCode(context, "");
		setFirstJoin(context, false);
		ed.commit();
	}

	/**
	 * commit writes synchronously, so the caller waits until the value is stored.
	 */
	public static void setCompanyId(Context context, String companyId) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(COMPANY_ID, companyId);
		ed.commit();
	}

	/**
	 * contains is checked first, so an absent key gives null; a key holding a non-string value
	 * makes getString throw ClassCastException.
	 */
	public static String getCompanyId(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(COMPANY_ID)) {
			s = preference.getString(COMPANY_ID, null);
		}
		return s;
	}

	public static void setCompanyIcon(Context context, String companyIcon) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(COMPANY_ICON, companyIcon);
		ed.commit();
	}

	public static String getCompanyIcon(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(COMPANY_ICON)) {
			s = preference.getString(COMPANY_ICON, null);
		}
		return s;
	}

	public static void setCode(Context context, String code) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(CODE, code);
		ed.commit();
	}

	public static String getCode(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(CODE)) {
			s = preference.getString(CODE, null);
		}
		return s;
	}
	public static void setFirstJoin(Context context,boolean isFirstJoin){
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putBoolean(IS_FIRST_JOIN, isFirstJoin);
		ed.commit();
	}
	
	/**
	 * False both when the flag was never written and when it was stored as false.
	 */
	public static boolean isFirstJoin(Context context){
		instance(context);
		boolean isFirstJoin = false;
		if (preference.contains(IS_FIRST_JOIN)) {
			isFirstJoin = preference.getBoolean(IS_FIRST_JOIN, false);
		}
		return isFirstJoin;
	}

	public static void setCompanyName(Context context, String companyName) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(COMPANY_NAME, companyName);
		ed.commit();
	}

	public static String getCompanyName(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(COMPANY_NAME)) {
			s = preference.getString(COMPANY_NAME, null);
		}
		return s;
	}

	public static void setStatus(Context context, String status) {
		instance(context);
		SharedPreferences.Editor ed = preference.edit();
		ed.putString(STATUS, status);
		ed.commit();
	}

	public static String getStatus(Context context) {
		instance(context);
		String s = null;
		if (preference.contains(STATUS)) {
			s = preference.getString(STATUS, null);
		}
		return s;
	}

}
