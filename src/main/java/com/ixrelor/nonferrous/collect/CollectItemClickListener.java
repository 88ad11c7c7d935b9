/*
 * Reacts to a tap on a favourites row. In edit mode the tap toggles the row's key in selectedIds
 * and updates the row icon, the select-all state, the adapter and the parent's selected count.
 * Otherwise, after a login check, type 0 rows open DetailActivity and type 2 rows open a
 * price-detail page in MetalExploreActivity; other types do nothing.
 */
package com.ixrelor.nonferrous.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectFragment fragment;

	CollectItemClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes fragment.items directly, so the adapter must show the same rows in the
		// same order.
		String newsId = fragment.items.get(position).getNewsKey();
		if (fragment.editMode) {
			// The tapped row's icon is changed at once on its own view, before the adapter redraw
			// below.
			if (!fragment.selectedIds.contains(newsId)) {
				fragment.selectedIds.add(newsId);
				((ImageView) view.findViewById(R.id.deleteImageView))
						.setImageDrawable(fragment.getResources().getDrawable(
								R.drawable.ic_collect_delete_check));
			} else {
				fragment.selectedIds.remove(newsId);
				((ImageView) view.findViewById(R.id.deleteImageView))
						.setImageDrawable(fragment.getResources().getDrawable(
								R.drawable.ic_collect_delete_normal));
			}
			// Equal counts mean all selected: with 3 rows and 3 selected ids this is true;
			// deselecting one gives 2 against 3, so false.
			fragment.allSelected = fragment.selectedIds.size() == fragment.items
					.size();
			fragment.updateSelectAllIcon(fragment.allSelected);
			fragment.adapter.update(fragment.items, fragment.hideTime, true,
					fragment.selectedIds);
			// Unlike applySelectAll, this uses callback with no parent-fragment fallback, so it
			// must already be set.
			fragment.callback.setSelectedCount(fragment.selectedIds.size());
		} else {
			switch (fragment.fragmentType) {
			case 0:
				// Signed-out users are sent to LoginActivity instead, and the break skips opening
				// the item.
				if (!((InitApp) fragment.getActivity().getApplication())
						.isLoggedIn()) {
					fragment.startActivity(new Intent(fragment.getActivity(),
							LoginActivity.class));
					fragment.getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.stay_screen);
					break;
				}
				Intent i = new Intent(fragment.getActivity(),
						DetailActivity.class);
				i.putExtra("title", fragment.items.get(position).getTitle());
				i.putExtra("pubTime", fragment.items.get(position).getPubTimeText());
				i.putExtra("newsKey", fragment.items.get(position).getNewsKey());
				i.putExtra("type", 6);
				fragment.startActivity(i);
				fragment.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.stay_screen);
				break;
			case 2:
				if (!((InitApp) fragment.getActivity().getApplication())
						.isLoggedIn()) {
					fragment.startActivity(new Intent(fragment.getActivity(),
							LoginActivity.class));
					fragment.getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.stay_screen);
					break;
				}
				// The four text fields are URL-encoded before going into the query string; piId is
				// an int and needs no encoding.
				int piId = fragment.items.get(position).getPiId();
				String product = fragment.items.get(position).getProduct();
				String pingming = fragment.items.get(position).getModel();
				String diqu = fragment.items.get(position).getArea();
				String changjiaId = fragment.items.get(position).getFactory();
				try {
					// UTF-8 is a charset every Java platform must support, so the platform-default
					// encode in the catch is not expected to run.
					product = URLEncoder.encode(product, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					product = URLEncoder.encode(product);
				}
				try {
					pingming = URLEncoder.encode(pingming, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					pingming = URLEncoder.encode(pingming);
				}
				try {
					diqu = URLEncoder.encode(diqu, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					diqu = URLEncoder.encode(diqu);
				}
				try {
					changjiaId = URLEncoder.encode(changjiaId, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					changjiaId = URLEncoder.encode(changjiaId);
				}

				// The query also carries the stored user id, product type "9" and access token;
				// each %s takes its value's text, so piId 42 becomes "42".
				String url = String
						.format("https://api.pricedata.example/nm/2/pricedetail?piid=%s&product=%s&model=%s&area=%s&factory=%s&userid=%s&producttype=%s&Access_Token=%s",
								piId, product,
								pingming, diqu, changjiaId,
								PrefsUtils.getString2(fragment.getActivity(),
										"USER_PRIVATE_DATA",
										"USER_ID_KEY", ""),
								"9",
								PrefsUtils
										.getString2(fragment.getActivity(),
												"USER_PRIVATE_DATA",
												"ACCESS_TOKEN_KEY", ""));
				i = new Intent(fragment.getActivity(),
						MetalExploreActivity.class);
				i.putExtra("url", url);
				// The title re-reads the raw product text because the local product variable now
				// holds the encoded form.
				i.putExtra("title",
						fragment.items.get(position).getProduct());
				i.putExtra("flag", "pricedetail");
				i.putExtra("from", "collect");
				fragment.startActivity(i);
				fragment.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.stay_screen);
				break;
			// Type 1 and any other type have no detail screen here.
			default:
				break;
			}
		}
	}
}
