/*
 * Dialog button handler that dismisses the dialog, puts the given text on the clipboard and then
 * tries to open the app of the hard-coded package, with a custom transition.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.R;

class ExchangeCrashResultCopyWeChatListener implements DialogInterface.OnClickListener {

    private final ExchangeCrashResultActivity activity;
    private final String copyText;

    ExchangeCrashResultCopyWeChatListener(ExchangeCrashResultActivity activity, String copyText) {
        this.activity = activity;
        this.copyText = copyText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 复制到剪切板
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens before the launch attempt, so the text stays on the clipboard even if
        // the launch fails.
        clipboardManager.setText(copyText);

        // getLaunchIntentForPackage returns null when the package has no launcher entry. Any
        // exception from starting the activity lands in the catch, which shows an install prompt
        // toast.
        try {
            // 打开微信客户端
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } catch (Exception e) {
            Toast.makeText(activity, "请先下载安装微信客户端软件再进行兑换", Toast.LENGTH_SHORT).show();
        }
    }
}
