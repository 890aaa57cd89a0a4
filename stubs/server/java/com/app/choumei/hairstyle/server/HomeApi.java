// Part of the backend stand-in (see StubServer): what Home reads.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.main;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

class HomeApi {

    static void register() {
        StubServer.apis.put("Activity/index", p -> main(db.getJSONArray("activities")));
        // the flash-sale window is daily, "HH:mm" to "HH:mm" in the seed; times in epoch seconds
        StubServer.apis.put("item/getSaleTime", p -> {
            JSONObject sale = db.getJSONObject("sale");
            return main(new JSONObject().put("saleStartTime", today(sale.getString("start")))
                    .put("saleEndTime", today(sale.getString("end")))
                    .put("serviceNowTimestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("saleTip", sale.optString("tip")));
        });
        StubServer.apis.put("Shopcart/shopcartNums",
                p -> main(new JSONObject().put("nums", OrderApi.nums(StubServer.mine(p, "cart")))));
    }

    private static String today(String hhmm) {
        return String.valueOf(LocalDate.now().atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault())
                .toEpochSecond());
    }
}
