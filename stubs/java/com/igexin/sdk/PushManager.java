// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
package com.igexin.sdk;

import android.content.Context;

/** The push client: the stand-in connects to no push service, so no payload or client id ever arrives. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
