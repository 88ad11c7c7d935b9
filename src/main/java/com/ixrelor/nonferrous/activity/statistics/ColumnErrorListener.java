package com.ixrelor.nonferrous.activity.statistics;

import com.a.a.k;
import com.a.a.t;
import com.a.a.x;
import com.a.a.y;

class ColumnErrorListener implements t.a_2 {
    final StatisticsActivity activity;
    ColumnErrorListener(StatisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(y error) {
        // No branch changes the screen, so on failure only the tab added before the request is
        // shown.
        if (error instanceof x) {
        } else if (error instanceof k) {
        }
    }
}
