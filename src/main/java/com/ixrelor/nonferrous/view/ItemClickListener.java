/*
 * Reports a tapped row to the dialog's select listener as a two-entry array of that FilterItem's
 * name and id, without dismissing the dialog here.
 */
package com.ixrelor.nonferrous.view;

import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.model.FilterItem;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ListSelectDialog dialog;
	ItemClickListener(ListSelectDialog dialog) {
		this.dialog=dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FilterItem item = dialog.items.get(position);
		dialog.listener.onSelect(new String[] { item.getName(), item.getId() });
	}
}
