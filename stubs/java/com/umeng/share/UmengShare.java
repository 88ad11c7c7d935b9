// Stand-in for the app's Umeng share helper (keys + share board) over the Umeng social SDK, which no registry serves.
package com.umeng.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * Takes the activity (the platform keys go unused) and opens a share board there. No platform client
 * exists here, so every share answers "not done" (unless a test called completeNextShare): picking a
 * platform reports onError, closing the board reports onCancel.
 */
public class UmengShare {
    private static WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    private static boolean nextShareDone;

    /** A test's own call only: the next platform picked reports the share as done (onResult). */
    public static void completeNextShare() {
        nextShareDone = true;
    }

    public static void init(Activity activity, String wxAppId, String wxAppSecret, String qqAppId,
            String qqAppKey, String sinaAppKey, String sinaAppSecret) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public static void share(String title, String text, String url, int iconRes) {
        openBoard(title, null);
    }

    public static void share(String title, String text, String url, int iconRes, UMShareListener listener) {
        openBoard(title, listener);
    }

    public static void share(String title, String text, String url, String imageUrl) {
        openBoard(title, null);
    }

    public static void shareContent(String title, String content, String url, int iconRes) {
        openBoard(title, null);
    }

    private static void openBoard(String title, final UMShareListener listener) {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onCancel(null);
            }
            return;
        }
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title == null ? "分享" : "分享：" + title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (nextShareDone && listener != null) {
                            nextShareDone = false;
                            listener.onResult(platforms[which]);
                            return;
                        }
                        Toast.makeText(activity, platforms[which].getLabel() + "分享未完成", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onError(platforms[which],
                                    new IllegalStateException("no " + platforms[which] + " client in this build"));
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel(null);
                        }
                    }
                })
                .show();
    }
}
