/*
 * Opens LoginActivity when the placeholder's login label is tapped; CollectFragment2.bindViews
 * wires that label to this listener.
 */
package com.ixrelor.nonferrous.collect;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final CollectFragment2 owner;

    LoginClickListener(CollectFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), LoginActivity.class));
    }
}
