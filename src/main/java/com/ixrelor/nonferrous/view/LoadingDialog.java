package com.ixrelor.nonferrous.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

/** The status HUD of LoadingHelper: a message under an icon or a spinner. */
public class LoadingDialog extends Dialog {

    private final ImageView iconView;
    private final ProgressBar progressBar;
    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        iconView = (ImageView) findViewById(R.id.loadingIcon);
        progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
        messageView = (TextView) findViewById(R.id.loadingMessage);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Shows the spinner instead of the icon. */
    public void setIndeterminate(boolean indeterminate) {
        progressBar.setVisibility(indeterminate ? View.VISIBLE : View.GONE);
        if (indeterminate) {
            iconView.setVisibility(View.GONE);
        }
    }

    /** Shows the given drawable as the icon (LoadingHelper passes the drawable id here). */
    public void setDisplayTime(Context context, int imageRes) {
        iconView.setImageDrawable(context.getResources().getDrawable(imageRes));
        iconView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
