/*
 * Tests the personal-data page opened from the "my" page's profile row after login. Each change
 * (sex, hair length, birthday, area, avatar, nickname) goes to StubServer. The tests check that
 * the server record under user 10001 and the local UserPreference both change, and that the label
 * updates. Changes made on a child page come back either through receiveResult, for the city and
 * clip pages, or through a pause and resume, for the nickname. Logout and a failed update check
 * what gets cleared and what is kept.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

public class PersonalDataTest extends AppTest {

    /**
     * Keeps the "my" page's controller so the logout test can resume it and check its logged-out
     * layout.
     */
    private ActivityController<MyChoumeiActivity> my;

    /** Logged in, the "my" page's profile row opens personal data. */
    private ActivityController<PersonalDataActivity> open() throws Exception {
        login();
        my = Robolectric.buildActivity(MyChoumeiActivity.class).setup();
        my.get().findViewById(R.id.layout_login_info).performClick();
        // Returns a controller rather than the activity so tests can pause and resume the page.
        return nextController();
    }

    /**
     * Reads the server-side record that each update should change.
     */
    private static JSONObject user() {
        return StubServer.db.optJSONObject("users").optJSONObject("10001");
    }

    private static void choose(int button) {
        // The pickers here are dialogs with buttons btn_1, btn_2 and so on, and this taps one in
        // the dialog shown last.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void sexHairAndBirthdayAreSavedAfterTheServerAccepts() throws Exception {
        PersonalDataActivity page = open().get();
        assertEquals("女", text(page, R.id.tv_personal_data_sex));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(page, R.id.tv_personal_data_phone_num));
        page.findViewById(R.id.rl_pd_sex).performClick();
        choose(R.id.btn_1);
        // Waiting on UserPreference rather than the label shows the local value is stored once the
        // server answers; aFailedUpdateShowsItsToastAndKeepsTheStoredValue shows it is not stored
        // on failure.
        until(() -> UserPreference.getSex(page) == 2);
        assertEquals("男", text(page, R.id.tv_personal_data_sex));
        page.findViewById(R.id.rl_pd_hairlength).performClick();
        choose(R.id.btn_3);
        until(() -> UserPreference.getHairType(page) == 3);
        assertEquals("短发", text(page, R.id.tv_personal_data_hairlength));
        page.findViewById(R.id.rl_pd_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 6 is July; the stored string is "1995-7-8", with
        // no zero padding.
        picker.updateDate(1995, 6, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "1995-7-8".equals(UserPreference.getBirthday(page)));
        assertEquals(2, user().getInt("sex"));
        assertEquals(3, user().getInt("hairType"));
        assertEquals("1995-7-8", user().getString("birthday"));
    }

    @Test
    public void areaIsPickedFromTheServersCities() throws Exception {
        PersonalDataActivity page = open().get();
        page.findViewById(R.id.rl_pd_normal_address).performClick();
        IntentForResult toCity = shadowOf(page).getNextStartedActivityForResult();
        // The area row starts CityActivity for a result. Robolectric does not launch it, so the
        // test builds it from the captured intent.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity.intent).setup().get();
        ListView list = city.findViewById(R.id.list_city);
        // The three cities come from the server, so the test waits for the adapter and its count.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(city.isFinishing());
        // The city page's result code and intent are passed back to the personal-data page, which
        // then saves the choice.
        shadowOf(page).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        until(() -> "广州".equals(UserPreference.getArea(page)));
        assertEquals("广州", text(page, R.id.tv_personal_data_normal_address));
        assertEquals("广州", user().getString("area"));
    }

    @Test
    public void avatarFromTheGalleryIsClippedUploadedAndShown() throws Exception {
        PersonalDataActivity page = open().get();
        ImageView avatar = page.findViewById(R.id.iv_personal_data_avatar);
        Drawable before = avatar.getDrawable();
        page.findViewById(R.id.rl_pd_avatar).performClick();
        // btn_2 takes the gallery path, which goes through ClipPictureActivity. That activity asks
        // for ACTION_PICK as soon as it is set up.
        choose(R.id.btn_2);
        IntentForResult toClip = shadowOf(page).getNextStartedActivityForResult();
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, toClip.intent).setup().get();
        IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery answers with a 400x300 picture
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns the JPEG bytes for that URI, so the clip page can decode
        // the picked image.
        shadowOf(clip.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(clip).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // After a successful pick the clip page sets its result and finishes without further
        // input.
        assertTrue(clip.isFinishing());
        shadowOf(page).receiveResult(toClip.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The upload ends when the server stores an image URL on the user, which is then copied
        // into UserPreference.
        until(() -> !user().optString("img").isEmpty());
        String img = user().getString("img");
        assertEquals(img, UserPreference.getImg(page));
        assertEquals(page.getString(R.string.update_head_portrait_suc), ShadowToast.getTextOfLatestToast());
        // Checks identity only: the avatar drawable was replaced.
        assertNotSame(before, avatar.getDrawable());
        // the server serves the square picture at the URL it gave
        Bitmap served = BitmapFactory.decodeStream(new URL(img).openStream());
        assertEquals(300, served.getWidth());
        // The 400x300 photo comes back 300x300, a square on its shorter side.
        assertEquals(300, served.getHeight());
    }

    @Test
    public void nicknameIsUpdatedAndShownOnReturn() throws Exception {
        ActivityController<PersonalDataActivity> page = open();
        page.get().findViewById(R.id.rl_pd_nickname).performClick();
        UpdateNickNameActivity nick = next();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("阿美");
        nick.findViewById(R.id.layout_title_right).performClick();
        until(nick::isFinishing);
        // The nickname label is read again on resume, so the controller pauses and resumes the
        // page after the nickname page finishes.
        page.pause().resume();
        assertEquals("阿美", text(page.get(), R.id.tv_personal_data_nickname));
        assertEquals("阿美", user().getString("nickname"));
    }

    @Test
    public void logoutClearsTheUserAndTheMyPageShowsLoggedOut() throws Exception {
        // Seeds the push alias as if the user were registered; logging out must clear it to null.
        MiPushClient.alias = "10001";
        PersonalDataActivity page = open().get();
        page.findViewById(R.id.tv_exit_current_account).performClick();
        choose(R.id.btn_base_dialog_confirm);
        // Confirming logout finishes the page at once, with no wait for a server reply.
        assertTrue(page.isFinishing());
        assertEquals(null, MiPushClient.alias);
        assertEquals("", UserPreference.getUserId(page));
        // The "my" page switches to its logged-out layout only when it is resumed.
        my.pause().resume();
        assertEquals(View.VISIBLE, my.get().findViewById(R.id.layout_no_login_info).getVisibility());
        assertEquals(View.GONE, my.get().findViewById(R.id.layout_login_info).getVisibility());
    }

    @Test
    public void aFailedUpdateShowsItsToastAndKeepsTheStoredValue() throws Exception {
        PersonalDataActivity page = open().get();
        // With the user gone on the server, the update request fails.
        StubServer.db.getJSONObject("users").remove("10001");
        page.findViewById(R.id.rl_pd_sex).performClick();
        choose(R.id.btn_1);
        until(() -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Sex stays 1, the value from before the tap, and the label stays as it was.
        assertEquals(1, UserPreference.getSex(page));
        assertEquals("女", text(page, R.id.tv_personal_data_sex));
    }
}
