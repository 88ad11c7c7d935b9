/*
 * Checks whether a network connection exists and shows a dialog that offers to open the wireless
 * settings when none does.
 */
package com.ixrelor.nonferrous.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrelor.nonferrous.R;

public class NetworkUtils {
	
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both the null check and
        // isConnected must pass.
        return info != null && info.isConnected();
    }
	
	public static void showNoNetworkDialog(Activity activity) {
        // The positive button opens settings through OpenSettingsListener. The negative button
        // runs a listener that does nothing, so the dialog just closes.
        new AlertDialog.Builder(activity).setIcon(R.mipmap.ic_launcher)
                .setTitle("网络状态提示").setMessage("当前没有可以使用的网络，请设置网络！")
                .setPositiveButton("确定", new OpenSettingsListener(activity))
                .setNegativeButton("取消", new NoOpClickListener()).create()
                .show();
    }
}
