/*
 * Lists the business types; each one builds and initialises a model object of its configured class
 * through reflection. Every constant passes null, so each one falls back to SimpleModel.
 */
package com.app.choumei.hairstyle.business;

import cn.com.anaf.inject.FRequestEntity;

import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.model.BaseModel;
import com.app.choumei.hairstyle.model.SimpleModel;

public enum EBusinessType {// 如果添加其他业务请在这里加，不要在业务类里面扩展

    Index(null),

    mobileSdk(null),

    app(null);

    /**
     * This is the default class; the constructor replaces it only with a non-null argument.
     */
    private Class<? extends BaseModel> modelClazz = SimpleModel.class;

    private EBusinessType(Class<? extends BaseModel> modelClazz) {
        if (modelClazz != null) {
            this.modelClazz = modelClazz;
        }
    }

    /**
     * newInstance needs an accessible no-argument constructor. On either reflection failure the
     * stack trace is printed and null is returned, so callers must check for null. The cast to M
     * is unchecked, so a wrong M fails only where the caller assigns the result.
     */
    public <M extends BaseModel> M createModel(IBusinessHandle businessHandle,
                                               FRequestEntity.ListRequestParams listRequestParams){
        try {
            BaseModel baseModel = this.modelClazz.newInstance();
            baseModel.init(this, businessHandle, listRequestParams);
            return (M)baseModel;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <M extends BaseModel> M createModel(IBusinessHandle businessHandle){
        // Passes null list parameters to the two-argument overload.
        return createModel(businessHandle,null);
    }
}
