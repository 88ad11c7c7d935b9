/*
 * Click handler that the search error listener passes to the error layout when a failed search
 * leaves no items; clicking it has no effect.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class EmptyListClickListener implements View.OnClickListener{
	final SearchErrorListener parent;
	
	EmptyListClickListener(SearchErrorListener searchErrorListener) {
		parent = searchErrorListener;
	}
	
	@Override
	public void onClick(View view) {
	}
}
