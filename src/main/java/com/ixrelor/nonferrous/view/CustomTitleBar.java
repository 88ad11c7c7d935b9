/*
 * Builds the title bar in code: a square back icon at the left and a single-line white title
 * centred in the bar. Callers set the title text and the back tap through the two public methods,
 * as no listener is set by default.
 */
package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

/** The title bar of the inner screens: a back icon at the left and a centred title. */
public class CustomTitleBar extends RelativeLayout {

    private ImageView leftImageView;
    private TextView titleTextView;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Uses the app's primary colour as the bar background.
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Converts 48 dp to pixels, so on a density of 2 the icon is 96 px wide.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        leftImageView = new ImageView(context);
        leftImageView.setImageResource(R.drawable.ic_title_back);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is as wide as 48 dp and as tall as the bar, and the image is scaled to fit
        // inside without cropping.
        LayoutParams leftParams = new LayoutParams(size, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageView, leftParams);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title stays on one line however long it is.
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not in the space right of the icon, so a long title can run
        // under the back icon.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        // Until this is called the back icon does nothing on tap.
        leftImageView.setOnClickListener(listener);
    }

    public void setTitleTextView(String title) {
        titleTextView.setText(title);
    }
}
