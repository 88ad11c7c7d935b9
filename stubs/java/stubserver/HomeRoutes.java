// Stand-in API routes of the home tab and its lists (head/tail ads, index ticker and its appraisal page, free headlines,
// latest push, column lists, price list with filters and a row's detail page, industry letters, statistics columns);
// part of the stand-in server (StubServer), answering from stubs/data/home.json and the request.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/adv/head", params -> StubServer.reply("0", "")
                .put("info", home(server).getJSONArray("head_ads")));
        server.route("/nm/2/adv/tail", params -> StubServer.reply("0", "")
                .put("info", home(server).getJSONObject("tail_ads")));
        server.route("/nm/2/info/appraisal", params -> {
            JSONArray quotes = home(server).getJSONObject("appraisal").optJSONArray(String.valueOf(params.get("cmd")));
            return quotes == null ? StubServer.reply("1003", "参数错误") : StubServer.reply("0", "").put("info", quotes);
        });
        // The appraisal page (金属估价): every stored quote, group by group.
        server.route("/nm/2/appraisaldetail", params -> {
            StringBuilder body = new StringBuilder();
            JSONObject appraisal = home(server).getJSONObject("appraisal");
            for (java.util.Iterator<String> cmds = appraisal.keys(); cmds.hasNext(); ) {
                for (JSONObject quote : items(appraisal.getJSONArray(cmds.next()))) {
                    body.append("<p>").append(quote.getString("name")).append(" ").append(quote.getString("price"))
                            .append(" ").append(quote.getString("per")).append("</p>");
                }
            }
            return FoundRoutes.page("金属估价", body.toString());
        });
        // A price row's detail page (its detail_url, /price/PIID); an unknown row answers 404.
        server.route("/price/", params -> {
            for (JSONObject price : items(home(server).getJSONArray("prices"))) {
                if (price.getString("piid").equals(params.get("path_id"))) {
                    return FoundRoutes.page(price.getString("product") + " " + price.getString("date"), "<p>"
                            + price.getString("area") + " " + price.getString("market") + " " + price.getString("factory")
                            + " " + price.getString("model") + "</p><p>" + price.getString("price") + " "
                            + price.getString("price_unit") + "</p><p>涨跌 " + price.getString("zhangdie") + "</p>");
                }
            }
            return null;
        });
        server.route("/nm/2/info/latestpush", params -> {
            String latest = home(server).getJSONObject("latest_push").optString(String.valueOf(params.get("user_id")), "0");
            return StubServer.reply("0", "").put("info",
                    new JSONObject().put("user_id", params.get("user_id")).put("latest_news", latest));
        });
        // Free news: every free item, or those of one column (sccid, or the site-wide "all" group 1/2).
        server.route("/nm/2/info/freeinfolist", params -> {
            String sccid = params.get("sccid");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject item : items(home(server).getJSONArray("news"))) {
                if (item.optInt("free") == 1 && (empty(sccid) || sccid.equals(item.optString("sccid"))
                        || sccid.equals(item.optString("all")))) {
                    found.add(item);
                }
            }
            return StubServer.reply("0", "").put("info", page(found, "newskey", params.get("newskey"), params));
        });
        // Paid news of a site/class (info_type 2) or of one column (info_type 3), for a signed-in user with news rights.
        server.route("/nm/2/info/infolist", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            if (!hasRight(user, "mobile")) {
                return StubServer.reply("1035", "您尚未开通权限");
            }
            boolean all = "2".equals(params.get("info_type"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject item : items(home(server).getJSONArray("news"))) {
                if (all ? item.optString("site_id").equals(params.get("site_id"))
                        && item.optString("class_id").equals(params.get("class_id"))
                        : item.optString("sccid").equals(params.get("sccid"))) {
                    found.add(item);
                }
            }
            return StubServer.reply("0", "").put("info", page(found, "newskey", params.get("newskey"), params));
        });
        server.route("/nm/2/info/columnlist", params -> {
            if (CoreRoutes.signedIn(server, params) == null) {
                return CoreRoutes.relogin();
            }
            JSONArray columns = home(server).getJSONObject("columns").optJSONArray(String.valueOf(params.get("class_id")));
            return StubServer.reply("0", "").put("info", columns != null ? columns : new JSONArray());
        });
        server.route("/nm/2/info/tjcolumnlist", params -> {
            JSONArray columns = home(server).getJSONObject("tj_columns").optJSONArray(String.valueOf(params.get("cmd")));
            return columns == null ? StubServer.reply("1003", "参数错误") : StubServer.reply("0", "").put("info", columns);
        });
        // Letters: the free ones (is_free=1), or all of them for a signed-in user with the nms right.
        server.route("/nm/2/nms/getnmslist", params -> {
            boolean free = "1".equals(params.get("is_free"));
            if (!free) {
                JSONObject user = CoreRoutes.signedIn(server, params);
                if (user == null) {
                    return CoreRoutes.relogin();
                }
                if (!hasRight(user, "nms")) {
                    return StubServer.reply("1008", "您尚未开通权限");
                }
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject letter : items(home(server).getJSONArray("letters"))) {
                if (!free || letter.optInt("is_free") == 1) {
                    found.add(letter);
                }
            }
            return StubServer.reply("0", "").put("info", page(found, "oid", params.get("oid"), params));
        });
        server.route("/nm/2/price/list", params -> priceList(server, params));
    }

    /** Prices of one site/class/type narrowed by the chosen filters; each filter list is drawn from the rows the filters above it leave. */
    private static JSONObject priceList(StubServer server, Map<String, String> params) throws JSONException {
        if (CoreRoutes.signedIn(server, params) == null) {
            return CoreRoutes.relogin();
        }
        String[][] levels = {{"product_id", "product_id", "Product", "product"}, {"area", "area_id", "Area", "area"},
                {"market", "market_id", "Market", "market"}, {"factory", "factory_id", "Factory", "factory"},
                {"model", "model_id", "Model", "model"}};
        List<JSONObject> rows = new ArrayList<JSONObject>();
        String latest = "";
        for (JSONObject price : items(home(server).getJSONArray("prices"))) {
            if (price.getString("price_type").equals(params.get("price_type"))
                    && price.getString("site_id").equals(params.get("site_id"))
                    && price.getString("class_id").equals(params.get("class_id"))) {
                rows.add(price);
                latest = price.getString("date").compareTo(latest) > 0 ? price.getString("date") : latest;
            }
        }
        JSONObject filters = new JSONObject();
        for (String[] level : levels) {
            Map<String, String> choices = new LinkedHashMap<String, String>();
            List<JSONObject> kept = new ArrayList<JSONObject>();
            for (JSONObject row : rows) {
                choices.put(row.getString(level[1]), row.getString(level[3]));
                if (empty(params.get(level[0])) || row.getString(level[1]).equals(params.get(level[0]))) {
                    kept.add(row);
                }
            }
            JSONArray pairs = new JSONArray();
            for (Map.Entry<String, String> choice : choices.entrySet()) {
                pairs.put(new JSONArray().put(choice.getKey()).put(choice.getValue()));
            }
            filters.put(level[2], pairs);
            rows = kept;
        }
        String date = empty(params.get("date")) ? latest : params.get("date");
        List<JSONObject> dated = new ArrayList<JSONObject>();
        for (JSONObject row : rows) {
            if (row.getString("date").equals(date)) {
                dated.add(row);
            }
        }
        long now = latest.isEmpty() ? System.currentTimeMillis() / 1000 : seconds(latest);
        filters.put("Current_Time", now).put("Before_Year_Time", now - 365L * 86400);
        int count = Integer.parseInt(params.get("page_count"));
        int from = Integer.parseInt(params.get("page")) * count;
        JSONArray prices = new JSONArray();
        for (int i = from; i < dated.size() && i < from + count; i++) {
            prices.put(dated.get(i));
        }
        return StubServer.reply("0", "").put("info", new JSONObject().put("filters", filters).put("prices", prices));
    }

    /** Items after the paging key (keys descending; an empty or "0" key starts at the newest), page_count at most. */
    private static JSONArray page(List<JSONObject> found, String keyName, String after, Map<String, String> params) {
        found.sort((a, b) -> Long.compare(b.optLong(keyName), a.optLong(keyName)));
        int count = Integer.parseInt(params.get("page_count"));
        JSONArray page = new JSONArray();
        for (JSONObject item : found) {
            if (page.length() < count && (empty(after) || "0".equals(after) || item.optLong(keyName) < Long.parseLong(after))) {
                page.put(item);
            }
        }
        return page;
    }

    static boolean hasRight(JSONObject user, String right) {
        JSONObject power = user.optJSONObject("power");
        return power != null && power.optJSONArray(right) != null && power.optJSONArray(right).length() > 0;
    }

    private static List<JSONObject> items(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH").parse(date + " 12").getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject home(StubServer server) {
        return server.data("home");
    }
}
