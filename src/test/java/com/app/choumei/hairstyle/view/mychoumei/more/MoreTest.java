/*
 * Checks the "more" page and the feedback page that opens from it, both reached from the "my" page
 * after login. The cache test seeds a file under the image cache directory and watches the size
 * text change and then reset to "0B". It also checks the service call goes through a confirm
 * dialog and that the feedback and agreement pages open. The feedback tests submit through the
 * title bar's right button and read what reached StubServer.db's "feedback" array.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MoreTest extends AppTest {

    /** Logged in, the "my" page's more row. */
    private MoreActivity open() throws Exception {
        login();
        Robolectric.buildActivity(MyChoumeiActivity.class).setup().get().findViewById(R.id.layout_more).performClick();
        return next();
    }

    /**
     * Opens a fresh "more" page each time, then its feedback row.
     */
    private FeedBackActivity feedback() throws Exception {
        open().findViewById(R.id.rl_feedback).performClick();
        return next();
    }

    @Test
    public void moreShowsAndClearsTheCacheCallsServiceAndOpensItsPages() throws Exception {
        // A 4096-byte file in the image cache makes the shown size nonzero, and clearing the cache
        // must delete it.
        File cached = new File(UrlConst.PARENT_DIR, "imageCache/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        MoreActivity more = open();
        TextView size = more.findViewById(R.id.tv_cache_size);
        // The size is filled in after the page shows, so the test waits for any text before
        // comparing.
        until(() -> size.getText().length() > 0);
        assertFalse("0B".equals(size.getText().toString()));
        more.findViewById(R.id.rl_clear).performClick();
        until(() -> "0B".equals(size.getText().toString()));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        more.findViewById(R.id.tv_call_server).performClick();
        // btn_1 of the confirm dialog places the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        // getNextStartedActivity takes the intent off the application's queue, so later checks see
        // only newer starts.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + more.getString(R.string.service_num), call.getDataString());

        // The same "more" page stays usable after the call, so its feedback and agreement rows are
        // tapped directly.
        more.findViewById(R.id.rl_feedback).performClick();
        assertTrue(next() instanceof FeedBackActivity);
        more.findViewById(R.id.rl_aggrement).performClick();
        assertTrue(next() instanceof AppAgreementActivity);
    }

    @Test
    public void feedbackIsSentWithTheStoredPhoneAndGoesBack() throws Exception {
        FeedBackActivity page = feedback();
        ((EditText) page.findViewById(R.id.et_feedback_content)).setText("预约时间太少");
        page.findViewById(R.id.layout_title_right).performClick();
        // Sending finishes the page only after the server replies, hence the wait.
        until(page::isFinishing);
        assertEquals(page.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        JSONObject sent = StubServer.db.getJSONArray("feedback").getJSONObject(0);
        assertEquals("10001", sent.getString("userId"));
        assertEquals("预约时间太少", sent.getString("content"));
        // The contact field is the phone stored for the logged-in user, not anything typed on this
        // page.
        assertEquals("13800000001", sent.getString("contact"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedBackActivity page = feedback();
        page.findViewById(R.id.layout_title_right).performClick();
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        // An empty entry keeps the page open, and the "feedback" array stays "[]".
        assertFalse(page.isFinishing());
        assertEquals(new JSONArray().toString(), StubServer.db.getJSONArray("feedback").toString());
    }
}
