/*
 * Parses a favourites-list page and merges it into the fragment. On code "0" each entry of "info"
 * becomes a NewsItem whose fields depend on fragmentType, and the batch is appended to
 * owner.items; lists that show times also store it through NewsDbHelper. Codes "1011" and "1012"
 * raise a re-login dialog only from the fragment whose page is current, and any other code is
 * shown as a toast. collectTime tells a load-more from a refresh, and the finally block redraws
 * the adapter in every case.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectListResponseListener implements com.android.volley.Response.Listener<String>
{
    final CollectFragment owner;
    final String collectTime;
    
    CollectListResponseListener(CollectFragment fragment, String time)
    {
        owner = fragment;
        collectTime = time;
    }

    @Override
    public void onResponse(String response)
    {
        // Stops the refresh header first, before any parsing that could throw.
        owner.refreshLayout.refreshComplete();
        // Holds only this page, so the later has-more check counts this page rather than the whole
        // list.
        List<NewsItem> list = new ArrayList<NewsItem>();
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getString("code").equals("0"))
            {                    
                JSONArray collectArray = jsonObj.getJSONArray("info");
                // An empty page with items already loaded leaves the list unchanged; the
                // empty-state layout is shown only when no items are loaded.
                if (collectArray == null || collectArray.length()==0)
                {
                   if (owner.items.size() == 0 )
                   {
                       owner.rootView.findViewById(R.id.errorContainerNew).setVisibility(View.VISIBLE);
                       ((AccountCollectActivity)owner.getActivity()).showErrorLayoutNew(owner.rootView.findViewById(R.id.errorContainerNew), null, R.drawable.ic_error_collect_null, "您尚未收藏内容", null);
                       owner.refreshLayout.refreshComplete();                       
                   } 
                } else  {                    
                    
                    for (int i = 0; i < collectArray.length(); i++)
                    {
                        JSONObject collectObj = collectArray.getJSONObject(i);
                        // A missing field in any entry throws JSONException, which sends the whole
                        // page to the catch block with nothing appended, because addAll runs only
                        // after the loop.
                        if (collectObj == null )
                        {
                            continue;
                        }
                        
                        NewsItem newsItem = new NewsItem();
                        // Type 2 entries are keyed by "oid", and their title joins class name,
                        // model, factory and area with tabs, for example "A\tB\tC\tD".
                        if(2 == owner.fragmentType) {
                            newsItem.setArea(collectObj.getString("area"));
                            newsItem.setClassId(collectObj.getInt("class_id"));
                            newsItem.setNewsKey(collectObj.getString("oid"));
                            newsItem.setFactory(collectObj.getString("factory"));
                            newsItem.setCollectTime(collectObj.getLong("collect_time"));
                            newsItem.setClassName(collectObj.getString("class_name"));
                            newsItem.setModel(collectObj.getString("model"));
                            newsItem.setTitle(collectObj.getString("class_name")+"\t"+collectObj.getString("model")+"\t"+collectObj.getString("factory")+"\t"+collectObj.getString("area"));
                            list.add(newsItem);
                        } else if (1 == owner.fragmentType) {
                            newsItem.setClassId(collectObj.getInt("class_id"));
                            newsItem.setContent(collectObj.getString("content"));
                            newsItem.setNewsKey(collectObj.getString("oid"));
                            newsItem.setPubTime(collectObj.getLong("pubtime"));
                            newsItem.setCollectTime(collectObj.getLong("collect_time"));
                            list.add(newsItem);
                        } else {
                            newsItem.setClassId(collectObj.getInt("class_id"));
                            newsItem.setTitle(collectObj.getString("title"));
                            newsItem.setPubTime(collectObj.getLong("pubtime"));
                            newsItem.setSccid(collectObj.getInt("sccid"));
                            newsItem.setSiteId(collectObj.getInt("site_id"));
                            newsItem.setNewsKey(collectObj.getString("newskey"));
                            newsItem.setCollectTime(collectObj.getLong("collect_time"));
                            list.add(newsItem);
                        }                       
                    }
                    
                    if(list.size() != 0) {
                        // Lists with hideTime set are not written to the local database.
                        if (!owner.hideTime)
                        {
                            NewsDbHelper dbHelper = new NewsDbHelper(owner.getActivity()); 
                            dbHelper.saveSciNews(list, 6);
                        }             
                        owner.items.addAll(list);
                    }
                   
                }             
            } else if("1011".equalsIgnoreCase(jsonObj.getString("code")) || "1012".equalsIgnoreCase(jsonObj.getString("code"))){
                // Maps fragmentType to the activity's page index (0 to 0, 2 to 1, other to 2). The
                // dialog therefore appears only from the current page; for example, fragmentType 2
                // shows it when getCurrentPosition() returns 1.
                int type = 0;
                if (owner.fragmentType == 0)
                {
                    type = 0;
                } else if (owner.fragmentType == 2) {
                    type = 1;
                } else {
                    type = 2;
                }
                if(((AccountCollectActivity) owner.getActivity()).getCurrentPosition() == type){
                    InitApp.showConfirmDialogOnDismiss(owner.getActivity(), jsonObj.getString("msg"), "重新登录", "取消",new LoginRetryDialogListener2(this), new FinishDialogListener(this), null);
                }
                
            } else {
                Toast.makeText(owner.getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
            }
           
            // An empty collectTime marks a refresh, which leaves the load-more footer alone. For a
            // load-more, more pages are reported only when items exist and this page had 20 or
            // more entries.
            if(!StringUtils.isEmpty(collectTime)) {
                owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(), !owner.items.isEmpty()&&list.size()>=20);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            // After a parse failure the footer still finishes, reporting more pages whenever any
            // items are loaded.
            if(!StringUtils.isEmpty(collectTime)) {
                owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(), !owner.items.isEmpty());
            }
        } finally{
            // In select mode, updateSelection() runs on the merged list before the adapter
            // redraws.
            if (owner.selectMode)
            {
                owner.updateSelection();
            }
            owner.adapter.update(owner.items, owner.hideTime, owner.selectMode, owner.selectedIds);
        }
    }
}
