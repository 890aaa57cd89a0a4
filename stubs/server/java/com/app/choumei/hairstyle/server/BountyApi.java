// Part of the backend stand-in (see StubServer): the user's reward tasks (bounties) and their states.
// A bounty's status: 0 unpaid, 1 waiting for a stylist, 2 waiting for service, 3 served, 4 rewarded, 9 cancelled;
// isComment 2 once evaluated.
package com.app.choumei.hairstyle.server;

import static com.app.choumei.hairstyle.server.StubServer.images;
import static com.app.choumei.hairstyle.server.StubServer.main;
import static com.app.choumei.hairstyle.server.StubServer.mine;
import static com.app.choumei.hairstyle.server.StubServer.now;
import static com.app.choumei.hairstyle.server.StubServer.where;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class BountyApi {

    /** Labels of the codes the publish pages send: madeTo 1-7, reason 1-6, selectType "1"/"2". */
    static final String[] MADE_TO = {"自己", "闺蜜", "女友", "男友", "妈妈", "小宝贝", "其他"};
    static final String[] REASON = {"换个发型", "约会", "生日", "纪念日", "婚礼", "成人礼"};
    static final String[] SELECT = {"自己挑选发型师", "臭美挑选发型师"};

    static void register() {
        // the reward home: the task waiting for a stylist, else how many tasks the user can still publish today
        StubServer.apis.put("Bounty/index", p -> {
            JSONArray all = mine(p, "bounties"), waiting = waiting(p);
            int today = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject b = all.getJSONObject(i);
                if (b.getInt("status") != 0 && b.optString("addTime").startsWith(LocalDate.now().toString())) {
                    today++;
                }
            }
            JSONObject last = waiting.optJSONObject(waiting.length() - 1);
            return main(new JSONObject().put("havetask", waiting.length())
                    .put("bountySn", last == null ? "" : last.get("bountySn"))
                    .put("nums", Math.max(0, StubServer.db.optInt("bountyDaily") - today)));
        });
        // the banner: the latest paid tasks of all users
        StubServer.apis.put("Bounty/bountyMessage", p -> {
            List<JSONObject> paid = new ArrayList<>();
            JSONArray all = StubServer.db.getJSONArray("bounties"), out = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("status") != 0) {
                    paid.add(all.getJSONObject(i));
                }
            }
            paid.sort(Comparator.comparing((JSONObject b) -> b.optString("addTime")).reversed());
            for (int i = 0; i < paid.size() && i < 10; i++) {
                out.put(new JSONObject(paid.get(i), new String[] {"name", "money"})
                        .put("time", paid.get(i).optString("addTime")));
            }
            return main(out);
        });
        // a new unpaid task: a single one (pubBountyTask) or, with the friends' detail[], a group one (pubFriendsTask)
        StubServer.Api publish = p -> {
            StubServer.user(p);
            String sn = StubServer.next("bounties", "bountySn");
            JSONArray detail = p.optJSONArray("detail");
            StubServer.db.getJSONArray("bounties").put(new JSONObject().put("bountySn", sn)
                    .put("userId", p.optString("userId"))
                    .put("taskType", detail == null ? 1 : 2).put("name", p.optString("name"))
                    .put("money", p.optString("money")).put("needsStr", p.optString("needsStr"))
                    .put("madeTo", p.optInt("madeTo")).put("reason", p.optInt("reason"))
                    .put("remark", p.optString("remark")).put("detail", detail == null ? new JSONArray() : detail)
                    .put("townId", p.optString("district")).put("areaId", p.optString("zone"))
                    .put("selectType", p.optString("selectType")).put("status", 0).put("grabbers", new JSONArray())
                    .put("stylistId", "").put("isComment", 0).put("addTime", now()));
            return main(new JSONObject().put("bountySn", sn));
        };
        StubServer.apis.put("Bounty/pubBountyTask", publish);
        StubServer.apis.put("Bounty/pubFriendsTask", publish);
        // the payment platforms' notifications of a paid task (out_trade_no is its bountySn): the stylists of salons in
        // its area take it; when the platform picks the stylist (selectType 2) it assigns the first of them
        StubServer.Api paid = p -> {
            JSONObject b = where("bounties", "bountySn", p.optString("out_trade_no")).optJSONObject(0);
            if (b == null || b.getInt("status") != 0) {
                throw new StubServer.Fail("1", "任务不存在或已支付");
            }
            JSONArray stylists = StubServer.db.getJSONArray("stylists"), grabbers = new JSONArray();
            for (int i = 0; i < stylists.length(); i++) {
                JSONObject salon = where("salons", "salonId", stylists.getJSONObject(i).optString("salonId"))
                        .optJSONObject(0);
                if (salon != null && salon.optString("areaId").equals(b.optString("areaId"))) {
                    grabbers.put(stylists.getJSONObject(i).optString("stylistId"));
                }
            }
            b.put("status", 1).put("grabbers", grabbers);
            if ("2".equals(b.optString("selectType")) && grabbers.length() > 0) {
                b.put("status", 2).put("stylistId", grabbers.get(0));
            }
            return main(new JSONObject());
        };
        StubServer.apis.put("pay/", paid);
        StubServer.apis.put("pay/index.php/callback/notify/Alipay", paid);
        // the payment result: how many stylists took the task, or the one assigned; unpaid yet is an error
        StubServer.apis.put("Bounty/paySuccess", p -> {
            JSONObject b = bounty(p);
            if (b.getInt("status") == 0) {
                throw new StubServer.Fail("1", "支付结果确认中");
            }
            JSONObject main = new JSONObject()
                    .put("hairstylistNum", String.valueOf(b.getJSONArray("grabbers").length()));
            return main(b.optString("stylistId").isEmpty() ? main : main.put("stylistId", b.get("stylistId")));
        });
        StubServer.apis.put("BountyTask/myBountyTask", p -> {
            JSONArray all = mine(p, "bounties");
            int[] n = new int[3];
            for (int i = 0; i < all.length(); i++) {
                JSONObject b = all.getJSONObject(i);
                int s = b.getInt("status");
                if (s == 2 || s == 3 || s == 4 && b.optInt("isComment") != 2) {
                    n[s - 2]++;
                }
            }
            return main(new JSONObject().put("notServiceNum", n[0]).put("notPayNum", n[1]).put("notCommentNum", n[2]));
        });
        // type 1 waiting for service, 2 served and waiting for the reward
        StubServer.apis.put("BountyTask/forService", p -> main(rows(p, p.optInt("type") == 2 ? 3 : 2, -1, "bountySn",
                "name", "money", "taskType", "stylistId", "stylistImg", "stylistName", "job", "mobilephone", "salonId",
                "salonName", "addr", "addrLati", "addrLong")));
        StubServer.apis.put("BountyTask/cancelTaskList", p -> main(rows(p, 9, -1, "bountySn", "name", "money",
                "taskType", "endTime", "hairstylistId")));
        // the rewarded tasks, commentStatus 1 not evaluated, 2 evaluated; paged
        StubServer.apis.put("Bounty/rewardList", p -> main(StubServer.page(p, rows(p, 4, p.optInt("commentStatus"),
                "bountySn", "name", "money", "getMoney", "stylistImg", "stylistName", "job", "salonName", "taskType",
                "stylistId"))));
        StubServer.apis.put("Bounty/taskDetail", p -> {
            JSONObject b = bounty(p), s = stylist(b), user = StubServer.user(p);
            int status = b.getInt("status");
            JSONObject info = new JSONObject(b, new String[] {"bountySn", "name", "money", "getMoney", "isComment",
                    "needsStr", "remark", "serviceTime", "endTime"})
                    .put("salonId", s == null ? "" : s.get("salonId")).put("startTime", b.optString("addTime"))
                    .put("madeTo", label(MADE_TO, b.optInt("madeTo"))).put("reason", label(REASON, b.optInt("reason")))
                    .put("serviceZone", zone(b)).put("selectType", b.optInt("selectType"))
                    .put("selectHairstylist", label(SELECT, b.optInt("selectType")));
            JSONObject main = new JSONObject().put("bountyInfo", info).put("girlFriend", friends(b));
            if (s != null) {
                main.put("hairstylistInfo", full(b, s, "stylistId", "stylistImg", "stylistName", "job", "salonName"));
            }
            JSONObject a = b.optJSONObject("appraisal");
            if (b.optInt("isComment") == 2 && a != null) {
                main.put("appraisal", new JSONObject().put("headPortrait", user.optString("img"))
                        .put("name", user.optString("nickname")).put("level", user.optInt("grade"))
                        .put("timer", a.optString("time")).put("content", a.optString("content"))
                        .put("appraisalImgList", a.getJSONArray("imgs")));
            }
            return main(main).put("other", new JSONObject().put("status", status).put("taskType", b.getInt("taskType"))
                    .put("hairstylistStatus", s == null ? 1 : 2));
        });
        // the user's latest task waiting for a stylist
        StubServer.apis.put("Bounty/waitSelect", p -> {
            JSONArray waiting = waiting(p);
            if (waiting.length() == 0) {
                throw new StubServer.Fail("1", "没有进行中的悬赏");
            }
            JSONObject b = waiting.getJSONObject(waiting.length() - 1);
            return main(new JSONObject(b, new String[] {"bountySn", "name", "money", "needsStr", "remark", "addTime"})
                    .put("detail", friends(b)).put("madeTo", label(MADE_TO, b.optInt("madeTo")))
                    .put("reason", label(REASON, b.optInt("reason"))).put("area", zone(b))
                    .put("selectType", label(SELECT, b.optInt("selectType")))
                    .put("requestNum", b.getJSONArray("grabbers").length()));
        });
        // before the service only
        StubServer.apis.put("Bounty/cancelTask", p -> {
            JSONObject b = bounty(p);
            if (b.getInt("status") > 2) {
                throw new StubServer.Fail("1", "该任务不能取消");
            }
            b.put("status", 9).put("endTime", now());
            return main(new JSONObject());
        });
        // the stylist gets the task's money; imgSrc is the upload's images[] as JSON text, or ""
        StubServer.apis.put("Bounty/reward", p -> {
            JSONObject b = bounty(p);
            if (b.getInt("status") != 2 && b.getInt("status") != 3) {
                throw new StubServer.Fail("1", "该任务不能打赏");
            }
            b.put("status", 4).put("getMoney", b.get("money")).put("satisfyType", p.optInt("satisfyType"))
                    .put("satisfyRemark", p.optString("satisfyRemark")).put("rewardImgs", images(p))
                    .put("isComment", 1).put("endTime", now());
            return main(new JSONObject());
        });
        StubServer.apis.put("Bounty/comment", p -> {
            JSONObject b = bounty(p);
            if (b.getInt("status") != 4 || b.optInt("isComment") == 2) {
                throw new StubServer.Fail("1", "该任务不能评价");
            }
            if (p.optString("content").trim().isEmpty()) {
                throw new StubServer.Fail("1", "请填写评价内容");
            }
            b.put("isComment", 2).put("appraisal", new JSONObject().put("content", p.optString("content"))
                    .put("imgs", images(p)).put("time", now()));
            return main(new JSONObject());
        });
    }

    /** The user's bounties waiting for a stylist, the latest last. */
    static JSONArray waiting(JSONObject p) throws Exception {
        JSONArray all = mine(p, "bounties"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("status") == 1) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** The user's bounty of the bountySn param, sent as a string or as a JSON number (150101.0). */
    static JSONObject bounty(JSONObject p) throws Exception {
        return StubServer.owned(p, "bounties", "bountySn", p.optString("bountySn").replaceAll("\\.0*$", ""),
                new StubServer.Fail("1", "任务不存在"));
    }

    /** The chosen stylist, or null. */
    static JSONObject stylist(JSONObject b) {
        return where("stylists", "stylistId", b.optString("stylistId")).optJSONObject(0);
    }

    /** The keys of the bounty with its stylist's and salon's fields. */
    private static JSONObject full(JSONObject b, JSONObject s, String... keys) throws Exception {
        JSONObject all = new JSONObject(b.toString()).put("hairstylistId", b.optString("stylistId"));
        if (s != null) {
            JSONObject salon = where("salons", "salonId", s.optString("salonId")).getJSONObject(0);
            for (JSONObject from : new JSONObject[] {s, salon}) {
                for (java.util.Iterator<String> k = from.keys(); k.hasNext(); ) {
                    String key = k.next();
                    all.put(key, from.get(key));
                }
            }
        }
        return new JSONObject(all, keys);
    }

    /** The user's bounties in the status (and with isComment 2 when evaluated is 2, not 2 when 1), as rows. */
    private static JSONArray rows(JSONObject p, int status, int evaluated, String... keys) throws Exception {
        JSONArray all = mine(p, "bounties"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getInt("status") == status && (evaluated < 0 || (b.optInt("isComment") == 2) == (evaluated == 2))) {
                out.put(full(b, stylist(b), keys));
            }
        }
        return out;
    }

    /** The group task's friends, their reasons as text. */
    private static JSONArray friends(JSONObject b) throws Exception {
        JSONArray friends = new JSONArray(b.getJSONArray("detail").toString());
        for (int i = 0; i < friends.length(); i++) {
            JSONObject f = friends.getJSONObject(i);
            f.put("reason", label(REASON, f.optInt("reason")));
        }
        return friends;
    }

    static String label(String[] labels, int code) {
        return code >= 1 && code <= labels.length ? labels[code - 1] : "";
    }

    /** "town area" of the bounty's zone. */
    static String zone(JSONObject b) throws Exception {
        JSONObject town = where("zones", "tId", b.optString("townId")).optJSONObject(0);
        if (town == null) {
            return "";
        }
        JSONObject area = new JSONObject();
        JSONArray areas = town.optJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            if (areas.getJSONObject(i).optString("areaId").equals(b.optString("areaId"))) {
                area = areas.getJSONObject(i);
            }
        }
        return (town.optString("tName") + " " + area.optString("areaName")).trim();
    }
}
