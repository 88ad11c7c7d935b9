/*
 * Event holding one key string and one value string. Both are set in the constructor and can be
 * changed through setters, and neither is checked for null.
 */
package com.ixrelor.nonferrous.event;

public class CategorySelectEvent{
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CategorySelectEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
