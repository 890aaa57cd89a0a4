/*
 * Builds four pages that share the title layout and checks their sizes after layout. The top bar
 * must be exactly 48dp and the center content must have height. On the my page, the activity badge
 * must show and the back area must not overlap the right-hand area. settle() and a 100 ms idle let
 * replies and layout finish before any size is read.
 */
package com.app.choumei.hairstyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.UpdateNickNameActivity;
import com.app.choumei.hairstyle.view.reward.AddGroupInfoActivity;
import com.app.choumei.hairstyle.view.reward.RewardHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class TitleBarTest extends AppTest {

    /** Each title layout: a 48dp bar with the page's content below it; on the my page, back and activities apart. */
    @Test
    public void titleBarsLeaveTheContentVisible() throws Exception {
        login();
        // 48dp converted to pixels and rounded to match the integer view height. For example,
        // density 3.0 gives 144.
        int bar = Math.round(48 * app().getResources().getDisplayMetrics().density);
        for (Class<? extends Activity> c : java.util.List.of(MyChoumeiActivity.class, RewardHomeActivity.class,
                AddGroupInfoActivity.class, UpdateNickNameActivity.class)) {
            Activity page = Robolectric.buildActivity(c).setup().get();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The class name is passed as the message so a failure names the page that broke.
            assertEquals(c.getSimpleName(), bar, page.findViewById(R.id.top_lay).getHeight());
            assertTrue(c.getSimpleName(), page.findViewById(R.id.center_lay).getHeight() > 0);
            if (page instanceof MyChoumeiActivity) {
                assertTrue(page.findViewById(R.id.tv_activity_num_tip).isShown());
                // Back's right edge at or before the right area's left edge means the two do not
                // overlap.
                assertTrue(page.findViewById(R.id.layout_title_back).getRight()
                        <= page.findViewById(R.id.layout_title_right).getLeft());
            }
        }
    }
}
