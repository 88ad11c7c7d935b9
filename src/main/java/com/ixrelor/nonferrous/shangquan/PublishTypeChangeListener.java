/*
 * Keeps productType in step with the supply/require radio group: the require radio gives "2", and
 * any other id, including -1 after the group is cleared, gives "1".
 */
package com.ixrelor.nonferrous.shangquan;

import android.widget.RadioGroup;

import com.ixrelor.nonferrous.R;

class PublishTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ShangxunPublishActivity activity;

    PublishTypeChangeListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.require_radio) {
            activity.productType = "2";
        } else {
            activity.productType = "1";
        }
    }
}
