// Stand-in API routes of the cloud collects and the message box (collect list and delete, a collected price's page,
// announcements, deadlines and their content, unpaid orders as payment messages); part of the stand-in server (StubServer),
// answering from stubs/data/collect.json (collects per user, messages), stubs/data/orders.json and the request.
// The news collects are the ones an article's collect (NewsRoutes) adds and removes.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class CollectRoutes {

    private CollectRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/info/collectlist", params -> {
            JSONArray list = collects(server, params);
            if (list == null) {
                return CoreRoutes.relogin();
            }
            return StubServer.reply("0", "").put("info",
                    page(list, "collect_time", params.get("collect_time"), size(params.get("page_count"))));
        });
        server.route("/nm/2/info/batchcancelc", params -> {
            JSONArray list = collects(server, params);
            if (list == null) {
                return CoreRoutes.relogin();
            }
            List<String> ids = Arrays.asList(String.valueOf(params.get("collect_id")).split(","));
            for (int i = list.length() - 1; i >= 0; i--) {
                JSONObject row = list.getJSONObject(i);
                if (ids.contains(row.optString("newskey", row.optString("oid")))) {
                    list.remove(i);
                }
            }
            return StubServer.reply("0", "取消收藏成功");
        });
        // A collected price's page: the row that piid names among the price collects of the token's user (else 404).
        server.route("/nm/2/pricedetail", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            JSONArray prices = user == null ? new JSONArray() : collects(server, user, "4");
            for (int i = 0; i < prices.length(); i++) {
                JSONObject row = prices.getJSONObject(i);
                if (row.optString("class_id").equals(params.get("piid"))) {
                    return FoundRoutes.page(row.getString("class_name"), "<p>" + row.getString("area") + " "
                            + row.getString("factory") + " " + row.getString("model") + "</p>");
                }
            }
            return null;
        });
        server.route("/nm/2/msgbox/announcements", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            JSONObject info = counts(server, user, params)
                    .put("new_list", page(messages(server).getJSONArray("announcements"), "newsid",
                            params.get("last_news_id"), 20));
            return StubServer.reply("0", "").put("info", info);
        });
        server.route("/nm/2/msgbox/deadlines", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONArray list = new JSONArray();
            JSONArray all = deadlines(server, user);
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                list.put(new JSONObject().put("title", row.getString("title")).put("pushrq", row.getString("rq"))
                        .put("rq", row.getString("rq")).put("newsid", row.getString("newsid")));
            }
            return StubServer.reply("0", "").put("info", counts(server, user, params)
                    .put("new_list", page(list, "newsid", params.get("last_news_id"), 20)));
        });
        server.route("/nm/2/msgbox/deadlines/content", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONArray all = deadlines(server, user);
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if (row.getString("newsid").equals(params.get("news_id"))) {
                    return StubServer.reply("0", "").put("info", new JSONObject().put("title", row.getString("title"))
                            .put("pubtime", row.getLong("rq")).put("content", row.getString("content")));
                }
            }
            return StubServer.reply("1004", "信息不存在");
        });
        server.route("/nm/2/msgbox/payments", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            return StubServer.reply("0", "").put("info", counts(server, user, params)
                    .put("new_list", OrderRoutes.list(server, user.getString("user_id"), false)));
        });
    }

    /** The user's collects of the requested info_type (6 news, 4 price, 5 SMS), or null when not signed in. */
    private static JSONArray collects(StubServer server, Map<String, String> params) throws JSONException {
        JSONObject user = CoreRoutes.signedIn(server, params);
        return user == null ? null : collects(server, user, params.get("info_type"));
    }

    /** One user's collects of one info_type, stored newest first (created empty on first use); NewsRoutes'
     *  collect in an article adds and removes its rows of info_type 6. */
    static JSONArray collects(StubServer server, JSONObject user, String infoType) throws JSONException {
        JSONObject mine = server.data("collect").getJSONObject("collects").optJSONObject(user.getString("user_id"));
        if (mine == null) {
            mine = new JSONObject();
            server.data("collect").getJSONObject("collects").put(user.getString("user_id"), mine);
        }
        JSONArray list = mine.optJSONArray(infoType);
        if (list == null) {
            list = new JSONArray();
            mine.put(infoType, list);
        }
        return list;
    }

    /** The rows (stored newest first) whose key is below the cursor, at most size of them. */
    private static JSONArray page(JSONArray rows, String key, String cursor, int size) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = 0; i < rows.length() && page.length() < size; i++) {
            if (cursor == null || cursor.isEmpty() || rows.getJSONObject(i).getLong(key) < Long.parseLong(cursor)) {
                page.put(rows.getJSONObject(i));
            }
        }
        return page;
    }

    private static int size(String pageCount) {
        return pageCount == null ? 20 : Integer.parseInt(pageCount);
    }

    private static JSONObject messages(StubServer server) throws JSONException {
        return server.data("collect").getJSONObject("messages");
    }

    private static JSONArray deadlines(StubServer server, JSONObject user) throws JSONException {
        JSONArray list = messages(server).getJSONObject("deadlines").optJSONArray(user.getString("user_id"));
        return list != null ? list : new JSONArray();
    }

    /** The badge counts: items newer than what the request says was last viewed (none when signed out). */
    private static JSONObject counts(StubServer server, JSONObject user, Map<String, String> params)
            throws JSONException {
        JSONObject counts = new JSONObject();
        counts.put("num_new_announcements", newer(messages(server).getJSONArray("announcements"), "rq",
                params.get("last_viewed_announcement_dt")));
        if (user != null) {
            counts.put("num_new_deadlines", newer(deadlines(server, user), "rq", params.get("last_viewed_deadline_dt")));
            JSONArray unpaid = OrderRoutes.list(server, user.getString("user_id"), false);
            int n = 0;
            while (n < unpaid.length() && !unpaid.getJSONObject(n).getString("EPayID")
                    .equals(params.get("last_viewed_payment_id"))) {
                n++;
            }
            counts.put("num_new_payments", n);
        }
        return counts;
    }

    private static int newer(JSONArray rows, String key, String lastViewed) throws JSONException {
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            if (lastViewed == null || rows.getJSONObject(i).getLong(key) > Long.parseLong(lastViewed)) {
                n++;
            }
        }
        return n;
    }
}
