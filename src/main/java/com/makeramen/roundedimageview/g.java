package com.makeramen.roundedimageview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public final class g {

    private final DisplayMetrics a;

    float[] b = { 0, 0, 0, 0 };
    boolean c = false;
    float d = 0;
    ColorStateList e = ColorStateList.valueOf(Color.BLACK);
    ImageView.ScaleType f = ImageView.ScaleType.FIT_CENTER;

    /**
     * @param scaleType
     * @return this
     */
    public g a(ImageView.ScaleType scaleType) {
        this.f = scaleType;
        return this;
    }

    /**
     * @param radius
     * @return this
     */
    public g a(float radius) {
        b[0] = radius;
        b[1] = radius;
        b[2] = radius;
        b[3] = radius;
        return this;
    }


    /**
     * @param index
     * @param radius
     * @return this
     */
    public g a(int index, float radius) {
        b[index] = radius;
        return this;
    }

    /**
     * @param radius radius in dp
     * @return this
     */
    public g b(float radius) {
        return a(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                a));
    }

    /**
     * @param index
     * @param radius radius in dp
     * @return this
     */
    public g b(int index, float radius) {
        return a(index,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, a));
    }

    /**
     * @param width
     * @return this
     */
    public g c(float width) {
        d = width;
        return this;
    }

    /**
     * @param width width in dp
     * @return this
     */
    public g d(float width) {
        d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, a);
        return this;
    }

    /**
     * @param color
     * @return this
     */
    public g a(int color) {
        e = ColorStateList.valueOf(color);
        return this;
    }

    /**
     * @param color
     * @return this
     */
    public g a(ColorStateList color) {
        e = color;
        return this;
    }

    /**
     * @param oval
     * @return this
     */
    public g a(boolean oval) {
        this.c = oval;
        return this;
    }

    public g() {
        a = Resources.getSystem().getDisplayMetrics();
    }

    /**
     * 
     * @return The
     *         {@link Transformation}
     */
    public Transformation a() {
        return new h(this);
    }
}
