/*
 * A Picasso transformation that rounds a bitmap using the radii, border, scale type and oval flag
 * held in the g it was built from. It reads that g on every call, so later changes to it take
 * effect.
 */
package com.makeramen.roundedimageview;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

class h implements Transformation {

    final g a;

    h(g builder) {
        this.a = builder;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // @formatter:off
        Bitmap output = RoundedDrawable.fromBitmap(source).setScaleType(a.f)
                .setCornerRadius(a.b[0], a.b[1],
                        a.b[2], a.b[3])
                .setBorderWidth(a.d).setBorderColor(a.e).setOval(a.c).toBitmap();
        // @formatter:on

        if (!source.equals(output)) {
            // Only a different output means the input is finished with. The returned bitmap itself
            // must stay usable.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        return "" + Arrays.toString(a.b) + "" + a.d + ""
                + a.e + "" + a.c;
    }
}
