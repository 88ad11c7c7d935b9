// Stand-in API routes and H5 pages of the explore area (explore page, product catalogue and subscriptions,
// news search and articles, price and date pages, privileges); part of the stand-in server (StubServer),
// answering from stubs/data/found.json and the request.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class FoundRoutes {

    private static final int PAGE_SIZE = 10;
    private static final String[] PRICE_FILTERS = {"area"};

    private FoundRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/discoverindex", params -> {
            JSONObject discover = data(server).getJSONObject("discover");
            if (discover.optBoolean("down")) {
                throw new IllegalStateException("discover page is down");
            }
            StringBuilder body = new StringBuilder();
            JSONArray links = discover.getJSONArray("links");
            for (int i = 0; i < links.length(); i++) {
                body.append("<p><a href=\"").append(links.getJSONObject(i).getString("href")).append("\">")
                        .append(links.getJSONObject(i).getString("name")).append("</a></p>");
            }
            return page("发现", body.toString());
        });
        server.route("/nm/2/app/getproductlist", params ->
                StubServer.reply("0", "").put("info", data(server).getJSONArray("products")));
        server.route("/nm/2/user/subscribe", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONObject all = data(server).getJSONObject("subscriptions");
            JSONArray mine = all.optJSONArray(user.getString("user_id"));
            if (mine == null) {
                mine = new JSONArray();
                all.put(user.getString("user_id"), mine);
            }
            for (String name : params.get("class_name").split(",")) {
                mine.put(name);
            }
            return StubServer.reply("0", "订阅成功");
        });
        server.route("/nm/2/search/hotword", params ->
                StubServer.reply("0", "").put("info", data(server).getJSONArray("hotwords")));
        server.route("/nm/2/search/searchnewinfo", params -> {
            String keyword = params.get("keyword");
            int page = Integer.parseInt(params.get("page"));
            // this request names its user by user_id alone (no token); the rights are that stored user's granted ones
            JSONObject user = server.user("user_id", params.get("user_id"));
            JSONArray news = data(server).getJSONArray("news");
            JSONArray info = new JSONArray();
            int found = 0;
            for (int i = 0; i < news.length(); i++) {
                JSONObject item = news.getJSONObject(i);
                if (!item.getString("title").contains(keyword) && !item.getString("class").equals(keyword)) {
                    continue;
                }
                if (found++ / PAGE_SIZE == page - 1) {
                    info.put(new JSONObject().put("news_id", item.getInt("news_id")).put("title", item.getString("title"))
                            .put("pubdate", item.getLong("pubdate"))
                            .put("power", item.getBoolean("free") ? 2 : allowed(server, user, item) ? 1 : 3));
                }
            }
            JSONArray recommend = new JSONArray();
            JSONArray products = data(server).getJSONArray("products");
            for (int i = 0; page == 1 && i < products.length(); i++) {
                for (String name : products.getJSONObject(i).getString("products").split(",")) {
                    if (name.contains(keyword) || keyword.contains(name)) {
                        recommend.put(new JSONObject().put("website", products.getJSONObject(i).getString("product_chain"))
                                .put("classname", name));
                    }
                }
            }
            return StubServer.reply("0", "").put("recommend", recommend).put("status", params.get("status"))
                    .put("page", page).put("info", info);
        });
        server.route("/nm/2/search/searchcontent", params -> {
            JSONObject item = article(server, params.get("news_id"));
            if (item == null) {
                return StubServer.reply("1001", "该资讯不存在");
            }
            if (!item.getBoolean("free")) {
                JSONObject user = CoreRoutes.signedIn(server, params);
                if (user == null) {
                    return CoreRoutes.relogin();
                }
                if (!allowed(server, user, item)) {
                    return StubServer.reply("1013", "没有权限");
                }
            }
            return StubServer.reply("0", "").put("info", new JSONObject().put("title", item.getString("title"))
                    .put("pubtime", item.getLong("pubdate")).put("content", item.getString("content")));
        });
        server.route("/nm/2/goshare", params -> {
            JSONObject item = article(server, params.get("news_id"));
            return page(item == null ? "" : item.getString("title"), item == null ? "" : item.getString("content"));
        });
        server.route("/nm/2/fgwdatemenu", params -> dateMenu(server, "http://mapi.metalinfo.example/nm/2/metalfgwread?cycle_type="
                + params.get("cycle_type") + "&select_date="));
        server.route("/nm/2/tjjdatemenu", params -> dateMenu(server, "http://mapi.metalinfo.example/nm/2/tjjread?select_date="));
        server.route("/nm/2/metalfgwread", params -> page(("0".equals(params.get("cycle_type")) ? "钢铁" : "有色")
                + "发改委报告 " + params.get("select_date"), ""));
        server.route("/nm/2/tjjread", params -> page("统计局数据 " + params.get("select_date"), ""));
        server.route("/nm/2/appentrance", params -> {
            JSONArray prices = data(server).getJSONArray("prices");
            StringBuilder body = new StringBuilder();
            Set<String> listed = new HashSet<String>();
            for (int i = 0; i < prices.length(); i++) {
                JSONObject price = prices.getJSONObject(i);
                if (listed.add(price.getString("product_id"))) {
                    body.append("<p>").append(price.getString("product_name")).append(" <a href=\"")
                            .append(priceLink(params, price)).append("\">详情</a></p>");
                }
            }
            return page("价格库", body.toString());
        });
        server.route("/nm/2/priceproducts", params -> productPrices(server, "产品 ", params, false));
        server.route("/nm/2/pricefilters", params -> productPrices(server, "筛选 ", params, true));
        server.route("/agri/1/pricebench_help.html", params -> page("什么是标杆价格", "<p>标杆价格是市场主流成交价。</p>"));
        server.route("/agri/1/podcastList", params -> page("播客 " + params.get("classid"),
                "<a href=\"mtd://share?share_title=%E6%92%AD%E5%AE%A2&share_link=http%3A%2F%2Fapi.example%2Fagri%2F1%2FpodcastList\">分享</a>"));
        server.route("/integral/my_prerogative.html", params -> {
            JSONObject user = server.user("user_id", params.get("user_id"));
            return page("我的特权", user == null ? "<p>请先登录</p>"
                    : "<p>" + user.getString("user_name") + "：" + data(server).getJSONArray("privileges").join("、") + "</p>");
        });
        server.route("/static/cabout.html", params -> page("关于", "<p>客服电话 <a href=\"tel:400-000-0000\">400-000-0000</a></p>"));
    }

    private static JSONObject data(StubServer server) {
        return server.data("found");
    }

    static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static JSONObject article(StubServer server, String id) throws JSONException {
        JSONArray news = data(server).getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            if (String.valueOf(news.getJSONObject(i).getInt("news_id")).equals(id)) {
                return news.getJSONObject(i);
            }
        }
        return null;
    }

    /** Whether the user's rights (the "nms" list the stand-in's userpower returns) name the article's class. */
    private static boolean allowed(StubServer server, JSONObject user, JSONObject item) throws JSONException {
        JSONObject power = user == null ? null : user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        return nms != null && nms.toString().contains("\"" + item.getString("class") + "\"");
    }

    private static JSONObject dateMenu(StubServer server, String link) throws JSONException {
        JSONArray dates = data(server).getJSONArray("dates");
        JSONArray info = new JSONArray();
        for (int i = 0; i < dates.length(); i++) {
            info.put(new JSONObject().put("name", dates.getString(i) + "期").put("value", dates.getString(i))
                    .put("url", link + dates.getString(i)));
        }
        return StubServer.reply("0", "").put("info", info);
    }

    /** The link to a price's product page (priceproducts), for the user the request names. */
    private static String priceLink(Map<String, String> params, JSONObject price) throws JSONException {
        return "http://mapi.metalinfo.example/nm/2/priceproducts?userid=" + CoreRoutes.first(params, "userid")
                + "&product_id=" + price.getString("product_id") + "&product_name=" + price.getString("product_name");
    }

    /** The asked product's prices, narrowed by the filters sent (PRICE_FILTERS); the filter page adds a link per choice
     *  of each filter, to the product's page narrowed by it. */
    private static String productPrices(StubServer server, String title, Map<String, String> params, boolean choices)
            throws JSONException {
        JSONArray prices = data(server).getJSONArray("prices");
        StringBuilder rows = new StringBuilder();
        StringBuilder links = new StringBuilder();
        Set<String> linked = new HashSet<String>();
        String name = null;
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.getJSONObject(i);
            if (!price.getString("product_id").equals(params.get("product_id"))) {
                continue;
            }
            name = price.getString("product_name");
            boolean kept = true;
            StringBuilder shown = new StringBuilder();
            for (String filter : PRICE_FILTERS) {
                String value = price.getString(filter);
                kept &= params.get(filter) == null || params.get(filter).isEmpty() || params.get(filter).equals(value);
                shown.append(value).append(" ");
                if (choices && linked.add(filter + "=" + value)) {
                    links.append("<p><a href=\"").append(priceLink(params, price)).append("&").append(filter).append("=")
                            .append(value).append("\">").append(value).append("</a></p>");
                }
            }
            if (kept) {
                rows.append("<p>").append(shown).append(price.getString("price")).append("</p>");
            }
        }
        return name == null ? page("价格库", "<p>没有该产品的价格</p>") : page(title + name, links.toString() + rows);
    }
}
