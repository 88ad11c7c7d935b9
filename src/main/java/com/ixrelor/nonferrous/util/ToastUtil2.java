/*
 * Shows a short toast with the given text.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.widget.Toast;

/** A plain short toast. */
public class ToastUtil2 {

    public static void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Another name for show, with the same arguments in the same order.
     */
    public static void showToast(String message, Context context) {
        show(message, context);
    }
}
