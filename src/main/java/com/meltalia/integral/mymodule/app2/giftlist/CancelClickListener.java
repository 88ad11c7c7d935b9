/*
 * Handles the cancel button of the re-login dialog by wiping the stored user data and finishing
 * the activity that hosts the list fragment.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class CancelClickListener implements View.OnClickListener {
    final ListResponseHandler responseHandler;

    CancelClickListener(ListResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void onClick(View view) {
        PreferencesUtils.clearUserData(responseHandler.fragment.getActivity());
        responseHandler.fragment.getActivity().finish();
    }
}
