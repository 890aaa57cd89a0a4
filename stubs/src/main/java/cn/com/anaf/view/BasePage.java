// Stand-in for the page/data framework's base page: page data, inflater and the page stack.
package cn.com.anaf.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

/**
 * Sets no content and requests no window feature: subclasses do both after super.onCreate.
 */
public abstract class BasePage extends Activity implements View.OnClickListener {

	protected LayoutInflater inflater;
	/** The page's data: what was stored for its key plus the launch intent's extras. */
	protected MyBean selfData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		selfData = DataManage.LookupPageData(getClass().getName());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				selfData.put(key, extras.get(key));
			}
		}
		PageManage.addPage(this);
	}

	@Override
	protected void onDestroy() {
		PageManage.removePage(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
