package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

final class ExchangeRecordErrorListener implements com.a.a.t.a_2 {

    final ExchangeRecordActivity activity;

    ExchangeRecordErrorListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y error) {
        // Shows the error state with a retry that reloads the list from the first page.
        activity.refreshContainer.d();
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        activity.showErrorState(activity.findViewById(R.id.errorContainer),
                new ExchangeRecordRetryErrorClickListener(this), 0);
    }
}
