/*
 * Base for the per-request models that PortBusiness drives. init stores the type, handle and
 * paging state; cancel flags the model and reports onCancel; onReply gets the server reply or
 * null. Subclasses must check cancelled themselves, as SimpleModel does.
 */
package com.app.choumei.hairstyle.model;

import cn.com.anaf.inject.FRequestEntity;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;

import org.json.JSONObject;

/**
 * 一次请求的业务模型，由 EBusinessType.createModel 反射创建，回调都在主线程
 */
public abstract class BaseModel {
	protected EBusinessType type;
	protected IBusinessHandle handle;
	protected FRequestEntity.ListRequestParams listParams;
	protected boolean cancelled;

	public void init(EBusinessType type, IBusinessHandle handle,
			FRequestEntity.ListRequestParams listParams) {
		this.type = type;
		this.handle = handle;
		this.listParams = listParams;
	}

	/**
	 * 加载框被取消：之后的回复不再交给 handle
	 */
	public void cancel(Object session) {
		// Never reset; PortBusiness creates a fresh model for each request.
		cancelled = true;
		handle.onCancel(type, session);
	}

	/**
	 * @param reply 服务器回复，连接失败时为 null
	 */
	public abstract void onReply(JSONObject reply, Object session);
}
