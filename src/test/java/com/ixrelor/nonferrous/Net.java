package com.ixrelor.nonferrous;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test support: the stand-in server, and running the main looper while replies come in on other threads. */
public final class Net {

    private Net() {
    }

    public static StubServer server() {
        return StubServer.start();
    }

    /** Idles the main looper until the condition holds (10 s at most); returns whether it did. */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
