package com.ixrelor.nonferrous;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test support for the explore area: like Net.until, but steps the main looper task by task and the clock by
 * 16 ms frames, so screens whose pull-to-refresh reposts itself at once still settle.
 */
public final class FoundSteps {

    private FoundSteps() {
    }

    public static boolean until(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400; i++) {
            for (int n = 0; n < 50 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Runs the frames of a sliding view (a drawer) as drawing would: its scroll step, then 16 ms. */
    public static void slide(android.view.View view) throws Exception {
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            until(() -> true);
        }
    }
}
