/*
 * Handles a tap on a sub column label. It collapses the region list if shown, then records the
 * label as the current column's selection and posts a CategorySelectEvent when the selection
 * actually changes. Selections live in the activity's selectedRegions map, keyed by column id.
 */
package com.ixrelor.nonferrous.activity.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CategorySelectEvent;

class NewsFilterClickListener implements View.OnClickListener {

    final NewsActivity activity;
    /**
     * Label view whose text is the sub column to select.
     */
    final TextView textView;

    NewsFilterClickListener(NewsActivity a, TextView t) {
        this.activity = a;
        this.textView = t;
    }

    @Override
    public void onClick(View v) {
        // Collapsing first resets the current tab's icon to under, then calls clearRegions.
        if (this.activity.regionsShown) {
            Drawable drawable = this.activity.getResources().getDrawable(
                    R.drawable.ic_nav_under);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            this.activity.tabStrip.setTabRightDrawable(
                    this.activity.newsPager.getCurrentItem(), drawable);

            this.activity.clearRegions();
        }
        // With no stored selection, a "全部" tap counts as no change and is ignored.
        if (this.activity.selectedRegions
                .get(this.activity.pagerAdapter.columns
                        .get(
                                this.activity.newsPager
                                        .getCurrentItem()).getId()) == null
                && this.textView.getText().toString().equals("全部")) {
            return;
        } else {
            // E.g. stored "A" and tap "A": nothing happens; tap "全部": the stored value becomes
            // "全部" and an event is posted; stored null and tap "B": treated as a change.
            if (!this.textView
                    .getText()
                    .toString()
                    .equals(this.activity.selectedRegions
                            .get(this.activity.pagerAdapter.columns
                                    .get(this.activity.newsPager.getCurrentItem())
                                    .getId()))) {
                this.activity.selectedRegions
                        .put(this.activity.pagerAdapter.columns
                                        .get(
                                                this.activity.newsPager
                                                        .getCurrentItem()).getId(),
                                this.textView.getText().toString());

                // The event carries the current column id and the new label.
                de.greenrobot.event.EventBus.getDefault()
                        .post(new CategorySelectEvent(
                                this.activity.pagerAdapter.columns.get(
                                        this.activity.newsPager
                                                .getCurrentItem()).getId(), this.textView
                                .getText().toString()));
            }

        }

    }

}
