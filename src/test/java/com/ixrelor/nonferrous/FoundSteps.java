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
}
