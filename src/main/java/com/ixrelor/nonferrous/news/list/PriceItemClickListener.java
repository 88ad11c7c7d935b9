/*
 * Opens a tapped price row's detail URL in MetalExploreActivity. It then records the row as read
 * through NewsDbHelper, keyed by record id, price id and the selected date, and marks the
 * in-memory item read so the list restyles.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.model.PriceItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
    final PriceNewsListFragment fragment;

    PriceItemClickListener(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MetalExploreActivity.class);
        intent.putExtra("title", "行情");
        intent.putExtra("flag", "price_news");
        intent.putExtra("url", ((PriceItem) fragment.adapter.getItem(position)).getDetailUrl());
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
        NewsDbHelper helper = new NewsDbHelper(fragment.getActivity());
        // PriceListRequest rebuilds selectedItem on each request and sets its date only when the
        // date label is non-empty, so the date passed here can be unset.
        helper.markPriceNewsRead(((PriceItem) fragment.adapter.getItem(position)).getRecordId(), ((PriceItem) fragment.adapter.getItem(position)).getPriceId(), fragment.selectedItem.getDate());
        ((PriceItem) fragment.adapter.getItem(position)).setReadState(1);
        fragment.adapter.notifyDataSetChanged();
    }
}
