/*
 * Lists push classes, each row with a toggle button that mirrors the class's "1"/"0" status. A tap
 * sends a change request through PushRequest. The status stored in the items list is updated only
 * by PushResponseListener after a successful reply; otherwise the list is rebound so the buttons
 * return to the stored state. The fields are package-visible so those listener classes can read
 * the list, context, info type and master toggle.
 */
package com.ixrelor.nonferrous.adapter;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.PushClassInfo;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.view.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

public class PushSettingAdapter extends BaseAdapter {

	/**
	 * Replaced by setItems; the listeners pass this same list back in.
	 */
	List<PushClassInfo> items = new ArrayList<PushClassInfo>();
	Context context = null;
	String infoType = null;
	/**
	 * Master switch for all classes, kept checked while any class is enabled.
	 */
	ToggleButton toggle = null;

	public PushSettingAdapter(Context context, List<PushClassInfo> items,
			String infoType, ToggleButton toggle) {
		this.items = items;
		this.context = context;
		this.infoType = infoType;
		this.toggle = toggle;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_push_setting, null);
		}
		TextView pushNameTextView = (TextView) convertView
				.findViewById(R.id.pushNameTextView);
		final ToggleButton pushSettingBtn = (ToggleButton) convertView
				.findViewById(R.id.pushSettingBtn);
		pushNameTextView.setText(items.get(position).getClassName());
		// The check listener is attached before setChecked, so binding a recycled row also updates
		// the button background for the new status.
		pushSettingBtn.setOnCheckedChangeListener(new PushToggleListener(this, pushSettingBtn));

		pushSettingBtn.setChecked(items.get(position).getStatus().equals("1"));

		pushSettingBtn.setOnClickListener(new PushClickListener(this, position));

		return convertView;
	}

	public void setItems(List<PushClassInfo> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	/**
	 * A position equal to items.size() addresses every item at once; any other position addresses
	 * that one item.
	 */
	public void changePushSetting(final List<PushClassInfo> items,final String classIds,
			final String status, final int position,final String infoType) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			LoadingHelper.show(context, "当前无网络连接，请稍后重试", R.drawable.no_network_error);
			
			//取反当前状态
			if(position == items.size()){
				for(int i = 0; i< items.size(); i++){
					items.get(i).setStatus(status.equals("1")? "0":"1");
				}
			}else{
				items.get(position).setStatus(status.equals("1")? "0":"1");
			}
			setItems(items);
		} else {
			PushRequest pushRequest = new PushRequest(this, Request.Method.POST,
							"http://mapi.example/nm/2/user/pushset",
							new PushResponseListener(this, position, items, status),
							new PushErrorListener(this), classIds,infoType,status);
			// The context must be an Activity whose application is InitApp, or this cast fails.
			InitApp app = (InitApp) ((Activity) context).getApplication();
			app.addDefaultRequest(pushRequest);
		}
	}
	
	/**
	 * @param items
	 * @return 为true表示全部开关都关闭
	 */
	final boolean allDisabled(List<PushClassInfo> items){
		// Starts true and becomes false at the first "1"; an empty list yields true.
		boolean isDisabled = true;
		for(PushClassInfo pushClassInfo : items){
			isDisabled = pushClassInfo.getStatus().equals("1")? false:isDisabled;
		}
		return isDisabled;
	}
	
}
