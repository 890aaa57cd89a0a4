// Part of the backend stand-in (see StubServer): the user's tickets and their refunds.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.mine;
import static com.app.choumei.hairstyle.server.StubServer.name;

import org.json.JSONArray;
import org.json.JSONObject;

class TicketApi {

    static void register() {
        StubServer.apis.put("Fundflow/ticketFlow", p -> {
            JSONArray tickets = mine(p, "tickets"), out = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject t = tickets.getJSONObject(i);
                out.put(new JSONObject().put("ticketNo", t.getString("ticketNo")).put("status", t.getString("status"))
                        .put("itemName", name("items", "itemId", t.getString("itemId"), "itemName"))
                        .put("salonName", name("salons", "salonId", t.getString("salonId"), "salonName")));
            }
            return main(out);
        });
        StubServer.apis.put("Fundflow/ticketInfo", p -> {
            JSONObject t = ticket(p);
            return main(new JSONObject()
                    .put("ticketInfo", new JSONObject().put("ticketNo", t.getString("ticketNo"))
                            .put("priceAll", t.getString("priceAll")).put("status", t.getString("status")))
                    .put("itemInfo", new JSONObject()
                            .put("itemName", name("items", "itemId", t.getString("itemId"), "itemName")))
                    .put("salonInfo", new JSONObject()
                            .put("salonName", name("salons", "salonId", t.getString("salonId"), "salonName")))
                    .put("canRefund", "0".equals(t.getString("status")) ? 1 : 0));
        });
        // 未使用的券转为退款中，记下退款方式和原因
        StubServer.apis.put("Fundflow/ticketRefundDo", p -> {
            JSONObject t = ticket(p);
            if ("1".equals(t.getString("status"))) {
                throw new StubServer.Fail("2306", "该臭美券已使用，不能退款");
            }
            if (!"0".equals(t.getString("status"))) {
                throw new StubServer.Fail("2307", "该臭美券不能退款");
            }
            t.put("status", "3").put("refund", new JSONObject().put("reReason", p.optString("reReason"))
                    .put("reType", p.optString("reType")));
            return main(new JSONObject());
        });
    }

    /** The user's ticket by its ticketNo param. */
    private static JSONObject ticket(JSONObject p) throws Exception {
        return StubServer.owned(p, "tickets", "ticketNo", p.optString("ticketNo"),
                new StubServer.Fail("2305", "臭美券不存在"));
    }
}
