/*
 * Handles a market pick from the market dialog: it updates the market label and tag, clears the
 * brand and spec labels, sets filter level 3, reloads from page 0 and dismisses the dialog.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.MarketFilterDialog;

class MarketFilterCallback implements MarketFilterDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    MarketFilterCallback(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onSelect(String[] selected) {
        // As with area, 全部 restores the 市场 placeholder so no market parameter is sent; the area
        // label is left as it is.
        if ("全部".equals(selected[0])) {
            fragment.marketText.setText("市场");
            fragment.marketText.setTag("");
        } else {
            fragment.marketText.setText(selected[0]);
            fragment.marketText.setTag(selected);
        }

        fragment.filterType = "3";
        fragment.brandText.setText("厂家");
        fragment.standardsText.setText("规格");
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
        fragment.marketDialog.dismiss();
        fragment.marketDialog = null;
    }
}
