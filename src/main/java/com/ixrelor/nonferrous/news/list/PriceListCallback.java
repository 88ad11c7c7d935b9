/*
 * Parses a price-list response for PriceNewsListFragment. On code 0 it passes the filters block to
 * applyFilterData with this callback's level and turns each prices entry into a PriceItem. It
 * records and saves the batch through NewsDbHelper, appends it and updates load-more state. Codes
 * 1011 and 1012 post AuthInvalidEvent and close the activity, and other codes go to a
 * PriceRetryCallback.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.model.PriceItem;
import com.ixrelor.nonferrous.util.ErrorLayoutHelper;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PriceListCallback extends ErrorLayoutHelper {
    final PriceNewsListFragment fragment;
    /**
     * Filter level this callback was created with; it goes to applyFilterData with each successful
     * response.
     */
    final int level;

    PriceListCallback(PriceNewsListFragment priceNewsListFragment, Context context, FrameLayout errorLayout, int type, int level) {
        super(context, errorLayout, type);
        fragment = priceNewsListFragment;
        this.level = level;
    }

    @Override
    public void onRetry() {
        fragment.refreshLayout.autoRefresh(true, 100);
    }

    @Override
    public void onResponse(String response) {
        // A detached fragment has no views to update, so the response is dropped.
        if (fragment.getActivity() == null) { return; }
        super.onResponse(response);
        fragment.refreshLayout.refreshComplete();
        try {
            // Page 0 is a fresh query, so old rows are cleared before parsing; later pages append.
            if (fragment.pageIndex == 0) {
                fragment.items.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            JSONObject rootObject = new JSONObject(response);
            if("0".equalsIgnoreCase(rootObject.getString("code"))) {
                JSONObject infoObject = rootObject.optJSONObject("info");
                JSONObject filtersObject = infoObject.optJSONObject("filters");
                fragment.applyFilterData(filtersObject, level);
                JSONArray pricesArray = infoObject.optJSONArray("prices");
                List<PriceItem> priceItems = new ArrayList<PriceItem>();
                if (pricesArray!= null && pricesArray.length() > 0) {
                    // Each field is required: getString throws on a missing key, which jumps to
                    // the catch below with nothing from this page added.
                    for(int index = 0; index < pricesArray.length(); index ++ ) {
                        JSONObject object = pricesArray.getJSONObject(index);
                        PriceItem item = new PriceItem();
                        item.setProduct(object.getString("product"));
                        item.setPiid(object.getString("piid"));
                        item.setArea(object.getString("area"));
                        item.setFactory(object.getString("factory"));
                        item.setDate(object.getString("date"));
                        item.setModel(object.getString("model"));
                        item.setDetailUrl(object.getString("detail_url"));
                        item.setPriceUnit(object.getString("price_unit"));
                        item.setPrice(object.getString("price"));
                        item.setPriceChange(object.getString("zhangdie"));
                        // Class id and price type come from the request state, not from the row.
                        item.setClassId(fragment.selectedItem.getClassId());
                        item.setPriceType(Integer.parseInt(fragment.priceType));
                        // When an area filter is set, region is index 1 of the area tag, the same
                        // value PriceListRequest sent as area.
                        if (!"区域".equals(fragment.areaText.getText().toString())) {
                            item.setRegion(((String[])fragment.areaText.getTag())[1]);
                        }
                        priceItems.add(item);
                    }

                } else {
                    // An empty first page shows the host's type 4 layout with no retry listener;
                    // an empty later page only ends load-more below.
                    if (fragment.pageIndex == 0) {
                        fragment.rootView2.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                        ((News2Activity)fragment.getActivity()).showErrorLayout(fragment.rootView2.findViewById(R.id.errorContainer), null, 4);
                    }
                }

                Bundle arguments = fragment.getArguments();
                NewsDbHelper dbHelper = new NewsDbHelper(fragment.getActivity());
                dbHelper.markPriceItemsRead(priceItems, Integer.parseInt(fragment.priceType), fragment.selectedItem.getClassId(), 1);

                NewsDbHelper dbHelper2 = new NewsDbHelper(fragment.getActivity());
                dbHelper2.savePriceNews(priceItems, Integer.parseInt(fragment.priceType), fragment.selectedItem.getClassId(), "");

                fragment.items.addAll(priceItems);
                // The first argument says whether the whole list is empty, and the second allows
                // more loads only when this page was full. For example, 15 rows allow another
                // load, while 9 rows stop paging.
                fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !priceItems.isEmpty() && priceItems.size() >= Integer.parseInt("15"));

                fragment.adapter.notifyDataSetChanged();
            } else if ("1011".equalsIgnoreCase(rootObject.getString("code")) || "1012".equalsIgnoreCase(rootObject.getString("code"))) {
                // Either code ends the screen, posting the event on the default EventBus before
                // the activity finishes.
                de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
                fragment.getActivity().finish();
            } else {
                // Other codes reuse PriceRetryCallback's type 4 error-layout handling on the
                // fragment's root view.
                new PriceRetryCallback(this, fragment.getActivity(), fragment.rootView, 4).onResponse(response);
            }
        } catch (Exception e) {
            // A parse failure is only logged; refresh was already completed above, so the spinner
            // is not left running.
            e.printStackTrace();
        }
    }
}
