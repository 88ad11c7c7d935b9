/*
 * Pull-to-refresh frame that uses a WindmillHeaderView as both its header and a UI handler, and
 * routes each touch stream. On every down it records where the touch began and whether that point
 * lay inside the visible area of the pager given to setViewPager. Once a move from there passes
 * touch slop and is more horizontal than vertical, the rest of the stream, through up or cancel,
 * skips the pull logic. Every other stream goes through PtrFrameLayout's own dispatch.
 */
package com.meltalia.integral.mymodule.app2.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame with the windmill header. A horizontal swipe that starts on the banner
 * pager goes to the pager and never starts a pull.
 */
public class PtrHTFrameLayout extends PtrFrameLayout {
    private ViewPager viewPager;
    /**
     * Raw screen coordinates of the last down, compared with the pager's global rect and with
     * later moves.
     */
    private float startX, startY;
    /**
     * onPager is set at each down. pagerDragging latches true once a horizontal swipe on the pager
     * is seen, and is cleared on down, up or cancel.
     */
    private boolean onPager, pagerDragging;
    private final int touchSlop;

    public PtrHTFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Slop in pixels for this display; movement within it is never taken as a swipe.
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        WindmillHeaderView header = new WindmillHeaderView(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getRawX();
                startY = e.getRawY();
                pagerDragging = false;
                onPager = false;
                // Without a pager, or with it not shown, onPager stays false and the stream takes
                // the normal pull path.
                if (viewPager != null && viewPager.isShown()) {
                    Rect rect = new Rect();
                    viewPager.getGlobalVisibleRect(rect);
                    onPager = rect.contains((int) startX, (int) startY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (onPager && !pagerDragging) {
                    float dx = Math.abs(e.getRawX() - startX);
                    float dy = Math.abs(e.getRawY() - startY);
                    // Example with slop 16 px: dx 20 and dy 5 hands the stream to the pager, while
                    // dx 20 and dy 25 does not, so a pull can still start.
                    if (dx > touchSlop && dx > dy) {
                        pagerDragging = true;
                    }
                }
                if (pagerDragging) {
                    // dispatchTouchEventSupper dispatches through the plain ViewGroup path, so the
                    // pull handling never sees these moves.
                    return dispatchTouchEventSupper(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The ending event goes the same way as the swipe's moves, and the flag is cleared
                // for the next stream.
                if (pagerDragging) {
                    pagerDragging = false;
                    return dispatchTouchEventSupper(e);
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
