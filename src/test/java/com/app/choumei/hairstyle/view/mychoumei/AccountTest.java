/*
 * Covers login, invite-code and group activation, and the account figures on the my page, all
 * against StubServer. logIn() types the phone one digit at a time, asks for the SMS code, and
 * enters either UserApi.smsCode for that phone or a given wrong code. Only with the right code
 * does it wait for the login page to finish. The tests then check the stored user id, push alias
 * and company id, the dialogs and toasts, and the records in StubServer.db.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.server.UserApi;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.WebViewActivity;
import com.app.choumei.hairstyle.view.home.gift.GiftBagActivity;
import com.app.choumei.hairstyle.view.mychoumei.invite.InviteCodeActiveActivity;
import com.app.choumei.hairstyle.view.mychoumei.ticket.ChoumeiTicketActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

    /** Types the phone digit by digit, gets the SMS code and logs in with it (or with the given wrong code). */
    private static void logIn(LoginActivity login, String phone, String wrongCode) throws Exception {
        EditText et = login.findViewById(R.id.et_login_phone);
        // Appending one character at a time lets the field's grouping run as the user would see
        // it, so "13800000001" ends up shown as "138 0000 0001".
        for (char c : phone.toCharArray()) {
            et.append(String.valueOf(c));
        }
        login.findViewById(R.id.tv_login_get_valid).performClick();
        // The code is entered only after the sent toast, so the send request has been answered
        // first.
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_login_input_valid))
                .setText(wrongCode != null ? wrongCode : UserApi.smsCode(phone));
        login.findViewById(R.id.btn_login_faster).performClick();
        // A wrong code leaves the page open, so only a correct code waits for it to finish. The
        // caller checks the error toast instead.
        if (wrongCode == null) {
            until(login::isFinishing);
        }
    }

    @Test
    public void logInFromMyPage() throws Exception {
        MyChoumeiActivity my = Robolectric.buildActivity(MyChoumeiActivity.class).setup().get();
        my.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next();
        // Cleared so the assertion below proves that login set the push alias to the user id.
        MiPushClient.alias = null;
        EditText et = login.findViewById(R.id.et_login_phone);
        logIn(login, "13800000001", null);
        assertEquals("138 0000 0001", et.getText().toString());
        // One second into the countdown the button reads a "(5…" count and is disabled. After
        // sixty more seconds it resets and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(login, R.id.tv_login_get_valid).startsWith("重新获取(5"));
        assertFalse(login.findViewById(R.id.tv_login_get_valid).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(login, R.id.tv_login_get_valid));
        assertTrue(login.findViewById(R.id.tv_login_get_valid).isEnabled());
        assertEquals("10001", UserPreference.getUserId(app()));
        assertEquals("10001", MiPushClient.alias);
        // No group has been joined yet, so the company id is empty.
        assertEquals("", GroupPreference.getCompanyId(app()));
    }

    @Test
    public void newNumberActivatesInviteCode() throws Exception {
        // A phone with no user on the server creates user 10002 and moves on to invite-code
        // activation.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000009", null);
        InviteCodeActiveActivity invite = next();
        assertEquals("10002", UserPreference.getUserId(app()));
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText("CM1001");
        invite.findViewById(R.id.tv_active_invite_code).performClick();
        // the loading dialog comes first; the confirm dialog follows the reply
        until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_dialog_message) != null);
        assertEquals("确定激活丝语造型的邀请码吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_dialog_message)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_confirm).performClick();
        until(invite::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // The invite code records who used it. The new id at usedBy[0] proves the activation
        // reached the server.
        assertEquals("10002", StubServer.db.getJSONArray("inviteCodes").getJSONObject(0).getJSONArray("usedBy").get(0));
    }

    @Test
    public void myPageTakesADecimalGrowth() throws Exception {
        login();
        // growth is set as a decimal string. The ticket count still appearing shows the page
        // parsed the reply.
        StubServer.db.getJSONObject("users").getJSONObject("10001").put("growth", "12.5");
        MyChoumeiActivity my = Robolectric.buildActivity(MyChoumeiActivity.class).setup().get();
        until(() -> "1".equals(text(my, R.id.tv_ticket_count)));
        assertEquals("小美", text(my, R.id.tv_nickname));
    }

    @Test
    public void myPageShowsAccountAndActivities() throws Exception {
        ActivityController<MyChoumeiActivity> page = Robolectric.buildActivity(MyChoumeiActivity.class).setup();
        MyChoumeiActivity my = page.get();
        assertTrue(my.findViewById(R.id.layout_no_login_info).isShown());
        // While logged out, the ticket row is not clickable.
        assertFalse(my.findViewById(R.id.layout_choumei_ticket).isClickable());
        login();
        // Login happens after the page was created, so pause and resume make it reload with the
        // account.
        page.pause().resume();
        until(() -> "1".equals(text(my, R.id.tv_ticket_count)) && my.findViewById(R.id.tv_activity_num_tip).isShown());
        assertEquals("小美", text(my, R.id.tv_nickname));
        assertEquals("余额：￥500", text(my, R.id.tv_account_balance));
        assertEquals("1", text(my, R.id.tv_evaluate_count));
        // Two unread activities show as a badge of 2.
        assertEquals("2", text(my, R.id.tv_activity_num_tip));
        my.findViewById(R.id.layout_choumei_ticket).performClick();
        assertEquals(ChoumeiTicketActivity.class.getName(), next().getClass().getName());
        my.findViewById(R.id.layout_title_right).performClick();
        GiftBagActivity gifts = next();
        ListView list = gifts.findViewById(R.id.lv_gift_bag);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新人礼包", ((TextView) row.findViewById(R.id.tv_gift_name)).getText());
        list.performItemClick(null, 0, 0);
        WebViewActivity web = next();
        assertEquals("新人礼包", text(web, R.id.tv_title));
        assertEquals("https://salon.styleapp.example/activity/1", shadowOf((WebView) web.centerView).getLastLoadedUrl());
        // Opening each remaining gift marks it read, so the badge hides after the next resume.
        for (int i = 1; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
        }
        page.pause().resume();
        until(() -> !my.findViewById(R.id.tv_activity_num_tip).isShown());
    }

    @Test
    public void groupRowLogsInAndActivatesCompany() throws Exception {
        ActivityController<MyChoumeiActivity> page = Robolectric.buildActivity(MyChoumeiActivity.class).setup();
        page.get().findViewById(R.id.layout_group).performClick();
        logIn(next(), "13800000001", null);
        ActivationGroupActivity group = next();
        ((EditText) group.findViewById(R.id.et_group_code)).setText("XH8888");
        group.findViewById(R.id.btn_activation_group).performClick();
        until(group::isFinishing);
        ActivationGroupSucceedActivity done = next();
        WebView web = (WebView) done.centerView;
        assertEquals("https://example.com/company/1", shadowOf(web).getLastLoadedUrl());
        // After activation, a resume shows the group name. A second tap on the row then only
        // toasts that the user has already joined.
        page.pause().resume();
        assertEquals("所属集团：星河科技", text(page.get(), R.id.tv_group_name));
        page.get().findViewById(R.id.layout_group).performClick();
        assertEquals("您已加入星河科技", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badPhoneAndWrongCodeShowToasts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("23800000001");
        login.findViewById(R.id.tv_login_get_valid).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("");
        // "12345" is passed as the wrong code, so the page stays open and shows the error toast.
        logIn(login, "13800000001", "12345");
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void badInviteCodeShowsTip() throws Exception {
        login();
        InviteCodeActiveActivity invite = Robolectric.buildActivity(InviteCodeActiveActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText("NOPE");
        invite.findViewById(R.id.tv_active_invite_code).performClick();
        // An unknown code is reported in the page's tip view, not in a toast.
        until(() -> invite.findViewById(R.id.tv_invite_code_tip).isShown());
        assertEquals("邀请码不存在", text(invite, R.id.tv_invite_code_tip));
    }
}
