/*
 * Walks the cart and payment flow through Robolectric against StubServer's seeded data. cart()
 * opens the cart from Home, and confirmCart() selects every line and settles. The confirm page
 * then either pays from the balance or, through payOutside(), from a chosen outside method. Each
 * step waits with until() for views that requests fill before reading them, and the assertions
 * check StubServer.db, whose orders, tickets, cart and user balance the payments change. The
 * payment libraries' static setPaid switches decide whether an outside payment succeeds, and
 * paid() holds the checks shared by every successful outside payment.
 */
package com.app.choumei.hairstyle.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;

import com.alipay.sdk.app.PayTask;
import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.util.ShoppingcartPreference;
import com.app.choumei.hairstyle.view.pay.adapter.PaymentItemAdapter;
import com.app.choumei.hairstyle.view.home.HomeActivity;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;
import com.app.choumei.hairstyle.view.shoppingCart.ShoppingcartActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CartPayTest extends AppTest {

    /** Row i of a list, as its adapter makes it. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row, so each call returns a separate
        // view to read or click.
        return list.getAdapter().getView(i, null, list);
    }

    /** The cart page, opened from Home's cart icon, with the seed's two lines shown. */
    private static ShoppingcartActivity cart() throws Exception {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_shopping_cart).performClick();
        ShoppingcartActivity cart = next();
        ListView list = cart.findViewById(R.id.lv_shopping_cart);
        // The adapter is set only once the cart request answers, so it is checked for null before
        // the seed's two lines are counted.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return cart;
    }

    @Test
    public void cartSelectsDeletesAndSettles() throws Exception {
        ShoppingcartActivity cart = cart();
        ListView list = cart.findViewById(R.id.lv_shopping_cart);
        assertEquals("丝语造型", text(row(list, 0), R.id.tv_cart_salon_name));
        cart.findViewById(R.id.layout_select_all).performClick();
        // Selecting everything sums both lines to 464. After the first line is deleted, the
        // remaining line alone gives 396, so the deleted line was worth 68.
        assertEquals("\uffe5464", text(cart, R.id.tv_total_money));
        // 删掉第一行：重新加载列表，首页角标的件数也重新取
        row(list, 0).findViewById(R.id.tv_cart_item_delete).performClick();
        // shopCartNum reaching 2 shows the badge count was fetched again after the delete,
        // alongside the list dropping to one row.
        until(() -> list.getAdapter().getCount() == 1 && LocalBusiness.shopCartNum == 2);
        assertEquals("美发空间", text(row(list, 0), R.id.tv_cart_salon_name));
        row(list, 0).findViewById(R.id.iv_cart_item_check).performClick();
        assertEquals("\uffe5396", text(cart, R.id.tv_total_money));
        cart.findViewById(R.id.tv_settlement).performClick();
        ConfirmOrderActivity confirm = started();
        // A cart settlement passes isSingleItem false and the cart order number, which the stub
        // stores as shopcartsn on the third order.
        assertFalse(confirm.getIntent().getBooleanExtra("isSingleItem", true));
        assertEquals(confirm.getIntent().getStringExtra("ordersn"),
                StubServer.db.getJSONArray("orders").getJSONObject(2).getString("shopcartsn"));
    }

    @Test
    public void savedCartTapsBeforeTheListCameSelectNothing() throws Exception {
        login();
        // Only this saved copy of a cart is on hand while the taps below run, because the server
        // answers nothing inside the lock.
        ShoppingcartPreference.putShopcatList(app(),
                "{\"data\":{\"main\":[{\"items\":[{\"scId\":\"1\",\"priceDis\":68,\"nums\":1}]}]}}");
        // the server answers nothing until the taps are done
        synchronized (StubServer.class) {
            ShoppingcartActivity cart = Robolectric.buildActivity(ShoppingcartActivity.class).setup().get();
            cart.findViewById(R.id.layout_select_all).performClick();
            // Select-all on the saved copy selects nothing: the total stays at 0, and settling
            // only shows the pick-an-item toast.
            assertEquals("\uffe50", text(cart, R.id.tv_total_money));
            cart.findViewById(R.id.tv_settlement).performClick();
            assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        }
        // Called after the lock is released, so the requests it held back can be answered before
        // the test ends.
        settle();
    }

    /** The cart's confirm page with every line selected, loaded. */
    private static ConfirmOrderActivity confirmCart() throws Exception {
        ShoppingcartActivity cart = cart();
        cart.findViewById(R.id.layout_select_all).performClick();
        cart.findViewById(R.id.tv_settlement).performClick();
        ConfirmOrderActivity confirm = started();
        // The confirm page fills the sum from its own request. Seeing 464 means both selected
        // lines arrived.
        until(() -> text(confirm, R.id.tv_confirm_order_sum).equals("\uffe5464"));
        return confirm;
    }

    @Test
    public void cartPaysWithTheBalance() throws Exception {
        ConfirmOrderActivity confirm = confirmCart();
        // The seeded balance of 500 covers the 464 total, so the page is titled as a balance
        // payment and hides the method picker.
        assertEquals("\uffe5500", text(confirm, R.id.tv_confirm_order_choumei_surplus));
        assertEquals("余额支付", text(confirm, R.id.tv_title));
        assertFalse(confirm.findViewById(R.id.layout_pay_method).isShown());
        LinearLayout shops = confirm.findViewById(R.id.layout_confirm_order_item);
        assertEquals(2, shops.getChildCount());
        assertEquals("美发空间", text(shops.getChildAt(1), R.id.tv_confirm_order_shop_name));
        assertEquals("\uffe5396", text(shops.getChildAt(1), R.id.tv_confirm_order_shop_total));
        confirm.findViewById(R.id.btn_confirm_order_pay).performClick();
        PaymentSuccessActivity result = started();
        ListView list = (ListView) result.centerView;
        until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("染发", text(row(list, 2), R.id.tv_goods_name));
        // a row that showed a ticket number, reused for an item without one
        PaymentItemAdapter items = new PaymentItemAdapter(
                new JSONArray().put(new JSONObject().put("ticketNo", "123456789012")).put(new JSONObject()), result);
        // Row 0's view, which shows a ticket number, is handed back as convertView for row 1,
        // whose item has no ticketNo. The recycled row must hide the number rather than keep it
        // visible.
        View reused = items.getView(1, items.getView(0, null, list), list);
        assertEquals(View.GONE, reused.findViewById(R.id.tv_choumei_ticket_num).getVisibility());
        // 500 less the 464 paid leaves 36, and the cart table ends up empty.
        assertEquals("36", money());
        assertEquals(0, StubServer.db.getJSONArray("cart").length());
    }

    @Test
    public void itemIsBoughtAndPaidWithTheBalance() throws Exception {
        login();
        // The detail page reads its item id from the shared page data, so the id must be put there
        // before the activity is built.
        DataManage.LookupPageData(PageDataKey.itemDetail).put("itemId", "1");
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class).setup().get();
        LinearLayout center = (LinearLayout) detail.centerView;
        // In the center view, child 0 is the name, child 1 the price and child 2 the control that
        // opens the submit page. Waiting on the price means the item has loaded.
        until(() -> ((TextView) center.getChildAt(1)).getText().toString().equals("\uffe568"));
        assertEquals("洗剪吹", ((TextView) center.getChildAt(0)).getText().toString());
        center.getChildAt(2).performClick();
        SubmitOrderActivity submit = next();
        submit.centerView.performClick();
        ConfirmOrderActivity confirm = started();
        // Going back from this confirm page leads to the submit page, not to the item detail.
        assertEquals(PageDataKey.submitOrder, PageManage.getBackPageKey());
        until(() -> text(confirm, R.id.tv_confirm_order_sum).equals("\uffe568"));
        assertEquals("洗剪吹", text(confirm, R.id.tv_confirm_order_item_name));
        confirm.findViewById(R.id.btn_confirm_order_pay).performClick();
        PaymentSuccessActivity result = started();
        ListView list = (ListView) result.centerView;
        until(() -> list.getAdapter() != null);
        assertEquals("洗剪吹", text(row(list, 0), R.id.tv_goods_name));
        // 500 less the single item's 68 leaves 432.
        assertEquals("432", money());
    }

    private static JSONObject db(String table, int i) throws Exception {
        return StubServer.db.getJSONArray(table).getJSONObject(i);
    }

    private static String money() throws Exception {
        return StubServer.db.getJSONObject("users").getJSONObject("10001").getString("money");
    }

    @Test
    public void nothingSelectedOnlyToasts() throws Exception {
        cart().findViewById(R.id.tv_settlement).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        // With nothing selected, no order is made and no page is started.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** Balance too low: the picker; the chosen method's page opens for the cart order. */
    private static <T extends Activity> T payOutside(int method) throws Exception {
        // Lowering the balance to 100, below the 464 total, makes the confirm page offer outside
        // payment methods instead.
        StubServer.db.getJSONObject("users").getJSONObject("10001").put("money", "100");
        ConfirmOrderActivity confirm = confirmCart();
        assertEquals("选择支付方式", text(confirm, R.id.tv_title));
        assertTrue(confirm.findViewById(R.id.layout_pay_method).isShown());
        confirm.findViewById(method).performClick();
        confirm.findViewById(R.id.btn_confirm_order_pay).performClick();
        return next();
    }

    /** The result page for the paid cart order, its tickets issued, the balance untouched. */
    private static void paid() throws Exception {
        PaymentSuccessActivity result = started();
        // A cart paid outside lands with isSingleOrder false and the cart's order number. The
        // fourth order's status 1 and three tickets added to the seeded four show the items were
        // issued. The balance stays at 100 because nothing was taken from it.
        assertFalse(result.getIntent().getBooleanExtra("isSingleOrder", true));
        assertEquals(db("orders", 2).getString("shopcartsn"), result.getIntent().getStringExtra("orderSn"));
        assertEquals("1", db("orders", 3).getString("status"));
        assertEquals(7, StubServer.db.getJSONArray("tickets").length());
        assertEquals("100", money());
    }

    @Test
    public void unpaidAlipayGoesBackToTheConfirmPage() throws Exception {
        AlipayActivity alipay = payOutside(R.id.iv_confirm_order_alipay_icon);
        // PayTask was not set to paid, so the alipay page ends on its own with a cancel toast. The
        // order stays unpaid at status 0 and no tickets are added.
        until(alipay::isFinishing);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", db("orders", 2).getString("status"));
        assertEquals(4, StubServer.db.getJSONArray("tickets").length());
    }

    @Test
    public void alipayPaid() throws Exception {
        PayTask.setPaid(true);
        payOutside(R.id.iv_confirm_order_alipay_icon);
        paid();
    }

    @Test
    public void wechatPaid() throws Exception {
        WXAPIFactory.setPaid(true);
        WechatPayActivity wechat = payOutside(R.id.iv_confirm_order_wechat_icon);
        // The wechat page finishes as soon as it hands off; WeChat's answer comes back through
        // another activity.
        assertTrue(wechat.isFinishing());
        next(); // WXPayEntryActivity, with WeChat's answer
        paid();
    }

    @Test
    public void unionPayPaid() throws Exception {
        UPPayAssistEx.setPaid(true);
        UPPayActivity uppay = payOutside(R.id.iv_confirm_order_uppay_icon);
        // The union pay page starts the plugin for a result. The test builds PayActivity from that
        // intent and feeds its result code and data back with receiveResult, as on a real return.
        until(() -> shadowOf(uppay).peekNextStartedActivityForResult() != null);
        Intent plugin = shadowOf(uppay).getNextStartedActivityForResult().intent;
        PayActivity answer = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
        shadowOf(uppay).receiveResult(plugin, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        paid();
    }
}
