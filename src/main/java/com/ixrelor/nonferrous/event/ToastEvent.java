/*
 * Event carrying one string in a public field set at construction.
 */
package com.ixrelor.nonferrous.event;

public class ToastEvent {
    public String value;

    public ToastEvent(String value) {
        this.value = value;
    }
}
