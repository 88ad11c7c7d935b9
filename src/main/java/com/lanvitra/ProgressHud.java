/*
 * A dialog that shows an animated spinner with an optional line of text below it. showProgressHud
 * applies the ProgressHUD theme and inflates progress_hud. It then fills or hides the message,
 * sets cancel behaviour, centres and dims the window, and shows it. Later focus changes start the
 * spinner animation, and setMessage can change the text. Both look up views by ID, so the layout
 * must be set before either runs.
 */
package com.lanvitra;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgressHud extends Dialog {
    public ProgressHud(Context context) {
        super(context);
    }

    public ProgressHud(Context context, int theme) {
        super(context, theme);
    }

    // Starts the spinner animation whenever the window focus changes
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner view's background must be an AnimationDrawable or the cast fails. hasFocus
        // is not checked, so losing focus also calls start.
        ImageView imageView = (ImageView) findViewById(
                AppResources.IdRes.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView
                .getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // A null or empty message does nothing, so the earlier text and visibility stay as they
        // were and this method cannot hide the line.
        if (message != null && message.length() > 0) {
            findViewById(AppResources.IdRes.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(AppResources.IdRes.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Show Progress Hud
     *
     * @param context
     * @param message  Show With Message below the progress bar of ProgressHUD
     * @param canceledOutside not used
     * @param cancelable
     * @param listener
     * @return the dialog, already shown
     */
    public static ProgressHud showProgressHud(Context context, CharSequence message,
                                              boolean canceledOutside, boolean cancelable, DialogInterface.OnCancelListener listener) {
        ProgressHud dialog = new ProgressHud(context, AppResources.Style.ProgressHUD);
        dialog.setTitle("");
        // set Layout
        dialog.setContentView(AppResources.LayoutRes.progress_hud);
        if (message == null || message.length() == 0) {
            // GONE means the empty line takes no space. setMessage can make it visible again
            // later.
            dialog.findViewById(AppResources.IdRes.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(AppResources.IdRes.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);


        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.dimAmount = 0.2f;//Grey level
        // Writing the edited parameters back applies both the centre gravity set above and the dim
        // level to the window.
        dialog.getWindow().setAttributes(lp);
        dialog.show();


        return dialog;
    }


}
