package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * Clears user data first, then sends the "com.meltalia.integral.login" local broadcast, then closes
 * the host activity.
 */
class LoginClickListener implements View.OnClickListener {
    /**
     * The handler that showed the dialog; its fragment supplies the activity, which must still be
     * attached when the button is tapped.
     */
    final ListResponseHandler responseHandler;
    LoginClickListener(ListResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void onClick(View view)
    {
        PreferencesUtils.clearUserData(responseHandler.fragment.getActivity());
        IntentUtils.sendLocalBroadcast(responseHandler.fragment.getActivity(), "com.meltalia.integral.login");
        responseHandler.fragment.getActivity().finish();
    }
}
