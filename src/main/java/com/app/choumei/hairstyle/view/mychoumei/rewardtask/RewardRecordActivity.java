/*
 * Shows bounty reward records on two ViewPager pages, the not-yet-evaluated list at index 0 and
 * the evaluated list at index 1. Tapping a tab label or swiping goes through changeTab, which
 * recolours the labels and slides a half-width underline. The pager adapter builds each page
 * lazily on first instantiation and caches its view in a two-slot array. A local RefundReceiver
 * registered for UrlConst.reciver switches to page 1 and sets a flag, and the next onResume
 * consumes that flag by refreshing whichever pages exist. The receiver is unregistered in
 * onDestroy.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.receiver.RefundReceiver;

/**
 * 打赏记录
 *
 */
public class RewardRecordActivity extends BaseActivity {

    //---------------------------------------title-------------------------------
    private TextView tv_has_evaluate;
    private TextView tv_no_evaluate;

    //--------------------------------view_pager---------------------------------
    private ViewPager vp_reward_record;
    /**
     * Two slots indexed by page position; each stays null until the adapter first instantiates
     * that page.
     */
    private View[] view = null;
    private HasEvaluateRewardRecordPage hasEvaluate;
    private NoEvaluateRewardRecordPage noEvaluate;

    //------------------------------animal------------------------------

    private int winWithd = 0;
    /**
     * Tab underline, sized to half the screen width in initCenterView and moved by
     * underLineAnimation.
     */
    private ImageView iv_under_line;
    private int winHeight;
    /**
     * Tab index the underline currently rests on, used as the start of the next animation.
     */
    private int lastPosition = 0;

    /**
     * 收到广播后在onResume中刷新数据
     **/
    private boolean isrefund = false;
    private LocalBroadcastManager broadcastManager;
    private RefundReceiver receiver;

    @Override
    protected View getTopView() {
        View inflate = getLayoutInflater()
                .inflate(R.layout.view_title, null);
        initTitleView(inflate);
        return inflate;
    }

    private void initTitleView(View view) {
        RelativeLayout rl_left = (RelativeLayout) view
                .findViewById(R.id.layout_title_back);
        rl_left.setOnClickListener(this);
        TextView tv_center_title = (TextView) view.findViewById(R.id.tv_title);
        tv_center_title.setText(getString(R.string.reward_record));
    }

    @Override
    protected View getCenterView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.activity_reward_record, null);

        //---------------------setTitleAnimal-------------------------
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The width drives both the underline width and its offsets.
        winWithd = displayMetrics.widthPixels;
        winHeight = displayMetrics.heightPixels;

        // Created before initCenterView sets the adapter, because getCount returns 0 while the
        // array is null.
        view = new View[2];
        initCenterView(inflate);
        initReciver();
        return inflate;
    }

    private void initReciver() {
        IntentFilter filter = new IntentFilter();
        // This is the action RewardEvaluateActivity broadcasts after a review succeeds.
        filter.addAction(UrlConst.reciver);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new RefundReceiver();
        broadcastManager.registerReceiver(receiver, filter);
        receiver.setOnFundRceiver(new RefundReceiver.OnFundRceiver() {

            @Override
            public void onFundReciver() {
                // The data refresh is deferred to onResume. Switching to page 1 shows the
                // evaluated list, and onPageSelected updates the tabs when the page changes.
                isrefund = true;
                if (vp_reward_record != null) {
                    vp_reward_record.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // broadcastManager is assigned before receiver in initReciver, so a non-null receiver
        // implies a usable manager.
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    private void initCenterView(View view) {

        //--------------------------title----------------------------

        tv_no_evaluate = (TextView) view.findViewById(R.id.tv_no_evaluate);
        tv_no_evaluate.setOnClickListener(this);
        tv_has_evaluate = (TextView) view.findViewById(R.id.tv_has_evaluate);
        tv_has_evaluate.setOnClickListener(this);
        vp_reward_record = (ViewPager) view.findViewById(R.id.vp_reward_record);
        vp_reward_record.setAdapter(new RewardRecordAdapter());
        vp_reward_record
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Swipes and setCurrentItem calls that change the page both come through
                        // here.
                        changeTab(position);
                    }
                });

        //---------------------animal---------------------------------
        iv_under_line = (ImageView) view.findViewById(R.id.iv_under_line);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_under_line
                .getLayoutParams();
        // Half the screen width, one tab's share of the two tabs.
        params.width = winWithd / 2;
        iv_under_line.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only after a broadcast. Pages not yet created are skipped, since they load
        // when first built.
        if (isrefund) {
            isrefund = false;
            //-------------数据刷新--------------
            if (noEvaluate != null) {
                noEvaluate.refreshData();
            }
            if (hasEvaluate != null) {
                hasEvaluate.refreshData();
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_no_evaluate:
                // changeTab runs first so the labels update even when the page is already showing.
                // If the page does change, onPageSelected calls changeTab again with the same
                // index, and that second animation runs from the new position to itself.
                changeTab(0);
                vp_reward_record.setCurrentItem(0);
                break;
            case R.id.tv_has_evaluate:
                changeTab(1);
                vp_reward_record.setCurrentItem(1);
                break;
            case R.id.layout_title_back:
                PageManage.goBack();
                break;

            default:
                break;
        }
    }

    /**
     * Values other than 0 and 1 leave the colours alone but still move the underline.
     */
    private void changeTab(int currentPage) {
        switch (currentPage) {
            case 0:
                tv_no_evaluate.setTextColor(getResources().getColor(
                        R.color.pink));
                tv_has_evaluate.setTextColor(getResources().getColor(
                        R.color.light_gray));
                break;

            case 1:
                tv_no_evaluate.setTextColor(getResources().getColor(
                        R.color.light_gray));
                tv_has_evaluate.setTextColor(getResources().getColor(
                        R.color.pink));
                break;
            default:
                break;
        }
        underLineAnimation(lastPosition, currentPage);
        lastPosition = currentPage;

    }

    /*
     * 下划线动画的切换
     * @param from
     * @param to
     */
    private void underLineAnimation(int from, int to) {

        // X offsets are the tab index times half the width, e.g. with a 1080 px screen, going from
        // 0 to 1 slides from 0 to 540 px. setFillAfter keeps the underline at the end position.
        TranslateAnimation animation = new TranslateAnimation(winWithd * from
                / 2, winWithd * to / 2, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        iv_under_line.startAnimation(animation);
    }

    /**
     * 初始化记录界面
     *
     * @param position
     */
    private void creatView(int position) {
        switch (position) {
            case 0:
                noEvaluate = new NoEvaluateRewardRecordPage(this, 1);
                // The page's view is cached so later instantiations reuse it, and refreshData in
                // onResume reaches the same page object.
                view[0] = noEvaluate.getView();
                break;
            case 1:
                hasEvaluate = new HasEvaluateRewardRecordPage(this, 2);
                view[1] = hasEvaluate.getView();
                break;
            default:
                break;
        }
    }

    /**
     * 自定义ViewPager的适配器
     *
     */
    private class RewardRecordAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 2 once getCenterView has created the array.
            return view == null ? 0 : view.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by reference, because instantiateItem returns the page view itself
            // as the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(view[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page is built only the first time. After destroyItem removes the view, it is
            // re-added from the cache with its state intact.
            if (view[position] == null) {
                creatView(position);
            }
            ((ViewPager) container).addView(view[position]);
            return view[position];
        }
    }
}
