// Stand-in for the page/data framework's page data store: one long-lived bean per page key.
package cn.com.anaf.manage;

import java.util.HashMap;

import cn.com.anaf.model.bean.MyBean;

public class DataManage {

	private static final HashMap<String, MyBean> pageData = new HashMap<String, MyBean>();

	/** Gets or creates the data of a page key (the activity class name). */
	public static synchronized MyBean LookupPageData(String pageKey) {
		MyBean bean = pageData.get(pageKey);
		if (bean == null) {
			bean = new MyBean();
			pageData.put(pageKey, bean);
		}
		return bean;
	}

	/** Drops the stored data, so the page starts fresh. */
	static synchronized void remove(String pageKey) {
		pageData.remove(pageKey);
	}
}
