package com.ixrelor.nonferrous.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrelor.nonferrous.activity.BaseActivity;

/** Base of the futures fragments: shows the error overlays of BaseActivity. */
public class BaseFragment2 extends Fragment {

    /** Same codes as BaseActivity.showErrorLayout (0 server, 1 no result, 2 weak network, 3 offline, 4-6 empty). */
    public void showErrorView(View errorView, View.OnClickListener listener, int type) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showErrorLayout(errorView, listener, type);
        }
    }
}
