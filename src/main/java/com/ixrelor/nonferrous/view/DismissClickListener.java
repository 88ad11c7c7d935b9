/*
 * Closes the given ListSelectDialog whenever the view it is attached to is clicked.
 */
package com.ixrelor.nonferrous.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ListSelectDialog dialog;
	DismissClickListener(ListSelectDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
