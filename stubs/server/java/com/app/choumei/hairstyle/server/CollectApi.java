// Part of the backend stand-in (see StubServer): the user's favourite items and salons.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.where;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectApi {

    static void register() {
        // favorites: {userId: {"items": [itemId...], "salons": [salonId...]}}
        StubServer.apis.put("User/favoritesItem", p -> {
            JSONObject user = StubServer.user(p);
            JSONArray ids = page(p, "items"), out = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject item = where("items", "itemId", ids.get(i)).getJSONObject(0);
                JSONObject salon = where("salons", "salonId", item.optString("salonId")).getJSONObject(0);
                out.put(new JSONObject().put("itemId", item.optString("itemId"))
                        .put("itemName", item.optString("itemName")).put("img", item.optString("img"))
                        .put("itemType", item.optString("itemType")).put("minPrice", item.optString("minPrice"))
                        .put("minPriceOri", item.optString("minPriceOri"))
                        .put("itemShowType", item.optInt("itemShowType"))
                        .put("stylistImg", item.optString("stylistImg"))
                        .put("minPriceGroup", item.optInt("minPriceGroup"))
                        .put("companyName", user.optString("companyName"))
                        .put("areaName", salon.optString("areaName"))
                        // the app sends no position (addrlati/addrlong 0): no distance
                        .put("dist", ""));
            }
            return main(out);
        });
        StubServer.apis.put("User/favoritesSalon", p -> {
            StubServer.user(p);
            JSONArray ids = page(p, "salons"), out = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject salon = where("salons", "salonId", ids.get(i)).getJSONObject(0);
                out.put(new JSONObject().put("salonId", salon.optString("salonId"))
                        .put("salonName", salon.optString("salonName")).put("img", salon.optString("img"))
                        .put("addr", salon.optString("addr")));
            }
            return main(out);
        });
    }

    /** The ids of the request's page of the user's favourites of that kind. */
    private static JSONArray page(JSONObject p, String kind) throws Exception {
        JSONObject mine = db.getJSONObject("favorites").optJSONObject(p.optString("userId"));
        return StubServer.page(p, mine == null ? null : mine.optJSONArray(kind));
    }
}
