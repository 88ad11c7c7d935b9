/*
 * Opens MessageActivity for a tapped banner message, passing the message's type as an int extra
 * and playing the screen transition.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

class MessageItemClickListener implements View.OnClickListener {
    final MessageLoadResponseListener parent;
    final String type;

    MessageItemClickListener(MessageLoadResponseListener parent, String type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Maps the type string to the extra: deadlines gives 1, announcements gives 0, and any
        // other type gives 2.
        parent.fragment.startActivity(new Intent(parent.fragment.getActivity(),
                MessageActivity.class).putExtra("type", type.equals("deadlines") ? 1 : (type.equals("announcements") ? 0 : 2)));
        parent.fragment.getActivity().overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);

    }
}
