/*
 * Row click handler that asks the adapter to flip one push class's status: a stored "1" requests
 * "0", and any other value requests "1". The request is sent with the adapter's current list and
 * info type.
 */
package com.ixrelor.nonferrous.adapter;

import android.view.View;

class PushClickListener implements android.view.View.OnClickListener {
	final PushSettingAdapter adapter;
	final int position;

	PushClickListener(PushSettingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.changePushSetting(adapter.items,adapter.items.get(position).getClassId(),
				adapter.items.get(position).getStatus().equals("1")? "0":"1",position,adapter.infoType);
	}
}
