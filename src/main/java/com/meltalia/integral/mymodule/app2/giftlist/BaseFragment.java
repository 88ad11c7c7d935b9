package com.meltalia.integral.mymodule.app2.giftlist;

import android.support.v4.app.Fragment;
import android.view.View;

import com.meltalia.integral.mymodule.app2.BaseActivity;

/**
 * Base of the gift list pages; their host is a points screen, which draws the error states.
 */
public class BaseFragment extends Fragment {

    // 0:服务器错误 2:网络不稳定 3:没有网络 8:没有积分记录
    public void showErrorState(View errorContainer, View.OnClickListener listener, int errorCode) {
        ((BaseActivity) getActivity()).showErrorState(errorContainer, listener, errorCode);
    }
}
