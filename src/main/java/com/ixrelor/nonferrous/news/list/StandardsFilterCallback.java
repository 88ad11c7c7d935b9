/*
 * Applies a spec choice from the list dialog. The 全部 entry restores the default label with an
 * empty tag, while any other pick shows its name and keeps the selected array as tag; then paging
 * restarts and the list reloads.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.ListSelectDialog;

class StandardsFilterCallback implements ListSelectDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    StandardsFilterCallback(PriceNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String[] filter) {
        if ("全部".equals(filter[0])) {
            fragment.standardsText.setText("规格");
            fragment.standardsText.setTag("");
        } else {
            fragment.standardsText.setText(filter[0]);
            fragment.standardsText.setTag(filter);
        }
        fragment.filterType = "5";
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
        fragment.filterDialog.dismiss();
        fragment.filterDialog = null;
    }
}
