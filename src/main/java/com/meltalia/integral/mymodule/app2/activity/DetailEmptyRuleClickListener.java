/*
 * Handles a click on the detail screen's empty state: it closes the detail activity and opens
 * ScoreRuleActivity, passing Constants.HOME_URL under the "url" extra.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.ScoreRuleActivity;
import com.meltalia.integral.mymodule.app2.util.Constants;

class DetailEmptyRuleClickListener implements View.OnClickListener {
	final DetailResponseListener listener;

	DetailEmptyRuleClickListener(DetailResponseListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		// The detail activity is finished before the rule screen starts, so pressing back on the
		// rule page does not return to this screen.
		listener.activity.finish();
		listener.activity.startActivity(new Intent(listener.activity,
				ScoreRuleActivity.class).putExtra("url", Constants.HOME_URL));
	}
}
