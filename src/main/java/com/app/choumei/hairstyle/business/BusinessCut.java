/*
 * Holds one WeChat path segment for requests split by platform.
 */
package com.app.choumei.hairstyle.business;

/**
 * 分平台请求
 */
public class BusinessCut {

	public static final String WECHAT = "wechat/wx/";// 微信

}
