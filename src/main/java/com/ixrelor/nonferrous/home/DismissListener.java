/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.ixrelor.nonferrous.home;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
		final HomeFragment fragment;
		DismissListener(HomeFragment fragment) {
			this.fragment = fragment;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
