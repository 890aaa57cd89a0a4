// Part of the backend stand-in (see StubServer): the cart, orders, payment (balance, the UnionPay tn, the payment
// platforms' notifications) and the tickets that a payment issues.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.mine;
import static com.app.choumei.hairstyle.server.StubServer.next;
import static com.app.choumei.hairstyle.server.StubServer.user;
import static com.app.choumei.hairstyle.server.StubServer.where;

import com.app.choumei.hairstyle.server.StubServer.Api;
import com.app.choumei.hairstyle.server.StubServer.Fail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

    static void register() {
        StubServer.apis.put("Shopcart/shopcartList", p -> {
            JSONArray lines = mine(p, "cart");
            if (lines.length() == 0) {
                throw new Fail("1002", "没有数据");
            }
            return main(bySalon(lines)).put("other", new JSONObject().put("totalNums", nums(lines)));
        });
        StubServer.apis.put("Shopcart/deleteCart", p -> {
            user(p);
            List<String> ids = Arrays.asList(p.optString("scIds").split(","));
            JSONArray cart = db.getJSONArray("cart");
            for (int i = cart.length() - 1; i >= 0; i--) {
                JSONObject line = cart.getJSONObject(i);
                if (ids.contains(line.optString("scId")) && line.optString("userId").equals(p.optString("userId"))) {
                    cart.remove(i);
                }
            }
            return main(new JSONObject());
        });
        // settling the cart: each chosen line becomes an unpaid order, all under one cart number shopcartsn
        StubServer.apis.put("Shopcart/submitOrder", p -> {
            List<String> ids = Arrays.asList(p.optString("scIds").split(","));
            JSONArray lines = mine(p, "cart"), made = new JSONArray();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (ids.contains(line.optString("scId"))) {
                    int nums = line.optInt("nums");
                    JSONObject order = order(p, line.optString("itemId"), line.optString("salonNormsId"), nums);
                    db.getJSONArray("orders").put(order.put("nums", nums).put("scId", line.optString("scId")));
                    made.put(order);
                }
            }
            if (made.length() == 0) {
                throw new Fail("2000", "请选择项目");
            }
            String shopcartsn = next("orders", "orderSn", "shopcartsn");
            for (int i = 0; i < made.length(); i++) {
                made.getJSONObject(i).put("shopcartsn", shopcartsn);
            }
            return main(new JSONObject().put("shopcartsn", shopcartsn));
        });
        StubServer.apis.put("Shopcart/requestOrderInfo", p -> {
            JSONArray orders = unpaid(p, p.optString("shopcartsn"));
            return main(bySalon(orders)).put("other", amounts(user(p), orders));
        });
        StubServer.apis.put("Shopcart/moneyPay", p -> balancePay(p, p.optString("shopcartsn")));
        StubServer.apis.put("Shopcart/requestTicket", p -> {
            JSONArray orders = orders(p.optString("userId"), p.optString("shopcartsn")), list = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                JSONArray tickets = where("tickets", "orderSn", orders.getJSONObject(i).optString("orderSn"));
                for (int j = 0; j < tickets.length(); j++) {
                    list.put(ticket(tickets.getJSONObject(j)));
                }
            }
            return main(list);
        });
        StubServer.apis.put("Order/submitOrder", p -> {
            user(p);
            JSONObject order = order(p, p.optString("itemId"), p.optString("salonNormsId"), 1);
            db.getJSONArray("orders").put(order);
            return main(new JSONObject().put("orderSn", order.getString("orderSn")));
        });
        StubServer.apis.put("Order/confirmOrder", p -> {
            JSONArray orders = unpaid(p, p.optString("orderSn"));
            JSONObject order = orders.getJSONObject(0), item = row("items", "itemId", order.optString("itemId"));
            JSONObject norm = norm(item, order.optString("salonNormsId"));
            return main(amounts(user(p), orders).put("totalNums", "1").put("itemName", item.optString("itemName"))
                    .put("salonName", row("salons", "salonId", item.optString("salonId")).optString("salonName"))
                    .put("normsStr", norm.optString("normsStr")).put("saleRule", item.optJSONArray("saleRule"))
                    .put("useLimit", item.optString("useLimit")));
        });
        StubServer.apis.put("Order/confirmPay", p -> balancePay(p, p.optString("orderSn")));
        StubServer.apis.put("Order/getTicket", p -> {
            JSONObject order = orders(p.optString("userId"), p.optString("orderSn")).getJSONObject(0);
            JSONArray tickets = where("tickets", "orderSn", order.optString("orderSn"));
            if (tickets.length() == 0) {
                throw new Fail("2004", "订单还没有出券");
            }
            return main(ticket(tickets.getJSONObject(0)));
        });
        // an item's detail: its name, salon, and the current (first) spec with its price
        StubServer.apis.put("Item/info", p -> {
            JSONObject item = row("items", "itemId", p.optString("itemId"));
            JSONObject norm = item.getJSONArray("norms").getJSONObject(0);
            return main(new JSONObject()
                    .put("item", new JSONObject().put("itemName", item.optString("itemName"))
                            .put("salonid", item.optString("salonId")))
                    .put("current", new JSONObject().put("salonItemFormatId", norm.optString("salonNormsId"))
                            .put("priceDis", norm.optString("priceDis"))));
        });
        // UnionPay: GET mobileSdk?ordersn= gives a transaction number tn, kept on the orders; its notification names it
        StubServer.apis.put("mobileSdk", p -> {
            JSONArray orders = unpaid(new JSONObject(), p.optString("ordersn"));
            String tn = System.currentTimeMillis() + p.optString("ordersn");
            for (int i = 0; i < orders.length(); i++) {
                orders.getJSONObject(i).put("tn", tn);
            }
            return new JSONObject().put("tn", tn);
        });
        // the payment platforms' notifications: Alipay and WeChat post out_trade_no to the notify_url the app gave
        // them, UnionPay posts the tn
        Api notify = p -> {
            pay(unpaid(new JSONObject(), p.has("tn") ? p.optString("tn") : p.optString("out_trade_no")));
            return main(new JSONObject());
        };
        for (String path : new String[] {"alipay/Alipaysdk/notify_url", "alipay/Alipaysdk/notify_url_shopcat/",
                "wechat/wx/", "wechat/Wx/shopcart/", "upacp/notify"}) {
            StubServer.apis.put(path, notify);
        }
    }

    /** The first row of a table whose key equals the value. */
    private static JSONObject row(String table, String key, String value) throws Fail {
        JSONObject row = where(table, key, value).optJSONObject(0);
        if (row == null) {
            throw new Fail("2001", "没有这个" + table);
        }
        return row;
    }

    private static JSONObject norm(JSONObject item, String salonNormsId) throws Exception {
        JSONArray norms = item.getJSONArray("norms");
        for (int i = 0; i < norms.length(); i++) {
            if (norms.getJSONObject(i).optString("salonNormsId").equals(salonNormsId)) {
                return norms.getJSONObject(i);
            }
        }
        throw new Fail("2001", "没有这个规格");
    }

    /** How many units the cart lines hold. */
    static int nums(JSONArray lines) throws Exception {
        int nums = 0;
        for (int i = 0; i < lines.length(); i++) {
            nums += lines.getJSONObject(i).optInt("nums");
        }
        return nums;
    }

    /** A new unpaid order of the user for nums of the item's spec. */
    private static JSONObject order(JSONObject p, String itemId, String salonNormsId, int nums) throws Exception {
        JSONObject item = row("items", "itemId", itemId);
        BigDecimal price = new BigDecimal(norm(item, salonNormsId).getString("priceDis"));
        return new JSONObject().put("orderSn", next("orders", "orderSn", "shopcartsn"))
                .put("userId", p.optString("userId"))
                .put("itemId", itemId).put("salonId", item.optString("salonId")).put("salonNormsId", salonNormsId)
                .put("total", price.multiply(BigDecimal.valueOf(nums)).toPlainString()).put("status", "0");
    }

    /** The orders under an order number, a cart number (shopcartsn) or a UnionPay tn; of the user when given. */
    private static JSONArray orders(String userId, String sn) throws Exception {
        JSONArray all = db.getJSONArray("orders"), out = new JSONArray();
        for (int i = 0; i < all.length() && !sn.isEmpty(); i++) {
            JSONObject o = all.getJSONObject(i);
            if ((sn.equals(o.optString("orderSn")) || sn.equals(o.optString("shopcartsn"))
                    || sn.equals(o.optString("tn"))) && (userId.isEmpty() || userId.equals(o.optString("userId")))) {
                out.put(o);
            }
        }
        if (out.length() == 0) {
            throw new Fail("2001", "订单不存在");
        }
        return out;
    }

    private static JSONArray unpaid(JSONObject p, String sn) throws Exception {
        JSONArray orders = orders(p.optString("userId"), sn);
        if (!"0".equals(orders.optJSONObject(0).optString("status"))) {
            throw new Fail("2003", "订单已支付");
        }
        return orders;
    }

    private static BigDecimal total(JSONArray orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < orders.length(); i++) {
            total = total.add(new BigDecimal(orders.optJSONObject(i).optString("total")));
        }
        return total;
    }

    /** Total, balance, what is to pay and whether the balance is enough (then it pays all). */
    private static JSONObject amounts(JSONObject user, JSONArray orders) throws Exception {
        BigDecimal total = total(orders);
        return new JSONObject().put("totalMoney", total.toPlainString()).put("balance", user.optString("money"))
                .put("paymoney", total.toPlainString())
                .put("isenough", new BigDecimal(user.optString("money")).compareTo(total) >= 0 ? 1 : 0);
    }

    /** Cart lines or orders grouped by salon, with the salon's count and total. */
    private static JSONArray bySalon(JSONArray lines) throws Exception {
        Map<String, JSONObject> salons = new LinkedHashMap<>();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i), item = row("items", "itemId", line.optString("itemId"));
            JSONObject norm = norm(item, line.optString("salonNormsId"));
            JSONObject salon = salons.get(item.optString("salonId"));
            if (salon == null) {
                salon = new JSONObject().put("nums", 0).put("priceDis", "0").put("items", new JSONArray())
                        .put("salonName", row("salons", "salonId", item.optString("salonId")).optString("salonName"));
                salons.put(item.optString("salonId"), salon);
            }
            int nums = line.optInt("nums", 1);
            BigDecimal price = new BigDecimal(norm.getString("priceDis")).multiply(BigDecimal.valueOf(nums));
            salon.put("nums", salon.getInt("nums") + nums)
                    .put("priceDis", new BigDecimal(salon.getString("priceDis")).add(price).toPlainString());
            salon.getJSONArray("items").put(new JSONObject().put("scId", line.optString("scId"))
                    .put("itemName", item.optString("itemName")).put("normsStr", norm.optString("normsStr"))
                    .put("priceDis", norm.optString("priceDis")).put("nums", nums)
                    .put("saleRule", item.optJSONArray("saleRule")).put("useLimit", item.optString("useLimit")));
        }
        return new JSONArray(salons.values());
    }

    private static JSONObject balancePay(JSONObject p, String sn) throws Exception {
        JSONObject user = user(p);
        JSONArray orders = unpaid(p, sn);
        BigDecimal money = new BigDecimal(user.optString("money")), total = total(orders);
        if (money.compareTo(total) < 0) {
            throw new Fail("2002", "余额不足");
        }
        user.put("money", money.subtract(total).toPlainString());
        pay(orders);
        return main(new JSONObject());
    }

    /** Marks the orders paid, takes their lines out of the cart and issues one unused ticket a unit. */
    private static void pay(JSONArray orders) throws Exception {
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i).put("status", "1");
            JSONArray cart = db.getJSONArray("cart");
            for (int j = cart.length() - 1; j >= 0; j--) {
                if (order.has("scId") && cart.getJSONObject(j).optString("scId").equals(order.optString("scId"))) {
                    cart.remove(j);
                }
            }
            String price = norm(row("items", "itemId", order.optString("itemId")), order.optString("salonNormsId"))
                    .optString("priceDis");
            for (int n = 0; n < order.optInt("nums", 1); n++) {
                db.getJSONArray("tickets").put(new JSONObject().put("ticketNo", next("tickets", "ticketNo"))
                        .put("orderTicketId", next("tickets", "orderTicketId")).put("userId", order.optString("userId"))
                        .put("orderSn", order.optString("orderSn")).put("itemId", order.optString("itemId"))
                        .put("salonId", order.optString("salonId")).put("priceAll", price).put("status", "0")
                        .put("isComment", "0"));
            }
        }
    }

    /** A ticket as the payment result lists it. */
    private static JSONObject ticket(JSONObject ticket) throws Exception {
        JSONObject item = row("items", "itemId", ticket.optString("itemId"));
        JSONObject order = row("orders", "orderSn", ticket.optString("orderSn"));
        return new JSONObject().put("ticketNo", ticket.optString("ticketNo"))
                .put("itemName", item.optString("itemName"))
                .put("salonName", row("salons", "salonId", ticket.optString("salonId")).optString("salonName"))
                .put("normsStr", norm(item, order.optString("salonNormsId")).optString("normsStr"))
                .put("useLimit", item.optString("useLimit"));
    }
}
