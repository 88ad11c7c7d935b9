package com.ixrelor.nonferrous;

/** Test support for the explore area's drawers, on the frames of Net.step. */
public final class FoundSteps {

    private FoundSteps() {
    }

    /** Runs the frames of a sliding view (a drawer) as drawing would: its scroll step, then 16 ms. */
    public static void slide(android.view.View view) throws Exception {
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            Net.step(() -> true);
        }
    }
}
