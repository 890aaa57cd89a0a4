/*
 * Walks through the reward-task pages reached from the "my" page: the task counts, the not-served,
 * cancelled and not-rewarded lists, mission details, the record tabs, evaluation and payment. The
 * static helpers chain these pages: task() logs in and opens the task page, list() and record()
 * open its rows and wait for data, and evaluate() and confirm() go one level deeper. Assertions
 * read StubServer.db's "bounties" array to see what each action changed on the server. One test
 * points the system property holding the server base URL at a failing path to check a failed
 * upload.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.view.BigImageActivity;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;
import com.app.choumei.hairstyle.view.mychoumei.rewardtask.detail.MissionDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardTaskTest extends AppTest {

    /** Taps the view: the page it starts, created and shown. */
    private static <T extends Activity> ActivityController<T> tap(View v) throws Exception {
        v.performClick();
        return nextController();
    }

    /** The "my" page's reward task row: the reward task page. */
    private static ActivityController<RewardTaskActivity> task() throws Exception {
        login();
        return tap(Robolectric.buildActivity(MyChoumeiActivity.class).setup().get().findViewById(R.id.layout_task));
    }

    /** A row of the reward task page: its list, loaded. */
    private static ActivityController<NotServiceListActivity> list(int row) throws Exception {
        // row is the id of a row view on the task page. The wait ends as soon as the list has an
        // adapter, even an empty one.
        ActivityController<NotServiceListActivity> list = tap(task().get().findViewById(row));
        until(() -> rows(list.get()).getAdapter() != null);
        return list;
    }

    private static ListView rows(Activity page) {
        return page.findViewById(R.id.lv_task);
    }

    private static View row(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        // Unwrapping a HeaderViewListAdapter makes index i the i-th data row whether or not the
        // list has headers.
        return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a)
                .getView(i, null, list);
    }

    private static JSONObject bounty(String sn) throws Exception {
        // The serial minus 150100 is the array index: "150104" gives element 4 and "150103" gives
        // element 3, so bounties must be stored in serial order.
        return StubServer.db.getJSONArray("bounties").getJSONObject(Integer.parseInt(sn) - 150100);
    }

    /** The record page, both tabs loaded. */
    private static ActivityController<RewardRecordActivity> record() throws Exception {
        ActivityController<RewardRecordActivity> record = tap(task().get().findViewById(R.id.layout_reward_record));
        // Each record tab holds one task at the start; count returns -1 until a tab has loaded.
        until(() -> count(record.get(), 0) == 1 && count(record.get(), 1) == 1);
        return record;
    }

    /** Rows of the record tab, -1 before it is loaded. */
    private static int count(RewardRecordActivity record, int tab) {
        ViewGroup pages = record.findViewById(R.id.vp_reward_record);
        // The record tabs reuse the favourites list id. If the pager has not created that page
        // yet, the list is treated as not loaded.
        ListView list = pages.getChildCount() <= tab ? null : pages.getChildAt(tab).findViewById(R.id.lv_mycollect);
        // Example: one header, one task row and no footer give a count of 2 - 1 - 0 = 1.
        return list == null || list.getAdapter() == null ? -1
                : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The evaluate page of the record's task to evaluate. */
    private static RewardEvaluateActivity evaluate(RewardRecordActivity record) throws Exception {
        ListView list = ((ViewGroup) record.findViewById(R.id.vp_reward_record)).getChildAt(0)
                .findViewById(R.id.lv_mycollect);
        // Tab 0 is the not-evaluated tab; its first row's evaluate button opens the page for task
        // 150105.
        ActivityController<RewardEvaluateActivity> page = tap(row(list, 0).findViewById(R.id.tv_evaluate));
        assertEquals("150105", page.get().getIntent().getStringExtra("bountySn"));
        return page.get();
    }

    /** The pay page of the served task. */
    private static ConfirmRewardActivity confirm() throws Exception {
        // The first row of the not-rewarded list is the served task; its reward button opens the
        // pay page.
        ListView rows = rows(list(R.id.layout_not_reward).get());
        ConfirmRewardActivity page = RewardTaskTest.<ConfirmRewardActivity>tap(
                row(rows, 0).findViewById(R.id.tv_reward)).get();
        assertEquals("当前打赏金额：￥300", text(page, R.id.tv_current_reward_money));
        return page;
    }

    @Test
    public void taskPageCountsTheTasksOnEveryResume() throws Exception {
        ActivityController<RewardTaskActivity> task = task();
        RewardTaskActivity page = task.get();
        until(() -> "2".equals(text(page, R.id.tv_not_service_count)));
        assertEquals("1", text(page, R.id.tv_not_reward_count));
        assertEquals("1", text(page, R.id.tv_reward_record_count));
        // Changing the task's status on the server alone updates nothing until the page is
        // resumed, when it counts again.
        bounty("150104").put("status", 4);
        task.pause().resume();
        until(() -> "2".equals(text(page, R.id.tv_reward_record_count)));
        // With no tasks left to reward, the count is hidden with INVISIBLE rather than showing 0.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_not_reward_count).getVisibility());
    }

    @Test
    public void notServedRowCallsTheStylistAndOpensTheRoute() throws Exception {
        ListView rows = rows(list(R.id.layout_not_service).get());
        // This list has no header, since getCount() equals the two tasks.
        assertEquals(2, rows.getCount());
        View row = row(rows, 0);
        assertEquals("阿杰", text(row, R.id.tv_stylist_name));
        // the group task's row, reused for the single task, shows the single task's icon
        View reused = rows.getAdapter().getView(0, row(rows, 1), rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.iv_guimi_icon).getVisibility());
        row.findViewById(R.id.iv_call).performClick();
        // The call goes to the stylist's phone from the task.
        assertEquals("tel:13900000001", shadowOf(app()).getNextStartedActivity().getDataString());
        // no map app: the web route
        row.findViewById(R.id.layout_addr).performClick();
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString()
                .startsWith("http://api.map.baidu.com/direction?"));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        // Once the map app's package is installed, the route intent targets that package instead
        // of the web page.
        shadowOf(app().getPackageManager()).installPackage(map);
        row.findViewById(R.id.layout_addr).performClick();
        assertEquals("com.baidu.BaiduMap", shadowOf(app()).getNextStartedActivity().getPackage());
    }

    @Test
    public void cancelledListOpensTheCancelledDetail() throws Exception {
        ListView rows = rows(list(R.id.layout_cancel_task).get());
        assertEquals(1, rows.getCount());
        assertEquals("未选择发型师", ((TextView) row(rows, 0).findViewById(R.id.tv_choose_style_state)).getText());
        // The item click needs no view, only position 0, which is the first task.
        rows.performItemClick(null, 0, 0);
        MissionDetailActivity detail = next();
        // The detail loads after the page opens; a cancelled task shows the cancel panel and hides
        // the finish panel.
        until(() -> text(detail, R.id.tv_mission_detail_ordernumber_cancel).equals("150107"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_mission_detail_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_mission_detail_finish).getVisibility());
    }

    @Test
    public void recordShowsTheTabsAndAfterAnEvaluationTheEvaluatedTabRefreshed() throws Exception {
        ActivityController<RewardRecordActivity> record = record();
        ViewPager pager = record.get().findViewById(R.id.vp_reward_record);
        record.get().findViewById(R.id.tv_has_evaluate).performClick();
        assertEquals(1, pager.getCurrentItem());
        record.get().findViewById(R.id.tv_no_evaluate).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Evaluating from tab 0 and resuming the record page moves the pager to tab 1.
        RewardEvaluateActivity page = evaluate(record.get());
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("服务很好");
        page.findViewById(R.id.layout_title_right).performClick();
        until(page::isFinishing);
        record.pause().resume();
        assertEquals(1, pager.getCurrentItem());
        // the evaluated tab has it, the other one is empty
        until(() -> count(record.get(), 1) == 2
                && pager.getChildAt(0).findViewById(R.id.no_collect).getVisibility() == View.VISIBLE);
    }

    @Test
    public void waitingGroupTaskDetailCancelsAndTheListReloads() throws Exception {
        ActivityController<NotServiceListActivity> list = list(R.id.layout_not_service);
        // Position 1 is the group task 150103, which lists its two friends in the detail.
        rows(list.get()).performItemClick(null, 1, 1);
        MissionDetailActivity detail = next();
        until(() -> text(detail, R.id.tv_mission_detail_ordernumber).equals("150103"));
        assertEquals("大伟", text(detail, R.id.tv_mission_detail_stylist_name));
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_mission_detail_friend)).getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_mission_detail_normal).getVisibility());

        detail.findViewById(R.id.layout_mission_detail_cancel_mission).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        // Confirming the cancel updates the server and then finishes the detail page. After the
        // list resumes it reloads and drops the task, leaving one row.
        until(detail::isFinishing);
        assertEquals(9, bounty("150103").getInt("status"));
        list.pause().resume();
        until(() -> rows(list.get()).getCount() == 1);
    }

    @Test
    public void payDissatisfiedWithReasonsAndPhotoThenTheEmptyList() throws Exception {
        ConfirmRewardActivity page = confirm();
        page.findViewById(R.id.layout_dissatisfaction).performClick();
        // The two reasons are stored as "1,3", in the order tapped, and the dissatisfied choice is
        // stored as satisfyType 2.
        page.findViewById(R.id.layout_case1).performClick();
        page.findViewById(R.id.layout_case3).performClick();
        // One picked photo becomes the single entry in rewardImgs.
        pickPhoto(page);
        page.findViewById(R.id.tv_confirm_reward1).performClick();
        until(page::isFinishing);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // Paying opens the not-rewarded list, now empty.
        NotRewardListActivity list = next();
        until(() -> rows(list).getAdapter() != null);
        assertEquals(0, rows(list).getCount());
        JSONObject b = bounty("150104");
        assertEquals(4, b.getInt("status"));
        assertEquals(2, b.getInt("satisfyType"));
        assertEquals("1,3", b.getString("satisfyRemark"));
        assertEquals(1, b.getJSONArray("rewardImgs").length());
    }

    @Test
    public void evaluateWithPhotoOpensTheDetailAndItsBigImage() throws Exception {
        RewardEvaluateActivity page = evaluate(record().get());
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("剪得很精神");
        pickPhoto(page);
        page.findViewById(R.id.layout_title_right).performClick();
        until(page::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        MissionDetailActivity detail = next();
        until(() -> text(detail, R.id.tv_mission_detail_comment).equals("剪得很精神"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_mission_detail_status_tag).getVisibility());
        // The evaluation is recorded on the server as isComment 2.
        assertEquals(2, bounty("150105").getInt("isComment"));

        BigImageActivity big = RewardTaskTest.<BigImageActivity>tap(
                detail.findViewById(R.id.iv_mission_detail_comment_img1)).get();
        // The big image view is the first child of center_lay, and its image loads after the page
        // shows.
        ImageView image = (ImageView) ((ViewGroup) big.findViewById(R.id.center_lay)).getChildAt(0);
        until(() -> image.getDrawable() != null);
    }

    @Test
    public void evaluationNeedsText() throws Exception {
        RewardEvaluateActivity page = evaluate(record().get());
        View publish = page.findViewById(R.id.layout_title_right);
        // Publish stays disabled until the text box has any text.
        assertFalse(publish.isEnabled());
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("  ");
        // Whitespace enables the button, but submitting it is still refused with a toast, so the
        // content is checked again on submit.
        assertTrue(publish.isEnabled());
        publish.performClick();
        until(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void failedUploadPaysNothingAndCanBeRetried() throws Exception {
        ConfirmRewardActivity page = confirm();
        page.findViewById(R.id.layout_dissatisfaction).performClick();
        pickPhoto(page);
        String server = System.getProperty("choumei.server");
        // Appending "down/" to the base URL makes the upload fail, so the pay step never runs.
        System.setProperty("choumei.server", server + "down/");
        page.findViewById(R.id.tv_confirm_reward1).performClick();
        until(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // The task keeps status 3, which shows nothing was paid.
        assertEquals(3, bounty("150104").getInt("status"));

        // Restoring the base URL lets the same page retry and pay, moving the task to status 4.
        System.setProperty("choumei.server", server);
        page.findViewById(R.id.tv_confirm_reward1).performClick();
        until(page::isFinishing);
        assertEquals(4, bounty("150104").getInt("status"));
    }
}
