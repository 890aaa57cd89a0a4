/*
 * Drives the ticket pages end to end under Robolectric against StubServer's seeded data. The my
 * page's ticket row opens the list, a row opens the details, and the details' refund button opens
 * the refund form. list() and applyRefund() walk that chain, and each waits with until() for
 * content that loads later before making the next tap. Assertions read both the views and
 * StubServer.db, which the refund request changes, so tests check the stored ticket after a
 * commit.
 */
package com.app.choumei.hairstyle.view.mychoumei.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.choumei.hairstyle.AppTest;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.server.StubServer;
import com.app.choumei.hairstyle.view.mychoumei.MyChoumeiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChoumeiTicketTest extends AppTest {

    /** From the "my" page's ticket row to the list, with its rows loaded. */
    private ChoumeiTicketActivity list() throws Exception {
        login();
        Robolectric.buildActivity(MyChoumeiActivity.class).setup().get().findViewById(R.id.layout_choumei_ticket)
                .performClick();
        ChoumeiTicketActivity list = next();
        ListView lv = (ListView) list.findViewById(R.id.lv_ticket);
        // The list fills only after its request answers. Waiting for all four seeded rows keeps
        // row indexes 0 and 1 valid for the callers.
        until(() -> lv.getAdapter().getCount() == 4);
        return list;
    }

    /** From the list to the first (unused) ticket's refund page. */
    private ApplyRefundActivity applyRefund() throws Exception {
        ((ListView) list().findViewById(R.id.lv_ticket)).performItemClick(null, 0, 0);
        ChoumeiTicketDetailsActivity details = next();
        View button = details.findViewById(R.id.btn_apply_refund);
        // The refund button becomes visible once the details have loaded. Waiting for that means
        // the click acts on a loaded page, and the next started page is the refund form.
        until(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        return next();
    }

    private static JSONObject ticket(int i) throws Exception {
        return StubServer.db.getJSONArray("tickets").getJSONObject(i);
    }

    @Test
    public void listShowsTicketsAndOpensOne() throws Exception {
        ListView lv = (ListView) list().findViewById(R.id.lv_ticket);
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("洗剪吹", text(row, R.id.tv_item_name));
        // The code is shown in two groups of four digits. Tapping the row passes the same number
        // without the space, as the ticketNo extra checked below.
        assertEquals("2003 4002", text(row, R.id.tv_choumei_ticket_pwd));
        assertEquals("已使用", text(row, R.id.tv_status));
        lv.performItemClick(null, 1, 1);
        assertEquals("20034002", shadowOf(app()).getNextStartedActivity().getStringExtra("ticketNo"));
    }

    @Test
    public void detailsShowTicketAndOfferRefund() throws Exception {
        ((ListView) list().findViewById(R.id.lv_ticket)).performItemClick(null, 0, 0);
        ChoumeiTicketDetailsActivity details = next();
        // The status text stays empty until the details request answers, so reading the salon name
        // before this wait could see nothing.
        until(() -> text(details, R.id.tv_status).length() > 0);
        assertEquals("丝语造型", text(details, R.id.tv_salon_name));
        assertEquals("未使用", text(details, R.id.tv_status));
        details.findViewById(R.id.btn_apply_refund).performClick();
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20034001", i.getStringExtra("ticketNo"));
        // priceAll travels as a string. 68 is the same price the refund form shows as its cash
        // line.
        assertEquals("68", i.getStringExtra("priceAll"));
    }

    @Test
    public void refundGoesToRefundingThenTicketList() throws Exception {
        ApplyRefundActivity apply = applyRefund();
        assertEquals("2003 4001", text(apply, R.id.tv_choumei_ticket_pwd));
        assertEquals("臭美价 ￥68", text(apply, R.id.tv_cash));
        // The second refund way and the third reason are tapped. The stored refund below expects
        // reType 2 and reReason 0,2 from these taps.
        apply.findViewById(R.id.iv_refund_way2).performClick();
        apply.findViewById(R.id.iv_case3).performClick();
        apply.findViewById(R.id.btn_refund_commit).performClick();
        until(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject t = ticket(0);
        // Status 3 is what the stub keeps for a ticket whose refund was applied for.
        assertEquals("3", t.getString("status"));
        assertEquals("0,2", t.getJSONObject("refund").getString("reReason"));
        assertEquals("2", t.getJSONObject("refund").getString("reType"));
        // The form finishes and the list is started only after the request returns, so both are
        // awaited together before the started page is read.
        until(() -> apply.isFinishing() && shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(ChoumeiTicketActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usedTicketLeadsToMyPage() throws Exception {
        ApplyRefundActivity apply = applyRefund();
        // 在店里已经用掉了
        ticket(0).put("status", "1");
        // The ticket was marked used after the form opened. The commit is turned down with a
        // toast, the user goes to the my page rather than the list, and the stored status stays 1.
        apply.findViewById(R.id.btn_refund_commit).performClick();
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已使用"));
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MyChoumeiActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(apply.isFinishing());
        assertEquals("1", ticket(0).getString("status"));
    }
}
