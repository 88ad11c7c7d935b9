/*
 * Runs when the delete confirmation is answered and asks the page now shown in the host's pager to
 * cancel its selected collections. Neither the dialog nor the button index is examined.
 */
package com.ixrelor.nonferrous.collect;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectFragment2 owner;

    DeleteConfirmListener(CollectFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((CollectFragment) owner.adapter.getItem(owner.viewPager
                .getCurrentItem())).cancelCollect();
    }
}
