/*
 * Event carrying one int that can be read or replaced later. The constructor always overwrites the
 * field's default of 0.
 */
package com.ixrelor.nonferrous.event;

public class TabSelectEvent {

    private static final String EVENT_NAME = "MsgEvent";

    private int value = 0;

    public TabSelectEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
