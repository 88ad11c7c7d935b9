/*
 * Handles the reply to a category list request from loadItems: ends the refresh, swaps the error
 * view for the list, parses the JSON, and updates the items list and the load-more footer. A null
 * giftId marks a first-page request, which replaces the list; a non-null one appends a further
 * page. Codes 1011 and 1012 also open a dialog with the server's msg and buttons wired to
 * CancelClickListener and LoginClickListener.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.util.Log;
import android.view.View;

import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ListResponseHandler implements com.android.volley.Response.Listener<String> {

    final IntegralListFragment fragment;
    /**
     * Id the request continued from, or null for a first page.
     */
    final String giftId;

    ListResponseHandler(IntegralListFragment fragment, String giftId)
    {
        this.fragment = fragment;
        this.giftId = giftId;
    }

    @Override
    public void onResponse(String s)
    {
        // Runs before parsing, so the pull-refresh indicator stops even when the body cannot be
        // parsed.
        fragment.pullRefreshLayout.refreshComplete();
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.pullRefreshLayout.setVisibility(View.VISIBLE);
        try
        {
            Log.e("otherGiftResponse:", s);
            JSONObject josnObject = new JSONObject(s);
            // The list is cleared before the code is checked, so a refresh that returns a non-zero
            // code leaves it empty.
            if(this.giftId == null)
                fragment.items.clear();
            if("0".equalsIgnoreCase(josnObject.getString("code")))
            {
                JSONArray jsonArray = josnObject.getJSONArray("info");
                // Items are gathered here first; if any field is missing, getInt or getString
                // throws, none of this page is added, and the catch block runs.
                List<ScoreItemInfo> list = new ArrayList<>();
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject infoJson = jsonArray.getJSONObject(i);
                    ScoreItemInfo info = new ScoreItemInfo();
                    info.setId(infoJson.getInt("id"));
                    info.setType(infoJson.getString("type"));
                    info.setImageTj(infoJson.getString("img_tj"));
                    info.setImageBig(infoJson.getString("img_big"));
                    info.setImageSmall(infoJson.getString("img_small"));
                    // The score is stored as display text: the server value with a fixed suffix
                    // appended.
                    info.setScore((new StringBuilder()).append(infoJson.getString("score")).append("\u79EF\u5206").toString());
                    info.setName(infoJson.getString("name"));
                    info.setBrand(infoJson.getString("brand"));
                    list.add(info);
                }

                for(int i = 0; i < list.size(); i++)
                    fragment.items.add((ScoreItemInfo)list.get(i));

                // hasMore is true when the list is non-empty and this page held at least 10 items;
                // a page of 10 keeps loading enabled, a page of 7 ends it.
                fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !fragment.items.isEmpty() && list.size() >= 10);
                fragment.adapter.notifyDataSetChanged();
            } else
            {
                fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !fragment.items.isEmpty());
                fragment.adapter.notifyDataSetChanged();
                if("1011".equalsIgnoreCase(josnObject.getString("code")) || "1012".equalsIgnoreCase(josnObject.getString("code")))
                    DialogUtils.showDialog(fragment.getActivity(), josnObject.getString("msg"), null, "\u53D6\u6D88", "\u91CD\u65B0\u767B\u5F55", new CancelClickListener(this), new LoginClickListener(this), null, false);
            }
        }
        catch(Exception e)
        {
            // Parse errors are printed, and the list and load-more state are brought up to date.
            e.printStackTrace();
            fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !fragment.items.isEmpty());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
