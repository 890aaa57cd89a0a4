/*
 * Shows one ticket, fetched by the ticketNo extra. getCenterView binds the views, reads the extra
 * and sends the ticketInfo request. onSucceed fills the views from the ticketInfo, itemInfo and
 * salonInfo objects inside data.main. It also stores priceAll, so the refund button can pass the
 * price along with ticketNo to the apply-refund page. The button is made visible only when the
 * reply's canRefund is 1.
 */
package com.app.choumei.hairstyle.view.mychoumei.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.view.TitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 臭美券详情，可退款时显示申请退款按钮
 */
public class ChoumeiTicketDetailsActivity extends TitleActivity {
	private TextView tv_item_name, tv_salon_name, tv_choumei_ticket_pwd, tv_cash, tv_status;
	private Button btn_apply_refund;
	/**
	 * ticketNo comes from the launching intent; priceAll is set only in onSucceed, so it is null
	 * until the ticketInfo reply has been handled.
	 */
	private String ticketNo, priceAll;

	@Override
	protected String getTitleText() {
		return "臭美券详情";
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_choumei_ticket_details, null);
		tv_item_name = (TextView) centerView.findViewById(R.id.tv_item_name);
		tv_salon_name = (TextView) centerView.findViewById(R.id.tv_salon_name);
		tv_choumei_ticket_pwd = (TextView) centerView.findViewById(R.id.tv_choumei_ticket_pwd);
		tv_cash = (TextView) centerView.findViewById(R.id.tv_cash);
		tv_status = (TextView) centerView.findViewById(R.id.tv_status);
		btn_apply_refund = (Button) centerView.findViewById(R.id.btn_apply_refund);
		// The activity itself is the click listener; onClick passes every click to the base class
		// before checking for this button.
		btn_apply_refund.setOnClickListener(this);
		// Must be read before requestTicketInfo, which puts it into the request parameters.
		ticketNo = getIntent().getStringExtra("ticketNo");
		requestTicketInfo();
		return centerView;
	}

	private void requestTicketInfo() {
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject param = new JSONObject();
		try {
			param.put("userId", LocalBusiness.getInstance().getUserId(this));
			param.put("ticketNo", ticketNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("ticketInfo", "Fundflow", param);
		PortBusiness.getInstance().startBusiness(request, "ticketInfoFundflow");
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		if ("ticketInfoFundflow".equals(session)) {
			JSONObject main = response.optJSONObject("data").optJSONObject("main");
			JSONObject ticketInfo = main.optJSONObject("ticketInfo");
			// Kept as the raw string from the reply; it is both formatted for display and
			// forwarded unchanged to the refund page.
			priceAll = ticketInfo.optString("priceAll");
			tv_item_name.setText(main.optJSONObject("itemInfo").optString("itemName"));
			tv_salon_name.setText(main.optJSONObject("salonInfo").optString("salonName"));
			tv_choumei_ticket_pwd.setText(MyStringUtils.getChoumeiTicketPwdStyle(ticketInfo.optString("ticketNo")));
			// The price string is inserted into the choumei_price format resource.
			tv_cash.setText(getString(R.string.choumei_price, priceAll));
			// Reuses the list page's STATUS labels, so both pages word a status code from 0 to 5
			// the same way.
			tv_status.setText(ChoumeiTicketActivity.STATUS[ticketInfo.optInt("status")]);
			// 可退款才显示申请退款
			btn_apply_refund.setVisibility(main.optInt("canRefund") == 1 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The extras carry exactly what the refund page needs. Keeping the old page state means
		// going back returns to this filled-in detail view.
		if (v.getId() == R.id.btn_apply_refund) {
			Intent i = new Intent();
			i.putExtra("ticketNo", ticketNo);
			i.putExtra("priceAll", priceAll);
			PageManage.toPageKeepOldPageState(PageDataKey.applyRefund, i);
		}
	}
}
