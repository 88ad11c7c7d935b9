/*
 * Handles a tap on the second remove icon of a PairedExpandableAdapter child row. When select mode
 * is exactly 1, it hides that slot and its icon and adds the icon's tag (group name + "--" + item)
 * to selectedTags, unless an equal string is already present. In every mode it then clicks
 * headerView twice.
 */
package com.ixrelor.nonferrous.adapter;

import android.view.View;

/**
 * 第二个头文品的移除事件响应
 * 
 */
class SecondCloseClickListener implements android.view.View.OnClickListener {
	final PairedExpandableAdapter.ChildHolder holder;
	final PairedExpandableAdapter adapter;
	SecondCloseClickListener(PairedExpandableAdapter adapter,
			PairedExpandableAdapter.ChildHolder childHolder) {
		this.adapter = adapter;
		this.holder = childHolder;
	}

	public void onClick(View view) {
		if (adapter.getSelectMode() == 1) {
			holder.secondLayout.setVisibility(View.GONE);
			holder.secondClose.setVisibility(View.GONE);
			if (adapter.getSelectedTags().size() == 0) {
				adapter.getSelectedTags().add((String) view.getTag());
			} else {
				boolean isExist = false;
				for (int i = 0; i < adapter.getSelectedTags().size(); i++) {
					String tag = adapter.getSelectedTags().get(i);
					if (tag.equals((String) view.getTag())) {
						isExist = true;
					}
				}
				if (!isExist) {
					adapter.getSelectedTags().add((String) view.getTag());
				}
			}
		}
		adapter.headerView.performClick();
		adapter.headerView.performClick();
	}
}
