/*
 * Builds and shows one custom two-button dialog at a time from the dialog_style layout. Every show
 * first dismisses the dialog held in the static currentDialog and then replaces it, so
 * DismissClickListener and dismissDialog act on the newest dialog. The two wrapper methods only
 * reorder their arguments into showDialog.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;

public class DialogUtils {

	/**
	 * Holds only the most recently created dialog; showDialog sets it and DismissClickListener
	 * reads it.
	 */
	static AlertDialog currentDialog;

	public static void showConfirmDialog(Context context, String title, String theRightButton,
										 String theLeftButton, View.OnClickListener leftListener, DialogInterface.OnDismissListener dismissListener,
										 boolean isCancelable) {
		// With no message and no right listener, the first button only dismisses and the second
		// runs leftListener.
		showDialog(context, title, null, theRightButton,
				theLeftButton, null, leftListener, dismissListener, isCancelable);
	}

	public static void showTwoButtonDialog(Context context, String title, String message,
										   String theLeftButton, String theRightButton, View.OnClickListener leftListener,
										   DialogInterface.OnDismissListener dismissListener, boolean isCancelable) {
		showDialog(context, title, message, theLeftButton, theRightButton, null, leftListener,
				dismissListener, isCancelable);
	}

	public static void showDialog(Context context, String title, String message,
								  String theRightButton, String theLeftButton, View.OnClickListener rightListener,
								  View.OnClickListener leftListener, DialogInterface.OnDismissListener dismissListener, boolean isCancelable) {
		// Closing the previous dialog first keeps at most one open through this class.
		dismissDialog();
		LayoutInflater factory = LayoutInflater.from(context);
		final View builderView = factory.inflate(R.layout.dialog_style, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(builderView);

		if (title != null && title.length() != 0) {
			((TextView) builderView.findViewById(R.id.titleTextView)).setText(title);
		}
		if (message != null && message.length() != 0) {
			((TextView) builderView.findViewById(R.id.messageTextView)).setText(message);
			builderView.findViewById(R.id.messageTextView).setVisibility(View.VISIBLE);
		} else {
			builderView.findViewById(R.id.messageTextView).setVisibility(View.GONE);
		}
		// theRightButton's text always goes on leftTextView, and without rightListener that view
		// only dismisses; listeners passed by callers do not dismiss the dialog themselves.
		if (rightListener == null) {
			((TextView) builderView.findViewById(R.id.leftTextView)).setText(theRightButton);
			builderView.findViewById(R.id.leftTextView).setOnClickListener(new DismissClickListener());
		} else {
			((TextView) builderView.findViewById(R.id.leftTextView)).setText(theRightButton);
			builderView.findViewById(R.id.leftTextView).setOnClickListener(rightListener);
		}
		// A null leftListener hides rightTextView and the divider, leaving a single button.
		if (leftListener == null) {
			builderView.findViewById(R.id.rightTextView).setVisibility(View.GONE);
			builderView.findViewById(R.id.lineView).setVisibility(View.GONE);
		} else {
			((TextView) builderView.findViewById(R.id.rightTextView)).setText(theLeftButton);
			builderView.findViewById(R.id.rightTextView).setOnClickListener(leftListener);
		}
		currentDialog = builder.create();
		if (dismissListener != null)
			currentDialog.setOnDismissListener(dismissListener);
		// When isCancelable is false, outside touches and the back key are both ignored; when
		// true, both close the dialog.
		currentDialog.setCanceledOnTouchOutside(isCancelable);
		if (!isCancelable) {
			currentDialog.setOnKeyListener(new DialogKeyListener());
		}
		currentDialog.show();
	}

	public static void dismissDialog() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}
}
