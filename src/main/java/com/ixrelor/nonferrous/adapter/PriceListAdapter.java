/*
 * Adapter that renders price rows with product, area, price, model, factory and change fields,
 * recycling views through a holder in the view tag. A flag chooses between the primary and
 * alternate area text. The change value's sign picks one of three colors. The read status chooses
 * a darker or lighter product name.
 */
package com.ixrelor.nonferrous.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.PriceItem;

import java.util.List;

public class PriceListAdapter extends BaseAdapter {

    private List<PriceItem> items;
    private LayoutInflater inflater;
    /**
     * Starts false, so the primary area is shown until the setter below flips it.
     */
    private boolean showAlternateArea = false;

    public PriceListAdapter(android.support.v4.app.FragmentActivity context, List<PriceItem> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id string is parsed as a long; a non-numeric or empty id throws
        // NumberFormatException here.
        return Long.parseLong(items.get(position).getId());
    }

    public final class PriceViewHolder {
        public TextView productView;
        public TextView areaView;
        public TextView priceView;
        public TextView modelView;
        public TextView factoryView;
        public TextView changeView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;
        if (convertView == null) {
            holder = new PriceViewHolder();
            convertView = inflater.inflate(R.layout.price_item_news, null);

            holder.productView = (TextView) convertView
                    .findViewById(R.id.prouctTextView);
            holder.areaView = (TextView) convertView
                    .findViewById(R.id.areaTextView);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.priceTextView);

            holder.modelView = (TextView) convertView
                    .findViewById(R.id.modelTextView);

            holder.factoryView = (TextView) convertView
                    .findViewById(R.id.factoryTextView);

            holder.changeView = (TextView) convertView
                    .findViewById(R.id.changeTextView);

            convertView.setTag(holder);
        } else {
            holder = (PriceViewHolder) convertView.getTag();
        }
        holder.productView.setText(items.get(position).getProductName());
        // The flag is read at bind time, so rows switch area text only when they are rebound.
        if (showAlternateArea) {
            holder.areaView.setText(items.get(position).getAlternateArea());
        } else {
            holder.areaView.setText(items.get(position).getArea());
        }
        holder.priceView.setText(items.get(position).getPrice());
        holder.modelView.setText(items.get(position).getModel());
        holder.factoryView.setText(items.get(position).getFactory());
        holder.changeView.setText(items.get(position).getChange());

        String change = items.get(position).getChange();
        // Empty text or text containing "--" gets the neutral color without parsing. Otherwise the
        // text is parsed as a float: above zero gets one color, below zero another, and exactly
        // zero the neutral one. Example: "1.5" is positive, "-0.3" is negative (a single minus
        // sign is not "--"), and "0" is neutral. Other non-numeric text throws
        // NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(change) && !change.contains("--")) {
            if (Float.parseFloat(change) > 0) {
                holder.changeView.setTextColor(Color.parseColor("#a93124"));
            } else if (Float.parseFloat(change) < 0) {
                holder.changeView.setTextColor(Color.parseColor("#54822b"));
            } else {
                holder.changeView.setTextColor(Color.parseColor("#808080"));
            }
        } else {
            holder.changeView.setTextColor(Color.parseColor("#808080"));
        }

        // readStatus 0 gives the darker name color and any other value the lighter one; both paths
        // set a color so recycled rows are reset.
        if (items.get(position).getReadStatus() == 0) {
            holder.productView.setTextColor(Color.parseColor("#262626"));
        } else {
            holder.productView.setTextColor(Color.parseColor("#7e7e7e"));
        }

        return convertView;
    }

    public boolean isShowAlternateArea() {
        return showAlternateArea;
    }

    /**
     * Does not notify the list; visible rows keep the old area text until the caller refreshes the
     * adapter.
     */
    public void setShowAlternateArea(boolean showAlternateArea) {
        this.showAlternateArea = showAlternateArea;
    }

}
