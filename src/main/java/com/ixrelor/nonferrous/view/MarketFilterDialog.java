package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.IndexedAdapter;
import com.ixrelor.nonferrous.model.FilterItem;

import java.util.List;

/**
 * ListSelectDialog for the long market list: the entries are grouped under their sort letters.
 * A tap passes {name, id} to the listener; the caller dismisses.
 */
public class MarketFilterDialog extends ListSelectDialog {

    public interface OnSelectListener extends ListSelectDialog.OnSelectListener {
    }

    private final Context context;

    public MarketFilterDialog(Context context, OnSelectListener listener, String value, String title,
                              List<FilterItem> items) {
        super(context, listener, value, title, items);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.list_select)).setAdapter(new IndexedAdapter(context, items));
    }
}
