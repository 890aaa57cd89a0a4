/*
 * Drives the favourites page under Robolectric against the in-memory StubServer.db. Each test logs
 * in, opens the page from the "my" page, and uses until to wait for the tab lists to fill. It then
 * checks row text, tab switching, taps into detail pages, pull-to-refresh, load-more and the empty
 * panels. The helpers read the ViewPager's pages by index: tab 0 holds items and tab 1 holds
 * salons. Tests edit StubServer.db before the open or pull whose reply they check.
 */
package com.app.choumei.hairstyle.view.mychoumei.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.com.anaf.manage.DataManage;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;
import com.app.choumei.hairstyle.view.home.shop.ShopActivity;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyCollectTest extends AppTest {

    /**
     * Set only by open(), so every test calls open() before touching the page.
     */
    private MyCollectActivity page;

    /** Logged in, from the "my" page's favourites row. */
    private void open() throws Exception {
        // Logging in first makes the requests run as user 10001, whose "users" and "favorites"
        // entries the tests edit.
        login();
        // setup() takes the "my" activity through create, start and resume, so its row can be
        // clicked; next() then returns the activity that click started.
        Robolectric.buildActivity(MyChoumeiActivity.class).setup().get().findViewById(R.id.layout_my_collect)
                .performClick();
        page = next();
    }

    /**
     * getChildAt(tab) relies on the pager keeping both pages attached in tab order. A two-page
     * ViewPager does this with its default offscreen limit of one.
     */
    private ListView list(int tab) {
        return (ListView) ((ViewPager) page.findViewById(R.id.vp_mycollect)).getChildAt(tab)
                .findViewById(R.id.lv_mycollect);
    }

    private int rows(int tab) {
        // The list carries a header, so its adapter is a HeaderViewListAdapter. Counting the
        // wrapped adapter leaves headers and footers out. A null adapter means nothing has loaded
        // yet and counts as 0, so until can poll before the first reply.
        HeaderViewListAdapter a = (HeaderViewListAdapter) list(tab).getAdapter();
        return a == null ? 0 : a.getWrappedAdapter().getCount();
    }

    private String row(int tab, int i, int id) {
        ListView lv = list(tab);
        // The +1 skips the header at position 0, so row(0, 0, ...) renders adapter position 1. The
        // null convertView forces a fresh view for each call.
        return text(lv.getAdapter().getView(i + 1, null, lv), id);
    }

    /**
     * Fakes a drag from the top of the list: down at y=10, move to y=400, up at y=400. That is a
     * 390 pixel pull, and all three events share one timestamp.
     */
    private static void pull(View lv) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            // The arguments are downTime, eventTime, action, x, y and metaState.
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void twoTabsGetTheirOwnReplies() throws Exception {
        open();
        // 20 items is a full first page, as loadMoreAppendsTheNextPage shows; the salon tab has 2.
        until(() -> rows(0) == 20 && rows(1) == 2);
        assertEquals("洗剪吹", row(0, 0, R.id.item_name));
        assertEquals("美发空间", row(1, 0, R.id.tv_shop_name));
        page.findViewById(R.id.tv_collect_salon).performClick();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_mycollect)).getCurrentItem());
        // an error stops the pull-to-refresh of its list
        StubServer.db.getJSONObject("users").remove("10001");
        pull(list(1));
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Position 0 is the refresh header; its first child going GONE shows the refresh ended
        // even though the request failed.
        View header = ((ViewGroup) list(1).getAdapter().getView(0, null, list(1))).getChildAt(0);
        assertEquals(View.GONE, header.getVisibility());
        // A failed refresh leaves the earlier rows in place.
        assertEquals(2, rows(1));
    }

    @Test
    public void listsLoadPageOneAndRefresh() throws Exception {
        open();
        until(() -> rows(0) == 20 && rows(1) == 2);
        assertEquals("南山区", row(0, 0, R.id.tv_location));
        assertEquals("¥68", row(0, 0, R.id.tv_price_favorable));
        assertEquals("¥98", row(0, 0, R.id.tv_orig));
        assertEquals("福田区中心路8号", row(1, 0, R.id.tv_shop_address));
        // With the first salon removed on the server, the refreshed list has one row, and the
        // former second salon becomes row 0.
        StubServer.db.getJSONObject("favorites").getJSONObject("10001").getJSONArray("salons").remove(0);
        pull(list(1));
        until(() -> rows(1) == 1);
        assertEquals("丝语造型", row(1, 0, R.id.tv_shop_name));
    }

    @Test
    public void tapsOpenTheItemAndTheSalon() throws Exception {
        open();
        until(() -> rows(0) == 20 && rows(1) == 2);
        ListView items = list(0);
        // Item-click positions count the header, so position 2 is the second data row.
        // getChildAt(2) matches that position only while the list is scrolled to the top.
        items.performItemClick(items.getChildAt(2), 2, 2);
        assertTrue(next() instanceof ItemDetailActivity);
        assertEquals("2", DataManage.LookupPageData(PageDataKey.itemDetail).getString("itemId"));
        assertEquals("2", LocalBusiness.getInstance().itemIdInView);
        ListView salons = list(1);
        // Position 1 is the first salon row once the header is counted.
        salons.performItemClick(salons.getChildAt(1), 1, 1);
        assertTrue(next() instanceof ShopActivity);
        assertEquals("2", DataManage.LookupPageData(PageDataKey.shop).getString("shopId"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        open();
        until(() -> rows(0) == 20);
        ListView items = list(0);
        // scrolled to the end of the list
        items.setSelection(20);
        until(() -> rows(0) == 21);
        assertEquals("洗剪吹", row(0, 0, R.id.item_name));
        assertEquals("新娘造型", row(0, 20, R.id.item_name));
    }

    @Test
    public void noFavouritesShowsTheEmptyPanels() throws Exception {
        // Removing the user's favourites before open() makes both first replies empty.
        StubServer.db.getJSONObject("favorites").remove("10001");
        open();
        ViewPager tabs = (ViewPager) page.findViewById(R.id.vp_mycollect);
        until(() -> list(0).getVisibility() == View.GONE && list(1).getVisibility() == View.GONE);
        assertEquals("还没有收藏的项目", empty(tabs.getChildAt(0)));
        assertEquals("还没有收藏的店铺", empty(tabs.getChildAt(1)));
    }

    private static String empty(View tab) {
        // isShown also needs every ancestor to be visible, so this proves the panel really
        // appears.
        assertTrue(tab.findViewById(R.id.no_collect).isShown());
        return text(tab, R.id.no_salon_or_item);
    }
}
