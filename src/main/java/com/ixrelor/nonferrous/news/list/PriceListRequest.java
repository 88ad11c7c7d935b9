/*
 * Supplies the signed parameters for a price-list request. getParams combines the fragment
 * arguments, the stored user id and token, the page index and each filter whose label differs from
 * its placeholder. As a side effect it rebuilds fragment.selectedItem and sets the adapter's
 * alternate-area flag, which PriceListCallback and PriceItemClickListener read later.
 */
package com.ixrelor.nonferrous.news.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.model.PriceItem;
import com.ixrelor.nonferrous.util.ErrorLayoutRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PriceListRequest extends ErrorLayoutRequest {
    final PriceNewsListFragment fragment;

    PriceListRequest(PriceNewsListFragment priceNewsListFragment, int method, String url,
            com.android.volley.Response.Listener<String> call, com.android.volley.Response.ErrorListener errorListener, FrameLayout errorLayout) {
        super(method, url, call, errorListener, errorLayout);
        fragment = priceNewsListFragment;
    }

    // Request parameters built from the fragment arguments and the selected filters
    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Arguments must be set, since siteId, priceType and classId are read from them.
        Bundle arguments = fragment.getArguments();
        params.put("product_type", "9");
        params.put("user_id", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("access_token", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("site_id", arguments.getString("siteId"));
        params.put("price_type", arguments.getString("priceType"));
        params.put("class_id", arguments.getString("classId"));
        // Page 0 is the first page; PageLoadListener increments it and the filter callbacks reset
        // it.
        params.put("page", fragment.pageIndex + "");
        params.put("page_count", "15");

        // Replaced on every call, so it reflects only the filters of this request.
        fragment.selectedItem = new PriceItem();
        fragment.selectedItem.setClassId(arguments.getString("classId"));
        // Each filter is sent only when its label differs from its placeholder; the tag then holds
        // the picked array, where index 0 is the displayed text and index 1 the value sent.
        if (!"产品".equals(fragment.productText.getText().toString())) {
            params.put("product_id", ((String[])fragment.productText.getTag())[1]);
            params.put("product_name", ((String[])fragment.productText.getTag())[0]);
            fragment.selectedItem.setProduct(((String[])fragment.productText.getTag())[0]);
        }

        if (!"区域".equals(fragment.areaText.getText().toString())) {
            params.put("area", ((String[])fragment.areaText.getTag())[1]);
            fragment.selectedItem.setRegion(((String[])fragment.areaText.getTag())[0]);
            fragment.adapter.setShowAlternateArea(true);
        } else {
            fragment.adapter.setShowAlternateArea(false);
        }

        if (!"市场".equals(fragment.marketText.getText().toString())) {
            params.put("market", ((String[])fragment.marketText.getTag())[1]);
            fragment.selectedItem.setArea(((String[])fragment.marketText.getTag())[0]);
            // A market filter turns the alternate-area display off even when an area is set,
            // because this check runs after the area check.
            fragment.adapter.setShowAlternateArea(false);
        }

        if (!"规格".equals(fragment.standardsText.getText().toString())) {
            params.put("model", ((String[])fragment.standardsText.getTag())[1]);
            fragment.selectedItem.setModel(((String[])fragment.standardsText.getTag())[0]);
        }
        if (!"厂家".equals(fragment.brandText.getText().toString())) {
            params.put("factory", ((String[])fragment.brandText.getTag())[1]);
            fragment.selectedItem.setFactory(((String[])fragment.brandText.getTag())[0]);
        }
        // This is the level last set by a filter callback: 1 for product, 2 for area, 3 for
        // market.
        params.put("filter_level", fragment.filterType);
        if (!TextUtils.isEmpty(fragment.dateText.getText().toString())) {
            // Every slash becomes a dash, so a label in yyyy/MM/dd form is sent as yyyy-MM-dd.
            String string = fragment.dateText.getText().toString().replaceAll("[/]", "-");
            params.put("date", string);
            fragment.selectedItem.setDate(string);
        }
        // The signature covers every parameter added above, so it must be the last entry; anything
        // added after it would not be signed.
        params.put("sign", ((InitApp)fragment.getActivity().getApplication()).signParams(params));
        return params;
    }
}
