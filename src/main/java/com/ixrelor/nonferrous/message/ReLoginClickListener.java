/*
 * Confirm action of the re-login dialog raised by DeadlineResponseListener: it starts
 * LoginActivity from the fragment and applies the slide transition; the current activity is not
 * finished here.
 */
package com.ixrelor.nonferrous.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReLoginClickListener implements DialogInterface.OnClickListener {
  private final DeadlineResponseListener listener;

  ReLoginClickListener(DeadlineResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    listener.fragment.startActivity(new Intent(listener.fragment.getActivity(),
        LoginActivity.class));
    listener.fragment.getActivity()
        .overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
  }
}
