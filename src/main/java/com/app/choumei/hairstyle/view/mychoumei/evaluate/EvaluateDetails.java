/*
 * Review detail page. On creation it asks Order.commentDetail for the orderTicketId in the intent,
 * and the reply's data.main fills the salon, item, time, satisfaction, text and a row of
 * thumbnails. The title bar gains a right-hand edit button, made visible only after a detail reply
 * is shown. That button opens the change-review page with fields copied from the stored main.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价详情：评价、修改评价成功后打开（orderTicketId），可去修改评价
 */
public class EvaluateDetails extends TitleActivity {
	/**
	 * Indexed directly by satisfyType from 1 to 3; slot 0 is empty, so the server value needs no
	 * shifting.
	 */
	private static final String[] SATISFY = {"", "非常满意", "满意", "不满意"};
	/**
	 * Indexed by satisfyRemark, which is shown only for the third satisfaction level.
	 */
	private static final String[] REMARK = {"", "服务", "发型", "价格"};
	private View layout_title_right;// 修改评价
	private TextView tv_salon_name, tv_item_name, tv_add_time, tv_satisfy, tv_content;
	private LinearLayout layout_imgs;// 评价图片
	/** 评价详情 main */
	private JSONObject main;

	@Override
	protected String getTitleText() {
		return getString(R.string.evaluate_detials_title);
	}

	@Override
	protected View getTopView() {
		// Reuses the base title bar and adds the right-hand button to it, so back handling still
		// comes from TitleActivity.
		View titleView = super.getTopView();
		layout_title_right = titleView.findViewById(R.id.layout_title_right);
		layout_title_right.setOnClickListener(this);
		((TextView) titleView.findViewById(R.id.tv_title_right)).setText("修改评价");
		return titleView;
	}

	@Override
	protected View getCenterView() {
		View v = getLayoutInflater().inflate(R.layout.activity_evaluate_details, null);
		tv_salon_name = (TextView) v.findViewById(R.id.tv_salon_name);
		tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
		tv_add_time = (TextView) v.findViewById(R.id.tv_add_time);
		tv_satisfy = (TextView) v.findViewById(R.id.tv_satisfy);
		tv_content = (TextView) v.findViewById(R.id.tv_content);
		layout_imgs = (LinearLayout) v.findViewById(R.id.layout_imgs);
		// Sent after every view is found, so the reply always has its targets.
		requestCommentDetail();
		return v;
	}

	/**
	 * 获取评价详情
	 */
	private void requestCommentDetail() {
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
			// The ticket id comes from the intent extra that the review pages pass when they open
			// this page.
			body.put("orderTicketId", getIntent().getStringExtra("orderTicketId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("commentDetail", "Order", body);
		PortBusiness.getInstance().startBusiness(entity, "commentDetailOrder");
	}

	@Override
	public void onSucceed(EBusinessType type, boolean isCache, JSONObject responseInfo, Object session) {
		super.onSucceed(type, isCache, responseInfo, session);
		JSONObject data = responseInfo.optJSONObject("data");
		// main becomes null when data or data.main is missing, and the views then stay as they
		// were.
		main = data == null ? null : data.optJSONObject("main");
		if (session.equals("commentDetailOrder") && main != null) {
			tv_salon_name.setText(main.optString("salonName"));
			tv_item_name.setText(main.optString("itemName"));
			tv_add_time.setText(main.optString("addTime"));
			int satisfyType = main.optInt("satisfyType");
			int satisfyRemark = main.optInt("satisfyRemark");
			// For example, satisfyType 3 with satisfyRemark 2 gives 不满意（发型）. A remark of 0, or any
			// other level, shows the level alone.
			tv_satisfy.setText(SATISFY[satisfyType]
					+ (satisfyType == 3 && satisfyRemark > 0 ? "（" + REMARK[satisfyRemark] + "）" : ""));
			tv_content.setText(main.optString("content"));
			JSONArray img = main.optJSONArray("img");
			// Old thumbnails are removed first, so a repeated reply does not double the row.
			layout_imgs.removeAllViews();
			for (int i = 0; img != null && i < img.length(); i++) {
				ImageView iv = new ImageView(this);
				// Each thumbnail is an 80dp square; at density 2.0 that is 160px per side.
				int side = (int) (getResources().getDisplayMetrics().density * 80);
				layout_imgs.addView(iv, new LinearLayout.LayoutParams(side, side));
				// Each image object's thumbimg address is what gets loaded, not a full-size image.
				ImageLoderUtils.displayOptImage(img.optJSONObject(i).optString("thumbimg"), iv, null);
			}
			// Made visible only once main is set, so a click on it can read the detail fields.
			layout_title_right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onErrorResult(EBusinessType type, String resultCode, String resultInfo, Object session) {
		super.onErrorResult(type, resultCode, resultInfo, session);
		// On error only a toast is shown, and the edit button stays as it was.
		cn.com.anaf.util.DialogUtils.showToast(this, resultInfo);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_title_right) {// 修改评价
			Intent i = new Intent();
			// The change-review page gets the ids and display fields all from the last detail
			// reply.
			i.putExtra("itemId", main.optString("itemId"));
			i.putExtra("salonId", main.optString("salonId"));
			i.putExtra("orderTicketId", main.optString("orderTicketId"));
			i.putExtra("addTime", main.optString("addTime"));
			i.putExtra("salonName", main.optString("salonName"));
			i.putExtra("itemName", main.optString("itemName"));
			PageManage.toPage(PageDataKey.changeEvaluate, i);
		}
	}
}
