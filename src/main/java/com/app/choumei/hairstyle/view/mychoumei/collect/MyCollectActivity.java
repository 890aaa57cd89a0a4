/*
 * My favorites page with two swipeable tabs, items and salons. Each tab is a view object whose
 * fill view sits in a ViewPager. Both views send their requests when the page is built, and the
 * replies come back to this page, where onSucceed and onErrorResult route them by session tag to
 * the matching view. Clicking a tab label switches pages, and each page change recolors the
 * labels.
 */
package com.app.choumei.hairstyle.view.mychoumei.collect;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONObject;

/**
 * 我的收藏：项目、店铺两页，两页的请求都由本页回调分发
 */
public class MyCollectActivity extends TitleActivity {

	private TextView tv_collect_item, tv_collect_salon;
	private ViewPager vp_mycollect;
	private MyCollectItemView itemView;
	private MyCollectSalonView salonView;
	/**
	 * Fixed two-element array: index 0 is the item page and index 1 the salon page. The pager, the
	 * tab clicks and changeTab all depend on that order.
	 */
	private View[] views;

	@Override
	protected String getTitleText() {
		return "我的收藏";
	}

	@Override
	protected View getCenterView() {
		View view = inflater.inflate(R.layout.activity_my_collect, null);
		tv_collect_item = (TextView) view.findViewById(R.id.tv_collect_item);
		tv_collect_item.setOnClickListener(this);
		tv_collect_salon = (TextView) view.findViewById(R.id.tv_collect_salon);
		tv_collect_salon.setOnClickListener(this);
		itemView = new MyCollectItemView(this);
		salonView = new MyCollectSalonView(this);
		// The fill views are built once and reused by the pager, never re-created.
		views = new View[] { itemView.getFillView(), salonView.getFillView() };
		vp_mycollect = (ViewPager) view.findViewById(R.id.vp_mycollect);
		vp_mycollect.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The same view object is removed and later re-added, so each page keeps its
				// loaded list across swipes.
				container.removeView(views[position]);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views[position]);
				return views[position];
			}
		});
		// Both swipes and tab clicks end here, so the label colors always follow the page on
		// screen.
		vp_mycollect.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				changeTab(position);
			}
		});
		// Both requests start at once, so each tab has its data without being selected first.
		itemView.IniteRequest();
		salonView.IniteRequest();
		return view;
	}

	private void changeTab(int position) {
		// The selected label is pink and the other light gray; for example, position 1 makes the
		// salon label pink.
		tv_collect_item.setTextColor(getResources().getColor(position == 0 ? R.color.pink : R.color.light_gray));
		tv_collect_salon.setTextColor(getResources().getColor(position == 1 ? R.color.pink : R.color.light_gray));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_collect_item:
			vp_mycollect.setCurrentItem(0);
			break;
		case R.id.tv_collect_salon:
			vp_mycollect.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject dataObj, Object session) {
		super.onSucceed(businessType, isCache, dataObj, session);
		// Only these two session tags are handled; any other reply stops after the base handling.
		if ("favoritesItemUser".equals(session)) {
			itemView.SetData(dataObj);
		} else if ("favoritesSalonUser".equals(session)) {
			salonView.SetData(dataObj);
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// The error text is shown, and then only the view whose request failed has its refresh
		// state reset.
		DialogUtils.showToast(this, errorInfo);
		if ("favoritesItemUser".equals(session)) {
			itemView.resetRefreshState();
		} else if ("favoritesSalonUser".equals(session)) {
			salonView.resetRefreshState();
		}
	}
}
