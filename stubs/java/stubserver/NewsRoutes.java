// Stand-in API routes of the news screens (article detail, collect, share points, extend tables, site
// columns, the choice list); part of the stand-in server (StubServer), answering from stubs/data/news.json
// and the request. An article is one written out in news.json, or else the item of its key in any news list
// the stand-in hands out; collects are each user's news collects of stubs/data/collect.json (CollectRoutes).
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
                    .put("is_collect", user != null && CollectRoutes.collects(server, user, "6").toString().contains(
                            "\"newskey\":\"" + article.getString("newskey") + "\"") ? "1" : "0").put("is_zan", "0");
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
            JSONObject article = article(server, key);
            if (article == null) {
                return StubServer.reply("1003", "该资讯不存在或已删除");
            }
            JSONArray list = CollectRoutes.collects(server, user, "6");
            for (int i = list.length() - 1; i >= 0; i--) {
                if (key.equals(list.getJSONObject(i).optString("newskey"))) {
                    list.remove(i);
                }
            }
            if ("1".equals(params.get("set_value"))) { // the row the collect lists read, newest first
                for (int i = list.length(); i > 0; i--) {
                    list.put(i, list.get(i - 1));
                }
                list.put(0, new JSONObject().put("class_id", article.optInt("class_id")).put("title", article.getString("title"))
                        .put("pubtime", article.getLong("pubtime")).put("sccid", article.optInt("sccid"))
                        .put("site_id", article.optInt("site_id")).put("newskey", key)
                        .put("collect_time", System.currentTimeMillis() / 1000));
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

    /** Where the news lists of the stand-in keep their items (collect.json last: its rows copy other lists' items). */
    private static final String[] LISTS = {"news", "home", "account", "sms", "collect"};

    /** The article of a key: the first item of that key in the lists (a written-out article of news.json, a list item
     *  with its title and time, the body made from its title where it has none), or null. */
    private static JSONObject article(StubServer server, String key) throws JSONException {
        JSONObject item = null;
        for (int i = 0; item == null && key != null && i < LISTS.length; i++) {
            item = find(server.data(LISTS[i]), key);
        }
        if (item == null) {
            return null;
        }
        JSONObject article = new JSONObject(item.toString()).put("newskey", key).put("pubtime", item.has("pubtime")
                ? item.getLong("pubtime") : item.has("rq") ? item.getLong("rq") : SmsRoutes.seconds(item.getString("time")));
        return article.has("content") ? article : article.put("content", "<p>" + item.getString("title") + "。</p>");
    }

    /** The first object with a title under node whose newskey (announcements: newsid) is key, or null. */
    private static JSONObject find(Object node, String key) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (object.has("title") && key.equals(object.optString("newskey", object.optString("newsid")))) {
                return object;
            }
            node = object.toJSONArray(object.names());
        }
        for (int i = 0; node instanceof JSONArray && i < ((JSONArray) node).length(); i++) {
            JSONObject found = find(((JSONArray) node).get(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean paid(JSONObject user, String right) throws JSONException {
        JSONObject power = user == null ? null : user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        return nms != null && nms.toString().contains("\"" + right + "\"");
    }
}
