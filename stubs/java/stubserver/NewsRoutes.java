// Stand-in API routes of the news screens (article detail, collect, share points, extend tables, site
// columns, the choice list); part of the stand-in server (StubServer), answering from stubs/data/news.json
// and the request. An article is one written out in news.json, or else the item of its key in any news list
// the stand-in hands out, opened under that list's own check and with its neighbours in that list; collects
// are each user's news collects of stubs/data/collect.json (CollectRoutes).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(final StubServer server) {
        StubServer.Route content = params -> {
            String type = params.get("info_type");
            JSONObject user = CoreRoutes.signedIn(server, params);
            boolean gated = "2".equals(type) || "3".equals(type) || "6".equals(type) || "7".equals(type);
            if (gated && user == null) {
                return server.user("user_id", params.get("user_id")) == null
                        ? CoreRoutes.relogin()
                        : StubServer.reply("1012", "您的账号已在其他设备登录，请重新登录");
            }
            Found found = find(server, params.get("newskey"), user);
            if (found == null) {
                return StubServer.reply("1003", "该资讯不存在或已删除");
            }
            if (!opens(found.path, found.item, user)) {
                return StubServer.reply("1013", "您尚未开通该栏目，请联系客户经理：");
            }
            JSONObject article = article(found);
            JSONObject info = new JSONObject().put("title", article.getString("title"))
                    .put("pubtime", article.getLong("pubtime")).put("content", article.getString("content"))
                    .put("is_collect", user != null && CollectRoutes.collects(server, user, "6").toString().contains(
                            "\"newskey\":\"" + article.getString("newskey") + "\"") ? "1" : "0").put("is_zan", "0");
            JSONObject[] sides = neighbours(server, found, user, type);
            for (int i = 0; i < 2; i++) { // an empty title where there is none
                info.put(i == 0 ? "previous" : "next", new JSONObject().put("title", sides[i] == null ? ""
                        : sides[i].getString("title")).put("newskey", sides[i] == null ? "" : key(sides[i])));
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
            Found found = find(server, key, user);
            if (found == null) {
                return StubServer.reply("1003", "该资讯不存在或已删除");
            }
            JSONObject article = article(found);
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

    /** An item that opens as an article, the list that holds it, and that list's path in its data (e.g. "home/news"). */
    private static final class Found {
        final JSONObject item;
        final JSONArray list;
        final String path;

        Found(JSONObject item, JSONArray list, String path) {
            this.item = item;
            this.list = list;
            this.path = path;
        }
    }

    /** The first item of the key in the lists (a written-out article of news.json, or a list item), or null. Of the lists
     *  kept per user (collects, deadlines) only the signed-in user's own are looked into. */
    private static Found find(StubServer server, String key, JSONObject user) throws JSONException {
        Found found = null;
        for (int i = 0; found == null && key != null && i < LISTS.length; i++) {
            found = find(server, server.data(LISTS[i]), LISTS[i], null, key, user);
        }
        return found;
    }

    private static Found find(StubServer server, Object node, String path, JSONArray list, String key, JSONObject user)
            throws JSONException {
        Found found = null;
        if (node instanceof JSONArray) {
            for (int i = 0; found == null && i < ((JSONArray) node).length(); i++) {
                found = find(server, ((JSONArray) node).get(i), path, (JSONArray) node, key, user);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (object.has("title") && key.equals(key(object))) {
                return new Found(object, list, path);
            }
            for (Iterator<String> names = object.keys(); found == null && names.hasNext(); ) {
                String name = names.next();
                boolean others = server.user("user_id", name) != null
                        && (user == null || !name.equals(user.getString("user_id")));
                found = others ? null : find(server, object.get(name), path + "/" + name, list, key, user);
            }
        }
        return found;
    }

    /** An item's key: its newskey (announcements: newsid). */
    private static String key(JSONObject item) {
        return item.optString("newskey", item.optString("newsid"));
    }

    /** Whether the user may open the item under its list's own check: a written-out article's paid right, the "mobile"
     *  right of a home list item that is not free (HomeRoutes' infolist), a push item's class among the user's push
     *  classes (AccountRoutes' push list); the other lists are open to all. */
    private static boolean opens(String path, JSONObject item, JSONObject user) throws JSONException {
        switch (path) {
        case "news/articles":
            return !item.has("paid") || paid(user, item.getString("paid"));
        case "home/news":
            return item.optInt("free") == 1 || user != null && HomeRoutes.hasRight(user, "mobile");
        case "account/pushnews":
            return AccountRoutes.pushClasses(user).contains(item.optString("class_id"));
        default:
            return true;
        }
    }

    /** The article of an item: a copy with its key, its time as pubtime, and the body made from its title where it has none. */
    private static JSONObject article(Found found) throws JSONException {
        JSONObject article = new JSONObject(found.item.toString()).put("newskey", key(found.item))
                .put("pubtime", seconds(found.item));
        return article.has("content") ? article : article.put("content", "<p>" + found.item.getString("title") + "。</p>");
    }

    /** An item's time in seconds: pubtime, rq, or the futures' time text. */
    private static long seconds(JSONObject item) throws JSONException {
        return item.has("pubtime") ? item.getLong("pubtime") : item.has("rq") ? item.getLong("rq")
                : SmsRoutes.seconds(item.getString("time"));
    }

    /** The previous and next article: those a written-out article names, else the older and newer neighbour in the
     *  item's list among the items the user may open too (home news: of the same column, the site's class for
     *  info_type 2, else the sccid). */
    private static JSONObject[] neighbours(StubServer server, Found found, JSONObject user, String type)
            throws JSONException {
        JSONObject[] sides = new JSONObject[2];
        if (found.path.equals("news/articles")) {
            for (int i = 0; i < 2; i++) {
                Found other = find(server, found.item.optString(i == 0 ? "previous" : "next", null), user);
                sides[i] = other == null ? null : other.item;
            }
            return sides;
        }
        String[] column = !found.path.equals("home/news") ? new String[0]
                : "2".equals(type) ? new String[] {"site_id", "class_id"} : new String[] {"sccid"};
        List<JSONObject> shown = new ArrayList<JSONObject>();
        Map<JSONObject, Long> times = new IdentityHashMap<JSONObject, Long>();
        for (int i = 0; i < found.list.length(); i++) {
            JSONObject other = found.list.getJSONObject(i);
            boolean same = other == found.item || opens(found.path, other, user);
            for (String field : column) {
                same &= other.optString(field).equals(found.item.optString(field));
            }
            if (same) {
                shown.add(other);
                times.put(other, seconds(other));
            }
        }
        shown.sort((a, b) -> Long.compare(times.get(a), times.get(b)));
        int at = shown.indexOf(found.item);
        sides[0] = at > 0 ? shown.get(at - 1) : null;
        sides[1] = at + 1 < shown.size() ? shown.get(at + 1) : null;
        return sides;
    }

    private static boolean paid(JSONObject user, String right) throws JSONException {
        JSONObject power = user == null ? null : user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        return nms != null && nms.toString().contains("\"" + right + "\"");
    }
}
