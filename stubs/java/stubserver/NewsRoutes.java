// Stand-in API routes of the news screens (article detail, collect, share points, extend tables, site
// columns, the choice list); part of the stand-in server (StubServer), answering from stubs/data/news.json
// and the request. Collects and points are kept per user_id in that data.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(final StubServer server) {
        StubServer.Route content = params -> {
            JSONObject article = article(server, params.get("newskey"));
            if (article == null) {
                return StubServer.reply("1003", "该资讯不存在或已删除");
            }
            String type = params.get("info_type");
            JSONObject user = CoreRoutes.signedIn(server, params);
            boolean gated = "2".equals(type) || "3".equals(type) || "6".equals(type) || "7".equals(type);
            if (gated && user == null) {
                return server.user("user_id", params.get("user_id")) == null
                        ? CoreRoutes.relogin()
                        : StubServer.reply("1012", "您的账号已在其他设备登录，请重新登录");
            }
            if (article.has("paid") && !paid(user, article.getString("paid"))) {
                return StubServer.reply("1013", "您尚未开通该栏目，请联系客户经理：");
            }
            JSONObject info = new JSONObject().put("title", article.getString("title"))
                    .put("pubtime", article.getLong("pubtime")).put("content", article.getString("content"))
                    .put("is_collect", user != null && collects(server, user).toString().contains(
                            "\"" + article.getString("newskey") + "\"") ? "1" : "0").put("is_zan", "0");
            for (String side : new String[] {"previous", "next"}) { // an empty title where there is none
                JSONObject other = article(server, article.optString(side, null));
                info.put(side, new JSONObject().put("title", other == null ? "" : other.getString("title"))
                        .put("newskey", other == null ? "" : other.getString("newskey")));
            }
            return StubServer.reply("0", "").put("info", info);
        };
        server.route("/nm/2/info/newscontent", content);
        server.route("/nm/2/info/oldnewscontent", content);
        server.route("/nm/2/info/collect", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            String key = params.get("newskey");
            if (article(server, key) == null) {
                return StubServer.reply("1003", "该资讯不存在或已删除");
            }
            JSONArray list = collects(server, user);
            for (int i = list.length() - 1; i >= 0; i--) {
                if (key.equals(list.getString(i))) {
                    list.remove(i);
                }
            }
            if ("1".equals(params.get("set_value"))) {
                list.put(key);
                return StubServer.reply("0", "收藏成功");
            }
            return StubServer.reply("0", "取消收藏成功");
        });
        server.route("/nm/2/info/extendcontent", params -> {
            String table = server.data("news").getJSONObject("extend").optString(params.get("extend_id"), null);
            if (table == null) {
                return StubServer.reply("1003", "表格不存在");
            }
            return StubServer.reply("0", "").put("info", new JSONObject().put("content", table));
        });
        server.route("/nm/2/info/columnlist", params -> {
            if (!server.data("news").getJSONArray("columns").toString().contains(
                    "\"class_id\":\"" + CoreRoutes.first(params, "class_id", "classid") + "\"")) {
                return null; // another area's classes: the earlier route answers
            }
            if (CoreRoutes.signedIn(server, params) == null) {
                return CoreRoutes.relogin();
            }
            String classId = CoreRoutes.first(params, "class_id", "classid");
            JSONArray all = server.data("news").getJSONArray("columns");
            JSONArray info = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject column = all.getJSONObject(i);
                if (column.getString("class_id").equals(classId)) {
                    info.put(new JSONObject().put("sccid", column.getString("sccid"))
                            .put("column_name", column.getString("column_name"))
                            .put("colname", column.getString("column_name"))
                            .put("subcolname", column.getJSONArray("subcolname")));
                }
            }
            return StubServer.reply("0", "").put("info", info);
        });
        server.route("/nm/2/info/infolist", params -> {
            if (!"1".equals(params.get("infotype"))) {
                return null; // the news lists of other areas' screens: the earlier route answers
            }
            JSONArray all = server.data("news").getJSONArray("choice");
            return StubServer.reply("0", "").put("info", page(all, params.get("newskey"), params.get("pn")));
        });
    }

    /** The items after the one whose newskey is given (all from the start without one), at most size of them. */
    private static JSONArray page(JSONArray all, String after, String size) throws JSONException {
        JSONArray page = new JSONArray();
        boolean started = after == null || after.isEmpty();
        for (int i = 0; i < all.length() && page.length() < Integer.parseInt(size == null ? "20" : size); i++) {
            if (started) {
                page.put(all.getJSONObject(i));
            }
            started |= all.getJSONObject(i).getString("newskey").equals(after);
        }
        return page;
    }

    private static JSONObject article(StubServer server, String key) throws JSONException {
        JSONArray articles = server.data("news").getJSONArray("articles");
        for (int i = 0; key != null && i < articles.length(); i++) {
            if (key.equals(articles.getJSONObject(i).getString("newskey"))) {
                return articles.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean paid(JSONObject user, String right) throws JSONException {
        JSONObject power = user == null ? null : user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        return nms != null && nms.toString().contains("\"" + right + "\"");
    }

    /** The user's collected news keys (created empty on first use). */
    static JSONArray collects(StubServer server, JSONObject user) throws JSONException {
        JSONObject all = server.data("news").getJSONObject("collects");
        if (!all.has(user.getString("user_id"))) {
            all.put(user.getString("user_id"), new JSONArray());
        }
        return all.getJSONArray(user.getString("user_id"));
    }
}
