package com.ixrelor.nonferrous.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.SelectAdapter;
import com.ixrelor.nonferrous.model.FilterItem;

import java.util.List;

/**
 * Dialog listing FilterItems. A tap passes the item's name and id to the listener, and closing is
 * left to the close view or the caller.
 */
public class ListSelectDialog extends Dialog {
	private Context context;
	private ListView listView;
	private String value;
	/**
	 * Package-private, like items, so ItemClickListener can reach it.
	 */
	OnSelectListener listener;
	private TextView titleView;
	private String title;
	List<FilterItem> items = null;
	private String hint;

	public ListSelectDialog(Context context, OnSelectListener listener,
			String value, String title, List<FilterItem> items) {
		// Views are inflated in onCreate, so they exist only after the dialog is first shown.
		super(context, R.style.select_list_dialog);
		
		this.context = context;
		this.value = value;
		this.listener = listener;
		this.title = title;
		this.items = items;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_select, null);
		setContentView(view);
		listView = (ListView) view.findViewById(R.id.list_select);
		SelectAdapter adapter = new SelectAdapter(context,items);
		listView.setAdapter(adapter);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		titleView.setText(title);
		view.findViewById(R.id.tv_close).setOnClickListener(new DismissClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * args holds two entries: name at index 0, id at index 1.
	 */
	public interface OnSelectListener {
		void onSelect(String[] args);
	}
	
}
