/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.ixrelor.nonferrous.event;

public class CloseEvent {
}
