/*
 * Saves, reads and clears one JSON string, the last shopping-cart list response, under one key of
 * the "choumeiShopcart" preferences file; writes use commit, so they finish before the call
 * returns.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存购物车列表接口的整段返回（JSON 字符串）
 */
public class ShoppingcartPreference {
	private static final String CHOUMEI_SHOPCART = "choumeiShopcart";
	private static final String SHOPCART_LIST = "shopcartList";

	// 不做静态缓存，每次按传入的 context 取（系统本身会缓存同名文件）
	private static SharedPreferences preference(Context context) {
		return context.getSharedPreferences(CHOUMEI_SHOPCART, Context.MODE_PRIVATE);
	}

	public static void putShopcatList(Context context, String shopcatList) {
		SharedPreferences.Editor ed = preference(context).edit();
		ed.putString(SHOPCART_LIST, shopcatList);
		ed.commit();
	}

	/**
	 * 没有缓存时返回 null
	 */
	public static String getShopcatList(Context context) {
		return preference(context).getString(SHOPCART_LIST, null);
	}

	public static void clearShopcart(Context context) {
		SharedPreferences.Editor ed = preference(context).edit();
		// Removes only the list key, after which getShopcatList returns null again.
		ed.remove(SHOPCART_LIST);
		ed.commit();
	}
}
