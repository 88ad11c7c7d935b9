/*
 * Event holding only a private name constant and no instance data.
 */
package com.ixrelor.nonferrous.event;

public class RefreshEvent {

    private static final String EVENT_NAME = "TopEvent";

}
