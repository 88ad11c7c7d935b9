// Stand-in for the AppMsg library (com.devspark.appmsg), which no registry serves.
package com.devspark.appmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An in-layout message banner: the view (a custom layout holding a TextView android:id/message,
 * or a plain TextView) is put at the top of the activity's content for the style's duration.
 */
public class AppMsg {

    /** An informational banner: three seconds on a blue background. */
    public static final Style STYLE_INFO = new Style(3000, 0xff33b5e5);

    private final Activity activity;
    private final View view;
    private final int duration;

    private AppMsg(Activity activity, View view, int duration) {
        this.activity = activity;
        this.view = view;
        this.duration = duration;
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
        TextView textView = new TextView(activity);
        textView.setId(android.R.id.message);
        textView.setTextColor(0xffffffff);
        textView.setPadding(24, 16, 24, 16);
        textView.setBackgroundColor(style.background);
        textView.setText(text);
        return new AppMsg(activity, textView, style.duration);
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style, int layoutId) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView message = (TextView) view.findViewById(android.R.id.message);
        if (message == null) {
            return null;
        }
        message.setText(text);
        return new AppMsg(activity, view, style.duration);
    }

    /**
     * Adds the banner at once on every call, so several banners can stack. The AppMsg library
     * instead queues messages and shows them one after another.
     */
    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, duration);
    }

    public static class Style {
        private final int duration;
        private final int background;

        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
