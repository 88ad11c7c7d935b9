// Stand-in API routes of the account area (login, logout, session check, the change- and forgot-password pages, the
// account tab's ticker, banner and daily sign-in, push lists and push settings, feedback); part of the stand-in server (StubServer),
// answering from stubs/data/account.json, stubs/data/users.json and the request.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/login", params -> {
            JSONObject user = server.user("user_name", params.get("user_name"));
            if (user == null || !md5(user.getString("password")).equalsIgnoreCase(params.get("pwd"))) {
                return StubServer.reply("1001", "用户名或密码错误");
            }
            return StubServer.reply("0", "").put("user_id", user.getString("user_id"))
                    .put("access_token", user.getString("access_token"))
                    .put("phone", user.optString("contact_tel")).put("name", user.optString("contact_name"));
        });
        server.route("/nm/2/logout", params -> session(server, params));
        server.route("/integral/checktoken", params -> session(server, params));
        // The change-password page (设置 → 修改密码) of the user it names.
        server.route("/findpwd/", params -> {
            JSONObject user = server.user("user_name", params.get("username"));
            return FoundRoutes.page("修改密码", user == null ? "<p>用户不存在</p>"
                    : "<p>用户名：" + user.getString("user_name") + "</p>");
        });
        // The login's forgot-password page (登录 → 忘记密码？): its form asks the page above for the name typed.
        server.route("/nm/2/forgotPassword.html", params -> FoundRoutes.page("找回密码",
                "<form action=\"/findpwd/\" method=\"get\"><p>用户名 <input type=\"text\" name=\"username\"/></p>"
                        + "<p><input type=\"submit\" value=\"找回密码\"/></p></form>"));
        server.route("/nm/2/activeremind", params -> {
            JSONObject remind = account(server).getJSONObject("activeremind").optJSONObject(params.get("product_type"));
            return StubServer.reply("0", "").put("info", remind != null ? remind : new JSONObject());
        });
        server.route("/nm/2/msgbox_no_login", params -> {
            JSONArray news = new JSONArray();
            boolean fresh = rows(news, account(server).getJSONArray("announcements"), "announcements",
                    params.get("last_viewed_announcement_dt"));
            return StubServer.reply("0", "").put("info", new JSONObject().put("news", news).put("has_news", fresh));
        });
        server.route("/nm/2/msgbox", params -> {
            JSONObject session = session(server, params);
            if (!"0".equals(session.getString("code"))) {
                return session;
            }
            JSONObject data = account(server);
            String userId = params.get("user_id");
            JSONArray news = new JSONArray();
            boolean fresh = rows(news, data.getJSONArray("announcements"), "announcements",
                    params.get("last_viewed_announcement_dt"));
            fresh |= rows(news, data.getJSONObject("deadlines").optJSONArray(userId), "deadlines",
                    params.get("last_viewed_deadline_dt"));
            fresh |= rows(news, data.getJSONObject("payments").optJSONArray(userId), "payments",
                    params.get("last_viewed_payment_id"));
            return StubServer.reply("0", "").put("info", new JSONObject().put("news", news).put("has_news", fresh));
        });
        server.route("/nm/2/push/pushnewslist", params -> {
            JSONObject data = account(server);
            JSONArray source = data.getJSONArray("publicnews");
            List<String> classes = null;
            if ("7".equals(params.get("info_type"))) {
                JSONObject session = session(server, params);
                if (!"0".equals(session.getString("code"))) {
                    return session;
                }
                classes = pushClasses(server.user("user_id", params.get("user_id")));
                if (classes.isEmpty()) {
                    return StubServer.reply("1013", "您尚未开通资讯推送服务，请联系客户经理开通：");
                }
                source = data.getJSONArray("pushnews");
            }
            long before = Long.parseLong(params.getOrDefault("push_time", "0"));
            int count = Integer.parseInt(params.getOrDefault("page_count", "15"));
            JSONArray page = new JSONArray();
            for (int i = 0; i < source.length() && page.length() < count; i++) {
                JSONObject item = source.getJSONObject(i);
                if ((before == 0 || item.getLong("pubtime") < before)
                        && (classes == null || classes.contains(item.getString("class_id")))) {
                    page.put(new JSONObject().put("title", item.getString("title"))
                            .put("newskey", item.getInt("newskey")).put("pubtime", item.getLong("pubtime")));
                }
            }
            return StubServer.reply("0", "").put("info", page);
        });
        server.route("/nm/2/user/feedback", params -> {
            String suggestion = params.get("suggestion");
            if (suggestion == null || suggestion.trim().isEmpty()) {
                return StubServer.reply("1001", "请输入您的意见或建议");
            }
            account(server).getJSONArray("feedback").put(new JSONObject().put("suggestion", suggestion)
                    .put("user_name", params.getOrDefault("user_name", "")).put("telephone", params.getOrDefault("telephone", "")));
            return StubServer.reply("0", "提交成功");
        });
        server.route("/nm/2/user/getpushstatus", params -> {
            JSONObject session = session(server, params);
            if (!"0".equals(session.getString("code"))) {
                return session;
            }
            JSONArray classes = account(server).getJSONObject("push_classes").optJSONArray(params.get("info_type"));
            JSONObject settings = pushSettings(server, params.get("user_id"));
            JSONArray off = settings.getJSONObject("off").optJSONArray(params.get("info_type"));
            JSONArray info = new JSONArray();
            for (int i = 0; classes != null && i < classes.length(); i++) {
                JSONObject item = classes.getJSONObject(i);
                info.put(new JSONObject(item.toString()).put("is_push", contains(off, item.getString("class_id")) ? "0" : "1"));
            }
            return StubServer.reply("0", "").put("info",
                    new JSONObject().put("dnd", settings.getInt("dnd")).put("push_info", info));
        });
        server.route("/nm/2/user/pushset", params -> {
            JSONObject session = session(server, params);
            if (!"0".equals(session.getString("code"))) {
                return session;
            }
            JSONObject off = pushSettings(server, params.get("user_id")).getJSONObject("off");
            JSONArray old = off.optJSONArray(params.get("info_type"));
            JSONArray now = new JSONArray();
            List<String> ids = Arrays.asList(params.getOrDefault("class_ids", "").split(","));
            for (int i = 0; old != null && i < old.length(); i++) {
                if (!ids.contains(old.getString(i))) {
                    now.put(old.getString(i));
                }
            }
            if ("0".equals(params.get("status"))) {
                for (String id : ids) {
                    now.put(id);
                }
            }
            off.put(params.get("info_type"), now);
            return StubServer.reply("0", "设置成功");
        });
        server.route("/nm/2/user/pushdisturbset", params -> {
            JSONObject session = session(server, params);
            if (!"0".equals(session.getString("code"))) {
                return session;
            }
            pushSettings(server, params.get("user_id")).put("dnd", "1".equals(params.get("status")) ? 1 : 0);
            return StubServer.reply("0", "设置成功");
        });
    }

    private static JSONObject account(StubServer server) {
        return server.data("account");
    }

    /** Code 0 for a stored user with its token; 1011 when no such user or no token; 1012 when another token is in use. */
    static JSONObject session(StubServer server, Map<String, String> params) throws JSONException {
        JSONObject user = server.user("user_id", CoreRoutes.first(params, "user_id", "userid"));
        String token = CoreRoutes.first(params, "access_token", "Access_Token");
        if (user == null || token == null || token.isEmpty()) {
            return CoreRoutes.relogin();
        }
        if (CoreRoutes.signedIn(server, params) == null) {
            return StubServer.reply("1012", "您的账号已在其他设备登录，请重新登录");
        }
        return StubServer.reply("0", "");
    }

    /** The classes of the user's push rights (the class_id of each entry of its "nms" power); none without a user. */
    static List<String> pushClasses(JSONObject user) throws JSONException {
        JSONObject power = user == null ? null : user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        List<String> classes = new ArrayList<String>();
        for (int i = 0; nms != null && i < nms.length(); i++) {
            classes.add(nms.getJSONObject(i).optString("class_id"));
        }
        return classes;
    }

    /** Adds the ticker rows of one type; returns whether any is newer than the last one viewed. */
    private static boolean rows(JSONArray into, JSONArray from, String type, String lastViewed) throws JSONException {
        boolean fresh = false;
        long last = lastViewed == null || lastViewed.isEmpty() ? 0 : Long.parseLong(lastViewed);
        for (int i = 0; from != null && i < from.length(); i++) {
            JSONObject row = from.getJSONObject(i);
            into.put(new JSONObject().put("type", type).put("title", row.getString("title")));
            fresh |= row.optLong("dt", row.optLong("id")) > last;
        }
        return fresh;
    }

    private static JSONObject pushSettings(StubServer server, String userId) throws JSONException {
        JSONObject all = account(server).getJSONObject("push_settings");
        if (!all.has(userId)) {
            all.put(userId, new JSONObject().put("dnd", 0).put("off", new JSONObject()));
        }
        return all.getJSONObject(userId);
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) throws JSONException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new JSONException(e.toString());
        }
    }
}
