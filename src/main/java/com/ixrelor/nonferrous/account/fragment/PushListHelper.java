/*
 * Fragment showing a list of PushClassInfo entries, with one toggle that applies a push setting to
 * all of them at once. newInstance stores the toggle state and type in the arguments bundle, which
 * onCreate reads back, while the list is kept in a field. onCreateView binds the list to a
 * PushSettingAdapter and wires the toggle. A tap on the toggle sends every class id to the
 * adapter's changePushSetting, with allStatus as "1" or "0".
 */
package com.ixrelor.nonferrous.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.PushSettingAdapter;
import com.ixrelor.nonferrous.model.PushClassInfo;

import java.util.List;

public class PushListHelper extends Fragment implements OnClickListener
{
	/**
	 * 品种列表
	 */
	private List<PushClassInfo> items = null;

	/**
	 * 全选状态
	 */
	boolean allStatus = true;
	/**
	 * 全选按钮
	 */
	ToggleButton pushSettingToggle = null;

	/**
	 * 适配器
	 */
	private PushSettingAdapter adapter = null;

	/**
	 * listview
	 */
	private ListView listView = null;

	/**
	 * 类型
	 */
	private int type = 0;

	/**
	 * 工厂方法
	 * 
	 * @param allStatus
	 *            全选状态
	 * @param list
	 *            品种列表
	 * @param type
	 *            类型
	 */
	public static PushListHelper newInstance(boolean allStatus,
			List<PushClassInfo> list, int type)
	{
		PushListHelper fragment = new PushListHelper();
		Bundle args = new Bundle();
		args.putBoolean("allStatus", allStatus);
		args.putInt("type", type);
		// The list is held only in this field; the Bundle carries just the flag and the type.
		fragment.items = list;
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		allStatus = args.getBoolean("allStatus");
		type = args.getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_push_setting, container,
				false);
		pushSettingToggle = (ToggleButton) root
				.findViewById(R.id.pushSettingBtn);
		listView = (ListView) root.findViewById(android.R.id.list);
		adapter = new PushSettingAdapter(getActivity(), items, type + "",
				pushSettingToggle);
		listView.setAdapter(adapter);
		// Both listeners are set before setChecked(allStatus), so when allStatus is true the
		// change listener runs and applies the checked background.
		pushSettingToggle.setOnClickListener(this);
		pushSettingToggle.setOnCheckedChangeListener(new PushSettingCheckListener(this));
		pushSettingToggle.setChecked(allStatus);
		return root;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.pushSettingBtn:
			// An empty list sends nothing, which also keeps the trailing-comma strip below from
			// running on an empty buffer.
			if (items.size() == 0)
			{
				return;
			}
			StringBuffer classids = new StringBuffer();
			for (PushClassInfo m : items)
			{
				classids.append(m.getClassId());
				classids.append(",");
			}
			// Ids are joined with commas and the last comma is removed, so ids 3 and 7 give "3,7".
			// CompoundButton toggles before calling onClick, so allStatus here already holds the
			// value set by the checked-change listener.
			adapter.changePushSetting(items, classids.substring(0,
					classids.length() - 1).toString(), allStatus ? "1" : "0",
					items.size(), type + "");
			break;

		default:
			break;
		}

	}
	
}
