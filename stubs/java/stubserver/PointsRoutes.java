// Stand-in API routes of the points shop (api.example/integral/*) and of the app's points calls
// (mapi.service.example/integral/addscore); part of the stand-in server (StubServer). Each user's points,
// point records and exchanges live in stubs/data/points.json: sign-in and share add points, an exchange
// spends them and is refused when they don't reach.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

final class PointsRoutes {

    private static final int PAGE = 10;

    private PointsRoutes() {
    }

    static void register(final StubServer server) {
        final JSONObject points = server.data("points");
        server.route("/integral/getscore", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            return user == null ? CoreRoutes.relogin() : StubServer.reply("0", "")
                    .put("info", new JSONObject().put("score", String.valueOf(score(points, user))));
        });
        server.route("/integral/scoreindex", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONArray recommended = new JSONArray();
            int cheapest = Integer.MAX_VALUE;
            JSONArray gifts = points.getJSONArray("gifts");
            for (int i = 0; i < gifts.length(); i++) {
                cheapest = Math.min(cheapest, gifts.getJSONObject(i).getInt("score"));
                if (gifts.getJSONObject(i).optBoolean("tj")) {
                    recommended.put(gifts.getJSONObject(i));
                }
            }
            // 0: not signed in today; 2: signed and enough points for a gift; 1: signed, not enough yet
            String isSign = !StubServer.today().equals(user.optString("last_points_sign")) ? "0"
                    : score(points, user) >= cheapest ? "2" : "1";
            return StubServer.reply("0", "").put("info", new JSONObject().put("tj_list", recommended)
                    .put("sign", new JSONObject().put("score", points.getInt("sign_score")).put("is_sign", isSign)));
        });
        server.route("/integral/addscore", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            int step = points.getInt("sign_score");
            if (!"1".equals(params.get("action"))) {
                // any action but 1 is a share, which earns points once a day per action
                String shared = "last_share_" + params.get("action");
                int added = StubServer.today().equals(user.optString(shared)) ? 0 : step;
                user.put(shared, StubServer.today());
                if (added > 0) {
                    record(points, user, added, "分享资讯");
                }
                return StubServer.reply("0", "").put("info", new JSONObject().put("add_score", added));
            }
            // action 1 is the daily sign-in: days in a row earn more, up to five times the step
            if (StubServer.today().equals(user.optString("last_points_sign"))) {
                return StubServer.reply("1001", "今天已经签到过了，明天再来吧");
            }
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            int days = yesterday.equals(user.optString("last_points_sign")) ? user.optInt("sign_days") + 1 : 1;
            user.put("last_points_sign", StubServer.today()).put("sign_days", days);
            record(points, user, Math.min(days, 5) * step, "每日签到");
            return StubServer.reply("0", "").put("info", new JSONObject().put("add_score", Math.min(days, 5) * step)
                    .put("score", score(points, user)).put("score_tomorrow", Math.min(days + 1, 5) * step)
                    .put("login_days", days));
        });
        server.route("/integral/getscoredetail", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONArray records = points.getJSONObject("details").optJSONArray(user.getString("user_id"));
            JSONArray days = new JSONArray();
            int cursor = params.containsKey("id") ? Integer.parseInt(params.get("id")) : Integer.MAX_VALUE;
            int count = 0;
            for (int i = records == null ? -1 : records.length() - 1; i >= 0 && count < PAGE; i--) {
                JSONObject record = records.getJSONObject(i);
                if (record.getInt("id") >= cursor) {
                    continue;
                }
                JSONObject day = days.length() == 0 ? null : days.getJSONObject(days.length() - 1);
                if (day == null || !day.getString("date").equals(record.getString("date"))) {
                    day = new JSONObject().put("date", record.getString("date")).put("info", new JSONArray());
                    days.put(day);
                }
                day.getJSONArray("info").put(new JSONObject().put("id", record.getInt("id"))
                        .put("score", record.getString("score")).put("msg", record.getString("msg")));
                count++;
            }
            return StubServer.reply("0", "").put("info", days);
        });
        server.route("/integral/getgiftlist", params -> {
            if (CoreRoutes.signedIn(server, params) == null) {
                return CoreRoutes.relogin();
            }
            String type = params.get("type");
            JSONArray page = new JSONArray();
            JSONArray recommended = new JSONArray();
            int cursor = params.containsKey("id") ? Integer.parseInt(params.get("id")) : 0;
            JSONArray gifts = points.getJSONArray("gifts");
            for (int i = 0; i < gifts.length(); i++) {
                JSONObject gift = gift(gifts.getJSONObject(i));
                if (gifts.getJSONObject(i).optBoolean("tj")) {
                    recommended.put(gift);
                }
                if (("all".equals(type) || gift.getString("type").equals(type)) && gift.getInt("id") > cursor
                        && page.length() < PAGE) {
                    page.put(gift);
                }
            }
            return StubServer.reply("0", "").put("info", !"all".equals(type) ? page
                    : new JSONObject().put("gift_list", page).put("tj_list", cursor == 0 ? recommended : new JSONArray()));
        });
        server.route("/integral/getgiftdetail", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONObject gift = find(points.getJSONArray("gifts"), "id", params.get("gift_id"));
            if (gift == null) {
                return StubServer.reply("1", "礼品不存在");
            }
            return StubServer.reply("0", "").put("info", gift(gift).put("gift_id", gift.getInt("id"))
                    .put("is_official", points.getJSONObject("members").optString(user.getString("user_id"), "0")));
        });
        server.route("/integral/exchangecnt", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            return user == null ? CoreRoutes.relogin() : StubServer.reply("0", "").put("info",
                    new JSONObject().put("cnt", exchanges(points, user).length()));
        });
        server.route("/integral/exchange", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONObject gift = find(points.getJSONArray("gifts"), "id", params.get("gift_id"));
            if (gift == null) {
                return StubServer.reply("1", "礼品不存在");
            }
            if (!"1".equals(points.getJSONObject("members").optString(user.getString("user_id")))) {
                return StubServer.reply("1", "正式会员才能兑换");
            }
            if (score(points, user) < gift.getInt("score")) {
                return StubServer.reply("1", "积分不足");
            }
            JSONArray all = points.getJSONArray("exchanges");
            int id = all.length() + 1;
            record(points, user, -gift.getInt("score"), "兑换" + gift.getString("name"));
            JSONObject exchange = new JSONObject().put("exchange_id", id).put("user_id", user.getString("user_id"))
                    .put("gift_id", gift.getInt("id")).put("name", gift.getString("name")).put("type", gift.getString("type"))
                    .put("score", -gift.getInt("score")).put("status", 0).put("status_msg", "处理中")
                    .put("order_no", "SW" + StubServer.today().replace("-", "") + id)
                    .put("exchange_code", "xj".equals(gift.getString("type")) ? "CODE" + (1000 + id) : "")
                    .put("recipients", URLEncoder.encode(String.valueOf(params.get("recipients")).replace("null", ""), StandardCharsets.UTF_8))
                    .put("tel", params.containsKey("tel") ? params.get("tel") : "")
                    .put("addr", URLEncoder.encode(String.valueOf(params.get("addr")).replace("null", ""), StandardCharsets.UTF_8))
                    .put("post_no", "");
            all.put(exchange);
            return StubServer.reply("0", "兑换成功").put("info", new JSONObject().put("exchange_id", id));
        });
        server.route("/integral/exchangedetail", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONObject exchange = find(exchanges(points, user), "exchange_id", params.get("exchange_id"));
            return exchange == null ? StubServer.reply("1", "兑换记录不存在") : StubServer.reply("0", "").put("info", exchange);
        });
        server.route("/integral/exchangelog", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONArray mine = exchanges(points, user);
            JSONArray page = new JSONArray();
            int cursor = params.containsKey("exchange_id") ? Integer.parseInt(params.get("exchange_id")) : Integer.MAX_VALUE;
            for (int i = mine.length() - 1; i >= 0 && page.length() < PAGE; i--) {
                if (mine.getJSONObject(i).getInt("exchange_id") < cursor) {
                    page.put(mine.getJSONObject(i));
                }
            }
            return StubServer.reply("0", "").put("info", page);
        });
    }

    private static int score(JSONObject points, JSONObject user) throws JSONException {
        return points.getJSONObject("scores").optInt(user.getString("user_id"));
    }

    /** Adds (or, when negative, spends) points and keeps a record of it for the points detail (a gain without
     *  its sign, as the detail's adapter puts the "+" itself). */
    private static void record(JSONObject points, JSONObject user, int change, String msg) throws JSONException {
        String userId = user.getString("user_id");
        points.getJSONObject("scores").put(userId, score(points, user) + change);
        JSONObject details = points.getJSONObject("details");
        if (!details.has(userId)) {
            details.put(userId, new JSONArray());
        }
        JSONArray records = details.getJSONArray(userId);
        int id = records.length() == 0 ? 1 : records.getJSONObject(records.length() - 1).getInt("id") + 1;
        records.put(new JSONObject().put("id", id).put("date", StubServer.today())
                .put("score", String.valueOf(change)).put("msg", msg));
    }

    private static JSONArray exchanges(JSONObject points, JSONObject user) throws JSONException {
        JSONArray mine = new JSONArray();
        JSONArray all = points.getJSONArray("exchanges");
        for (int i = 0; i < all.length(); i++) {
            if (user.getString("user_id").equals(all.getJSONObject(i).getString("user_id"))) {
                mine.put(all.getJSONObject(i));
            }
        }
        return mine;
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** A gift with the fields the screens read (the list's own "tj" flag left out). */
    private static JSONObject gift(JSONObject gift) throws JSONException {
        return new JSONObject().put("id", gift.getInt("id")).put("type", gift.getString("type"))
                .put("name", gift.getString("name")).put("brand", gift.getString("brand"))
                .put("score", gift.getInt("score")).put("img_tj", gift.getString("img_tj"))
                .put("img_small", gift.getString("img_small")).put("img_big", gift.getJSONArray("img_big"));
    }
}
