package com.app.choumei.hairstyle.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.ExceptionalRuleActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.exceptionallist.ExceptionaListActivity;
import com.app.choumei.hairstyle.view.mychoumei.grapstlylist.ExStylistHomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.grapstlylist.GrapStylistActivity;
import com.app.choumei.hairstyle.view.pay.AlipayActivity;
import com.app.choumei.hairstyle.view.pay.WechatPayActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RewardTest extends AppTest {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JSONObject bounty(int i) throws Exception {
        return StubServer.db.getJSONArray("bounties").getJSONObject(i);
    }

    /** Home's reward button: the reward home, loaded. */
    private static ActivityController<RewardHomeActivity> home() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.btn_reward_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<RewardHomeActivity> home = Robolectric.buildActivity(RewardHomeActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        until(() -> home.get().findViewById(R.id.ll_reward_tip).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeCountsDownRotatesTheBannerAndOpensThePages() throws Exception {
        login();
        bounty(1).put("status", 9); // 没有进行中的悬赏
        RewardHomeActivity home = home().get();
        until(() -> ((ViewGroup) home.findViewById(R.id.ll_nums_container)).getChildCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.rl_task_going).getVisibility());
        assertEquals("2025-12-09 10:00 小美 发布了悬赏 ￥300 寻找发型师", text(home, R.id.tv_one));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2025-12-02 09:00 小美 发布了悬赏 ￥500 寻找发型师", text(home, R.id.tv_two));

        home.findViewById(R.id.rl_remark_rule).performClick();
        assertTrue(next() instanceof ExceptionalRuleActivity);
        home.findViewById(R.id.rl_remark_ranklist).performClick();
        assertTrue(next() instanceof ExceptionaListActivity);
        home.findViewById(R.id.rl_publish_task).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_reward_container).getVisibility());
        home.findViewById(R.id.iv_reward_single_task).performClick();
        assertTrue(next() instanceof ReleaseRewardActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.rl_reward_root).getVisibility());
    }

    /** The reward home's popup button: the form it opens, its zones loaded. */
    private static <T extends Activity> T publish(int button) throws Exception {
        login();
        bounty(1).put("status", 9);
        RewardHomeActivity home = home().get();
        home.findViewById(R.id.rl_publish_task).performClick();
        home.findViewById(button).performClick();
        T form = next();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    /** Picks town t, area a in the zone page. */
    private static void zone(Activity form, int t, int a) throws Exception {
        form.findViewById(R.id.rl_task_where).performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        ((ListView) zone.findViewById(R.id.list_city)).performItemClick(null, t, t);
        ((ListView) zone.findViewById(R.id.list_city2)).performItemClick(null, a, a);
        shadowOf(form).receiveResult(intent, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void singleTaskDraftIsKeptThenPublishedForAlipay() throws Exception {
        ReleaseRewardActivity form = publish(R.id.iv_reward_single_task);
        type(form, R.id.et_amount, "300");
        form.findViewById(R.id.rl_task_who).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        form.findViewById(R.id.btn_ran).performClick();
        form.findViewById(R.id.btn_hu).performClick();
        form.findViewById(R.id.btn_choose_choumei).performClick();
        zone(form, 0, 1);
        type(form, R.id.et_call, "小美美美美美");
        form.findViewById(R.id.layout_title_back).performClick();
        assertTrue(form.isFinishing());

        form = publish(R.id.iv_reward_single_task);
        assertEquals("闺蜜", text(form, R.id.tv_task_who));
        assertEquals("深圳,福田区", text(form, R.id.tv_task_where));
        assertTrue(form.findViewById(R.id.btn_ran).isSelected());
        assertTrue(form.findViewById(R.id.btn_choose_choumei).isSelected());
        form.findViewById(R.id.btn_confirm).performClick();
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app()).getNextStartedActivity();
        assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("150108", pay.getStringExtra("ordersn"));
        assertEquals("300", pay.getStringExtra("pay_amount"));
        assertEquals(1, pay.getIntExtra("pay_type", 0));
        assertTrue(pay.getBooleanExtra("isMission", false));
        JSONObject b = bounty(8);
        assertEquals(0, b.getInt("status"));
        assertEquals("小美美美美 护理,染发 2 2 12", b.getString("name") + " " + b.getString("needsStr") + " "
                + b.getInt("madeTo") + " " + b.getString("selectType") + " " + b.getString("areaId"));
    }

    /** Fills the friend page the view opens with a name and 染发, and saves it. */
    private static void friend(Activity form, View v, String name) throws Exception {
        v.performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        AddGroupInfoActivity page = Robolectric.buildActivity(AddGroupInfoActivity.class, intent).setup().get();
        type(page, R.id.edit_user_name, name);
        if (intent.getStringExtra("json") == null) {
            page.findViewById(R.id.btn_ran_fa).performClick();
        }
        page.findViewById(R.id.btn_save).performClick();
        shadowOf(form).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static String name(ViewGroup friends, int i) {
        return ((TextView) friends.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void groupTaskFriendsAreEditedRemovedKeptThenPublishedForWechat() throws Exception {
        ReleaseMultipleRewardActivity form = publish(R.id.iv_reward_multiple_task);
        View add = form.findViewById(R.id.rl_task_who_add);
        friend(form, add, "小丽");
        friend(form, add, "小芳");
        friend(form, add, "小红");
        ViewGroup friends = form.findViewById(R.id.ll_task_container);
        friend(form, friends.getChildAt(1).findViewById(R.id.iv_xiugai), "阿芳");
        friends.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        type(form, R.id.et_amount, "400");
        type(form, R.id.et_call, "小美");
        form.findViewById(R.id.iv_confirm_order_wechat_icon).performClick();
        form.findViewById(R.id.layout_title_back).performClick();

        form = publish(R.id.iv_reward_multiple_task);
        friends = form.findViewById(R.id.ll_task_container);
        assertEquals(3, friends.getChildCount());
        assertEquals("阿芳", name(friends, 0));
        assertEquals("小红", name(friends, 1));
        form.findViewById(R.id.btn_confirm).performClick();
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app()).getNextStartedActivity();
        assertEquals(WechatPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("150108", pay.getStringExtra("ordersn"));
        assertEquals(2, pay.getIntExtra("pay_type", 0));
        JSONObject b = bounty(8);
        assertEquals(2, b.getInt("taskType"));
        assertEquals("阿芳 1 染发", b.getJSONArray("detail").getJSONObject(0).getString("name") + " "
                + b.getJSONArray("detail").getJSONObject(0).getString("reason") + " "
                + b.getJSONArray("detail").getJSONObject(1).getString("needsStr"));
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    /** A draft as the forms keep it: 600 for 深圳 南山区, called 小美, the stylist picked by the user or not. */
    private static JSONObject draft(boolean myself) throws Exception {
        return new JSONObject().put("amount", "600").put("call", "小美").put("payType", 1)
                .put("isSelectMyself", myself).put("district", "1").put("zone", "11");
    }

    private static String singleDraft() throws Exception {
        return draft(true).put("xijianchui", true).put("taskWhoI", 1).put("taskWhyI", 1).toString();
    }

    /** Confirms the form: the pages it goes through up to the payment result. */
    private static RewardPaymentResultActivity pay(Activity form) throws Exception {
        form.findViewById(R.id.btn_confirm).performClick();
        Activity page;
        do {
            until(() -> shadowOf(app()).peekNextStartedActivity() != null);
            page = next();
        } while (!(page instanceof RewardPaymentResultActivity));
        return (RewardPaymentResultActivity) page;
    }

    /** The page the view starts. */
    private static Intent opens(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void unpaidAlipayGoesBackToTheForm() throws Exception {
        UserPreference.setPersonReward(app(), singleDraft());
        ReleaseRewardActivity form = publish(R.id.iv_reward_single_task);
        form.findViewById(R.id.btn_confirm).performClick();
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        AlipayActivity alipay = next();
        until(alipay::isFinishing);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, bounty(8).getInt("status"));
        assertEquals(singleDraft(), UserPreference.getPersonReward(app()));
    }

    @Test
    public void paidSingleTaskShowsHowManyStylistsTookIt() throws Exception {
        PayTask.setPaid(true);
        UserPreference.setPersonReward(app(), singleDraft());
        RewardPaymentResultActivity result = pay(publish(R.id.iv_reward_single_task));
        assertEquals(2, ((ViewGroup) result.findViewById(R.id.layout_reward_result)).getChildCount()); // 600: 点赞
        until(() -> text(result, R.id.tv_pay_success_tip).equals("2"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_pay_success).getVisibility());
        assertEquals(1, bounty(8).getInt("status"));
        assertEquals("", UserPreference.getPersonReward(app()));
        Intent stylists = opens(result.findViewById(R.id.btn_upper));
        assertEquals(GrapStylistActivity.class.getName(), stylists.getComponent().getClassName());
        assertEquals("150108", stylists.getStringExtra("bountySn"));
        assertTrue(result.isFinishing());
        assertEquals(RewardTaskUnderwhyActivity.class.getName(),
                opens(result.findViewById(R.id.btn_bottom)).getComponent().getClassName());
    }

    @Test
    public void paidGroupTaskClearsOnlyTheGroupDraftAndShowsTheAssignedStylist() throws Exception {
        WXAPIFactory.setPaid(true);
        UserPreference.setPersonReward(app(), singleDraft());
        JSONObject f = new JSONObject().put("name", "小丽").put("reason", "1").put("needsStr", "染发").put("remark", "");
        UserPreference.setGroupReward(app(), draft(false).put("payType", 2)
                .put("taskWhoMap", new JSONArray().put(f).put(f).toString()).toString());
        RewardPaymentResultActivity result = pay(publish(R.id.iv_reward_multiple_task));
        until(() -> result.findViewById(R.id.ll_pay_success_cm_choose).getVisibility() == View.VISIBLE);
        assertEquals("", UserPreference.getGroupReward(app()));
        assertEquals(singleDraft(), UserPreference.getPersonReward(app()));
        assertEquals("2 1", bounty(8).getInt("status") + " " + bounty(8).getString("stylistId"));
        Intent stylist = opens(result.findViewById(R.id.btn_upper));
        assertEquals(ExStylistHomeActivity.class.getName(), stylist.getComponent().getClassName());
        assertEquals("1", stylist.getStringExtra("stylistId"));
        assertEquals("150108", opens(result.findViewById(R.id.btn_bottom)).getStringExtra("bountySn"));
    }

    /** The reward home's row of the task in progress. */
    private static View inProgress() throws Exception {
        login();
        RewardHomeActivity home = home().get();
        until(() -> home.findViewById(R.id.rl_task_going).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rl_publish_task).getVisibility());
        return home.findViewById(R.id.rl_task_going);
    }

    @Test
    public void taskInProgressCallsChoosesAndCancels() throws Exception {
        inProgress().performClick();
        RewardTaskUnderwhyActivity task = next();
        until(() -> text(task, R.id.tv_reward_sn).equals("150101"));
        assertEquals("闺蜜 约会 剪发,烫发 约会前做个造型", text(task, R.id.tv_single_who) + " "
                + text(task, R.id.tv_single_why) + " " + text(task, R.id.tv_single_type) + " "
                + text(task, R.id.tv_single_myrequire));
        assertEquals("深圳 福田区 自己挑选发型师 2", text(task, R.id.tv_where) + " "
                + text(task, R.id.tv_choose_barber) + " " + text(task, R.id.tv_grab_num));
        assertEquals("tel:4000000000", opens(task.findViewById(R.id.tv_server_number)).getDataString());
        assertEquals("150101", opens(task.findViewById(R.id.btn_choose_barber)).getStringExtra("bountySn"));

        task.findViewById(R.id.btn_task_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        until(task::isFinishing);
        assertEquals(9, bounty(1).getInt("status"));
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void nothingInProgressShowsTheEmptyPanelAndRefreshShowsTheFriends() throws Exception {
        View row = inProgress();
        bounty(1).put("status", 2); // 刚选好了发型师
        row.performClick();
        RewardTaskUnderwhyActivity task = next();
        until(() -> task.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals("没有进行中的悬赏", ShadowToast.getTextOfLatestToast());
        bounty(3).put("status", 1);
        task.findViewById(R.id.ll_refresh).performClick();
        until(() -> task.findViewById(R.id.sv_have_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, task.findViewById(R.id.ll_single_task).getVisibility());
        assertEquals(2, ((ListView) task.findViewById(R.id.list_mission_detail_friend)).getCount());
    }

    @Test
    public void loggedOutOpensLoginOnceThenGoesHome() throws Exception {
        login();
        ActivityController<RewardHomeActivity> home = home();
        UserPreference.clearUser(app());
        home.pause().resume();
        assertTrue(next() instanceof LoginActivity);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().isFinishing());
    }
}
