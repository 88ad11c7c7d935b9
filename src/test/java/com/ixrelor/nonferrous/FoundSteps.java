package com.ixrelor.nonferrous;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test support for the explore area: like Net.until, but steps the clock so screens that repost at once settle. */
public final class FoundSteps {

    private FoundSteps() {
    }

    public static boolean until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the frames of a sliding view (a drawer) as drawing would: its scroll step, then 16 ms. */
    public static void slide(android.view.View view) {
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
