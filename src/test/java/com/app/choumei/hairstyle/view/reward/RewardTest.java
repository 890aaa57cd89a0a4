/*
 * Covers the reward flow under Robolectric against StubServer's bounties. It reaches the reward
 * home from Home, then exercises the single and group publish forms with their zone and friend
 * sub-pages, payment, the result page and the page of a task in progress. Helpers replay the
 * intent each click starts into a new activity and pass sub-page results back with receiveResult,
 * so a form gets its zone or friend as it would on return. Forms keep drafts in UserPreference
 * across back navigation, and several tests seed or check those drafts. Bounty status values in
 * StubServer.db decide whether the home shows a task in progress.
 */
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

    /**
     * Runs after every test, so a test that leaves the static flag false cannot change how a later
     * test's group form pays.
     */
    @After
    public void wechatCanPay() {
        ReleaseMultipleRewardActivity.canWechatPay = true; // 静态的，微信没回答时留在 false
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    private static boolean shown(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static JSONObject bounty(int i) throws Exception {
        return StubServer.db.getJSONArray("bounties").getJSONObject(i);
    }

    /** The page the view starts. */
    private static Intent opens(View v) {
        v.performClick();
        // Idling the main looper runs any start the click posted before the app's started list is
        // read. getNextStartedActivity also removes that intent from the list.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Home's reward button: the reward home, loaded. */
    private static ActivityController<RewardHomeActivity> home() throws Exception {
        login();
        // The intent started by Home's reward button is replayed into a controller, rather than
        // taking the built activity, so tests can later pause and resume the reward home.
        Intent intent = opens(Robolectric.buildActivity(HomeActivity.class).setup().get()
                .findViewById(R.id.btn_reward_task));
        ActivityController<RewardHomeActivity> home = Robolectric.buildActivity(RewardHomeActivity.class, intent)
                .setup();
        // The tip row shows once the home's data has loaded.
        until(() -> shown(home.get(), R.id.ll_reward_tip));
        return home;
    }

    @Test
    public void homeCountsDownRotatesTheBannerAndOpensThePages() throws Exception {
        bounty(1).put("status", 9); // 没有进行中的悬赏
        RewardHomeActivity home = home().get();
        until(() -> ((ViewGroup) home.findViewById(R.id.ll_nums_container)).getChildCount() == 1);
        assertEquals("2025-12-09 10:00 小美 发布了悬赏 ￥300 寻找发型师", text(home, R.id.tv_one));
        // Moving the main looper's clock on by three seconds rotates the banner, putting the next
        // announcement into the second text view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2025-12-02 09:00 小美 发布了悬赏 ￥500 寻找发型师", text(home, R.id.tv_two));

        click(home, R.id.rl_remark_rule);
        assertTrue(next() instanceof ExceptionalRuleActivity);
        click(home, R.id.rl_remark_ranklist);
        assertTrue(next() instanceof ExceptionaListActivity);
        click(home, R.id.rl_publish_task);
        // The first click only opens the popup with the single and group choices; the form starts
        // from the second click.
        assertTrue(shown(home, R.id.rl_reward_container));
        click(home, R.id.iv_reward_single_task);
        assertTrue(next() instanceof ReleaseRewardActivity);
    }

    @Test
    public void loggedOutOpensLoginOnceThenGoesHome() throws Exception {
        ActivityController<RewardHomeActivity> home = home();
        UserPreference.clearUser(app());
        // A pause and resume reruns the page's login check. With no user stored, the first resume
        // opens login. The second, still without a user, finishes the reward home.
        home.pause().resume();
        assertTrue(next() instanceof LoginActivity);
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().isFinishing());
    }

    /** The reward home's popup button: the form it opens, its zones loaded. */
    private static <T extends Activity> T publish(int button) throws Exception {
        // Status 9 takes bounty 1 out of progress, so the home shows the publish button rather
        // than the running task row.
        bounty(1).put("status", 9);
        RewardHomeActivity home = home().get();
        click(home, R.id.rl_publish_task);
        click(home, button);
        T form = next();
        // Lets the form's pending requests, such as its zone data, finish before the form is
        // returned.
        settle();
        return form;
    }

    /** Picks town t, area a (none when negative) in the zone page. */
    private static void zone(Activity form, int t, int a) throws Exception {
        click(form, R.id.rl_task_where);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity(); // the same start, kept in the app's list too
        ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        ((ListView) zone.findViewById(R.id.list_city)).performItemClick(null, t, t);
        if (a >= 0) {
            ((ListView) zone.findViewById(R.id.list_city2)).performItemClick(null, a, a);
        }
        // Passes the zone page's result code and data back to the form, as its onActivityResult
        // would get them.
        shadowOf(form).receiveResult(intent, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
    }

    @Test
    public void singleTaskDraftIsKeptThenPublishedForAlipay() throws Exception {
        ReleaseRewardActivity form = publish(R.id.iv_reward_single_task);
        type(form, R.id.et_amount, "300");
        click(form, R.id.rl_task_who);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        click(form, R.id.btn_ran);
        click(form, R.id.btn_choose_choumei);
        zone(form, 0, 1);
        type(form, R.id.et_call, "小美美美美美");
        // Backing out keeps the draft, and opening the form again restores its who and where from
        // it.
        click(form, R.id.layout_title_back);

        form = publish(R.id.iv_reward_single_task);
        // The who dialog's second button is shown by its label, and town 0 with area 1 shows as
        // the town and the area joined by a comma.
        assertEquals("闺蜜 深圳,福田区", text(form, R.id.tv_task_who) + " " + text(form, R.id.tv_task_where));
        click(form, R.id.btn_confirm);
        Intent pay = RewardTest.<AlipayActivity>started().getIntent();
        // The alipay page receives order 150108, amount 300, pay_type 1 for alipay, and the
        // mission flag set.
        assertEquals("150108 300 1 true", pay.getStringExtra("ordersn") + " " + pay.getStringExtra("pay_amount")
                + " " + pay.getIntExtra("pay_type", 0) + " " + pay.getBooleanExtra("isMission", false));
        JSONObject b = bounty(8);
        // The new bounty is row 8. The six-character call name is stored cut to five characters,
        // and town 0 with area 1 is stored as areaId 12.
        assertEquals("小美美美美 染发 2 2 12", b.get("name") + " " + b.get("needsStr") + " " + b.get("madeTo") + " "
                + b.get("selectType") + " " + b.get("areaId"));
    }

    @Test
    public void aTownWithoutAreasIsPickedWhole() throws Exception {
        // Town 2 now has no areas, so zone() passes -1 and the form shows the town followed by an
        // empty area after the comma.
        StubServer.db.getJSONArray("zones").getJSONObject(2).put("areas", new JSONArray());
        ReleaseRewardActivity form = publish(R.id.iv_reward_single_task);
        zone(form, 2, -1);
        assertEquals("北京,", text(form, R.id.tv_task_where));
    }

    /** The friend page the view opens: a name (and 染发 when new), saved. */
    private static void friend(Activity form, View v, String name) throws Exception {
        v.performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(app()).getNextStartedActivity(); // the same start, kept in the app's list too
        AddGroupInfoActivity page = Robolectric.buildActivity(AddGroupInfoActivity.class, intent).setup().get();
        type(page, R.id.edit_user_name, name);
        // Editing passes the friend's json, so only a new friend, with no json extra, still needs
        // a need tapped before saving.
        if (intent.getStringExtra("json") == null) {
            click(page, R.id.btn_ran_fa);
        }
        click(page, R.id.btn_save);
        shadowOf(form).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void groupTaskFriendsAreEditedRemovedKeptThenPublishedForWechat() throws Exception {
        ReleaseMultipleRewardActivity form = publish(R.id.iv_reward_multiple_task);
        View add = form.findViewById(R.id.rl_task_who_add);
        friend(form, add, "小丽");
        friend(form, add, "小芳");
        friend(form, add, "小红");
        ViewGroup friends = form.findViewById(R.id.ll_task_container);
        // The second friend is edited to a new name, and the first is then removed by long press
        // and a confirmed dialog. This leaves the edited friend followed by the third one.
        friend(form, friends.getChildAt(1).findViewById(R.id.iv_xiugai), "阿芳");
        friends.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        type(form, R.id.et_amount, "400");
        type(form, R.id.et_call, "小美");
        // Wechat is chosen on the form and kept with the draft, so the republished form pays
        // through wechat, pay_type 2.
        click(form, R.id.iv_confirm_order_wechat_icon);
        click(form, R.id.layout_title_back);

        click(publish(R.id.iv_reward_multiple_task), R.id.btn_confirm);
        Intent pay = RewardTest.<WechatPayActivity>started().getIntent();
        assertEquals("150108 2", pay.getStringExtra("ordersn") + " " + pay.getIntExtra("pay_type", 0));
        // detail lists the friends in the draft's order: the edited name first, then the third
        // friend with the need picked when added.
        JSONArray detail = bounty(8).getJSONArray("detail");
        assertEquals("阿芳 小红 染发", detail.getJSONObject(0).get("name") + " " + detail.getJSONObject(1).get("name")
                + " " + detail.getJSONObject(1).get("needsStr"));
    }

    /** A draft as the forms keep it: 600 for 深圳 南山区, called 小美, the stylist picked by the user or not. */
    private static JSONObject draft(boolean myself) throws Exception {
        return new JSONObject().put("amount", "600").put("call", "小美").put("payType", 1)
                .put("isSelectMyself", myself).put("district", "1").put("zone", "11");
    }

    private static String singleDraft() throws Exception {
        // Adds the single form's own keys to the shared draft. The string is compared again later
        // to show that draft was kept.
        return draft(true).put("xijianchui", true).put("taskWhoI", 1).put("taskWhyI", 1).toString();
    }

    /** Confirms the form: the pages it goes through up to the payment result. */
    private static RewardPaymentResultActivity pay(Activity form) throws Exception {
        click(form, R.id.btn_confirm);
        Activity page;
        // Every started page in between, such as the payment page, is passed over until the result
        // page appears, so the helper serves any payment route.
        do {
            page = started();
        } while (!(page instanceof RewardPaymentResultActivity));
        return (RewardPaymentResultActivity) page;
    }

    @Test
    public void paidSingleTaskShowsHowManyStylistsTookIt() throws Exception {
        PayTask.setPaid(true);
        UserPreference.setPersonReward(app(), singleDraft());
        RewardPaymentResultActivity result = pay(publish(R.id.iv_reward_single_task));
        assertEquals(2, ((ViewGroup) result.findViewById(R.id.layout_reward_result)).getChildCount()); // 600: 点赞
        // The number of stylists who took the task, 2, arrives from a later request.
        until(() -> text(result, R.id.tv_pay_success_tip).equals("2"));
        assertTrue(shown(result, R.id.ll_pay_success));
        assertEquals(1, bounty(8).getInt("status"));
        // A paid single task clears the single draft.
        assertEquals("", UserPreference.getPersonReward(app()));
        // The upper button opens the stylist list for bounty 150108, and the lower one the page of
        // the task in progress.
        Intent stylists = opens(result.findViewById(R.id.btn_upper));
        assertEquals(GrapStylistActivity.class.getName(), stylists.getComponent().getClassName());
        assertEquals("150108", stylists.getStringExtra("bountySn"));
        assertEquals(RewardTaskUnderwhyActivity.class.getName(),
                opens(result.findViewById(R.id.btn_bottom)).getComponent().getClassName());
    }

    @Test
    public void paidGroupTaskClearsOnlyTheGroupDraftAndShowsTheAssignedStylist() throws Exception {
        WXAPIFactory.setPaid(true);
        UserPreference.setPersonReward(app(), singleDraft());
        JSONObject f = new JSONObject().put("name", "小丽").put("reason", "1").put("needsStr", "染发");
        // A two-friend group draft paying by wechat, payType 2, is saved beside a single draft.
        // This shows that paying the group task removes only its own draft.
        UserPreference.setGroupReward(app(), draft(false).put("payType", 2)
                .put("taskWhoMap", new JSONArray().put(f).put(f).toString()).toString());
        RewardPaymentResultActivity result = pay(publish(R.id.iv_reward_multiple_task));
        until(() -> shown(result, R.id.ll_pay_success_cm_choose));
        assertEquals("", UserPreference.getGroupReward(app()));
        assertEquals(singleDraft(), UserPreference.getPersonReward(app()));
        // Status 2 with stylist 1 means a stylist was assigned, so the upper button opens that
        // stylist's home rather than the list.
        assertEquals("2 1", bounty(8).getInt("status") + " " + bounty(8).getString("stylistId"));
        Intent stylist = opens(result.findViewById(R.id.btn_upper));
        assertEquals(ExStylistHomeActivity.class.getName(), stylist.getComponent().getClassName());
        assertEquals("1", stylist.getStringExtra("stylistId"));
        assertEquals("150108", opens(result.findViewById(R.id.btn_bottom)).getStringExtra("bountySn"));
    }

    /** The reward home's row of the task in progress. */
    private static View inProgress() throws Exception {
        RewardHomeActivity home = home().get();
        // With the seed's bounty 1 in progress, the home shows the running task row and hides the
        // publish button.
        until(() -> shown(home, R.id.rl_task_going));
        assertFalse(shown(home, R.id.rl_publish_task));
        return home.findViewById(R.id.rl_task_going);
    }

    @Test
    public void taskInProgressCallsChoosesAndCancels() throws Exception {
        inProgress().performClick();
        RewardTaskUnderwhyActivity task = next();
        until(() -> text(task, R.id.tv_reward_sn).equals("150101"));
        assertEquals("闺蜜 约会 深圳 福田区 2", text(task, R.id.tv_single_who) + " " + text(task, R.id.tv_single_why)
                + " " + text(task, R.id.tv_where) + " " + text(task, R.id.tv_grab_num));
        // The service number view starts a tel: intent, and the choose button passes on the same
        // bounty number.
        assertEquals("tel:4000000000", opens(task.findViewById(R.id.tv_server_number)).getDataString());
        assertEquals("150101", opens(task.findViewById(R.id.btn_choose_barber)).getStringExtra("bountySn"));

        click(task, R.id.btn_task_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        // Confirming the cancel finishes the page once the request returns, with bounty 1 set to
        // status 9 and the home started next.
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
        // With no bounty in progress, the task page shows its empty panel and a toast.
        until(() -> shown(task, R.id.rl_no_content));
        assertEquals("没有进行中的悬赏", ShadowToast.getTextOfLatestToast());
        // Putting bounty 3 in progress and refreshing reloads the page. It is a group task, so the
        // single section stays hidden and its two friends are listed.
        bounty(3).put("status", 1);
        click(task, R.id.ll_refresh);
        until(() -> shown(task, R.id.sv_have_content));
        assertFalse(shown(task, R.id.ll_single_task));
        assertEquals(2, ((ListView) task.findViewById(R.id.list_mission_detail_friend)).getCount());
    }

    @Test
    public void singleFormNeedsTwoHundredAndUnpaidGoesBackToIt() throws Exception {
        UserPreference.setPersonReward(app(), singleDraft());
        ReleaseRewardActivity form = publish(R.id.iv_reward_single_task);
        // 199.5 is below the 200 minimum and the call is empty, so both tips show. The requirement
        // tip stays hidden because the draft already fills that part.
        type(form, R.id.et_amount, "199.5");
        type(form, R.id.et_call, "");
        click(form, R.id.btn_confirm);
        assertTrue(shown(form, R.id.ll_amount_tip) && shown(form, R.id.ll_call_tip));
        assertFalse(shown(form, R.id.ll_myrequire_tip));
        type(form, R.id.et_amount, "200");
        type(form, R.id.et_call, "小美");
        // Exactly 200 passes. PayTask is not set to paid, so the alipay page cancels, the form
        // stays open, and the new bounty keeps status 0.
        click(form, R.id.btn_confirm);
        assertFalse(shown(form, R.id.ll_amount_tip));
        AlipayActivity alipay = started();
        until(alipay::isFinishing);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, bounty(8).getInt("status"));
    }

    @Test
    public void groupFormNeedsTwoFriendsAndTwoHundredEach() throws Exception {
        ReleaseMultipleRewardActivity form = publish(R.id.iv_reward_multiple_task);
        friend(form, form.findViewById(R.id.rl_task_who_add), "小丽");
        type(form, R.id.et_amount, "300");
        type(form, R.id.et_call, "小美");
        // One friend is too few, so the toast and the add tip show.
        click(form, R.id.btn_confirm);
        assertEquals("团体悬赏至少要添加两人", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(form, R.id.ll_add_tip));
        friend(form, form.findViewById(R.id.rl_task_who_add), "小芳");
        click(form, R.id.btn_confirm);
        // With two friends, 300 gives each 150, under 200, so the amount tip replaces the add tip.
        assertEquals("悬赏金额不能低于200元", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(form, R.id.ll_amount_tip) && !shown(form, R.id.ll_add_tip));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 没有发出请求
    }
}
