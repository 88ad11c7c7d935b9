package com.ixrelor.nonferrous.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.IndexedAdapter;
import com.ixrelor.nonferrous.model.FilterItem;

import java.util.List;

/**
 * Like ListSelectDialog, for the long market list: the entries are grouped under their sort
 * letters. A tap passes {name, id} to the listener; the caller dismisses.
 */
public class MarketFilterDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(String[] args);
    }

    private final Context context;
    private final OnSelectListener listener;
    private final String title;
    private final List<FilterItem> items;

    public MarketFilterDialog(Context context, OnSelectListener listener, String value, String title,
                              List<FilterItem> items) {
        super(context, R.style.select_list_dialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_select, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.list_select);
        listView.setAdapter(new IndexedAdapter(context, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                FilterItem item = items.get(position);
                listener.onSelect(new String[]{item.getName(), item.getId()});
            }
        });
    }
}
