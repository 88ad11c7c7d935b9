package com.ixrelor.nonferrous;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixrelor.nonferrous.util.PrefsUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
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

    /**
     * Steps the main looper frame by frame until the condition holds (600 frames at most); returns whether it did.
     * A frame runs the tasks that are due one at a time, moves the clock on by 16 ms and waits 20 ms for replies on
     * other threads. Unlike until, it works on screens whose pull-to-refresh (ultra-ptr) reposts itself at zero delay
     * until the clock moves on, where idle() never returns. step(() -> true) runs exactly one frame.
     */
    public static boolean step(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int frame = 0; frame < 600; frame++) {
            for (int task = 0; task < 200 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Steps until running animations (pull-to-refresh scrolls) have ended and ten frames in a row found nothing due,
     * so that replies still on their way have landed too and the next screen's setup() can idle.
     */
    public static void settle() throws Exception {
        int[] quiet = {0};
        step(() -> (quiet[0] = shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 10);
    }
}
