package com.meltalia.integral.mymodule.app2.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the points screens: showing a new one closes the previous one.
 */
public class LoadingDialogUtil {
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        dismiss();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void showLoading(Context context) {
        showLoadingDialog(context);
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the dialog's window is already gone with its activity
                }
            }
            loadingDialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
