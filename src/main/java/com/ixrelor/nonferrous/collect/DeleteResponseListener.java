/*
 * Handles the server reply to a delete request from a CollectFragment page. Code 0 removes the
 * selected items from the page's list. Codes 1011 and 1012 show the server message in a re-login
 * dialog, and any other code toasts the message. In every case, a parse failure included, the
 * selection is then cleared and the list redrawn.
 */
package com.ixrelor.nonferrous.collect;

import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.model.NewsItem;

import org.json.JSONObject;

class DeleteResponseListener implements com.android.volley.Response.Listener<String> {

    final CollectFragment owner;

    DeleteResponseListener(CollectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {

        JSONObject obj;
        try {
            obj = new JSONObject(response);

            if (obj.getString("code").equals("0")) {

                // Each selected id is compared against every item's id.
                for (int i = 0; i < owner.selectedIds.size(); i++) {

                    for (int j = 0; j < owner.items.size(); j++) {
                        NewsItem item = owner.items.get(j);
                        if (owner.selectedIds.get(i).equals(item.getId())) {
                            owner.items.remove(j);
                        }
                    }
                }
            } else if ("1011".equalsIgnoreCase(obj.getString("code")) || "1012".equalsIgnoreCase(obj.getString("code"))) {
                // Both dialog listeners take this object, so they reach the page and its callback
                // through owner.
                InitApp.showConfirmDialogOnDismiss(owner.getActivity(),
                        obj.getString("msg"),
                        "重新登录", "取消",
                        new ReLoginClickListener(this), new ClearCacheClickListener(this), null);
            } else {
                Toast.makeText(owner.getActivity(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

            // A malformed reply is only logged; the finally block still resets the page.
            e.printStackTrace();
        } finally {
            // Clearing first means the count passed on is 0 and the adapter redraws with no
            // selection.
            owner.selectedIds.clear();
            owner.callback.setSelectedCount(owner.selectedIds.size());
            owner.adapter.update(owner.items, owner.hideTime, true, owner.selectedIds);
            // An emptied list also resets the select-all icon and calls refresh(false).
            if (owner.items.size() == 0) {
                owner.allSelected = false;
                owner.updateSelectAllIcon(owner.allSelected);
                owner.refresh(false);
            }
        }
    }
}
