// Part of the backend stand-in (see StubServer): evaluations of used tickets, and a salon's stylists.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.images;
import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.mine;
import static com.app.choumei.hairstyle.server.StubServer.now;
import static com.app.choumei.hairstyle.server.StubServer.where;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentApi {

    static void register() {
        // the user's used (status 1) tickets not yet commented
        StubServer.apis.put("Order/commentList", p -> {
            JSONArray tickets = mine(p, "tickets"), list = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject t = tickets.getJSONObject(i);
                if ("1".equals(t.optString("status")) && "0".equals(t.optString("isComment"))) {
                    list.put(named(t, new JSONObject().put("orderTicketId", t.get("orderTicketId"))
                            .put("priceAll", t.optString("priceAll"))));
                }
            }
            return main(list).put("other", new JSONObject().put("totalNum", list.length()));
        });
        // counts of the item's comments at the salon by satisfyType
        StubServer.apis.put("Order/commentInit", p -> {
            int[] n = new int[4];
            JSONArray all = where("comments", "itemId", p.optString("itemId"));
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (c.optString("salonId").equals(p.optString("salonId"))) {
                    n[c.optInt("satisfyType")]++;
                }
            }
            return main(new JSONObject().put("itemId", p.optString("itemId")).put("salonId", p.optString("salonId"))
                    .put("satisfyOne", n[1]).put("satisfyTwo", n[2]).put("satisfyThree", n[3]));
        });
        StubServer.apis.put("Stylist/index", p -> {
            JSONArray all = where("stylists", "salonId", p.optString("salonId")), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                list.put(new JSONObject(all.getJSONObject(i),
                        new String[] {"stylistId", "stylistName", "sNumber", "job", "stylistImg"}));
            }
            return main(list);
        });
        StubServer.apis.put("Order/commentDetail", p -> {
            JSONObject c = comment(p);
            if (c == null) {
                throw new StubServer.Fail("1", "没有评价");
            }
            JSONObject out = new JSONObject(c, new String[] {"orderTicketId", "satisfyType", "satisfyRemark",
                    "content", "addTime"}).put("img", c.optJSONArray("imgs"));
            return main(named(c, out));
        });
        // type 1 new, 2 change: imgSrc is the upload's images[] as JSON text, or ""
        StubServer.apis.put("Order/doComment", p -> {
            JSONObject t = ticket(p), c = comment(p);
            if (p.optInt("type", 1) == 1) {
                if (c != null || !"1".equals(t.optString("status"))) {
                    throw new StubServer.Fail("1", "该订单不能评价");
                }
                c = new JSONObject().put("orderTicketId", t.get("orderTicketId")).put("userId", t.get("userId"))
                        .put("itemId", t.get("itemId")).put("salonId", t.get("salonId"))
                        .put("hairstylistId", p.optString("hairstylistid"));
                db.getJSONArray("comments").put(c);
                t.put("isComment", "1");
            } else if (c == null) {
                throw new StubServer.Fail("1", "没有评价");
            }
            c.put("satisfyType", p.optInt("satisfyType")).put("satisfyRemark", p.optString("satisfyRemark"))
                    .put("content", p.optString("content")).put("imgs", images(p)).put("addTime", now());
            return main(new JSONObject());
        });
    }

    /** The user's ticket of the request's orderTicketId. */
    private static JSONObject ticket(JSONObject p) throws Exception {
        return StubServer.owned(p, "tickets", "orderTicketId", p.optString("orderTicketId"),
                new StubServer.Fail("1", "订单不存在"));
    }

    /** The comment on the user's ticket, or null. */
    private static JSONObject comment(JSONObject p) throws Exception {
        ticket(p);
        return where("comments", "orderTicketId", p.optString("orderTicketId")).optJSONObject(0);
    }

    /** Adds the ids and names of the row's item and salon to out. */
    private static JSONObject named(JSONObject row, JSONObject out) throws Exception {
        String itemId = row.optString("itemId"), salonId = row.optString("salonId");
        return out.put("itemId", itemId).put("salonId", salonId)
                .put("itemName", where("items", "itemId", itemId).getJSONObject(0).optString("itemName"))
                .put("salonName", where("salons", "salonId", salonId).getJSONObject(0).optString("salonName"));
    }
}
