package com.ixrelor.nonferrous.adapter;

import android.widget.TextView;

/**
 * 动画回调中移除临时添加到根布局的视图
 */
class ViewRemovingAnimatorListener implements com.e.a.a_2.a_3 {
    FoundAndOrderAdapter owner ;
    TextView view ;

    ViewRemovingAnimatorListener(FoundAndOrderAdapter owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void d(com.e.a.a_2 arg0) {
    }

    /**
     * Both c and b remove the temporary view from the root layout, so it goes away whichever of
     * the two callbacks runs.
     */
    @Override
    public void c(com.e.a.a_2 arg0) {
        owner .rootLayout.removeView(view);
    }

    @Override
    public void b(com.e.a.a_2 arg0) {
        owner .rootLayout.removeView(view);
    }

    @Override
    public void a(com.e.a.a_2 arg0) {
    }
}
