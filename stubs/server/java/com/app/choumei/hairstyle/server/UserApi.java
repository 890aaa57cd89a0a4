// Part of the backend stand-in (see StubServer): SMS code, login, the user's page, invite codes, company group.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.db;
import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.name;
import static com.app.choumei.hairstyle.server.StubServer.where;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class UserApi {

    /** The last SMS code sent to each phone. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** The last code sent to the phone, for a test's own use; null if none. */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    static void register() {
        StubServer.apis.put("Sms/getAuthCode", p -> {
            String phone = p.optString("mobilephone"), code = String.format("%06d", random.nextInt(1000000));
            synchronized (UserApi.class) {
                codes.put(phone, code);
            }
            System.out.println("SMS to " + phone + ": " + code);
            return main(new JSONObject());
        });
        StubServer.apis.put("Login/index", p -> {
            String phone = p.optString("mobilephone");
            synchronized (UserApi.class) {
                if (!p.optString("authcode").equals(codes.get(phone))) {
                    throw new StubServer.Fail("1002", "验证码错误");
                }
                codes.remove(phone);
            }
            JSONObject users = db.getJSONObject("users"), user = null;
            for (Iterator<String> ids = users.keys(); ids.hasNext(); ) {
                JSONObject one = users.getJSONObject(ids.next());
                user = phone.equals(one.optString("mobilephone")) ? one : user;
            }
            int newUser = user == null ? 1 : 0;
            if (user == null) {
                String id = String.valueOf(10001 + users.length());
                user = new JSONObject().put("userId", id).put("mobilephone", phone).put("nickname", "")
                        .put("img", "").put("sex", 0).put("hairType", 0).put("grade", "0").put("username", phone)
                        .put("area", "").put("birthday", "").put("money", "0").put("growth", "0")
                        .put("companyId", "").put("companyName", "").put("companyIcon", "");
                users.put(id, user);
            }
            user.put("uatoken", UUID.randomUUID().toString());
            JSONObject out = new JSONObject(user, new String[] {"userId", "nickname", "img", "grade", "mobilephone",
                    "username", "area", "birthday", "money", "growth", "uatoken", "companyIcon", "companyId",
                    "companyName", "sex", "hairType"});
            return main(out.put("newUser", newUser));
        });
        StubServer.apis.put("User/index", p -> {
            JSONObject user = StubServer.user(p);
            JSONArray tickets = where("tickets", "userId", user.getString("userId"));
            int ticketnum = 0, notcommentnum = 0, refundnum = 0, notpaynum = 0;
            for (int i = 0; i < tickets.length(); i++) {
                int status = tickets.getJSONObject(i).optInt("status");
                ticketnum += status == 0 ? 1 : 0;
                notcommentnum += status == 1 && tickets.getJSONObject(i).optInt("isComment") == 0 ? 1 : 0;
                refundnum += status >= 3 && status <= 5 ? 1 : 0;
            }
            JSONArray orders = where("orders", "userId", user.getString("userId"));
            for (int i = 0; i < orders.length(); i++) {
                notpaynum += "0".equals(orders.getJSONObject(i).optString("status")) ? 1 : 0;
            }
            return main(new JSONObject(user, new String[] {"growth", "money", "img", "nickname", "mobilephone"})
                    .put("ticketnum", String.valueOf(ticketnum)).put("notcommentnum", String.valueOf(notcommentnum))
                    .put("notpaynum", String.valueOf(notpaynum)).put("refundnum", String.valueOf(refundnum)));
        });
        StubServer.apis.put("User/valiInviteCode", p -> {
            StubServer.user(p);
            JSONObject code = inviteCode(p);
            return main(new JSONObject().put("activity", code.optInt("activity"))
                    .put("salonName", name("salons", "salonId", code.optString("salonId"), "salonName")));
        });
        StubServer.apis.put("User/useInviteCode", p -> {
            JSONObject user = StubServer.user(p), code = inviteCode(p);
            code.getJSONArray("usedBy").put(user.getString("userId"));
            return main(new JSONObject().put("salonId", code.optString("salonId"))
                    .put("salonName", name("salons", "salonId", code.optString("salonId"), "salonName")));
        });
        StubServer.apis.put("User/activationGroup", p -> {
            JSONObject user = StubServer.user(p);
            JSONArray found = where("companies", "code", p.optString("code"));
            if (found.length() == 0) {
                throw new StubServer.Fail("1004", "集团码不存在");
            }
            JSONObject company = found.getJSONObject(0);
            for (String key : new String[] {"companyId", "companyName", "companyIcon"}) {
                user.put(key, company.getString(key));
            }
            return main(new JSONObject(company, new String[] {"code", "companyId", "companyName", "companyUrl",
                    "companyIcon"}).put("status", "1"));
        });
    }

    private static JSONObject inviteCode(JSONObject p) throws Exception {
        JSONArray found = where("inviteCodes", "code", p.optString("code"));
        if (found.length() == 0) {
            throw new StubServer.Fail("1003", "邀请码不存在");
        }
        return found.getJSONObject(0);
    }
}
