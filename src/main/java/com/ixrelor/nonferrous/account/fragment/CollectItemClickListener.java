/*
 * Reacts to a tap on a favourites row in one of two ways, chosen by owner.selectMode. Outside
 * select mode it opens the item: type 0 opens an article detail screen and type 2 opens a
 * price-detail web page. Both send a logged-out user to the login screen instead, and other types
 * do nothing. In select mode the tap toggles the row's news key in owner.selectedIds and swaps the
 * row's check icon. It then pushes the new selection to the select-all icon, the adapter and the
 * activity's counter.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CollectItemClickListener implements AdapterView.OnItemClickListener
{
    final CollectFragment owner;

    CollectItemClickListener(CollectFragment collectfragment)
    {
        owner = collectfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Holds the row's news key, which is the id stored in selectedIds; the row's item is taken
        // at position i of owner.items.
        String pubtime = ((NewsItem) owner.items.get(i)).getNewsKey();
        if (!owner.selectMode)
        {
            switch (owner.fragmentType)
            {
            case 0:
                // A logged-out user is sent to LoginActivity and the detail screen is not opened.
                if (!((InitApp) owner.getActivity().getApplication()).isLoggedIn())
                {
                    owner.startActivity(new Intent(owner.getActivity(), LoginActivity.class));
                    owner.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                    return;
                }
                Intent detailIntent = new Intent(owner.getActivity(), DetailActivity.class);
                detailIntent.putExtra("title", ((NewsItem) owner.items.get(i)).getTitle());
                detailIntent.putExtra("pubTime", ((NewsItem) owner.items.get(i)).getPubTimeText());
                detailIntent.putExtra("newsKey", ((NewsItem) owner.items.get(i)).getNewsKey());
                // The type extra is 6, the same number CollectListRequest sends as info_type for
                // fragment type 0.
                detailIntent.putExtra("type", 6);
                owner.startActivity(detailIntent);
                owner.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                break;

            case 2:
                if (!((InitApp) owner.getActivity().getApplication()).isLoggedIn())
                {
                    owner.startActivity(new Intent(owner.getActivity(), LoginActivity.class));
                    owner.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                    return;
                }
                int piid = ((NewsItem) owner.items.get(i)).getClassId();
                String product = ((NewsItem) owner.items.get(i)).getProduct();
                String model = ((NewsItem) owner.items.get(i)).getModel();
                String factory = ((NewsItem) owner.items.get(i)).getFactory();
                String area = ((NewsItem) owner.items.get(i)).getArea();
                // Each text field is URL-encoded before it goes into the query string. UTF-8 is
                // tried first, and the one-argument encode(String) is the fallback if that charset
                // is reported unsupported.
                try
                {
                    product = URLEncoder.encode(product, "UTF-8");
                }
                catch (UnsupportedEncodingException e) 
                {
                    product = URLEncoder.encode(product);
                }
                try
                {
                    model = URLEncoder.encode(model, "UTF-8");
                }
                catch (UnsupportedEncodingException e) 
                {
                    model = URLEncoder.encode(model);
                }
                try
                {
                    area = URLEncoder.encode(area, "UTF-8");
                }
                catch (UnsupportedEncodingException e) 
                {
                    area = URLEncoder.encode(area);
                }
                try
                {
                    factory = URLEncoder.encode(factory, "UTF-8");
                }
                catch (UnsupportedEncodingException e) 
                {
                    factory = URLEncoder.encode(factory);
                }
                // piid is an int formatted with %s. The user id and access token are read from the
                // USER_PRIVATE_DATA preferences with "" as the default, and producttype is fixed
                // at "9", as in the request parameters.
                String url = String.format("https://mapi.example/nm/2/pricedetail?piid=%s&product=%s&model=%s&area=%s&factory=%s&userid=%s&producttype=%s&Access_Token=%s",
                		piid,product,model,area,factory,PrefsUtils.getString2(owner.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""),"9",PrefsUtils.getString2(owner.getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
                Intent webIntent = new Intent(owner.getActivity(), MetalExploreActivity.class);
                webIntent.putExtra("url", url);
                // The title uses the item's unencoded product, not the encoded local variable.
                webIntent.putExtra("title", ((NewsItem) owner.items.get(i)).getProduct());
                webIntent.putExtra("flag", "pricedetail");
                webIntent.putExtra("from", "collect");
                owner.startActivity(webIntent);
                owner.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                break;

            default:
                break;
            }
        }
        else
        {
            // The first tap on a row adds its key and shows the checked icon; a second tap removes
            // it and restores the normal icon.
            if(!owner.selectedIds.contains(pubtime))
            {
                owner.selectedIds.add(pubtime);
                ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);
                deleteImageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_collect_delete_check));
            } else {
            	owner.selectedIds.remove(pubtime);
            	ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);
                deleteImageView.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_collect_delete_normal));
            }
            // Select-all is on only when the selection count equals the item count: 3 of 3
            // selected gives true, while 2 of 3 gives false.
            owner.allChecked = owner.selectedIds.size() == owner.items.size();
            owner.updateCheckIcon(owner.allChecked);
            // The adapter is redrawn in select mode with the new selection, so every row reflects
            // it.
            owner.adapter.update(owner.items, owner.hideTime, true, owner.selectedIds);
            owner.activity.setSelectedCount(owner.selectedIds.size());
        }
    }
}
