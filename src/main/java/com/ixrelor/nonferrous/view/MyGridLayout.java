/*
 * Measures and places children in rows: each child takes its measured size, and the next one
 * starts after it plus its horizontalSpacing, moving to a new row when it would pass the right
 * edge. onMeasure and onLayout run the same walk, the first to sum the height and the second to
 * set positions, so their wrap rules must stay alike or children land outside the measured height.
 * Spacing comes only from MyGridLayout.LayoutParams set in code; every generated params has zero
 * gaps.
 */
package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A flow layout of word tags: children are laid out left to right at their own size and wrap to
 * a new line when the row is full. Each child's LayoutParams gives the gaps after it.
 */
public class MyGridLayout extends ViewGroup {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for one row, inside the padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int maxX = 0;
        // AT_MOST the row width keeps any child from being wider than a row; with an unbounded
        // width, children take their natural width and all stay on one row.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(unbounded ? 0 : width,
                unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            LayoutParams lp = params(child);
            // x > 0 keeps a child that alone fills the row on the current line instead of leaving
            // an empty one. Example: a row 100 wide, children 40 wide with spacing 10: the first
            // sits at 0, the second at 50 (50 + 40 = 90 fits), the third would end at 100 + 40 =
            // 140 > 100, so it wraps.
            if (!unbounded && x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // maxX leaves out the trailing spacing of the widest row; it sets the width only when
            // unbounded.
            maxX = Math.max(maxX, x + child.getMeasuredWidth());
            x += child.getMeasuredWidth() + lp.horizontalSpacing;
            // A row is as tall as its tallest child plus that child's verticalSpacing, so the last
            // row's gap counts in the height too.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int measuredWidth = unbounded ? maxX + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, minus padding.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = params(child);
            // Same rule as onMeasure, without its unbounded case.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
    }

    private static LayoutParams params(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Children with any other params get zero spacing.
        return lp instanceof LayoutParams ? (LayoutParams) lp : new LayoutParams(0, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes addView replace them through
        // generateLayoutParams(p), which drops their values.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(0, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0);
    }
}
