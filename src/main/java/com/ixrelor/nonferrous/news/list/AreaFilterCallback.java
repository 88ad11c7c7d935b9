/*
 * Handles an area pick from a list dialog: it updates the area label and tag, clears the market,
 * brand and spec labels, restarts at page 0, reloads the price list and dismisses the dialog.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.ListSelectDialog;

class AreaFilterCallback implements ListSelectDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    AreaFilterCallback(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onSelect(String[] selected) {
        // Picking 全部 restores the 区域 placeholder, which PriceListRequest treats as no area filter;
        // any other pick keeps the whole array as the tag, whose index 1 is the value sent as
        // area.
        if ("全部".equals(selected[0])) {
            fragment.areaText.setText("区域");
            fragment.areaText.setTag("");
        } else {
            fragment.areaText.setText(selected[0]);
            fragment.areaText.setTag(selected);
        }

        fragment.filterType = "2";
        fragment.marketText.setText("市场");
        fragment.brandText.setText("厂家");
        fragment.standardsText.setText("规格");
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
        fragment.filterDialog.dismiss();
        fragment.filterDialog = null;
    }
}
