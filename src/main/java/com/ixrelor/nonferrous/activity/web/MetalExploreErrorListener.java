package com.ixrelor.nonferrous.activity.web;

/**
 * 请求失败时不做处理
 */
class MetalExploreErrorListener implements com.a.a.t.a_2 {
    private final MetalExploreActivity activity;

    MetalExploreErrorListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y volleyError) {

    }
}
