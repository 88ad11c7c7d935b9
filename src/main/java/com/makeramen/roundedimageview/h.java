package com.makeramen.roundedimageview;

import android.graphics.Bitmap;

import com.h.a.av;

import java.util.Arrays;

class h implements av {

    final g a;

    h(g builder) {
        this.a = builder;
    }

    @Override
    public Bitmap a(Bitmap source) {
        // @formatter:off
        Bitmap output = d.a(source).a(a.f)
                .a(a.b[0], a.b[1],
                        a.b[2], a.b[3])
                .b(a.d).a(a.e).a(a.c).j();
        // @formatter:on

        if (!source.equals(output)) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String a() {
        return "" + Arrays.toString(a.b) + "" + a.d + ""
                + a.e + "" + a.c;
    }
}
