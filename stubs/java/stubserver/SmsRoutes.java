// Stand-in API routes of the SMS (短讯) screens and the futures pages;
// part of the stand-in server (StubServer), answering from stubs/data/sms.json and the request.
// getnmslist and freeinfolist are shared paths: requests that are not the SMS list (is_free=0) or a
// futures column are answered null, so they go on to the route registered for the path before this one.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class SmsRoutes {

    private static final int LIST_PAGE = 10;
    private static final int SEARCH_PAGE = 15;

    private SmsRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/nms/getnmslist", params -> {
            if (!"0".equals(params.get("is_free"))) {
                return null;
            }
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            List<String> subIds = rights(user);
            if (subIds.isEmpty()) {
                return StubServer.reply("1008", "您还没有开通短讯权限，请联系客户经理开通");
            }
            if (params.get("sub_ids") != null) { // the asked categories, of those the user holds
                subIds.retainAll(Arrays.asList(params.get("sub_ids").split(",")));
            }
            long before = params.containsKey("oid") ? Long.parseLong(params.get("oid")) : Long.MAX_VALUE;
            String date = params.get("date");
            JSONArray rows = new JSONArray();
            JSONArray nms = server.data("sms").getJSONArray("nms");
            for (int i = 0; i < nms.length() && rows.length() < LIST_PAGE; i++) {
                JSONObject sms = nms.getJSONObject(i);
                if (subIds.contains(sms.getString("sub_id")) && Long.parseLong(sms.getString("oid")) < before
                        && (date == null || sms.getString("time").startsWith(date))) {
                    rows.put(row(sms).put("is_adv", 0));
                }
            }
            return StubServer.reply("0", "").put("info", rows);
        });
        server.route("/nm/2/search/searchsms", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            List<String> subIds = rights(user);
            if (subIds.isEmpty()) {
                return StubServer.reply("1008", "您还没有开通短讯权限，请联系客户经理开通");
            }
            String keyword = params.get("keyword") == null ? "" : params.get("keyword");
            int skip = (Integer.parseInt(params.get("page")) - 1) * SEARCH_PAGE;
            JSONArray rows = new JSONArray();
            JSONArray nms = server.data("sms").getJSONArray("nms");
            for (int i = 0; i < nms.length() && rows.length() < SEARCH_PAGE; i++) {
                JSONObject sms = nms.getJSONObject(i);
                if (subIds.contains(sms.getString("sub_id")) && sms.getString("content").contains(keyword)
                        && skip-- <= 0) {
                    rows.put(row(sms));
                }
            }
            return StubServer.reply("0", "").put("info", rows);
        });
        server.route("/nm/2/nms/getsinglenms", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return CoreRoutes.relogin();
            }
            JSONObject sms = find(server, params.get("oid"));
            if (sms == null) {
                return StubServer.reply("1004", "该短讯不存在");
            }
            return StubServer.reply("0", "").put("info", row(sms));
        });
        server.route("/nm/2/nms/collectnms", params -> {
            JSONObject user = CoreRoutes.signedIn(server, params);
            if (user == null) {
                return StubServer.reply("1012", "登录信息已失效，请重新登录");
            }
            if (find(server, params.get("oid")) == null) {
                return StubServer.reply("1004", "该短讯不存在");
            }
            JSONObject collects = server.data("sms").getJSONObject("collects");
            JSONArray mine = collects.optJSONArray(user.getString("user_id"));
            if (mine == null) {
                mine = new JSONArray();
                collects.put(user.getString("user_id"), mine);
            }
            for (int i = 0; i < mine.length(); i++) {
                if (mine.getString(i).equals(params.get("oid"))) {
                    return StubServer.reply("1005", "您已收藏过该短讯");
                }
            }
            mine.put(params.get("oid"));
            return StubServer.reply("0", "收藏成功");
        });
        server.route("/nm/2/info/freeinfolist", params -> {
            JSONArray news = server.data("sms").getJSONObject("futures").optJSONArray(String.valueOf(params.get("sccid")));
            if (news == null) {
                return null;
            }
            long before = params.containsKey("newskey") ? Long.parseLong(params.get("newskey")) : Long.MAX_VALUE;
            int count = Integer.parseInt(params.get("page_count"));
            JSONArray rows = new JSONArray();
            for (int i = 0; i < news.length() && rows.length() < count; i++) {
                JSONObject item = news.getJSONObject(i);
                if (item.getLong("newskey") < before) {
                    rows.put(new JSONObject().put("title", item.getString("title"))
                            .put("newskey", item.getLong("newskey")).put("pubtime", seconds(item.getString("time")))
                            .put("site_id", item.getInt("site_id")).put("sccid", Integer.parseInt(params.get("sccid"))));
                }
            }
            return StubServer.reply("0", "").put("info", rows);
        });
        server.route("/nm/2/static/future.html", params -> server.data("sms").getString("future_html"));
    }

    /** The sub_ids (as strings) of the user's SMS rights; empty for an unpaid user. */
    private static List<String> rights(JSONObject user) throws JSONException {
        List<String> subIds = new java.util.ArrayList<String>();
        JSONObject power = user.optJSONObject("power");
        JSONArray nms = power == null ? null : power.optJSONArray("nms");
        for (int i = 0; nms != null && i < nms.length(); i++) {
            JSONArray subs = nms.getJSONObject(i).getJSONArray("sub_info");
            for (int j = 0; j < subs.length(); j++) {
                subIds.add(subs.getJSONObject(j).getString("sub_id"));
            }
        }
        return subIds;
    }

    private static JSONObject find(StubServer server, String oid) throws JSONException {
        JSONArray nms = server.data("sms").getJSONArray("nms");
        for (int i = 0; i < nms.length(); i++) {
            if (nms.getJSONObject(i).getString("oid").equals(oid)) {
                return nms.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject sms) throws JSONException {
        return new JSONObject().put("oid", sms.getString("oid")).put("class_id", sms.getInt("class_id"))
                .put("content", sms.getString("content")).put("pubtime", seconds(sms.getString("time")));
    }

    static long seconds(String time) throws JSONException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new JSONException("bad time " + time);
        }
    }
}
