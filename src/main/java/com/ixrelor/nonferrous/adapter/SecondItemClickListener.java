/*
 * Handles a tap on the second slot of a PairedExpandableAdapter child row. When select mode is
 * exactly 1, it hides the slot and its remove icon and adds the slot text's tag to selectedTags,
 * unless an equal string is already there. In every mode it then clicks headerView twice.
 */
package com.ixrelor.nonferrous.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 第二个头文品的点击事件
 *
 */
class SecondItemClickListener implements android.view.View.OnClickListener {
	final PairedExpandableAdapter.ChildHolder holder;
	final PairedExpandableAdapter adapter;
	SecondItemClickListener(PairedExpandableAdapter adapter, PairedExpandableAdapter.ChildHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	public void onClick(View view) {
		if(adapter.getSelectMode() == 1){
			holder.secondLayout.setVisibility(View.GONE);
			holder.secondClose.setVisibility(View.GONE);
			// The clicked view is the second slot's LinearLayout. Its first child must be the
			// TextView whose tag holds group name + "--" + item; any other first child fails this
			// cast.
			TextView textView =(TextView) ((LinearLayout) view).getChildAt(0);
			if(adapter.getSelectedTags().size() == 0){
				adapter.getSelectedTags().add((String) textView.getTag());
			}else{
				boolean isExist = false;
				for (int i = 0; i < adapter.getSelectedTags().size(); i++) {
					String tag = adapter.getSelectedTags().get(i);
					if (tag.equals((String) textView.getTag())) {
						isExist = true;
					}
				}
				if(!isExist){
					adapter.getSelectedTags().add((String) textView.getTag());
				}
			}
		}
		adapter.headerView.performClick();
		adapter.headerView.performClick();
	}
}
