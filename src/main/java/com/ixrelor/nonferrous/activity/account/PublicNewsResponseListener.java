/*
 * Volley success callback for the public news list. It ends the refresh and parses a JSON body
 * whose code must be "0". It saves the parsed items to the local news table under type 8, then
 * reads them back with queryNewsBeforeTime using cacheKey and appends those rows to the activity's
 * list. Load-more state and the adapter are updated afterwards, and the adapter is refreshed even
 * when parsing throws.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * news请求成功
 *
 */
class PublicNewsResponseListener implements com.android.volley.Response.Listener<String> {
    
    final PublicNewsListActivity activity;
    /**
     * Passed to queryNewsBeforeTime as the lookup key for the rows read back after saving.
     */
    final String cacheKey;
    
    PublicNewsResponseListener(PublicNewsListActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(String response) {
        
        //刷新完成
        activity.refreshLayout.refreshComplete();
        
        //解析所获取到的list
        try {
            JSONObject jsonObj = new JSONObject(response);
            List<NewsItem> loadedPublicNewsList = new ArrayList<NewsItem>();
            if (jsonObj.getString("code").equals("0")) {
                JSONArray infoArray = jsonObj.getJSONArray("info");
                
                // An empty page shows the empty-state layout (mode 4, no retry) only when nothing
                // was loaded before; on a later page it adds nothing.
                if(infoArray == null || infoArray.length() == 0) {
                	if(activity.newsItems.size() == 0) {
                		activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                		
                		//刷新完成
                        activity.refreshLayout.refreshComplete();
                        activity.showErrorLayout(activity.findViewById(R.id.errorContainer), null , 4);
                	}
                }else {
                	// A missing title, newskey or pubtime makes the get call throw, which sends
                	// the whole response to the catch block.
                	for (int i = 0; i < infoArray.length(); i++) {
                        JSONObject infoObj = infoArray.getJSONObject(i);
                        if (infoObj != null) {
                        	NewsItem item = new NewsItem();
                        	item.setTitle(infoObj.getString("title"));
                        	item.setNewsKey(infoObj.getInt("newskey"));
                        	item.setPubTime(infoObj.getLong("pubtime"));
                        	loadedPublicNewsList.add(item);
                        }
                    }
                    
                    //数据存入数据库
                    NewsDbHelper dbHelper = new NewsDbHelper(activity);
                    dbHelper.saveNews(loadedPublicNewsList, 8);
                    
                    //从数据库读取
                    List<NewsItem> loadedFromNetList = new NewsDbHelper(activity).queryNewsBeforeTime(8, cacheKey);
                    for(int i = 0; i < loadedFromNetList.size(); i++) {
                    	activity.newsItems.add(loadedFromNetList.get(i));
                    }
                }
            } else {
                Toast.makeText(activity, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            
            //加载完成
            activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), !activity.newsItems.isEmpty() && loadedPublicNewsList.size() >= 15);
            
        } catch (Exception e) {
            e.printStackTrace();
            //解析失败，结束加载并提示
            activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), false);
            Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
        } finally {
        	//更新数据源
        	activity.adapter.setItems(activity.newsItems);
        }
    }
}
