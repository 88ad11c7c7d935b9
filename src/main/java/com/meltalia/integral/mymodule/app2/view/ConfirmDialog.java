/*
 * A two-button dialog. The constructors store the texts and listeners, and onCreate puts them into
 * the dialog_style layout when the dialog is first shown. A click on the left view reports
 * BUTTON_NEGATIVE to its listener, and a click on the right view reports BUTTON_POSITIVE.
 */
package com.meltalia.integral.mymodule.app2.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;

/**
 * A message with two buttons; button 1 (left) calls listener 1 and button 2 (right) listener 2.
 * The listeners close the dialog themselves.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final String message;
    private final String leftText;
    private final String rightText;
    private final DialogInterface.OnClickListener leftListener;
    private final DialogInterface.OnClickListener rightListener;

    public ConfirmDialog(Context context, String title, String message, String leftText, String rightText,
                         DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener,
                         boolean cancelable) {
        super(context);
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        // One flag governs both the back key and a touch outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public ConfirmDialog(Context context, String message, String leftText, String rightText,
                         DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener,
                         boolean cancelable) {
        // No title, so onCreate hides the title view.
        this(context, null, message, leftText, rightText, leftListener, rightListener, cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_style);
        TextView titleView = (TextView) findViewById(R.id.titleTextView);
        // Null and empty titles are both hidden.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView messageView = (TextView) findViewById(R.id.messageTextView);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        TextView left = (TextView) findViewById(R.id.leftTextView);
        left.setText(leftText);
        left.setOnClickListener(this);
        TextView right = (TextView) findViewById(R.id.rightTextView);
        right.setText(rightText);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftTextView) {
            // With a null listener the button does nothing, and the dialog stays open.
            if (leftListener != null) {
                leftListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if (rightListener != null) {
            rightListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
