package com.ixrelor.nonferrous.view;

/** Holds the interface of an adapter that tells which rows (section rows) take taps. */
public class SectionListView {

    public interface SectionAdapter {
        boolean isItemEnabled(int position);
    }
}
