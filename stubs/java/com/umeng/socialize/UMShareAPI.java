// Stand-in for the Umeng social SDK's entry point (the SDK is not served by any registry).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Receives the activity results of the platform clients; the stand-in opens none, so there is nothing to hand on. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
