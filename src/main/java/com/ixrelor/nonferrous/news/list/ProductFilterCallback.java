/*
 * Handles a product pick: it sets the product label and tag and resets the area, market, brand and
 * spec labels so no lower filter is sent. It then sets filter level 1, reloads from page 0 and
 * dismisses the dialog.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.ListSelectDialog;

class ProductFilterCallback implements ListSelectDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    ProductFilterCallback(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onSelect(String[] selected) {
        if ("全部".equals(selected[0])) {
            fragment.productText.setText("产品");
            fragment.productText.setTag("");
        } else {
            fragment.productText.setText(selected[0]);
            fragment.productText.setTag(selected);
        }
        // Only the labels are reset; old tags remain, but PriceListRequest checks labels, so those
        // tags are ignored.
        fragment.areaText.setText("区域");
        fragment.marketText.setText("市场");
        fragment.brandText.setText("厂家");
        fragment.standardsText.setText("规格");
        fragment.filterType = "1";
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
        fragment.filterDialog.dismiss();
        fragment.filterDialog = null;
    }
}
