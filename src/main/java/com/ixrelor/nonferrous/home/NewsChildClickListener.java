/*
 * Handles taps on child rows of the home expandable news list. It reads the NewsItem at the tapped
 * group and child position from the fragment's expandableAdapter and copies its title,
 * publish-time text, key and sccid into a DetailActivity intent with type 12. It then marks the
 * item read and refreshes the list before starting the activity.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.model.NewsItem;

class NewsChildClickListener implements android.widget.ExpandableListView.OnChildClickListener
{
	final HomeFragment fragment;

	NewsChildClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		if (fragment.getActivity() == null)
		{
			// Returning false leaves the click unconsumed when the fragment has no activity.
			return false;
		}

		Intent i = new Intent(fragment.getActivity(), DetailActivity.class);

		i.putExtra("title", ((NewsItem)fragment.expandableAdapter.getChild(groupPosition, childPosition)).getTitle());
		// The "" + prefix makes each extra a String, and a null value becomes the text "null".
		i.putExtra("pubTime", "" + ((NewsItem)fragment.expandableAdapter.getChild(groupPosition, childPosition)).getPubTimeText());
		i.putExtra("newsKey", "" + ((NewsItem)fragment.expandableAdapter.getChild(groupPosition, childPosition)).getOid());
		i.putExtra("type", 12);
		i.putExtra("sccid", "" + ((NewsItem)fragment.expandableAdapter.getChild(groupPosition, childPosition)).getSccid());

		((NewsItem)fragment.expandableAdapter.getChild(groupPosition, childPosition)).setRead(1);
		// Redraws the list so the row shows its new read state before the detail screen opens.
		fragment.expandableAdapter.notifyDataSetChanged();

		fragment.startActivity(i);
		// True tells the list the click was handled.
		return true;

	}
}
