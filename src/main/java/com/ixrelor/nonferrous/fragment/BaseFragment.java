package com.ixrelor.nonferrous.fragment;

import android.support.v4.app.Fragment;

/** Base of the main tab and channel fragments. */
public class BaseFragment extends Fragment {
}
