/*
 * Collects what PortBusiness needs for one request. That is the business type that creates the
 * model, the handle that gets results and optional list paging state. It also holds the host code,
 * the controller and method, and one MyBean with both the sent parameters and the "_@" flags.
 * setRequest copies keys in, so keys added later to the passed JSONObject are not seen.
 */
package com.app.choumei.hairstyle.inject;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 一次请求：主机、Controller/方法和参数。参数与"_@"开头的标志(不发送)同在一个 MyBean 里。
 */
public class RequestEntity {
	final EBusinessType type;
	final IBusinessHandle handle;
	final FRequestEntity.ListRequestParams listParams;
	// 银联 tn 请求不设主机，走订单主机
	int host = UrlConst.ORDER;
	/**
	 * A null controller makes PortBusiness build the URL from the type's name instead.
	 */
	String method, controller;
	private final MyBean requestParam = new MyBean();

	public RequestEntity(EBusinessType type, IBusinessHandle handle) {
		this(type, handle, null);
	}

	public RequestEntity(EBusinessType type, IBusinessHandle handle,
			FRequestEntity.ListRequestParams listParams) {
		this.type = type;
		this.handle = handle;
		this.listParams = listParams;
	}

	public void setHost(int host) {
		this.host = host;
	}

	public void setRequest(String method, String controller, JSONObject params) {
		this.method = method;
		this.controller = controller;
		// Null params leave the bean as it is. Existing keys are overwritten, not cleared, so
		// repeated calls accumulate parameters.
		if (params != null) {
			for (Iterator<String> keys = params.keys(); keys.hasNext();) {
				String key = keys.next();
				requestParam.put(key, params.opt(key));
			}
		}
	}

	public MyBean getRequestParam() {
		return requestParam;
	}
}
