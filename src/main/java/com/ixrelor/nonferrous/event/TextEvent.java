/*
 * Event wrapping a single string value, set at construction and changeable through its setter.
 */
package com.ixrelor.nonferrous.event;

public class TextEvent {
    String value;

    public TextEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
