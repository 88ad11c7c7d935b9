/*
 * Handles the server reply to a delete-favourites request. On code "0" it drops each item whose
 * key matches a selected id. On "1011" or "1012" it offers a re-login dialog wired to
 * LoginRetryDialogListener and CancelDialogListener. Any other code is shown as a toast of the
 * server message. Whatever the outcome, including a parse failure, the selection is cleared, the
 * activity's counter and the adapter are refreshed, and an emptied list is reloaded.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.model.NewsItem;

import org.json.JSONObject;

class CollectDeleteListener implements com.android.volley.Response.Listener<String>
{
    final CollectFragment owner;
    
    CollectDeleteListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("0"))
            {
                // Items are matched by news key, so a selected id "a1" removes an item whose
                // getNewsKey() is "a1".
                for (int i = 0; i < owner.selectedIds.size(); i++)
                {
                    for (int j = 0; j < owner.items.size(); j++)
                    {
                        NewsItem t = (NewsItem) owner.items.get(j);
                        String collectId = (String) owner.selectedIds.get(i);
                        if (collectId.equals(t.getNewsKey()))
                        {
                            owner.items.remove(j);
                        }
                    }
                }
            } else if("1011".equalsIgnoreCase(object.getString("code")) || "1012".equalsIgnoreCase(object.getString("code"))) {
                InitApp.showConfirmDialogOnDismiss(owner.getActivity(), object.getString("msg"), "重新登录", "取消",new LoginRetryDialogListener(this), new CancelDialogListener(this), null);
            } else {
                Toast.makeText(owner.getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the selection is reset even when the response cannot be
            // parsed.
            owner.selectedIds.clear();
            ((AccountCollectActivity) owner.getActivity()).setSelectedCount(owner.selectedIds.size());
            owner.adapter.update(owner.items, owner.hideTime, true, owner.selectedIds);
            
            // When no items are left, select-all is switched off, its icon is updated and reload()
            // is called.
            if (owner.items.size() == 0) {
                owner.allChecked = false;
                owner.updateCheckIcon(owner.allChecked);
                owner.reload();
            }
        }
      
    }
}
