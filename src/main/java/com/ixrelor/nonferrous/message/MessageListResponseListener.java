/*
 * Parses the JSON reply to MessageListFragment2's payment request. On code "0", each object in
 * info.new_list becomes an OrderItem appended to owner.orders. MessageActivity's pay badge is
 * cleared, and its announcement and deadline badges get the server counts only when a user id is
 * stored, otherwise null. The first order's EPayID is then saved as LAST_VIEWED_PAYMENT_ID. Codes
 * 1011 and 1012 clear the user cache and offer a login dialog; any other code shows msg in a
 * toast. The load-more state is always updated, and the adapter is notified in finally, even after
 * an exception.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.meltalia.news.payproject.agri.model.OrderItem;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListResponseListener implements com.android.volley.Response.Listener<String> {

    final MessageListFragment2 owner;

    MessageListResponseListener(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Undoes the hiding that a fresh load does, before any parsing that could throw.
        owner.listView.setVisibility(View.VISIBLE);
        owner.refreshLayout.refreshComplete();
        try {
            JSONObject jobj = new JSONObject(response);
            // code is compared as a string. A missing key throws JSONException, which the catch
            // below turns into "no more pages".
            if (jobj.getString("code").equals("0")) {
                JSONObject result = jobj.getJSONObject("info");
                if (result != null) {
                    JSONArray jarr = result.getJSONArray("new_list");
                    // An empty page shows the empty-orders placeholder only when no orders are
                    // held. An empty page after earlier pages leaves the shown list as it is.
                    if (jarr == null || jarr.length() == 0) {
                        if (owner.orders.size() == 0) {
                            owner.rootView.findViewById(R.id.errorContainerNew)
                                    .setVisibility(View.VISIBLE);
                            owner.refreshLayout.refreshComplete();
                            ((MessageActivity) (owner.getActivity()))
                                    .showErrorLayoutNew(
                                            owner.rootView
                                                    .findViewById(R.id.errorContainerNew),
                                            null,
                                            R.drawable.ic_error_message_null,
                                            "没有订单", null);
                        }
                    } else {
                        // Orders are appended, never replaced, so owner.orders grows across pages
                        // until the fragment clears it.
                        for (int i = 0; i < jarr.length(); i++) {
                            if (jarr.getJSONObject(i) != null) {
                                OrderItem orderItem = new OrderItem();
                                JSONObject obj = jarr.getJSONObject(i);
                                // Each field is read with getString, so one entry missing a field
                                // throws and stops the rest of the page. Entries added before it
                                // stay in the list.
                                orderItem.setOrderItem(obj.getString("OrderItem"));
                                orderItem.setAddTime(obj.getString("AddTime"));
                                orderItem.setCountMoney(obj.getString("CountMoney"));
                                orderItem.setDays(obj.getString("Days"));
                                orderItem.setEndDate(obj.getString("EndDate"));
                                orderItem.setEPayId(obj.getString("EPayID"));
                                orderItem.setOrderType(obj.getString("OrderType"));
                                orderItem.setStartDate(obj.getString("StartDate"));
                                orderItem.setPayId(obj.getString("PayID"));
                                owner.orders.add(orderItem);
                            }
                        }
                    }
                    ((MessageActivity) (owner.getActivity())).setPayPoint(null);

                    ((MessageActivity) (owner.getActivity()))
                            .setAnnouncePoint("".equals(PrefsUtils.getString2(
                                    owner.getActivity(),
                                    "USER_PRIVATE_DATA",
                                    "USER_ID_KEY", "")) ? null
                                    : result.getInt("num_new_announcements") + "");
                    ((MessageActivity) (owner.getActivity()))
                            .setDeadlinesPoint("".equals(PrefsUtils.getString2(
                                    owner.getActivity(),
                                    "USER_PRIVATE_DATA",
                                    "USER_ID_KEY", "")) ? null
                                    : result.getInt("num_new_deadlines") + "");
                }
                // orders.get(0) is the first entry received since the list was last cleared.
                // MessageListFragment reads this same preference and sends it as
                // last_viewed_payment_id.
                if (owner.orders.size() > 0) {
                    PrefsUtils.putString2(owner.getActivity(),
                            "MESSAGE_CAHCE_DATA",
                            "LAST_VIEWED_PAYMENT_ID", owner.orders.size() > 0 ? owner.orders
                                    .get(0).getEPayId() : "");
                }
            } else if ("1011".equalsIgnoreCase(jobj.getString("code"))
                    || "1012".equalsIgnoreCase(jobj.getString("code"))) {
                ((MessageActivity) (owner.getActivity()))
                        .clearUserCache(owner.getActivity());
                // The user cache is already cleared before the dialog shows. The first button
                // opens LoginActivity through LoginDialogClickListener; the second closes the
                // activity through FinishDialogClickListener.
                InitApp.showConfirmDialogOnDismiss(owner.getActivity(),
                        jobj.getString("msg"), "重新登录", "取消",
                        new LoginDialogClickListener(this),
                        new FinishDialogClickListener(this), null);
            } else {
                Toast.makeText(owner.getActivity(),
                        jobj.getString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
            // "More" depends on the total held, not this page: for example 25 orders held gives
            // true, and 12 gives false, even right after a full page.
            owner.loadMoreContainer.loadMoreFinish(owner.orders.isEmpty(),
                    !owner.orders.isEmpty()
                            && (owner.orders.size() >= 20));
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure paging stops, while the empty flag still reflects what is held.
            owner.loadMoreContainer.loadMoreFinish(owner.orders.isEmpty(), false);
        } finally {
            // Runs in finally so that orders added before an exception still appear.
            owner.adapter.notifyDataSetChanged();
        }
    }
}
