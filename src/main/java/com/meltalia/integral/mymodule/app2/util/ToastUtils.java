/*
 * Shows msg as a short toast in context; the text comes first, the context second.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
