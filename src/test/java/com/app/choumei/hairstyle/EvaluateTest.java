/*
 * Drives the order-evaluation flow end to end against the records in StubServer.db. rows() logs in
 * and opens the evaluate list from the my page. evaluate() taps the first order and waits until
 * its counts and stylist list are loaded. details() publishes a satisfied rating and returns the
 * details page that follows. Each test then checks the started intents, the shown views, or what
 * was written under "comments" and "tickets". The list controller is kept in a field so a test can
 * pause and resume the list and watch it reload after publishing.
 */
package com.app.choumei.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.ChangeEvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateDetails;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class EvaluateTest extends AppTest {

    /**
     * Set by rows(). It is kept as a controller rather than an activity so a test can pause and
     * resume the list page, which makes it fetch its orders again.
     */
    private ActivityController<EvaluateListActivity> list;

    /** The "my" page's evaluate row: the list of orders to evaluate, loaded. */
    private ListView rows() throws Exception {
        login();
        // The my page is built only to host this click. The list page it starts is then taken as a
        // controller, so its lifecycle can be driven later.
        Robolectric.buildActivity(MyChoumeiActivity.class).setup().get().findViewById(R.id.layout_no_evaluate)
                .performClick();
        list = nextController();
        assertEquals(EvaluateListActivity.class, list.get().getClass());
        ListView rows = list.get().findViewById(R.id.lv_evaluate);
        // The adapter is set only once the order reply has been handled, so a non-null adapter
        // means the rows are loaded.
        until(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Taps the first order: its evaluate page, with the counts and stylists loaded. */
    private static EvaluateActivity evaluate(ListView rows) throws Exception {
        // Position 0 is ticket 2, the single row that listShowsUsedOrdersNotEvaluatedAndOpensOne
        // counts.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        EvaluateActivity page = next();
        // The rating counts and the stylist list arrive separately. Waiting for both keeps the
        // later count assertions and stylist clicks from running before either one is filled.
        until(() -> text(page, R.id.tv_satisfied_count).length() > 0
                && ((ListView) page.findViewById(R.id.lv_hairstyle)).getAdapter() != null);
        return page;
    }

    /** Evaluates the order as "satisfied" without photos: the details page that replaces the evaluate page. */
    private EvaluateDetails details() throws Exception {
        EvaluateActivity page = evaluate(rows());
        // A rating must be chosen before publish is enabled. Satisfied opens no reason popup, so
        // text can be typed right away.
        page.findViewById(R.id.layout_satisfied).performClick();
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("剪得很好");
        page.findViewById(R.id.layout_title_right).performClick();
        // Publishing finishes the evaluate page and starts the details page, so the finish shows
        // that the reply was handled.
        until(page::isFinishing);
        EvaluateDetails details = next();
        until(() -> text(details, R.id.tv_content).length() > 0);
        return details;
    }

    private static JSONObject ticket(String id) throws Exception {
        // Ticket ids count from 1 and are stored in order, so id "2" reads index 1 of the tickets
        // array. An id that is not a number throws NumberFormatException.
        return StubServer.db.getJSONArray("tickets").getJSONObject(Integer.parseInt(id) - 1);
    }

    @Test
    public void listShowsUsedOrdersNotEvaluatedAndOpensOne() throws Exception {
        ListView rows = rows();
        // ticket 2 only: 1 is unused, 3 evaluated, 4 refunded
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // getNextStartedActivity pops the intent queued by the row click, so the extras checked
        // below are exactly what the evaluate page receives.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("洗剪吹", intent.getStringExtra("itemName"));
        assertEquals("1", intent.getStringExtra("itemId"));
        assertEquals("1", intent.getStringExtra("salonId"));
        assertEquals("2", intent.getStringExtra("orderTicketId"));
    }

    @Test
    public void evaluateWithReasonTextPhotoAndStylistThenListReloads() throws Exception {
        ListView rows = rows();
        EvaluateActivity page = evaluate(rows);
        assertEquals("0", text(page, R.id.tv_dissatisfaction_count));
        // Dissatisfied opens a popup of reasons. Tapping the hairstyle reason is what later shows
        // up as satisfyRemark "2".
        page.findViewById(R.id.layout_dissatisfaction).performClick();
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dissatisfaction_hair_style)
                .performClick();
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("剪短了");
        // Typing the three characters above leaves the counter at 137, so the counter follows the
        // text as it changes.
        assertEquals("137", text(page, R.id.tv_count));
        pickPhoto(page);
        page.findViewById(R.id.layout_choose_hairstyle).performClick();
        ((ListView) page.findViewById(R.id.lv_hairstyle)).performItemClick(null, 1, 1);
        assertEquals("小雨", text(page, R.id.tv_name));

        page.findViewById(R.id.layout_title_right).performClick();
        until(page::isFinishing);
        assertEquals("2", next().getIntent().getStringExtra("orderTicketId"));
        // Index 1, because the db already holds one comment before this one is appended after it.
        JSONObject c = StubServer.db.getJSONArray("comments").getJSONObject(1);
        assertEquals("2", c.getString("orderTicketId"));
        // satisfyType 3 is stored for the dissatisfied choice. The satisfied choice in a later
        // test stores 2.
        assertEquals(3, c.getInt("satisfyType"));
        assertEquals("2", c.getString("satisfyRemark"));
        assertEquals("剪短了", c.getString("content"));
        assertEquals("2", c.getString("hairstylistId"));
        assertEquals(1, c.getJSONArray("imgs").length());
        // The ticket is now flagged as commented, which is what removes it from the list when the
        // list reloads.
        assertEquals("1", ticket("2").getString("isComment"));

        // Pause and resume make the list fetch again. With its only order commented, the adapter
        // ends up empty.
        list.pause().resume();
        until(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void detailsShowTheEvaluationAndOpenTheChange() throws Exception {
        EvaluateDetails details = details();
        assertEquals("丝语造型", text(details, R.id.tv_salon_name));
        assertEquals("洗剪吹", text(details, R.id.tv_item_name));
        assertEquals("满意", text(details, R.id.tv_satisfy));
        assertEquals("剪得很好", text(details, R.id.tv_content));
        details.findViewById(R.id.layout_title_right).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChangeEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("itemId"));
        assertEquals("1", intent.getStringExtra("salonId"));
        assertEquals("2", intent.getStringExtra("orderTicketId"));
        assertEquals(text(details, R.id.tv_add_time), intent.getStringExtra("addTime"));
        assertEquals("丝语造型", intent.getStringExtra("salonName"));
        assertEquals("洗剪吹", intent.getStringExtra("itemName"));
    }

    @Test
    public void changeEvaluationWithCameraPhotoOpensFreshDetails() throws Exception {
        EvaluateDetails details = details();
        details.findViewById(R.id.layout_title_right).performClick();
        ChangeEvaluateActivity change = next();
        // the counts include the evaluation just made
        until(() -> "1".equals(text(change, R.id.tv_satisfied_count)));
        assertEquals("0", text(change, R.id.tv_very_satisfied_count));
        change.findViewById(R.id.layout_very_satisfied).performClick();
        ((EditText) change.findViewById(R.id.et_consumption_content)).setText("改：非常好");
        // The local-photo item asks the media store for an image. The camera item instead passes
        // an output file in EXTRA_OUTPUT.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoMenu(change, R.id.menu_localphoto).intent.getData());
        ShadowActivity.IntentForResult camera = photoMenu(change, R.id.menu_camera);
        // An image is written at the camera's output path before the result is delivered, so the
        // page finds a file there.
        image(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(change).receiveResult(camera.intent, Activity.RESULT_OK, null);

        change.findViewById(R.id.layout_title_right).performClick();
        until(change::isFinishing);
        EvaluateDetails fresh = next();
        // The earlier details page is finished as well, so only the fresh page shows the changed
        // evaluation.
        assertTrue(details.isFinishing());
        until(() -> text(fresh, R.id.tv_content).length() > 0);
        assertEquals("非常满意", text(fresh, R.id.tv_satisfy));
        assertEquals("改：非常好", text(fresh, R.id.tv_content));
        assertEquals(1, ((LinearLayout) fresh.findViewById(R.id.layout_imgs)).getChildCount());
        // One comment was in the db at the start and details() added another. A total of 2
        // therefore means the change updated that evaluation instead of appending a third record.
        assertEquals(2, StubServer.db.getJSONArray("comments").length());
    }

    @Test
    public void unreadablePickAddsNoPhotoAndAnEarlierReasonIsNotSentWithASatisfiedRating() throws Exception {
        EvaluateActivity page = evaluate(rows());
        GridView grid = page.findViewById(R.id.gv_evaluate);
        // This content URI does not resolve to a readable file. The page shows the invalid-path
        // toast and the grid count stays at 1.
        shadowOf(page).receiveResult(photoMenu(page, R.id.menu_localphoto).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals("无效路径！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
        page.findViewById(R.id.layout_dissatisfaction).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dissatisfaction_price)
                .performClick();
        // Switching to satisfied after picking the price reason drops that reason, so the stored
        // remark is empty and satisfyType is 2.
        page.findViewById(R.id.layout_satisfied).performClick();
        page.findViewById(R.id.layout_title_right).performClick();
        until(page::isFinishing);
        JSONObject c = StubServer.db.getJSONArray("comments").getJSONObject(1);
        assertEquals(2, c.getInt("satisfyType"));
        assertEquals("", c.getString("satisfyRemark"));
    }

    @Test
    public void publishStaysDisabledWithoutARating() throws Exception {
        EvaluateActivity page = evaluate(rows());
        View publish = page.findViewById(R.id.layout_title_right);
        // No rating has been chosen yet, so publish starts out disabled.
        assertFalse(publish.isEnabled());
        page.findViewById(R.id.layout_very_satisfied).performClick();
        assertTrue(publish.isEnabled());
    }

    @Test
    public void failedUploadSendsNoEvaluationAndCanBeRetried() throws Exception {
        EvaluateActivity page = evaluate(rows());
        page.findViewById(R.id.layout_satisfied).performClick();
        pickPhoto(page);
        // the upload host answers an error
        String server = System.getProperty("choumei.server");
        System.setProperty("choumei.server", server + "down/");
        page.findViewById(R.id.layout_title_right).performClick();
        until(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // A failed photo upload stops the flow before the evaluation is sent, so the ticket stays
        // uncommented and the page stays open.
        assertEquals("0", ticket("2").getString("isComment"));

        System.setProperty("choumei.server", server);
        // The same page publishes again with the rating and photo it still holds.
        page.findViewById(R.id.layout_title_right).performClick();
        until(page::isFinishing);
        assertEquals("1", ticket("2").getString("isComment"));
    }
}
