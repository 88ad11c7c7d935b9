/*
 * Cancel action of the re-login dialog raised by DeadlineResponseListener: it finishes the
 * fragment's activity and applies the slide transition.
 */
package com.ixrelor.nonferrous.message;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class ExitAppClickListener implements DialogInterface.OnClickListener {
  private final DeadlineResponseListener listener;

  ExitAppClickListener(DeadlineResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    listener.fragment.getActivity().finish();
    listener.fragment.getActivity()
        .overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
  }
}
