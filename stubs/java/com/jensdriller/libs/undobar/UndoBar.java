// Stand-in for jensdriller/jenzz Android-UndoBar (not served by any registry): a bottom bar with a message and an undo button.
package com.jensdriller.libs.undobar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a message with an "撤销" button at the bottom of the activity's content. Tapping the button
 * calls Listener.onUndo; when the bar times out it calls Listener.onHide.
 */
public class UndoBar {
    public interface Listener {
        void onHide();

        void onUndo(Parcelable token);
    }

    private static final long DURATION_MS = 5000;

    private final Activity activity;
    private CharSequence message = "";
    private Listener listener;
    private LinearLayout barView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
            if (listener != null) {
                listener.onHide();
            }
        }
    };

    public UndoBar(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        barView = new LinearLayout(activity);
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackgroundColor(0xE0333333);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        barView.setPadding(pad, pad / 2, pad, pad / 2);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        barView.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button undo = new Button(activity);
        undo.setText("撤销");
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(hideTask);
                hide();
                if (listener != null) {
                    // The token is always null here, whereas the library hands on the token given
                    // to its setUndoToken.
                    listener.onUndo(null);
                }
            }
        });
        barView.addView(undo);
        // The bar is added straight into the content frame with no animation, whereas the library
        // fades it in and out.
        content.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        handler.postDelayed(hideTask, DURATION_MS);
    }

    public void hide() {
        if (barView != null && barView.getParent() != null) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
        barView = null;
    }

    public static class Builder {
        private final UndoBar bar;

        public Builder(Activity activity) {
            bar = new UndoBar(activity);
        }

        public Builder setMessage(CharSequence message) {
            bar.message = message;
            return this;
        }

        public Builder setListener(Listener listener) {
            bar.listener = listener;
            return this;
        }

        public UndoBar show() {
            bar.show();
            return bar;
        }
    }
}
