/*
 * Styles a span of text as a link with a fixed color and an underline.
 */
package com.ixrelor.nonferrous.activity.news;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class News2LinkSpan extends ClickableSpan {


    final News2Activity activity;

    News2LinkSpan(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super runs first, so the color and underline set here replace the default link style.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#FD5023"));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
    }

}
