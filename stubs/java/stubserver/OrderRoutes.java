// Stand-in API routes of the orders and payment module (unpaid and
// paid order lists, an order's products, creating a payment for Alipay or WeChat); part of the stand-in
// server (StubServer), answering from stubs/data/orders.json and the request. Creating a payment pays nothing:
// the pay SDK stand-ins answer unpaid, and no order here ever turns paid by itself.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/pay/prepaylist", params -> StubServer.reply("0", "")
                .put("info", list(server, userId(server, params), false)));
        server.route("/pay/paylist", params -> StubServer.reply("0", "")
                .put("info", list(server, userId(server, params), true)));
        server.route("/pay/preproductlist", params -> {
            JSONObject order = order(server, params.get("payid"));
            return StubServer.reply("0", "").put("info", order != null ? order.getJSONArray("products") : new JSONArray());
        });
        server.route("/pay/prepayid", params -> {
            JSONObject order = order(server, params.get("payid"));
            if (order == null || !order.getString("user_id").equals(userId(server, params))) {
                return StubServer.reply("1001", "订单不存在");
            }
            if (order.has("completedate")) {
                return StubServer.reply("1002", "订单号重复");
            }
            String trade = order.getString("EPayID");
            String sign = Integer.toHexString((trade + params.get("total")).hashCode());
            JSONObject info = "alipay".equals(params.get("paytype"))
                    ? new JSONObject().put("urlstr", "out_trade_no=\"" + trade + "\"&total_fee=\"" + params.get("total") + "\"")
                            .put("sign", sign)
                    : new JSONObject().put("appid", "wx-stand-in").put("partnerid", "stand-in").put("prepayid", "wx" + trade)
                            .put("noncestr", sign).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                            .put("package", "Sign=WXPay").put("sign", sign);
            return StubServer.reply("0", "").put("info", info);
        });
    }

    /** The user's paid or unpaid orders, newest first, with the fields the order screens read. */
    static JSONArray list(StubServer server, String userId, boolean paid) throws JSONException {
        JSONArray orders = server.data("orders").getJSONArray("orders");
        JSONArray list = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getString("user_id").equals(userId) && order.has("completedate") == paid) {
                JSONObject row = new JSONObject(order.toString());
                row.remove("user_id");
                row.remove("products");
                list.put(row);
            }
        }
        return list;
    }

    private static String userId(StubServer server, Map<String, String> params) throws JSONException {
        JSONObject user = params.containsKey("username") ? server.user("user_name", params.get("username")) : null;
        return user != null ? user.getString("user_id") : "";
    }

    private static JSONObject order(StubServer server, String payId) throws JSONException {
        JSONArray orders = server.data("orders").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("PayID").equals(payId)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }
}
