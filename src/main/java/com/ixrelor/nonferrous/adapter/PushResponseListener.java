/*
 * Handles the server reply to a push-setting change. On code "0" it stores the new status on one
 * item, or on every item when position equals the list size, then syncs the master toggle;
 * otherwise it shows the server's message. The list is rebound in every case, so the rows show the
 * stored status even after a parse error.
 */
package com.ixrelor.nonferrous.adapter;

import android.widget.Toast;

import com.ixrelor.nonferrous.model.PushClassInfo;

import java.util.List;

import org.json.JSONObject;

class PushResponseListener implements com.android.volley.Response.Listener<String> {
	final PushSettingAdapter adapter;
	final int position;
	final List items;
	final String newStatus;

	PushResponseListener(PushSettingAdapter adapter, int position, List items, String newStatus) {
		this.adapter = adapter;
		this.position = position;
		this.items = items;
		this.newStatus = newStatus;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String response) {
		
		try {
			JSONObject json = new JSONObject(response);
			if(json.getString("code").equals("0")){
				if(position == items.size()){
					for(int i = 0; i< items.size(); i++){
						((PushClassInfo)items.get(i)).setStatus(newStatus);
					}
				}else{
					((PushClassInfo)items.get(position)).setStatus(newStatus);
				}
				// The master toggle is checked while at least one item is enabled.
				adapter.toggle.setChecked(!adapter.allDisabled(items));
			} else {
				Toast.makeText(adapter.context, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			adapter.setItems(items);
		}
	}
}
