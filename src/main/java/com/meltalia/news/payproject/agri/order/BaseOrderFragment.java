package com.meltalia.news.payproject.agri.order;

import android.support.v4.app.Fragment;
import android.view.View;

import com.meltalia.news.payproject.agri.BaseActivity;

/**
 * Base of the order list pages; their host is a pay screen, which draws the error states.
 */
public class BaseOrderFragment extends Fragment {

	/**
	 * Shows error state errorType (see BaseActivity.showErrorView) in rootView.
	 */
	public void showErrorView(View rootView, View.OnClickListener listener, int errorType) {
		((BaseActivity) getActivity()).showErrorView(rootView, listener, errorType);
	}
}
