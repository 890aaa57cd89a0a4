// Part of the backend stand-in (see StubServer): the profile, the zone list and feedback.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.main;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileApi {

    static void register() {
        // the fields sent are written to the user; "hairtype" is kept as the "hairType" that Login.index reads
        StubServer.apis.put("User/updateInfo", p -> {
            JSONObject user = StubServer.user(p);
            for (String key : new String[] {"img", "sex", "hairtype", "area", "birthday", "nickname"}) {
                if (p.has(key)) {
                    user.put(key.equals("hairtype") ? "hairType" : key, p.get(key));
                }
            }
            return main(new JSONObject());
        });
        // the seed's zone tree as the pickers read it: townInfo[{tId, tName, areaInfo[{areaId, areaName}]}]
        StubServer.apis.put("Bounty/getZone", p -> {
            JSONArray zones = db.getJSONArray("zones"), towns = new JSONArray();
            for (int i = 0; i < zones.length(); i++) {
                JSONObject zone = zones.getJSONObject(i);
                towns.put(new JSONObject().put("tId", zone.get("tId")).put("tName", zone.get("tName"))
                        .put("areaInfo", zone.getJSONArray("areas")));
            }
            return main(new JSONObject().put("townInfo", towns));
        });
        StubServer.apis.put("User/feedback", p -> {
            db.getJSONArray("feedback").put(new JSONObject().put("userId", p.optString("userId"))
                    .put("content", p.optString("content")).put("contact", p.optString("contact"))
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000)));
            return main(new JSONObject());
        });
    }
}
