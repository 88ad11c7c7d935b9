// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * The push client. It connects to no push service: initialize hands the app's receiver this install's client id
 * (bundle action 10002, "clientid") as the SDK does once it is registered, and sendPayload hands it a pushed
 * message (action 10001, "payload" bytes) as the SDK does when the push service delivers one.
 */
public class PushManager {

    /** The broadcast the app's push receiver declares in the manifest. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        deliver(context, new Intent(ACTION).putExtra("action", 10002).putExtra("clientid", clientId));
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /** What the push service does when a message is pushed to this client. */
    public void sendPayload(Context context, byte[] payload) {
        deliver(context, new Intent(ACTION).putExtra("action", 10001).putExtra("payload", payload));
    }

    private static void deliver(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
