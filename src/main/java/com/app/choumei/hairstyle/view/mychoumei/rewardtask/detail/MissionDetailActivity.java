/*
 * Shows the detail page for one bounty task and lets the user pay, review, cancel or call service
 * from it. getCenterView finds the views, reads the bountySn from the launch extras and sends a
 * "taskDetail" request. onSucceed routes the reply by its tag string to setData, which fills the
 * page from the "other" and "main" objects and then shows or hides sections by the numeric status.
 * Parsing stores btSn, stylistId, salonId, money, payMoney, status and commentPhotoList in fields,
 * and the click listeners read them later to build intents for other pages. Cancelling goes
 * through a confirm dialog, then a "cancelTask" request; on success the page goes back.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.bean.ImageBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.util.MyUtils;
import com.app.choumei.hairstyle.util.Util;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.widget.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务赏详情页面
 */
public class MissionDetailActivity extends BaseActivity {

    /** 等待服务 */
    private static final int    WAIT_TO_WERVICE     = 2;
    /** 已服务 */
    private static final int    SERVICED            = 3;
    /** 已支付赏金 */
    private static final int    HAVE_TO_PAY         = 4;
    /** 已取消 */
    private static final int    CANCEL              = 9;
    /** 标题 */
    private TextView            tv_title;
    /** 标题返回按钮 */
    private RelativeLayout      layout_title_back;
    /** 订单编号 */
    private String              btSn                = "";
    /** 任务赏头像 */
    private ImageView           iv_mission_detail_user_icon;
    /** 好友头像 */
    private ImageView           iv_mission_detail_friend_icon;
    /** 昵称 */
    private TextView            tv_mission_detail_username;
    /** 赏金价格 */
    private TextView            tv_mission_detail_mission_price;

    /** 当前设计师详情 */
    private RelativeLayout      layout_mission_detail_stylist;
    /** 当前设计师头像 */
    private CircleImageView     civ_mission_detail_styliest_profile;
    /** 当前设计师名称 */
    private TextView            tv_mission_detail_stylist_name;
    /** 当前设计师等级 */
    private TextView            tv_mission_detail_stylist_level;
    /** 当前设计师地址 */
    private TextView            tv_mission_detail_address;
    /** 设计师Id */
    private String              stylistId           = "";

    /** 需要改变的操作 */
    private LinearLayout        layout_mission_detail_normal;
    /** 转入设计师主页 */
    private LinearLayout        layout_mission_detail_stylist_home;
    /** 取消任务赏 */
    private LinearLayout        layout_mission_detail_cancel_mission;

    /** 任务赏状态 */
    private RelativeLayout      layout_mission_detail_status;
    /** 状态内容 */
    private TextView            tv_mission_detail_status;
    /** 是否评价 */
    private TextView            tv_mission_detail_status_tag;
    /** 评论按钮 */
    private Button              btn_mission_detail_comment;

    /** 任务赏详情标题 */
    private RelativeLayout      layout_mission_detail_info_title;

    /** 任务赏详情 */
    private LinearLayout        layout_mission_detail_info;
    /** 服务人群 */
    private TextView            tv_mission_detail_service_for;
    /** 服务具体信息 */
    private TextView            tv_mission_detail_info;
    /** 服务区域 */
    private TextView            tv_mission_detail_region;
    /** 服务类型 */
    private TextView            tv_mission_detail_type;
    /** 备注信息 */
    private TextView            tv_mission_detail_my_request;
    /** 选择设计师类型 */
    private TextView            tv_mission_detail_stylist_choose;

    /** 选中好友列表 */
    private ListView            list_mission_detail_friend;

    /** 时间信息 */
    private LinearLayout        layout_mission_detail_finish;
    /** 开始时间 */
    private TextView            tv_mission_detail_start_time;
    /** 服务完成时间布局 */
    private LinearLayout        layout_mission_detail_service_finish_time;
    /** 服务完成时间提示信息 */
    private TextView            tv_mission_detail_service_finish_time_hint;
    /** 服务完成时间 */
    private TextView            tv_mission_detail_service_finish_time;

    /** 结束时间布局 */
    private LinearLayout        layout_mission_detail_finish_time;
    /** 结束时间 */
    private TextView            tv_mission_detail_finish_time;
    /** 订单编号 */
    private TextView            tv_mission_detail_ordernumber;
    /** 取消任务赏信息布局 */
    private LinearLayout        layout_mission_detail_cancel;
    /** 服务区域 */
    private TextView            tv_mission_detail_region_cancel;
    /** 指定美容师 */
    private TextView            tv_mission_detail_stylist_choose_cancel;
    /** 开始时间 */
    private TextView            tv_mission_detail_start_time_cancel;
    /** 截至日期 */
    private TextView            tv_mission_detail_cancel_time;
    /** 订单编号 */
    private TextView            tv_mission_detail_ordernumber_cancel;
    /** 任务赏选择美容师类型 */
    private TextView            tv_mission_detail_choose_stylist_type;

    /** 订单评论 */
    private LinearLayout        layout_mission_detail_comment;
    /**
     * Filled by setPhoto from the review's image array, in the same order, and handed whole to the
     * big-image page; it stays null until a review with at least one image is parsed.
     */
    private ArrayList<ImageBean> commentPhotoList;
    /** 评论人头像 */
    CircleImageView             civ_mission_detail_comment_profile;
    /** 评论人名称 */
    private TextView            tv_mission_detail_comment_name;
    /** VIP星星 */
    private ImageView           iv_vip_1, iv_vip_2, iv_vip_3, iv_vip_4, iv_vip_5;
    /** 评论日期 */
    private TextView            tv_mission_detail_comment_data;
    /** 评论内容 */
    private TextView            tv_mission_detail_comment;
    /** 评论图片 */
    private LinearLayout        layout_mission_detail_comment_img;
    /**
     * Five fixed slots for review images. A review with seven images fills slots 1–5, while
     * commentPhotoList still holds all seven for the big-image page.
     */
    private ImageView           iv_mission_detail_comment_img1;
    private ImageView           iv_mission_detail_comment_img2;
    private ImageView           iv_mission_detail_comment_img3;
    private ImageView           iv_mission_detail_comment_img4;
    private ImageView           iv_mission_detail_comment_img5;

