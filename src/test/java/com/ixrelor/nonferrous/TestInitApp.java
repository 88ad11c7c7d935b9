package com.ixrelor.nonferrous;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * The app under test (robolectric.properties): InitApp as each real start of its process has it. All tests share
 * one JVM and Robolectric leaves a test's screens as they were, so without this the screens of earlier tests would
 * still answer later tests' events on the default EventBus (the app never unregisters them), and their timers
 * (the account tab's auto-scroll) would keep posting into later tests. Here each test starts on a fresh bus, with the
 * stand-in's user unpaid again, and when a test ends its screens are paused, as when the app leaves the screen.
 */
public class TestInitApp extends InitApp {

    private final Set<Activity> resumed = new LinkedHashSet<Activity>();

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            Net.server().user("user_id", "10001").remove("power"); // rights a test granted end with it
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                resumed.add(activity);
            }

            public void onActivityPaused(Activity activity) {
                resumed.remove(activity);
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        for (Activity activity : resumed.toArray(new Activity[0])) {
            org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        }
        super.onTerminate();
    }
}
