/*
 * Dialog listener that the response listener passes, with the re-login button labels, to the
 * confirm dialog for server codes 1011, 1012 and 1024. It opens LoginActivity with a
 * slide-in-from-right transition.
 */
package com.ixrelor.nonferrous.futures.news;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class FuturesOtherLoginClickListener implements DialogInterface.OnClickListener {

    final FuturesOtherResponseListener response;

    FuturesOtherLoginClickListener(FuturesOtherResponseListener response) {
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //处理跳转至登录界面
        response.fragment.startActivity(new Intent(response.fragment.getActivity(), LoginActivity.class));
        response.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
