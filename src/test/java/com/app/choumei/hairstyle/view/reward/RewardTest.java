package com.app.choumei.hairstyle.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.mychoumei.ExceptionalRuleActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.exceptionallist.ExceptionaListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
