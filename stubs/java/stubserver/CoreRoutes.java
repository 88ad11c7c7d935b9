// Stand-in API routes of the app's core (update check, start-screen ad, daily sign-in, user rights);
// part of the stand-in server (StubServer), answering from stubs/data and the request.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/nm/2/app/getversion", params -> {
            JSONObject version = server.data("app").getJSONObject("versions").optJSONObject(params.get("product_type"));
            if (version == null) {
                return StubServer.reply("1001", "未知的产品类型");
            }
            return StubServer.reply("0", "").put("info", version);
        });
        server.route("/nm/2/index/startscreen", params -> {
            JSONObject screen = server.data("app").getJSONObject("startscreen");
            String size = params.containsKey("size") ? params.get("size").replace('*', 'x') : "800x480";
            return StubServer.reply("0", "").put("info", new JSONObject()
                    .put("pic_hash", screen.getString("pic_hash") + "-" + size)
                    .put("pic_url", screen.getString("pic_url").replace("{size}", size))
                    .put("end_time", screen.getLong("end_time")));
        });
        server.route("/nm/2/usersign", params -> {
            JSONObject user = signedIn(server, params);
            if (user == null) {
                return relogin();
            }
            user.put("last_sign", StubServer.today());
            String client = first(params, "client_id", "clientid");
            if (client != null) {
                user.put("client_id", client);
            }
            return StubServer.reply("0", "签到成功");
        });
        server.route("/nm/2/userpower", params -> {
            JSONObject user = signedIn(server, params);
            if (user == null) {
                return relogin();
            }
            JSONObject power = user.optJSONObject("power");
            return StubServer.reply("0", "").put("info", power != null ? power
                    : server.data("users").getJSONObject("unpaid_power"));
        });
    }

    /** The answer to a request whose user or access token is not (or no longer) the stored one. */
    static JSONObject relogin() throws JSONException {
        return StubServer.reply("1011", "登录信息已失效，请重新登录");
    }

    /** The stored user named by the request whose access token matches, or null. */
    static JSONObject signedIn(StubServer server, Map<String, String> params) throws JSONException {
        JSONObject user = server.user("user_id", first(params, "user_id", "userid"));
        String token = first(params, "access_token", "Access_Token");
        return user != null && user.getString("access_token").equals(token) ? user : null;
    }

    /** The first of the given parameter names the request holds (the app spells some names two ways). */
    static String first(Map<String, String> params, String... names) {
        for (String name : names) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
        }
        return null;
    }
}
