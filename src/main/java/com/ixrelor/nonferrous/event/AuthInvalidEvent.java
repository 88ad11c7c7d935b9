/*
 * Empty marker event; the privilege web client posts it before closing for re-login.
 */
package com.ixrelor.nonferrous.event;

public class AuthInvalidEvent {
}
