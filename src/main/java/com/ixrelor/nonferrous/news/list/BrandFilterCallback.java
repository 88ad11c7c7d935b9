/*
 * Applies a manufacturer choice from the list dialog. It updates the brand label and tag, resets
 * the spec label, restarts paging at page 0, reloads with the last tapped filter id and then
 * closes the shared dialog.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.ListSelectDialog;

class BrandFilterCallback implements ListSelectDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    BrandFilterCallback(PriceNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String[] filter) {
        if ("全部".equals(filter[0])) {
            fragment.brandText.setText("厂家");
            fragment.brandText.setTag("");
        } else {
            fragment.brandText.setText(filter[0]);
            fragment.brandText.setTag(filter);
        }
        fragment.filterType = "4";
        // A new brand invalidates the spec choice, matching the brand case of applyFilterData,
        // which rebuilds only the spec list.
        fragment.standardsText.setText("规格");
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
        fragment.filterDialog.dismiss();
        fragment.filterDialog = null;
    }
}
