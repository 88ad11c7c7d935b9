/*
 * Keeps at most one LoadingDialog at a time in static state, and each show call closes and drops
 * the previous one first. The three-argument show path also starts a background timer that, after
 * displayDuration, has DismissHandler close the dialog and run the stored dismiss listener; the
 * isCancel overloads never start that timer. Each use of the dialog is guarded by a context check
 * that fails for a null context or a finishing Activity.
 */
package com.ixrelor.nonferrous.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 人性化的显示一个
 * 可以控制显示时间和隐藏
 */
public class LoadingHelper {

    public static final int SHORT_DURATION = 1500;

    public static final int MEDIUM_DURATION = 4000;

    public static final int LONG_DURATION = 6000;

    /**
     * The dialog currently shown, or null; DismissTimerTask captures it so that a timer whose
     * dialog was replaced does nothing.
     */
    static LoadingDialog dialog;

    private static Context context;

    /**
     * Set by the listener-taking overloads; only DismissHandler clears it, after calling it once.
     */
    static OnDismissListener dismissListener;

    /**
     * How long each timer sleeps before dismissing; it is separate from the displayMs passed on to
     * setDisplayTime.
     */
    public static int displayDuration = SHORT_DURATION;

    public static interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 显示一个对话框，带完成时的回调
     *
     * @param text      对话框提示
     * @param displayMs 显示时间（ms）
     * @param onDismiss 完成时的回调
     */
    public static void show(Context context, String text, int displayMs, boolean isCancel, OnDismissListener onDismiss) {
        LoadingHelper.dismissListener = onDismiss;
        show(context, text, displayMs, isCancel);
    }


    public static void show(Context context, String text, int displayMs, boolean isCancel) {
        // Dropping the old dialog first means an earlier timer later finds a different dialog and
        // ignores its message.
        dismiss();
        createDialog(context, text, displayMs, isCancel, true);
        // createDialog leaves dialog null when the context check fails, so nothing is shown then.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 显示一个对话框，带完成时的回调
     *
     * @param text      对话框提示
     * @param displayMs 显示时间（ms）
     * @param onDismiss 完成时的回调
     */
    public static void show(Context context, String text, int displayMs, OnDismissListener onDismiss) {
        LoadingHelper.dismissListener = onDismiss;
        show(context, text, displayMs);
    }

    public static void show(Context context, String text, int displayMs) {
        dismiss();
        createDialog(context, text, displayMs, true);
        if (dialog != null) {
            dialog.show();
            // Only this path starts the auto-dismiss timer.
            startDismissTimer();
        }
    }

    private static void createDialog(Context context, String text, int displayMs, boolean isCancel) {
        LoadingHelper.context = context;
        if (isContextValid()) {
            dialog = LoadingDialog.create(context);
            dialog.setMessage(text);
            // A displayMs of -1 skips setDisplayTime and keeps the dialog's own setting.
            if (displayMs != -1) {
                dialog.setDisplayTime(context, displayMs);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(isCancel);
        }
    }


    private static void createDialog(Context context, String text, int displayMs, boolean isCancel, boolean isIndeterminate) {
        LoadingHelper.context = context;
        if (isContextValid()) {
            dialog = LoadingDialog.create(context);
            dialog.setIndeterminate(isIndeterminate);
            dialog.setMessage(text);
            if (displayMs != -1) {
                dialog.setDisplayTime(context, displayMs);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(isCancel);
        }
    }

    public static void dismiss() {
        // Dismissing needs a live context, but the field is cleared either way so the next show
        // starts fresh.
        if (isContextValid() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Created when the class is first initialized, so messages are handled on that thread's
     * Looper.
     */
    static Handler dismissHandler = new DismissHandler();

    private static void startDismissTimer() {
        // A new thread per call; each task holds the dialog present at this moment.
        Thread t = new Thread(new DismissTimerTask());
        t.start();
    }

    private static boolean isContextValid() {
        if (context == null) {
            return false;
        }

        // Any non-null context that is not an Activity passes.
        if ((context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

}
