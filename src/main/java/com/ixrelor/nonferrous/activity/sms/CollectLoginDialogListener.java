/*
 * Positive-button handler of the re-login dialog raised by a collect reply. It opens the login
 * screen for a result under REQUEST_LOGIN_CODE, sliding it in from the right, so that the search
 * activity's onActivityResult can rerun the search.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class CollectLoginDialogListener implements DialogInterface.OnClickListener{
	final CollectResponseListener parent;
	
	CollectLoginDialogListener(CollectResponseListener response) {
		parent = response;
	}

	@Override
	public void onClick(
			DialogInterface dialog,
			int which) {
		parent.activity.startActivityForResult(new Intent(parent.activity,LoginActivity.class), SmsSearchActivity.REQUEST_LOGIN_CODE);
		parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
	}
}
