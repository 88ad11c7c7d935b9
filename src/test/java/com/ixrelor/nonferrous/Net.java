package com.ixrelor.nonferrous;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test support: the stand-in server, and running the main looper while replies come in on other threads. */
public final class Net {

    private Net() {
    }

    public static StubServer server() {
        return StubServer.start();
    }

    /** Stores the stand-in's user 10001 as LoginSuccessListener does (tests of other jobs start logged in). */
    public static void logIn(Context context) {
        String[] keys = {"USER_ID_KEY", "10001", "ACCESS_TOKEN_KEY", "token-10001", "USER_NAME_KEY", "demo",
                "USER_PRODUCT_TYPE_KEY", "9", "PREF_CONTACT_NAME_KEY", "王经理", "PREF_CONTACT_TEL_KEY", "400-000-0000"};
        for (int i = 0; i < keys.length; i += 2) {
            PrefsUtils.putString2(context, "USER_PRIVATE_DATA", keys[i], keys[i + 1]);
        }
    }

    /** Stores rights as UserPowerSuccessListener does, e.g. {"nms":[...],"price":[...]} (the server's info). */
    public static void rights(Context context, String info) {
        PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", "{\"code\":\"0\",\"info\":" + info + "}");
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
