/*
 * Event with no instance data, holding only a private name constant.
 */
package com.ixrelor.nonferrous.event;

public class LogoutEvent {

    private static final String EVENT_NAME = "ClearDataEvent";
}