    /** 等待赏金**/
    private LinearLayout        layout_mission_detail_unfinish_call;
    /** 沙龙Id **/
    private String              salonId             = "";
    /**赏金数目或者支付赏金数目**/
    private String              money               = "";
    /**
     * Holds the "getMoney" value, shown in the status text once the reward is paid; money holds
     * "money", which is shown as the price and passed on to the pay page.
     */
    private String              payMoney            = "";
    /** 任务赏状态 */
    private int                 status              = 0;

    /**
     * 对图片点击的 监听前往大图查看
     */
    private View.OnClickListener imgClick           = new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                            // imgClick is attached only in setCommentImg, and
                                                            // each slot is tagged first, so the tag is an
                                                            // Integer from 0 to 4 that indexes commentPhotoList.
                                                            toBigImg((Integer) v.getTag(R.id.position));
                                                        }
                                                    };

    /**
     * 赏金评价
     */
    private View.OnClickListener commentClick       = new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                            // Sends the order number and the stylist id to the
                                                            // review page; stylistId keeps its "" start value if
                                                            // no reply has carried hairstylistInfo.
                                                            Intent intent = new Intent();
                                                            intent.putExtra("bountySn", btSn);
                                                            intent.putExtra("hairstylistId", stylistId);
                                                            PageManage.toPageKeepOldPageState(PageDataKey.rewardEvaluate, intent);
                                                        }
                                                    };

    /**
     * 赏金付款
     */
    private View.OnClickListener payClick           = new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                            // salonId and money are set in setInfo before
                                                            // setMissionStatus attaches this listener, so they
                                                            // hold the parsed values by the time the button can
                                                            // be tapped.
                                                            Intent intent = new Intent();
                                                            intent.putExtra("bountySn", btSn);
                                                            intent.putExtra("hairstylistId", stylistId);
                                                            intent.putExtra("salonId", salonId);
                                                            intent.putExtra("money", money);
                                                            PageManage.toPageKeepOldPageState(PageDataKey.confirmReward, intent);
                                                        }
                                                    };

    @Override
    protected View getTopView() {

        // Inflated with no parent; initTop wires the back button and sets the title text before
        // the view is returned.
        View top = getLayoutInflater().inflate(R.layout.view_title, null);
        initTop(top);
        return top;
    }

    @Override
    protected View getCenterView() {

        // initView must run before setData can write into the views, and initData must run before
        // request, because request sends btSn.
        View centerView = getLayoutInflater().inflate(R.layout.activity_mission_detail, null);
        initView(centerView);
        initData();
        request();
        return centerView;
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        // Both the stylist card and the stylist-home row open the same page; the back row calls
        // goBack directly.
        switch (v.getId()) {
            case R.id.layout_mission_detail_stylist:
                toStylistHome();
                break;
            case R.id.layout_mission_detail_stylist_home:
                toStylistHome();
                break;
            case R.id.layout_mission_detail_cancel_mission:
                cancelMission();
                break;
            case R.id.layout_mission_detail_unfinish_call:
                showContactServerDialog();
                break;
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
        }
    }

    /**
     * 返回头部view
     * 
     * @Title: initTop
     * @param： @param top
     * @return void
     */
    private void initTop(View top) {

        // This activity is the listener, so a tap on this row lands in onClick under
        // R.id.layout_title_back.
        layout_title_back = (RelativeLayout) top.findViewById(R.id.layout_title_back);
        layout_title_back.setOnClickListener(this);
        tv_title = (TextView) top.findViewById(R.id.tv_title);
        tv_title.setText(R.string.mission_detail);

    }

    /**
     * 返回显示View
     * 
     * @Title: initView
     * @param： @param centerView
     * @return void
     */
    private void initView(View centerView) {
        /** 任务赏头像和发布人名称 */
        iv_mission_detail_user_icon = (ImageView) centerView.findViewById(R.id.iv_mission_detail_user_icon);
        // Only one of the user icon and the friend icon is visible after parsing; setData picks
        // one by taskType.
        iv_mission_detail_friend_icon = (ImageView) centerView.findViewById(R.id.iv_mission_detail_friend_icon);
        tv_mission_detail_username = (TextView) centerView.findViewById(R.id.tv_mission_detail_username);
        tv_mission_detail_mission_price = (TextView) centerView.findViewById(R.id.tv_mission_detail_mission_price);
        /** 设计师信息 */
        layout_mission_detail_stylist = (RelativeLayout) centerView.findViewById(R.id.layout_mission_detail_stylist);
        // Clickable only while visible; setStylistInfo hides this card when the reply has no
        // hairstylistInfo.
        layout_mission_detail_stylist.setOnClickListener(this);
        civ_mission_detail_styliest_profile = (CircleImageView) centerView.findViewById(R.id.civ_mission_detail_styliest_profile);
        tv_mission_detail_stylist_name = (TextView) centerView.findViewById(R.id.tv_mission_detail_stylist_name);
        tv_mission_detail_stylist_level = (TextView) centerView.findViewById(R.id.tv_mission_detail_stylist_level);
        tv_mission_detail_address = (TextView) centerView.findViewById(R.id.tv_mission_detail_address);
        /** 正常情况下显示 */
        layout_mission_detail_normal = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_normal);
        layout_mission_detail_stylist_home = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_stylist_home);
        // Opens the same stylist page as the card above.
        layout_mission_detail_stylist_home.setOnClickListener(this);
        /** 取消任务赏 */
        layout_mission_detail_cancel_mission = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_cancel_mission);
        // A tap opens a confirm dialog; nothing is sent until the user confirms.
        layout_mission_detail_cancel_mission.setOnClickListener(this);
        /** 任务赏状态 */
        layout_mission_detail_status = (RelativeLayout) centerView.findViewById(R.id.layout_mission_detail_status);
        tv_mission_detail_status = (TextView) centerView.findViewById(R.id.tv_mission_detail_status);
        tv_mission_detail_status_tag = (TextView) centerView.findViewById(R.id.tv_mission_detail_status_tag);
        // Text and listener change with status in setMissionStatus: "go reward" with payClick, or
        // "go evaluate" with commentClick.
        btn_mission_detail_comment = (Button) centerView.findViewById(R.id.btn_mission_detail_comment);
        /** 任务赏详情信息 */
        layout_mission_detail_info_title = (RelativeLayout) centerView.findViewById(R.id.layout_mission_detail_info_title);
        layout_mission_detail_info = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_info);
        tv_mission_detail_service_for = (TextView) centerView.findViewById(R.id.tv_mission_detail_service_for);
        tv_mission_detail_info = (TextView) centerView.findViewById(R.id.tv_mission_detail_info);
        tv_mission_detail_region = (TextView) centerView.findViewById(R.id.tv_mission_detail_region);
        tv_mission_detail_type = (TextView) centerView.findViewById(R.id.tv_mission_detail_type);
        tv_mission_detail_my_request = (TextView) centerView.findViewById(R.id.tv_mission_detail_my_request);
        tv_mission_detail_stylist_choose = (TextView) centerView.findViewById(R.id.tv_mission_detail_stylist_choose);
        /** 友邻 */
        list_mission_detail_friend = (ListView) centerView.findViewById(R.id.list_mission_detail_friend);
        /** 任务赏时间信息 */
        layout_mission_detail_finish = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_finish);
        tv_mission_detail_start_time = (TextView) centerView.findViewById(R.id.tv_mission_detail_start_time);
        layout_mission_detail_service_finish_time = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_service_finish_time);
        tv_mission_detail_service_finish_time_hint = (TextView) centerView.findViewById(R.id.tv_mission_detail_service_finish_time_hint);
        tv_mission_detail_service_finish_time = (TextView) centerView.findViewById(R.id.tv_mission_detail_service_finish_time);
        layout_mission_detail_finish_time = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_finish_time);
        tv_mission_detail_finish_time = (TextView) centerView.findViewById(R.id.tv_mission_detail_finish_time);
        tv_mission_detail_ordernumber = (TextView) centerView.findViewById(R.id.tv_mission_detail_ordernumber);
        // Shown in place of the normal and status blocks only when status is CANCEL; it has its
        // own copies of region, stylist choice, times and order number.
        layout_mission_detail_cancel = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_cancel);
        tv_mission_detail_region_cancel = (TextView) centerView.findViewById(R.id.tv_mission_detail_region_cancel);
        tv_mission_detail_stylist_choose_cancel = (TextView) centerView.findViewById(R.id.tv_mission_detail_stylist_choose_cancel);
        tv_mission_detail_start_time_cancel = (TextView) centerView.findViewById(R.id.tv_mission_detail_start_time_cancel);
        tv_mission_detail_cancel_time = (TextView) centerView.findViewById(R.id.tv_mission_detail_cancel_time);
        tv_mission_detail_ordernumber_cancel = (TextView) centerView.findViewById(R.id.tv_mission_detail_ordernumber_cancel);
        tv_mission_detail_choose_stylist_type = (TextView) centerView.findViewById(R.id.tv_mission_detail_choose_stylist_type);
        /** 任务赏评论 */
        layout_mission_detail_comment = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_comment);
        // Filled by setComment from the "appraisal" object; setMissionStatus and setComment
        // together decide whether this section shows.
        civ_mission_detail_comment_profile = (CircleImageView) centerView.findViewById(R.id.civ_mission_detail_comment_profile);
        tv_mission_detail_comment_name = (TextView) centerView.findViewById(R.id.tv_mission_detail_comment_name);
        iv_vip_1 = (ImageView) centerView.findViewById(R.id.iv_vip_1);
        iv_vip_2 = (ImageView) centerView.findViewById(R.id.iv_vip_2);
        iv_vip_3 = (ImageView) centerView.findViewById(R.id.iv_vip_3);
        iv_vip_4 = (ImageView) centerView.findViewById(R.id.iv_vip_4);
        iv_vip_5 = (ImageView) centerView.findViewById(R.id.iv_vip_5);
        tv_mission_detail_comment_data = (TextView) centerView.findViewById(R.id.tv_mission_detail_comment_data);
        tv_mission_detail_comment = (TextView) centerView.findViewById(R.id.tv_mission_detail_comment);
        layout_mission_detail_comment_img = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_comment_img);
        iv_mission_detail_comment_img1 = (ImageView) centerView.findViewById(R.id.iv_mission_detail_comment_img1);
        iv_mission_detail_comment_img2 = (ImageView) centerView.findViewById(R.id.iv_mission_detail_comment_img2);
        iv_mission_detail_comment_img3 = (ImageView) centerView.findViewById(R.id.iv_mission_detail_comment_img3);
        iv_mission_detail_comment_img4 = (ImageView) centerView.findViewById(R.id.iv_mission_detail_comment_img4);
        iv_mission_detail_comment_img5 = (ImageView) centerView.findViewById(R.id.iv_mission_detail_comment_img5);
        /** 完成状态 */
        layout_mission_detail_unfinish_call = (LinearLayout) centerView.findViewById(R.id.layout_mission_detail_unfinish_call);
        // Opens the call-service dialog; setData makes this row visible only for status SERVICED.
        layout_mission_detail_unfinish_call.setOnClickListener(this);
    }

    /**
     * 初始化数据
     * 
     * @Title: initData
     * @return void
     */
    private void initData() {

        // Without extras btSn stays "". If extras exist but lack "bountySn", getString returns
        // null and replaces the "" default.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            btSn = bundle.getString("bountySn");
        }

    }

    /**
     * 进入设计师主页
     * 
     * @Title: toStylistHome
     * @return void
     */
    private void toStylistHome() {

        // stylistId comes from the last parsed reply; the empty bountySn and isChoiceStylist 0 are
        // passed on to the stylist page as they are.
        Intent intent = new Intent();
        intent.putExtra("stylistId", stylistId);
        intent.putExtra("isChoiceStylist", 0);
        intent.putExtra("bountySn", "");
        PageManage.toPageKeepOldPageState(PageDataKey.exstylisthome, intent);
    }

    /**
     * 弹出联系客服对话框
     * 
     * @Title: showContactServerDialog
     * @return void 返回类型
     */
    private void showContactServerDialog() {

        // The single button dials the service number held in string resources; ACTION_CALL places
        // the call without showing the dialer, so the app needs call permission.
        MyDialog dialog = new MyDialog(this, R.layout.dialog_more);
        dialog.setFirstButton(getResources().getString(R.string.more_server_num_call), new MyDialog.MyButtonListener() {

            @Override
            public void myButtonListener() {

                String tel_num = getResources().getString(R.string.service_num);
                // The number is read at tap time, so the resource value alone decides which number
                // is dialled.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel_num));
                startActivity(phoneIntent);
            }
        });
        dialog.showMyDialog();
    }

    /**
     * 请求数据
     * 
     * @Title: request
     * @return void
     */
    private void request() {
        // Same host and business type as the cancel request; only the method name and the tag
        // differ.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, this);
        requestEntity.setHost(UrlConst.ORDER);
        JSONObject object = new JSONObject();
        try {
            object.put("bountySn", btSn);
            object.put("userId", LocalBusiness.getInstance().getUserId(this));
            requestEntity.setRequest("taskDetail", "Bounty", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag "taskDetailBounty" must match the strings in onSucceed and onErrorResult, or the
        // reply is never parsed.
        PortBusiness.getInstance().startBusiness(requestEntity, "taskDetailBounty");
    }

    /**
     * 请求取消任务赏
     * 
     * @Title: requestCancelTask
     * @return void 返回类型
     */
    private void requestCancelTask() {
        // Sends userId and bountySn to "cancelTask"; a success reply routed by the tag
        // "cancelTaskBounty" makes the page go back.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.Index, this);
        requestEntity.setHost(UrlConst.ORDER);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", LocalBusiness.getInstance().getUserId(this));
            object.put("bountySn", btSn);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEntity.setRequest("cancelTask", "Bounty", object);
        PortBusiness.getInstance().startBusiness(requestEntity, "cancelTaskBounty");
    }

    /**
     * 取消申请
     * 
     * @Title: cancelMission
     * @return void 返回类型
     */
    private void cancelMission() {
        // The three strings fill the title, the cancel button and the confirm button, in that
        // order.
        BaseDialog dialog = new BaseDialog(MissionDetailActivity.this);
        dialog.setText(getString(R.string.reward_task_info_task_cancel_title), getString(R.string.reward_task_info_task_cancel_cancel),
                getString(R.string.reward_task_info_task_cancel_ok));
        dialog.setConfirmListener(new BaseDialog.ConfirmListener() {

            @Override
            public void confirmListener() {
                // Only the confirm button sends the request; dismissing the dialog leaves the task
                // unchanged.
                requestCancelTask();
            }
        });
        dialog.show();
    }

    /**
     * 数据返回请求
     * 
     * @Title: setData
     * @param： @param mDate
     * @return void
     */
    private void setData(JSONObject mDate) {
        // With no "data" object nothing on the page changes. If "other" is missing, status keeps
        // its previous value (0 at first, which falls into the default branch) and hairStatus is
        // 0.
        JSONObject dataObject = mDate.optJSONObject("data");
        if (dataObject != null) {
            /** 基本设置*/
            JSONObject other = dataObject.optJSONObject("other");
            JSONObject main = dataObject.optJSONObject("main");
            int hairStatus = 0;
            if (other != null) {
                status = other.optInt("status");
                hairStatus = other.optInt("hairstylistStatus");
                // taskType 1 shows the detail block and the user icon and hides the friend list.
                // Any other value, including a missing one read as 0, shows the friend list and
                // the friend icon and hides the detail block.
                if (other.optInt("taskType") == 1) {
                    showOrHideDetail(true);
                    showOrHideFriendsInfo(false);
                    iv_mission_detail_user_icon.setVisibility(View.VISIBLE);
                    iv_mission_detail_friend_icon.setVisibility(View.GONE);
                } else {
                    showOrHideDetail(false);
                    showOrHideFriendsInfo(true);
                    iv_mission_detail_user_icon.setVisibility(View.GONE);
                    iv_mission_detail_friend_icon.setVisibility(View.VISIBLE);
                }
            }

            /** 主要显示 */
            if (main != null) {
                /** 基本信息设置 */
                this.setInfo(main, status, hairStatus);
                /** 友邻信息 */
                this.setFriendsInfo(main);
                /** 设计师信息 */
                this.setStylistInfo(main);
                /** 评论 */
                this.setComment(main);
                // The setters above have already run and set some visibilities; the switch runs
                // last, so its calls win. For example, it hides the finish block again for CANCEL.
                showOrHideFinish(true);

                // Example for status 3 (SERVICED): showOrHideNormal(false) hides the normal row
                // and shows the status block, the call row appears, the service time row shows and
                // the end time row hides. Status 4 shows both time rows instead of the call row.
                switch (status) {
                    // Status 2 leaves the service time row to setFinishMission, which hides it
                    // when selectType is not 1 and otherwise leaves its visibility as it was.
                    case WAIT_TO_WERVICE:
                        /**等待服务 */
                        showOrHideNormal(true);
                        showOrHideUnfinishCall(false);
                        showOrHideFinishTime(false);
                        showOrHideUserTitle(true);
                        break;
                    // Status 4 is the only case where the end time row is shown.
                    case HAVE_TO_PAY:
                        /**已支付使命赏 */
                        showOrHideNormal(false);
                        showOrHideUnfinishCall(false);
                        showOrHideServiceTime(true);
                        showOrHideFinishTime(true);
                        showOrHideUserTitle(true);
                        break;
                    // The order here matters: showOrHideNormal(false) shows the status block, and
                    // the next call hides it again, so both blocks end hidden.
                    case CANCEL:
                        /** 已取消 */
                        showOrHideNormal(false);
                        showOrHideStatus(false);
                        showOrHideUnfinishCall(false);
                        showOrHideFinish(false);
                        showOrHideUserTitle(false);
                        break;
                    case SERVICED:
                        showOrHideNormal(false);
                        showOrHideUnfinishCall(true);
                        showOrHideServiceTime(true);
                        showOrHideFinishTime(false);
                        showOrHideUserTitle(true);
                        break;
                    // Any code other than 2, 3, 4 or 9 (including 0 when "other" was missing)
                    // hides the action rows and both time rows; the status block stays visible
                    // through showOrHideNormal(false).
                    default:
                        showOrHideNormal(false);
                        showOrHideUnfinishCall(false);
                        showOrHideServiceTime(false);
                        showOrHideFinishTime(false);
                        showOrHideUserTitle(false);
                        break;
                }
            }
        }
    }

    /**
     * 基本信息设置
     * 
     * @Title: setInfo
     * @param： @param main
     * @return void
     */
    private void setInfo(JSONObject main, int status, int hairStatus) {
        // Without "bountyInfo" the price, status, info, time and cancel views keep their previous
        // contents, and money and salonId stay as they were.
        JSONObject baseObject = main.optJSONObject("bountyInfo");
        if (baseObject != null) {
            salonId = baseObject.optString("salonId");

            /** 发布人 */
            tv_mission_detail_username.setText(baseObject.optString("name"));
            /** 多少钱的赏金 */
            money = baseObject.optString("money");
            // Must be set before setMissionStatus runs, because the paid status text is formatted
            // with payMoney.
            payMoney = baseObject.optString("getMoney");
            // The price line joins the reward_money_title text, then the R.string.money text, then
            // the raw "money" string from the reply.
            tv_mission_detail_mission_price.setText(new StringBuilder(getString(R.string.reward_money_title)).append(getString(R.string.money))
                    .append(money).toString());
            /** 任务赏状态 */
            setMissionStatus(baseObject, status);
            /** 任务赏信息 */
            setMissionInfo(baseObject);
            /** 结束赏 */
            setFinishMission(baseObject);

            // For a cancelled task the cancel block replaces both the normal row and the status
            // block; setData's switch later hides them again as well.
            if (status == CANCEL) {
                setCancelMission(baseObject,hairStatus);
                /** 取消赏设置 */
                showOrHideCancel(true);
                showOrHideNormal(false);
                showOrHideStatus(false);
            } else {
                showOrHideCancel(false);
            }
        }
    }

    /**
     * 友邻信息设置
     * 
     * @Title: setFriendsInfo
     * @param： @param main
     * @return void
     */
    private void setFriendsInfo(JSONObject main) {
        // A missing or empty "girlFriend" array leaves the list's adapter and size untouched.
        JSONArray friendValue = main.optJSONArray("girlFriend");
        if (friendValue != null && friendValue.length() > 0) {
            MissionDetailFriendListAdapter adapter = new MissionDetailFriendListAdapter(this, friendValue);
            list_mission_detail_friend.setAdapter(adapter);
            // Height is 126 dp per friend, converted to pixels: 3 friends at density 2.0 give 3 ×
            // 126 × 2 = 756 px, and the 15 dp bottom margin gives 30 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (friendValue.length() * (90 + 36)
                    * Util.getDensity(MissionDetailActivity.this)));
            params.setMargins(0, 0, 0, (int) (15 * Util.getDensity(MissionDetailActivity.this)));
            list_mission_detail_friend.setLayoutParams(params);
        }
    }

    /**
     * 设计师信息设置
     * 
     * @Title: setStylistInfo
     * @param： @param main
     * @return void
     */
    private void setStylistInfo(JSONObject main) {
        /** 设计师信息 */
        JSONObject stylistObject = main.optJSONObject("hairstylistInfo");
        // Without "hairstylistInfo" the card is hidden, but stylistId keeps its previous value for
        // the listeners that read it.
        if (stylistObject != null) {
            layout_mission_detail_stylist.setVisibility(View.VISIBLE);
            /** 设计师Id */
            stylistId = stylistObject.optString("stylistId");
            /** 设计师图片 */
            ImageLoderUtils.dispalyImage(stylistObject.optString("stylistImg"), civ_mission_detail_styliest_profile);
            /** 设计师名称 */
            tv_mission_detail_stylist_name.setText(stylistObject.optString("stylistName"));
            /** 设计师等级 */
            tv_mission_detail_stylist_level.setText(stylistObject.optString("job"));
            /** 设计师地址 */
            tv_mission_detail_address.setText(stylistObject.optString("salonName"));
        } else {
            layout_mission_detail_stylist.setVisibility(View.GONE);
        }
    }

    /**
     * 任务赏状态设置
     * 
     * @Title: setMissionStatus
     * @param： @param baseObject
     * @return void
     */
    private void setMissionStatus(JSONObject baseObject, int status) {
        /** 设置任务赏状态 */
        String statusContent = "";
        // Only status 4 (paid, formatted with payMoney) and status 3 (serviced) get a status text;
        // every other status sets the empty string.
        switch (status) {
            case HAVE_TO_PAY:
                /** 支付过赏金 */
                statusContent = getString(R.string.has_reward, payMoney);
                break;
            case SERVICED:
                /** 完成服务 */
                statusContent = getString(R.string.service);
                break;
            default:
                break;
        }
        tv_mission_detail_status.setText(statusContent);

        /** 是否显示评论按钮 */
        if (status == HAVE_TO_PAY) {
            /** 完成支付 */
            int isComment = baseObject.optInt("isComment");
            // isComment 2 shows the tag and the review section and hides the button with
            // INVISIBLE, which keeps its space. Any other value shows the "go evaluate" button and
            // hides the review section.
            if (isComment == 2) {
                /** 完成评论 */
                tv_mission_detail_status_tag.setVisibility(View.VISIBLE);
                btn_mission_detail_comment.setVisibility(View.INVISIBLE);
                layout_mission_detail_comment.setVisibility(View.VISIBLE);
            } else {
                tv_mission_detail_status_tag.setVisibility(View.INVISIBLE);
                btn_mission_detail_comment.setVisibility(View.VISIBLE);
                btn_mission_detail_comment.setText(R.string.goto_evaluate);
                btn_mission_detail_comment.setOnClickListener(commentClick);
                layout_mission_detail_comment.setVisibility(View.GONE);
            }
        } else {
            /** 未支付赏金 */
            tv_mission_detail_status_tag.setVisibility(View.INVISIBLE);
            // Every status other than 4 gets the pay button. For status 2 the status block that
            // holds it is hidden by showOrHideNormal(true).
            btn_mission_detail_comment.setVisibility(View.VISIBLE);
            btn_mission_detail_comment.setText(R.string.goto_reward);
            btn_mission_detail_comment.setOnClickListener(payClick);
            layout_mission_detail_comment.setVisibility(View.GONE);
        }

    }

    /**
     * 任务赏信息设置
     * 
     * @Title: setMissionInfo
     * @param： @param baseObject
     * @return void
     */
    private void setMissionInfo(JSONObject baseObject) {
        /** 服务人群 */
        tv_mission_detail_service_for.setText(baseObject.optString("madeTo"));
        /** 服务具体内容 */
        tv_mission_detail_info.setText(baseObject.optString("reason"));
        /** 服务区域 */
        tv_mission_detail_region.setText(baseObject.optString("serviceZone"));
        // Written to both the normal and the cancel copy, so whichever block setInfo shows has the
        // value.
        tv_mission_detail_region_cancel.setText(baseObject.optString("serviceZone"));
        /** 服务类型 */
        tv_mission_detail_type.setText(baseObject.optString("needsStr"));
        /** 备注 */
        tv_mission_detail_my_request.setText(baseObject.optString("remark"));
        /** 选择设计师 */
        tv_mission_detail_stylist_choose.setText(baseObject.optString("selectHairstylist"));
        /** 选择设计师 */
        tv_mission_detail_stylist_choose_cancel.setText(baseObject.optString("selectHairstylist"));
    }

    /**
     * 结束赏信息设置
     * 
     * @Title: setFinishMission
     * @param： @param baseObject
     * @return void
     */
    private void setFinishMission(JSONObject baseObject) {
        /** 开始时间 */
        tv_mission_detail_start_time.setText(baseObject.optString("startTime"));
        /** 完成时间 */
        int selectType = baseObject.optInt("selectType");
        // This reads the status field, which setData assigned from "other" before calling setInfo.
        // selectType 1 only changes the hint text and leaves the row's visibility as it was.
        if (selectType == 1) {
            tv_mission_detail_service_finish_time_hint.setText(R.string.mission_detail_choose_stylist_time);
        } else {
            if (status == WAIT_TO_WERVICE) {
                showOrHideServiceTime(false);
            } else {
                showOrHideServiceTime(true);
                tv_mission_detail_service_finish_time_hint.setText(R.string.mission_detail_service_finish_time);
            }
        }
        // Written in every case, even when the row is hidden, so a later show needs no new reply.
        tv_mission_detail_service_finish_time.setText(baseObject.optString("serviceTime"));
        /** 结束时间 */
        tv_mission_detail_finish_time.setText(baseObject.optString("endTime"));
        /** 订单编号 */
        tv_mission_detail_ordernumber.setText(baseObject.optString("bountySn"));
    }

    /**
     * 取消赏信息设置
     * 
     * @Title: setCancelMission
     * @param： @param baseObject
     * @return void
     */
    private void setCancelMission(JSONObject baseObject,int hairStatus) {

        /** 开始时间 */
        tv_mission_detail_start_time_cancel.setText(baseObject.optString("startTime"));
        /** 结束时间 */
        tv_mission_detail_cancel_time.setText(baseObject.optString("endTime"));
        /** 订单编号 */
        tv_mission_detail_ordernumber_cancel.setText(baseObject.optString("bountySn"));
        // hairStatus 2 selects the "had chosen" text; any other value, including 0 when "other"
        // was missing, selects the "not chosen" text.
        if (hairStatus == 2) {
            tv_mission_detail_choose_stylist_type.setText(R.string.had_choose_stylist);
        } else {
            tv_mission_detail_choose_stylist_type.setText(R.string.no_choose_style);
        }
    }

    /**
     * 评论设置
     * 
     * @Title: setComment
     * @param： @param main
     * @return void
     */
    private void setComment(JSONObject main) {

        // setComment runs after setMissionStatus, so a missing "appraisal" hides the review
        // section even after a paid, reviewed status has made it visible.
        JSONObject obj = main.optJSONObject("appraisal");
        if (obj != null) {
            // 评论头像
            ImageLoderUtils.dispalyImage(obj.optString("headPortrait"), civ_mission_detail_comment_profile);
            // 评论人姓名
            tv_mission_detail_comment_name.setText(obj.optString("name"));
            // 评论日期
            tv_mission_detail_comment_data.setText(obj.optString("timer"));
            // 评论内容
            tv_mission_detail_comment.setText(obj.optString("content"));

            // The image row shows only for a non-empty array; the star icons are set either way.
            JSONArray appraisalImgListData = obj.optJSONArray("appraisalImgList");
            if (appraisalImgListData != null && appraisalImgListData.length() > 0) {
                layout_mission_detail_comment_img.setVisibility(View.VISIBLE);
                setCommentImg(appraisalImgListData);
            } else {
                layout_mission_detail_comment_img.setVisibility(View.GONE);
            }
            // 个人等级评定
            MyUtils.setVipViable(R.drawable.tongyong_xingji_xin, R.drawable.tongyong_xingji_zuan, R.drawable.tongyong_xingji_guang,
                    obj.optInt("level"), iv_vip_1, iv_vip_2, iv_vip_3, iv_vip_4, iv_vip_5);

        } else {
            layout_mission_detail_comment.setVisibility(View.GONE);
        }

    }

    /**
     * 设置评论图片信息
     * 
     * @Title: setCommentImg
     * @param： @param imgList
     * @return void
     */
    private void setCommentImg(JSONArray imgList) {

        // setPhoto runs first so that commentPhotoList lines up with the slot tags 0–4 used by
        // imgClick.
        setPhoto(imgList);
        // Views past this reply's images keep no picture from an earlier one.
        iv_mission_detail_comment_img1.setVisibility(View.GONE);
        iv_mission_detail_comment_img2.setVisibility(View.GONE);
        iv_mission_detail_comment_img3.setVisibility(View.GONE);
        iv_mission_detail_comment_img4.setVisibility(View.GONE);
        iv_mission_detail_comment_img5.setVisibility(View.GONE);

        // Indexes 5 and above fall into the default branch and get no slot.
        for (int i = 0; i < imgList.length(); i++) {
            JSONObject imgData = imgList.optJSONObject(i);
            switch (i) {
                case 0:
                    iv_mission_detail_comment_img1.setVisibility(View.VISIBLE);
                    // The third argument is the drawable passed to displayOptImage along with the
                    // image URL.
                    ImageLoderUtils.displayOptImage(imgData.optString("img"), iv_mission_detail_comment_img1, getResources().getDrawable(
                            R.drawable.wodeshoucang_image));
                    break;
                case 1:
                    iv_mission_detail_comment_img2.setVisibility(View.VISIBLE);
                    ImageLoderUtils.displayOptImage(imgData.optString("img"), iv_mission_detail_comment_img2, getResources().getDrawable(
                            R.drawable.wodeshoucang_image));
                    break;
                case 2:
                    iv_mission_detail_comment_img3.setVisibility(View.VISIBLE);
                    ImageLoderUtils.displayOptImage(imgData.optString("img"), iv_mission_detail_comment_img3, getResources().getDrawable(
                            R.drawable.wodeshoucang_image));
                    break;
                case 3:
                    iv_mission_detail_comment_img4.setVisibility(View.VISIBLE);
                    ImageLoderUtils.displayOptImage(imgData.optString("img"), iv_mission_detail_comment_img4, getResources().getDrawable(
                            R.drawable.wodeshoucang_image));
                    break;
                case 4:
                    iv_mission_detail_comment_img5.setVisibility(View.VISIBLE);
                    ImageLoderUtils.displayOptImage(imgData.optString("img"), iv_mission_detail_comment_img5, getResources().getDrawable(
                            R.drawable.wodeshoucang_image));
                    break;
                default:
                    break;
            }
            // Every slot is tagged and wired, even ones left GONE; a GONE view receives no taps,
            // so only filled slots open the big-image page.
            iv_mission_detail_comment_img1.setTag(R.id.position, 0);
            iv_mission_detail_comment_img1.setOnClickListener(imgClick);
            iv_mission_detail_comment_img2.setTag(R.id.position, 1);
            iv_mission_detail_comment_img2.setOnClickListener(imgClick);
            iv_mission_detail_comment_img3.setTag(R.id.position, 2);
            iv_mission_detail_comment_img3.setOnClickListener(imgClick);
            iv_mission_detail_comment_img4.setTag(R.id.position, 3);
            iv_mission_detail_comment_img4.setOnClickListener(imgClick);
            iv_mission_detail_comment_img5.setTag(R.id.position, 4);
            iv_mission_detail_comment_img5.setOnClickListener(imgClick);
        }
    }

    /**
     * 保存评论图片列表，供大图查看使用
     */
    private void setPhoto(JSONArray imgData) {
        // A new list on each call replaces the old one, so images from an earlier reply do not
        // pile up.
        commentPhotoList = new ArrayList<ImageBean>();
        if (commentPhotoList != null && imgData.length() > 0) {
            for (int i = 0; i < imgData.length(); i++) {
                JSONObject imgObj = imgData.optJSONObject(i);
                ImageBean image = new ImageBean();
                // Both the full image URL and the thumbnail URL are kept for the big-image page.
                image.setImg(imgObj.optString("img"));
                image.setThumbimg(imgObj.optString("thumbimg"));
                commentPhotoList.add(image);
            }
        }
    }

    /**
     * 是否显示任务赏信息
     * 
     * @Title: showOrHideNormal
     * @param： @param isShow
     * @return void
     */
    private void showOrHideNormal(boolean isShow) {

        // The normal row and the status block always take opposite states here; a caller that
        // wants both hidden must call showOrHideStatus(false) afterwards, as the CANCEL case does.
        if (isShow) {
            layout_mission_detail_normal.setVisibility(View.VISIBLE);
            showOrHideStatus(false);
        } else {
            layout_mission_detail_normal.setVisibility(View.GONE);
            showOrHideStatus(true);
        }
    }

    /**
     * 是否显示任务赏详情
     * 
     * @Title: showOrHideDetail
     * @param： @param isShow
     * @return void
     */
    private void showOrHideDetail(boolean isShow) {
        // setData hides this block for any taskType other than 1.
        if (isShow) {
            layout_mission_detail_info.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_info.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示任务赏详情标题
     * 
     * @Title: showOrHideUserTitle
     * @param： @param isShow
     * @return void
     */
    private void showOrHideUserTitle(boolean isShow) {
        // Hidden only for CANCEL and for unknown status codes.
        if (isShow) {
            layout_mission_detail_info_title.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_info_title.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示好友列表
     * 
     * @Title: showOrHideFriendsInfo
     * @param： @param isShow
     * @return void
     */
    private void showOrHideFriendsInfo(boolean isShow) {
        if (isShow) {
            list_mission_detail_friend.setVisibility(View.VISIBLE);
        } else {
            list_mission_detail_friend.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示任务赏状态
     * 
     * @Title: showOrHideStatus
     * @param： @param isShow
     * @return void
     */
    private void showOrHideStatus(boolean isShow) {

        // Also driven by showOrHideNormal, which always sets the opposite of its own argument
        // here.
        if (isShow) {
            layout_mission_detail_status.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_status.setVisibility(View.GONE);
        }
    }

    /**
     * 结束赏
     * 
     * @Title: showOrHideFinish
     * @param： @param isShow
     * @return void
     */
    private void showOrHideFinish(boolean isShow) {
        // setData shows this block for every reply with "main" and hides it again only for CANCEL.
        if (isShow) {
            layout_mission_detail_finish.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_finish.setVisibility(View.GONE);
        }
    }

    /**
     * 服务时间
     * 
     * @Title: showOrHideServiceTime
     * @param： @param isShow
     * @return void
     */
    private void showOrHideServiceTime(boolean isShow) {

        // Called from both setData and setFinishMission; the call made last decides the final
        // state.
        if (isShow) {
            layout_mission_detail_service_finish_time.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_service_finish_time.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示完成信息
     * 
     * @Title: showOrHideFinishTime
     * @param： @param isShow
     * @return void
     */
    private void showOrHideFinishTime(boolean isShow) {

        // Only status 4 shows the end time row.
        if (isShow) {
            layout_mission_detail_finish_time.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_finish_time.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示取消信息
     * 
     * @Title: showOrHideCancel
     * @param： @param isShow
     * @return void
     */
    private void showOrHideCancel(boolean isShow) {

        // setInfo shows this block only when status is CANCEL.
        if (isShow) {
            layout_mission_detail_cancel.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 显示联系服务
     * 
     * @Title: showOrHideUnfinishCall
     * @param： @param isShow
     * @return void
     */
    private void showOrHideUnfinishCall(boolean isShow) {
        // Only status 3 shows the call row.
        if (isShow) {
            layout_mission_detail_unfinish_call.setVisibility(View.VISIBLE);
        } else {
            layout_mission_detail_unfinish_call.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucceed(EBusinessType type, boolean isCache, JSONObject values, Object tag) {

        // super runs first, then the tag routes the reply: detail replies go to setData, and a
        // cancel success goes back without reloading this page.
        super.onSucceed(type, isCache, values, tag);
        // isCache is not checked, so every success with this tag, cached or not, reaches setData
        // and repaints the page.
        if (TextUtils.equals((String) tag, "taskDetailBounty")) {
            setData(values);
        } else if (TextUtils.equals((CharSequence) tag, "cancelTaskBounty")) {
            // 取消完成，返回
            PageManage.goBack();
        }
    }

    @Override
    public void onErrorResult(EBusinessType type, String code, String message, Object tag) {

        // On error the server message is shown as a toast for either request; the page stays open
        // and keeps what it showed before.
        super.onErrorResult(type, code, message, tag);
        if (TextUtils.equals((String) tag, "taskDetailBounty")) {
            DialogUtils.showToast(MissionDetailActivity.this, message);
        } else if (TextUtils.equals((CharSequence) tag, "cancelTaskBounty")) {
            // 取消错误，不返回
            DialogUtils.showToast(MissionDetailActivity.this, message);
        }
    }

    /**
     * 前去大图
     */
    public void toBigImg(int index) {
        // ImageBean goes into putParcelableArrayList, so it must be Parcelable. The index matches
        // the slot tag set in setCommentImg.
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("userImg", commentPhotoList);
        bundle.putInt("imgIndex", index);
        mIntent.putExtras(bundle);
        PageManage.toPageKeepOldPageState(PageDataKey.bigImage, mIntent);
    }
}
