/*
 * Checks connectivity and prompts the user to turn networking on.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    //判断是否有可用网络连接
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null info, reported as unavailable, as is a network that exists
        // but is not connected.
        return info != null && info.isConnected();
    }

    //提示用户设置网络
    public static void showNoNetworkDialog(final Activity activity) {
        // 确定 opens the wireless settings through SettingsClickListener; 取消 does nothing beyond the
        // dialog's own dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("网络状态提示")
                .setMessage("当前没有可以使用的网络，请设置网络！")
                .setPositiveButton("确定", new SettingsClickListener(activity))
                .setNegativeButton("取消", new CancelClickListener());
        builder.create().show();
    }
}
