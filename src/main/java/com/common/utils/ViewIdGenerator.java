package com.common.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out view ids that clash with no aapt-made id (like View.generateViewId()). */
public class ViewIdGenerator {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static int generateViewId() {
        for (;;) {
            int result = NEXT_ID.get();
            // aapt-made ids are 0x7fxxxxxx and above; stay below 0x00ffffff.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (NEXT_ID.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
