package com.ixrelor.nonferrous.activity.sms;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test support for pull-to-refresh screens, whose autoRefresh reposts itself until the clock moves on. */
public final class Steps {

    private Steps() {
    }

    /** Runs due tasks and steps the clock 20 ms at a time until the condition holds (10 s of real time at most). */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400; i++) {
            for (int k = 0; k < 50 && !looper.isIdle(); k++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Taps the list's load-more footer, as a user does at the list's end. */
    public static void loadMore(android.widget.ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** Lets running pull-to-refresh animations end, so that the next activity's setup() can idle the looper. */
    public static void settle() throws Exception {
        until(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }
}
