/*
 * Gives every Robolectric test a fresh app state plus helpers to drive pages. The @Before method
 * starts StubServer in this JVM, puts its address in the choumei.server property and restores its
 * data. It also resets static fields and payment outcomes that would otherwise carry over between
 * tests. The helpers open the page the app started last, wait for background replies by running
 * the main looper, read text views and feed a generated picture into a page's photo grid.
 */
package com.app.choumei.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.alipay.sdk.app.PayTask;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app runs against the server stand-in started in this JVM, with the state of the seed file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        System.setProperty("choumei.server", StubServer.start(0));
        // Restores the server data before each test, so changes made by one test do not reach the
        // next.
        StubServer.reset();
        // the daily flash sale would open its page from Home; a test that wants it opens the window itself
        StubServer.db.getJSONObject("sale").put("end", "00:00");
        // the app's static state outlives one test's Application
        PageManage.clearAll();
        // Each field is set to what a new process holds, null or false, because these statics
        // survive from test to test in the same JVM.
        reset(UserPreference.class, "preference", null);
        reset(GroupPreference.class, "preference", null);
        reset(PageManage.class, "quitting", false);
        reset(PushPreference.class, "appLoad", false);
        // the billing stand-ins answer unpaid unless the test itself sets them paid
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
        UPPayAssistEx.setPaid(false);
    }

    /** Sets a static field as a new process starts with it. */
    private static void reset(Class<?> c, String field, Object value) throws Exception {
        // getDeclaredField also finds private fields, setAccessible allows writing them, and
        // set(null, …) works because the field is static. A wrong name throws and fails the setup.
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as the seeded account, as LoginActivity saves it. */
    protected static void login() {
        // Tests that need a signed-in user call this before opening a page; the values follow the
        // parameter order of UserPreference.saveUser.
        UserPreference.saveUser(app(), "10001", "小美", "", "1", "13800000001", "xiaomei", 1, 1, "深圳", "1990-1-1",
                "500", "120", "t10001");
    }

    protected static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Creates and shows the page the app started last. */
    protected static <T extends Activity> T next() throws Exception {
        return AppTest.<T>nextController().get();
    }

    /** The same, with its controller (to pause and resume the page). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> nextController() throws Exception {
        // Runs pending main-thread work first, so a page started from a posted message has already
        // been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each call returns a started
        // page once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no page was started", intent != null);
        // The class comes from the intent's component, so the caller's T must be that page's type
        // or the cast fails where the result is used.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the create-to-resume steps and makes the page visible, so its views can be
        // found and clicked right away.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The page the app starts once a reply has come. */
    protected static <T extends Activity> T started() throws Exception {
        // peek leaves the intent queued, so next() still finds it.
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** A test picture (a 40x30 JPEG) written to the path. */
    protected static void image(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 40x30 bitmap, compressed as JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the blank cell of the page's photo grid, then the menu button; returns the camera or album request. */
    protected static ShadowActivity.IntentForResult photoMenu(Activity page, int button) {
        GridView grid = page.findViewById(R.id.gv_evaluate);
        // The last grid cell is the one tapped to add a picture; tapping it opens the popup whose
        // button is clicked next.
        grid.getAdapter().getView(grid.getCount() - 1, null, grid).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        // Returns the startActivityForResult request that the menu button made.
        return shadowOf(page).getNextStartedActivityForResult();
    }

    /** Adds the test picture to the page's photo grid from the album. */
    protected static void pickPhoto(Activity page) throws Exception {
        File photo = new File(app().getCacheDir(), "photo.jpg");
        image(photo.getPath());
        Intent album = photoMenu(page, R.id.menu_localphoto).intent;
        // the user's own pictures, not the system's
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        // Answers the album request as if the user had picked the file just written.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Waits until the requests in flight are answered and handled (a late reply closes the newest loading dialog). */
    protected static void settle() throws Exception {
        // PortBusiness sends each request on a thread of its own class, one not yet running included
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(PortBusiness.class.getName() + "$")) {
                // Waits at most 5000 ms per matching thread; afterwards the looper runs the reply
                // handlers those threads posted.
                t.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies arrive from a background thread. */
    protected static void until(BooleanSupplier condition) throws Exception {
        // At most 500 rounds with a 10 ms sleep each, about 5 seconds plus looper time, before
        // failing with timed out.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
