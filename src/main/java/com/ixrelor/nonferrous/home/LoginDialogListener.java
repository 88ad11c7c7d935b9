/*
 * Dialog button handler that starts LoginActivity from the fragment when the user chooses to log
 * in.
 */
package com.ixrelor.nonferrous.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	LoginDialogListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
	}
}
