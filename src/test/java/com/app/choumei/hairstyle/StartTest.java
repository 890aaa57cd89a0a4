/*
 * Exercises app start-up under Robolectric. splash() builds the splash and advances the main
 * looper three seconds, and the tests then follow the pages it starts by class name or controller:
 * home, the guide with the sex choice, or login. Location comes from the shadow LocationManager
 * and a Geocoder placed in LocationClient.geocoder. The results land in LocalBusiness's static
 * fields, which forgetLocation clears after each test. First-run choices are kept in
 * UserPreference, so a second splash in the same test sees what the first one saved.
 */
package com.app.choumei.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.GuideActivity;
import com.app.choumei.hairstyle.view.SplashActivity;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.home.HomeSexChooseActivity;
import com.baidu.location.LocationClient;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

public class StartTest extends AppTest {

	@After
	public void forgetLocation() {
		// These fields are static, so without this reset a location found in one test would carry
		// into the next.
		LocalBusiness.city = LocalBusiness.region = LocalBusiness.MyLocation = "";
		// Drops the geocoder a test installed, so the next test starts without one.
		LocationClient.geocoder = null;
	}

	private static LocationManager locationManager() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Plays the splash's frame animation three times, and the 800 ms after it. */
	private static SplashActivity splash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds covers the animation runs plus the 800 ms delay, so the splash has already
		// started its next page when this returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	private static String nextPage() {
		// Pops the oldest started intent. It throws NullPointerException if no activity was
		// started.
		return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
	}

	private static void click(Activity page, int id) {
		// Asserting the result of performClick fails on a view with no click listener. Idling then
		// runs whatever the click posted.
		assertTrue(page.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashLocatesAndTakesALoggedInUserHome() throws Exception {
		login();
		UserPreference.setChooseSex(app(), 2);
		UserPreference.setStartState(app(), true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.54);
		fix.setLongitude(114.06);
		// GPS is enabled and has a last known fix, so the splash can locate without asking. That
		// is why no alert dialog is expected below.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("深圳市");
		address.setSubLocality("南山区");
		address.setAddressLine(0, "深圳市南山区科技园");
		LocationClient.geocoder = new Geocoder(app());
		// The shadow Geocoder answers every lookup with this one address, which supplies the city,
		// the region and the address line.
		shadowOf(LocationClient.geocoder).setFromLocation(Arrays.asList(address));

		SplashActivity splash = splash();
		assertEquals("南山区", LocalBusiness.region);
		assertEquals("深圳市南山区科技园", LocalBusiness.MyLocation);
		// The longitude is taken from the GPS fix itself, not from the address.
		assertEquals(114.06, LocalBusiness.getInstance().longitude, 0);
		assertTrue(splash.findViewById(R.id.iv_text_customer_stais).isShown());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		HomeActivity home = next();
		assertTrue(splash.isFinishing());
		// The city shown on home is the address locality the splash stored.
		assertEquals("深圳市", text(home, R.id.tv_chengshi_xuanze));
		assertTrue(home.findViewById(R.id.iv_shouye_nan_15fenzhong).isShown());
	}

	@Test
	public void splashOffersTheLocationSettingsWhenBothProvidersAreOff() throws Exception {
		// With both providers off, the splash shows a dialog whose positive button starts the
		// system location settings.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		splash();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
	}

	@Test
	public void firstRunChoosesTheSexUnderTheGuide() throws Exception {
		SplashActivity splash = splash();
		// With no saved start state, the splash stops on its login and home buttons instead of
		// moving on.
		assertTrue(splash.findViewById(R.id.layout_splash_in).isShown());
		click(splash, R.id.btn_splash_to_login);
		// PageDataKey constants are compared with the started class names, so each one holds the
		// target activity's class name.
		assertEquals(PageDataKey.login, nextPage());
		click(splash, R.id.btn_splash_to_home);
		// The home button starts two pages in order: the guide first, then the sex choice. They
		// are popped in that order.
		ActivityController<GuideActivity> guide = nextController();
		HomeSexChooseActivity choose = next();
		// A swipe on the first guide page only turns the page. After jumping to index 3, the same
		// swipe finishes the guide.
		swipe(guide.get());
		assertFalse(guide.get().isFinishing());
		((ViewPager) guide.get().findViewById(R.id.viewpager)).setCurrentItem(3);
		swipe(guide.get());
		assertTrue(guide.get().isFinishing());
		guide.destroy();

		click(choose, R.id.btn_sex_men);
		// Choosing men stores 2. The sex switcher later sets 1.
		assertEquals(2, UserPreference.getChooseSex(app()));
		HomeActivity home = next();
		assertTrue(choose.isFinishing());
		assertTrue(home.findViewById(R.id.iv_shouye_nan_washcutblow).isShown());
		// Nobody is logged in, so the cart badge is gone and the reward task asks for login.
		assertEquals(View.GONE, home.findViewById(R.id.tv_shoppingcart_num).getVisibility());
		click(home, R.id.btn_reward_task);
		assertEquals(PageDataKey.login, nextPage());

		// 第二次启动: 直接进首页, 不再有引导
		click(splash(), R.id.btn_splash_to_home);
		// The null next intent proves that no guide was queued behind home.
		assertEquals(PageDataKey.myHome, nextPage());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void backOnTheGuideQuitsOnceItsPagesAreDestroyed() throws Exception {
		click(splash(), R.id.btn_splash_to_home);
		ActivityController<GuideActivity> guide = nextController();
		ActivityController<HomeSexChooseActivity> choose = nextController();
		// Back on the guide finishes both the guide and the sex choice page started with it.
		guide.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(guide.get().isFinishing() && choose.get().isFinishing());
		// The process is killed only when the last of the two pages is destroyed. Destroying the
		// choice page alone leaves it running.
		choose.pause().stop().destroy();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		guide.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// 下次启动不再有引导
		click(splash(), R.id.btn_splash_to_home);
		// No sex was chosen before quitting, so the next start goes to the choice page alone.
		assertEquals(PageDataKey.sexChoose, nextPage());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	private static void swipe(Activity page) {
		// A leftward drag at y 400: down at x 600, a move to 400 after 10 ms, and up at 100 after
		// 20 ms, for 500 pixels in all.
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 400, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	@Test
	public void homeOpensItsPagesAndShowsCartTipAndFlashSale() throws Exception {
		login();
		UserPreference.setChooseSex(app(), 2);
		// Opening the sale window to the whole day makes the flash sale current whatever the clock
		// reads.
		StubServer.db.getJSONObject("sale").put("start", "00:00").put("end", "23:59:59");
		UserPreference.setIsEnterGroupState(app(), true);
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		HomeActivity home = controller.get();
		// 没有 "isWomen" 时按首页保存的选择 (男), 不看资料里的性别 (女)
		assertTrue(home.findViewById(R.id.iv_shouye_nan_permcolor).isShown());
		// The cart count of 3 comes from the logged-in user's data on the server.
		assertEquals("3", text(home, R.id.tv_shoppingcart_num));
		assertTrue(home.findViewById(R.id.tv_shouye_my_tip).isShown());
		// Home opens the flash-sale page by itself when it is first shown.
		assertEquals(PageDataKey.scareBuy, nextPage());
		// 活动都已读后红点消失; 同一时段再回首页不再打开秒杀
		ActivityGiftService gifts = new ActivityGiftService(app());
		JSONArray activities = StubServer.db.getJSONArray("activities");
		for (int i = 0; i < activities.length(); i++) {
			// Marking every activity read by its editTime is what hides the red dot after the next
			// resume.
			gifts.updateActivityReadStatus(activities.getJSONObject(i).getString("editTime"));
		}
		controller.pause().resume();
		settle();
		assertFalse(home.findViewById(R.id.tv_shouye_my_tip).isShown());
		// Still in the same sale slot, so this resume starts no page.
		assertNull(shadowOf(app()).getNextStartedActivity());

		click(home, R.id.iv_shouye_nan_15fenzhong);
		assertEquals(PageDataKey.quickCutSplash, nextPage());
		click(home, R.id.iv_shouye_nan_permcolor);
		// The men's perm/color tile passes two item ids joined by a comma.
		assertEquals("2,3", shadowOf(app()).getNextStartedActivity().getStringExtra("itemId"));
		click(home, R.id.iv_sex_switcher);
		assertEquals(1, UserPreference.getChooseSex(app()));
		// Once switched to women (stored as 1), the child at index 3 of the image container opens
		// item "2" directly.
		View perm = ((ViewGroup) home.findViewById(R.id.ll_image_container)).getChildAt(3);
		assertTrue(perm.performClick());
		assertEquals("2", next().getIntent().getStringExtra("itemId"));
		int[] icons = {R.id.iv_shouye_search, R.id.ll_shopping_cart, R.id.iv_my, R.id.btn_reward_task};
		String[] pages = {PageDataKey.search, PageDataKey.shoppingCart, PageDataKey.myChoumei, PageDataKey.rewardActivity};
		for (int i = 0; i < icons.length; i++) {
			click(home, icons[i]);
			assertEquals(pages[i], nextPage());
		}

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back only shows the quit hint. The second back finishes home.
		assertEquals(home.getString(R.string.msg_quit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void womenGalleryShowsAgainAfterItScrolledWhileMenWereShown() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View gallery = home.findViewById(R.id.sv_hairstyle_type);
		click(home, R.id.iv_sex_switcher);
		// The gallery is scrolled three widths while the men's page is shown. It must be visible
		// again once women are switched back.
		gallery.scrollTo(gallery.getWidth() * 3, 0);
		click(home, R.id.iv_sex_switcher);
		assertTrue(gallery.isShown());
	}

	@Test
	public void betAndRuleShowTheirWebPages() throws Exception {
		login();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		click(home, R.id.ll_duyue);
		assertEquals(UrlConst.getUrlBet(), webPage(next()));
		click(home, R.id.btn_reward_task);
		Activity reward = next();
		click(reward, R.id.rl_remark_rule);
		assertEquals(UrlConst.getUrlRule(), webPage(next()));
	}

	private static String webPage(Activity page) {
		// Expects center_lay to hold the WebView as child 0. The cast fails for any other layout.
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.center_lay)).getChildAt(0);
		return shadowOf(web).getLastLoadedUrl();
	}
}
