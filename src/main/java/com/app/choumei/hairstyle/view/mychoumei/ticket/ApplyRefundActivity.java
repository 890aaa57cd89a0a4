/*
 * Runs the ticket refund form. It reads ticketNo and priceAll from the launching intent, shows the
 * formatted ticket code and amount, and lets the user pick one of two refund ways and toggle any
 * of six reason boxes. The selections live in refundWay and the refundCase list. The submit button
 * turns the list into a comma-joined string and sends it, with the user id and ticket number, as
 * the ticketRefundDo Fundflow request. Responses come back through onSucceed or onErrorResult,
 * matched by the session tag ticketRefundDoFundflow. A success, or certain errors, shows a toast
 * and then changes page after one second.
 */
package com.app.choumei.hairstyle.view.mychoumei.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity {
    private TextView tv_choumei_ticket_pwd, tv_cash;
    private ImageView iv_refund_way1, iv_refund_way2, iv_case1, iv_case2,
            iv_case3, iv_case4, iv_case5, iv_case6;
    /**
     * Holds the selected reason codes "0" to "5" in tap order, each at most once.
     */
    private List<String> refundCase;
    private RelativeLayout layout_title_back;
    private String ticketNo, priceAll;
    /**
     * These two values are sent as reType, so changing them changes what the server receives.
     */
    private final int WAY_TO_RETURN = 1, WAY_TO_CHOUMEI_TICKET = 2;
    /**
     * Stays on the original payment channel until the user taps way 2.
     */
    private int refundWay = WAY_TO_RETURN;
    @Override
    protected View getTopView() {
        View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
        initTile(titleView);
        return titleView;
    }

    private void initTile(View titleView) {
        layout_title_back = (RelativeLayout) titleView
                .findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.apply_refund));
    }

    @Override
    protected View getCenterView() {
        View centerView = getLayoutInflater().inflate(
                R.layout.activity_apply_refund, null);
        // getData must run before initCenterView, which formats ticketNo and priceAll into the
        // text views.
        getData();
        initCenterView(centerView);
        refundCase = new ArrayList<String>();
        // Reason "0" is preselected, so a submit with no taps sends reReason "0".
        refundCase.add("0");
        return centerView;
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticketNo = intent.getStringExtra("ticketNo");
            priceAll = intent.getStringExtra("priceAll");
        }
    }

    private void initCenterView(View centerView) {
        tv_choumei_ticket_pwd = (TextView) centerView
                .findViewById(R.id.tv_choumei_ticket_pwd);
        tv_cash = (TextView) centerView.findViewById(R.id.tv_cash);
        iv_refund_way1 = (ImageView) centerView
                .findViewById(R.id.iv_refund_way1);
        iv_refund_way1.setOnClickListener(this);
        iv_refund_way2 = (ImageView) centerView
                .findViewById(R.id.iv_refund_way2);
        iv_refund_way2.setOnClickListener(this);
        iv_case1 = (ImageView) centerView.findViewById(R.id.iv_case1);
        iv_case2 = (ImageView) centerView.findViewById(R.id.iv_case2);
        iv_case3 = (ImageView) centerView.findViewById(R.id.iv_case3);
        iv_case4 = (ImageView) centerView.findViewById(R.id.iv_case4);
        iv_case5 = (ImageView) centerView.findViewById(R.id.iv_case5);
        iv_case6 = (ImageView) centerView.findViewById(R.id.iv_case6);
        iv_case1.setOnClickListener(this);
        iv_case2.setOnClickListener(this);
        iv_case3.setOnClickListener(this);
        iv_case4.setOnClickListener(this);
        iv_case5.setOnClickListener(this);
        iv_case6.setOnClickListener(this);
        Button btn_refund_commit = (Button) centerView
                .findViewById(R.id.btn_refund_commit);
        btn_refund_commit.setOnClickListener(this);
        tv_choumei_ticket_pwd.setText(MyStringUtils
                .getChoumeiTicketPwdStyle(ticketNo));
        tv_cash.setText(getString(R.string.choumei_price, priceAll));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this screen handles its own ids.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.iv_refund_way1://退款到原支付渠道 
            refundWay = WAY_TO_RETURN;
            iv_refund_way1.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
            iv_refund_way2.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
            break;
        case R.id.iv_refund_way2://转至锥蜜券
            refundWay = WAY_TO_CHOUMEI_TICKET;
            iv_refund_way1.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
            iv_refund_way2.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
            break;
        case R.id.iv_case1:
            setCurrentCaseState("0", iv_case1);
            break;
        case R.id.iv_case2:
            setCurrentCaseState("1", iv_case2);
            break;
        case R.id.iv_case3:
            setCurrentCaseState("2", iv_case3);
            break;
        case R.id.iv_case4:
            setCurrentCaseState("3", iv_case4);
            break;
        case R.id.iv_case5:
            setCurrentCaseState("4", iv_case5);
            break;
        case R.id.iv_case6:
            setCurrentCaseState("5", iv_case6);
            break;
        case R.id.btn_refund_commit://提交退款申请按钮
        	UmengCountUtils.onEvent(this, "click82");
            // This check protects getreFundCaseStr, which needs at least one entry. The list
            // becomes empty only when every chosen box has been tapped off.
            if (refundCase.size() == 0) {
                DialogUtils.showToast(this, getString(R.string.commit_msg));
            } else {
                requestTicketRefundDo(true, getreFundCaseStr(refundCase));
            }
            break;
        case R.id.layout_title_back:
            PageManage.goBack();
            break;
        default:
            break;
        }

    }

    /**
     * Joins the codes with commas and drops the final comma: ["2","0"] builds "2,0," and returns
     * "2,0". An empty list would make the substring end at -1 and throw, so callers must check the
     * size first.
     */
    private String getreFundCaseStr(List<String> rc) {
        String str = "";
        for (String s : rc) {
            str += s + ",";
        }
        str=str.substring(0,str.length()-1).trim();
        return str;
    }

    private void setCurrentCaseState(String num, ImageView iv) {
        // Toggles membership. A code already present is removed and its box unpressed; otherwise
        // it is appended and its box pressed, so the list never holds duplicates.
        if (refundCase.contains(num)) {
            refundCase.remove(num);
            iv.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
        } else {
            refundCase.add(num);
            iv.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
        }
    }

    /**
     * 退款申请接口请求
     * 
     * @param isShowLoading
     * @param reReason
     */
    private void requestTicketRefundDo(boolean isShowLoading, String reReason) {
        RequestEntity request = new RequestEntity(EBusinessType.Index, this);
        request.setHost(UrlConst.ORDER);
        JSONObject param = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before it.
        try {
            param.put("userId", LocalBusiness.getInstance().getUserId(this));
            param.put("ticketNo", ticketNo);
            param.put("reReason", reReason);
            // Sent as the int 1 or 2 from refundWay.
            param.put("reType",refundWay );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setRequest("ticketRefundDo", "Fundflow", param);
        MyBean p = request.getRequestParam();
        // The loading flag is stored on the request's parameter bean rather than in the JSON body.
        p.put("_@isShowLoading", isShowLoading);
        // This session string must match the one tested in onSucceed and onErrorResult, or the
        // response is not acted on here.
        PortBusiness.getInstance().startBusiness(request,
                "ticketRefundDoFundflow");
    }

    @Override
    public void onSucceed(EBusinessType businessType, boolean isCache,
            JSONObject response, Object session) {
        super.onSucceed(businessType, isCache, response, session);
        if (session.equals("ticketRefundDoFundflow")) {
            DialogUtils.showToast(this, getString(R.string.refund_scu_msg));
            Timer timer = new Timer();
            // After one second, the task cancels its own timer so the timer thread ends. It then
            // pops the current page, finishes this activity, opens the choumeiTicket page and pops
            // once more.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    PageManage.popTobPage();
                    ApplyRefundActivity.this.finish();
                    PageManage.toPage(PageDataKey.choumeiTicket);
                    PageManage.popTobPage();
                }
            }, 1000L);
        }
    }

    @Override
    public void onErrorResult(EBusinessType businessType, String errorCode,
            String errorInfo, Object session) {
        super.onErrorResult(businessType, errorCode, errorInfo, session);
        if (session.equals("ticketRefundDoFundflow")) {
            DialogUtils.showToast(this, errorInfo);
            // Navigation happens only for error code 2306 or for error text containing the has_use
            // string. Any other error just shows the toast and leaves the form open for another
            // try.
            if ("2306".equals(errorCode) || errorInfo.contains(getString(R.string.has_use))) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Uses the same one-second delay as success, but goes to the myChoumei
                        // page instead.
                        PageManage.toPage(PageDataKey.myChoumei);
                        PageManage.popTobPage();
                    }
                }, 1000L);
            }
        }
    }
}
