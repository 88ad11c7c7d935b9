// Stand-in API routes of the business circle (商圈): the portal's HTML pages, the categories, the posts (商讯)
// and their photo uploads; part of the stand-in server (StubServer), answering from stubs/data/shangquan.json
// and the request.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class ShangquanRoutes {

    private static final String[] FIELDS = {"dids", "title", "infotype", "category", "subcategory", "pmemo",
            "price", "unit"};

    private ShangquanRoutes() {
    }

    static void register(final StubServer server) {
        final JSONObject data = server.data("shangquan");
        server.route("/goIndex", params -> {
            StringBuilder body = new StringBuilder("<h3>商圈</h3>");
            JSONArray zones = data.getJSONArray("zones");
            for (int i = 0; i < zones.length(); i++) {
                body.append("<p>").append(esc(zones.getJSONObject(i).getString("name"))).append("</p>");
            }
            return page("商圈首页", portalUser(server, params), body.append(postLinks(data, null, null)).toString());
        });
        server.route("/goBinfo", params -> {
            JSONObject post = post(data, params.get("mid"));
            if (post == null) {
                return page("商讯详情", portalUser(server, params), "<p>商讯不存在或已删除</p>");
            }
            String ercode = "http://info.example/pic/ercode-" + post.getString("mid") + ".png";
            StringBuilder body = new StringBuilder("<h3>").append(esc(post.getString("title"))).append("</h3><p>")
                    .append(esc(post.getString("pmemo"))).append("</p><p>").append(price(post)).append("</p>");
            JSONArray photos = post.getJSONArray("photolist");
            for (int i = 0; i < photos.length(); i++) {
                body.append("<img src=\"").append(photos.getJSONObject(i).getString("original")).append("\">");
            }
            body.append("<a href=\"").append(ercode).append("\" download>保存二维码</a>")
                    .append(js("分享", "share", post.getString("title"), post.getString("pmemo"), ercode,
                            "http://bic.marketinfo.example/goBinfo?mid=" + post.getString("mid")));
            return page(post.getString("title"), portalUser(server, params), body.toString());
        });
        memberPage(server, "/goOpuser", "商圈设置", (user, body) -> body.append("<p>联系人：")
                .append(esc(user.optString("contact_name"))).append("</p><p>电话：")
                .append(esc(user.optString("contact_tel"))).append("</p>"));
        memberPage(server, "/goMyzone", "我的商圈", (user, body) -> {
            for (String did : joined(data.getJSONObject("members"), user)) {
                body.append("<p>").append(esc(zoneName(data, did))).append("</p>");
            }
        });
        memberPage(server, "/goSelectZone", "选择商圈", (user, body) -> {
            for (String did : joined(data.getJSONObject("members"), user)) {
                body.append(js(zoneName(data, did), "publishShangxun", did, "goMybinfo"));
            }
        });
        memberPage(server, "/goMybinfo", "我的商讯",
                (user, body) -> body.append(postLinks(data, user.getString("user_id"), null)));
        memberPage(server, "/goPush", "订阅设置", (user, body) -> {
            String[] pushed = joined(data.getJSONObject("pushes"), user);
            JSONArray zones = data.getJSONArray("zones");
            for (int i = 0; i < zones.length(); i++) {
                String did = zones.getJSONObject(i).getString("did");
                body.append("<p>").append(esc(zones.getJSONObject(i).getString("name")))
                        .append(java.util.Arrays.asList(pushed).contains(did) ? "：已订阅" : "：未订阅").append("</p>");
            }
        });
        memberPage(server, "/goCollection", "我的收藏", (user, body) -> body.append(postLinks(data, null,
                java.util.Arrays.asList(joined(data.getJSONObject("collects"), user)))));

        server.route("/getClass", params -> StubServer.reply("0", "").put("info", data.getJSONArray("classes")));
        server.route("/getProduct", params -> {
            JSONArray info = new JSONArray();
            JSONArray products = data.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (String.valueOf(product.getInt("category")).equals(params.get("category"))) {
                    info.put(new JSONObject().put("category", product.getInt("category"))
                            .put("subcategory", product.getInt("subcategory"))
                            .put("classname", product.getString("classname")));
                }
            }
            return StubServer.reply("0", "").put("info", info);
        });
        server.route("/getPattern", params -> {
            JSONArray products = data.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (String.valueOf(product.getInt("category")).equals(params.get("category"))
                        && String.valueOf(product.getInt("subcategory")).equals(params.get("subcategory"))) {
                    return StubServer.reply("0", "").put("info", product.getJSONArray("pattern"));
                }
            }
            return StubServer.reply("1", "没有此类目的模板");
        });
        server.route("/getinfo", params -> {
            JSONObject post = post(data, params.get("mid"));
            if (post == null) {
                return StubServer.reply("1", "商讯不存在或已删除");
            }
            JSONObject info = new JSONObject(post.toString());
            JSONArray names = new JSONArray();
            for (String did : post.getString("dids").split(",")) {
                names.put(zoneName(data, did));
            }
            return StubServer.reply("0", "").put("info", info.put("dnames", names));
        });
        server.route("/addinfo", params -> {
            if (poster(server, params) == null) {
                return CoreRoutes.relogin();
            }
            String mid = String.valueOf(data.getInt("next_mid"));
            data.put("next_mid", data.getInt("next_mid") + 1);
            JSONObject post = fill(new JSONObject().put("mid", mid).put("uid", params.get("uid")), params);
            data.getJSONArray("posts").put(post.put("photolist", new JSONArray()));
            return StubServer.reply("0", "").put("id", mid);
        });
        server.route("/editinfo", params -> {
            JSONObject post = ownPost(server, data, params);
            if (post == null) {
                return StubServer.reply("1", "无权修改此商讯");
            }
            fill(post, params);
            return StubServer.reply("0", "").put("id", post.getString("mid"));
        });
        server.route("/delinfo", params -> {
            JSONObject post = ownPost(server, data, params);
            if (post == null) {
                return StubServer.reply("1", "无权删除此商讯");
            }
            JSONArray posts = data.getJSONArray("posts");
            for (int i = 0; i < posts.length(); i++) {
                if (posts.getJSONObject(i) == post) {
                    posts.remove(i);
                    break;
                }
            }
            return StubServer.reply("0", "");
        });
        server.route("/upload", params -> {
            JSONObject post = ownPost(server, data, params);
            String refused = refusePhoto(data, post, params);
            if (refused != null) {
                return StubServer.reply("1", refused);
            }
            post.getJSONArray("photolist").put(photo(data, params));
            return StubServer.reply("0", "");
        });
        server.route("/editpic", params -> {
            JSONObject post = ownPost(server, data, params);
            JSONArray photos = post == null ? new JSONArray() : post.getJSONArray("photolist");
            for (int i = 0; i < photos.length(); i++) {
                if (photos.getJSONObject(i).getString("id").equals(params.get("id"))) {
                    if ("1".equals(params.get("isdel"))) {
                        photos.remove(i);
                        return StubServer.reply("0", "");
                    }
                    String refused = refusePhoto(data, post, params);
                    if (refused != null) {
                        return StubServer.reply("1", refused);
                    }
                    photos.put(i, photo(data, params));
                    return StubServer.reply("0", "");
                }
            }
            return StubServer.reply("1", "图片不存在");
        });
    }

    /** One page of the portal that shows its content to a signed-in user and a login link to anyone else. */
    private interface MemberContent {
        void write(JSONObject user, StringBuilder body) throws JSONException;
    }

    private static void memberPage(StubServer server, String path, String title, MemberContent content) {
        server.route(path, params -> {
            JSONObject user = portalUser(server, params);
            StringBuilder body = new StringBuilder();
            if (user == null) {
                body.append("<p>请先登录</p>").append(js("登录", "gotoLogin", path.substring(1)));
            } else {
                content.write(user, body);
            }
            return page(title, user, body.toString());
        });
    }

    private static String page(String title, JSONObject user, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + (user == null ? "" : "<p>" + esc(user.optString("user_name")) + "</p>") + body + "</body></html>";
    }

    /** A button calling window.android.NAME(args...) in the app. */
    private static String js(String label, String name, String... args) {
        StringBuilder call = new StringBuilder("android.").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ",").append('\'').append(args[i].replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n")).append('\'');
        }
        return "<button onclick=\"" + esc(call.append(')').toString()) + "\">" + esc(label) + "</button>";
    }

    /** Posts of one user (or all), or those named by ids; each links to its detail page. */
    private static String postLinks(JSONObject data, String uid, java.util.List<String> ids) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray posts = data.getJSONArray("posts");
        for (int i = posts.length() - 1; i >= 0; i--) {
            JSONObject post = posts.getJSONObject(i);
            if ((uid == null || uid.equals(post.getString("uid"))) && (ids == null || ids.contains(post.getString("mid")))) {
                out.append("<p><a href=\"goBinfo?mid=").append(post.getString("mid")).append("\">")
                        .append(esc(post.getString("title"))).append("</a> ").append(price(post));
                if (uid != null) {
                    out.append(js("编辑", "editShangxun", post.getString("mid"), "goMybinfo"));
                }
                out.append("</p>");
            }
        }
        return out.length() == 0 ? "<p>暂无商讯</p>" : out.toString();
    }

    private static String price(JSONObject post) throws JSONException {
        return Double.parseDouble(post.getString("price")) == 0 ? "面议"
                : esc(post.getString("price") + "元/" + post.getString("unit"));
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String[] joined(JSONObject byUser, JSONObject user) throws JSONException {
        JSONArray ids = byUser.optJSONArray(user.getString("user_id"));
        String[] out = new String[ids == null ? 0 : ids.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.getString(i);
        }
        return out;
    }

    private static String zoneName(JSONObject data, String did) throws JSONException {
        JSONArray zones = data.getJSONArray("zones");
        for (int i = 0; i < zones.length(); i++) {
            if (zones.getJSONObject(i).getString("did").equals(did)) {
                return zones.getJSONObject(i).getString("name");
            }
        }
        return did;
    }

    private static JSONObject post(JSONObject data, String mid) throws JSONException {
        JSONArray posts = data.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("mid").equals(mid)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The portal's user: userid and Access_Token of the page address. */
    private static JSONObject portalUser(StubServer server, Map<String, String> params) throws JSONException {
        return CoreRoutes.signedIn(server, params);
    }

    /** The posting user: uid and accesstoken of the form. */
    private static JSONObject poster(StubServer server, Map<String, String> params) throws JSONException {
        JSONObject user = server.user("user_id", params.get("uid"));
        return user != null && user.getString("access_token").equals(params.get("accesstoken")) ? user : null;
    }

    /** The post named by mid when the posting user owns it, else null. */
    private static JSONObject ownPost(StubServer server, JSONObject data, Map<String, String> params)
            throws JSONException {
        JSONObject post = post(data, params.get("mid"));
        JSONObject user = poster(server, params);
        return post != null && user != null && post.getString("uid").equals(user.getString("user_id")) ? post : null;
    }

    private static JSONObject fill(JSONObject post, Map<String, String> params) throws JSONException {
        for (String field : FIELDS) {
            post.put(field, params.get(field));
        }
        return post.put("lft", Integer.parseInt(params.get("lft"))).put("rgt", Integer.parseInt(params.get("rgt")));
    }

    /** Why a photo may not be stored, or null. */
    private static String refusePhoto(JSONObject data, JSONObject post, Map<String, String> params)
            throws JSONException {
        String file = params.get("file");
        if (post == null) {
            return "无权修改此商讯";
        } else if (file == null || file.isEmpty()) {
            return "请选择图片";
        } else if (file.length() > data.getInt("upload_max_kb") * 1024) {
            return "图片不能超过" + data.getInt("upload_max_kb") + "K";
        }
        return null;
    }

    private static JSONObject photo(JSONObject data, Map<String, String> params) throws JSONException {
        String id = String.valueOf(data.getInt("next_photo"));
        data.put("next_photo", data.getInt("next_photo") + 1);
        return new JSONObject().put("id", id).put("original", "http://info.example/pic/photo-" + id + ".png")
                .put("filename", params.get("filename"));
    }
}
