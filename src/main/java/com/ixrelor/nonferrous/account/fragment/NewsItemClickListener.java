/*
 * Opens MessageActivity on the type 0 screen when an announcement page built by
 * NewsLoadResponseListener is tapped, using the same transition as MessageItemClickListener.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

class NewsItemClickListener implements View.OnClickListener {
    final NewsLoadResponseListener parent;

    NewsItemClickListener(NewsLoadResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), MessageActivity.class).putExtra("type", 0));
        parent.fragment.getActivity().overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);

    }
}
