/*
 * Volley success callback for the push news list. On code "0" it parses the items, saves them
 * under type 7, reads them back with queryOlderNews and cacheKey, and appends them to the
 * activity's list. Codes 1011 and 1012 clear the user cache and offer re-login, 1013 shows a call
 * dialog, and any other code toasts msg. Load-more state and the adapter are updated after every
 * branch, and the adapter is updated even when parsing throws.
 */
package com.ixrelor.nonferrous.activity.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送
 *
 */
class PushNewsResponseListener implements com.android.volley.Response.Listener<String> {
    
    final PushNewsListActivity activity;
    /**
     * Key handed to queryOlderNews to pick the rows read back after saving.
     */
    final String cacheKey;
    
    PushNewsResponseListener(PushNewsListActivity activity, String cacheKey) {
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
            List<NewsItem> loadedNewsList = new ArrayList<NewsItem>();
            
            if (jsonObj.getString("code").equalsIgnoreCase("0")) {
                JSONArray infoArray = jsonObj.getJSONArray("info");
                
                // An empty page shows the empty-state layout (mode 4, no retry) only when the list
                // was empty; a later empty page adds nothing.
                if(infoArray == null || infoArray.length() == 0) {
                    if(activity.newsItems.size() == 0) {
                        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                        
                        //刷新完成
                        activity.refreshLayout.refreshComplete();
                        activity.showErrorLayout(activity.findViewById(R.id.errorContainer), null , 4);
                    }
                }else {
                    // A missing title, newskey or pubtime throws, so one bad entry sends the whole
                    // response into the catch block.
                    for (int i = 0; i < infoArray.length(); i++) {
                        JSONObject infoObj = infoArray.getJSONObject(i);
                        if (infoObj != null) {
                            NewsItem item = new NewsItem();
                            item.setTitle(infoObj.getString("title"));
                            item.setNewsKey(infoObj.getInt("newskey"));
                            item.setPubTime(infoObj.getLong("pubtime"));
                            loadedNewsList.add(item);
                        }
                    }
                    
                    //数据存入数据库
                    NewsDbHelper dbHelper = new NewsDbHelper(activity);
                    dbHelper.saveNews(loadedNewsList, 7);
                    
                    //从数据库读取
                    List<NewsItem> loadedFromNetList = new NewsDbHelper(activity).queryOlderNews(7, cacheKey);
                    for(int i = 0; i < loadedFromNetList.size(); i++) {
                        activity.newsItems.add(loadedFromNetList.get(i));
                    }
                }
            } else if("1011".equalsIgnoreCase(jsonObj.getString("code")) || "1012".equalsIgnoreCase(jsonObj.getString("code"))){
                // The cached user data is cleared before the dialog appears, so it is gone whether
                // the user picks re-login or cancel.
                activity.clearUserCache(activity);
                
                InitApp.showConfirmDialogOnDismiss(activity, jsonObj.getString("msg"), "重新登录", "取消", new LoginRedirectListener(this), new LogoutConfirmListener(this), null);
            } else if("1013".equalsIgnoreCase(jsonObj.getString("code"))){
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
                // The message is msg plus the stored contact phone, or the default number when
                // none is stored. The contact name in full-width brackets is added only when the
                // phone differs from that default.
                builder.setMessage( jsonObj.getString("msg") + PrefsUtils.getString(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4001234567")
                        + (PrefsUtils.getString(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4001234567").equals("4001234567") ? "" : "（" 
                        + PrefsUtils.getString(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "") + "）") ); 
                builder.setPositiveButton("拨打电话", new DialPhoneListener(this));
                builder.setNegativeButton("不，谢谢", new DialogCloseListener(this));
                // Not cancelable, so the user must pick one of the two buttons.
                builder.setCancelable(false);
                builder.create().show();
            }else {
                Toast.makeText(activity, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            
            //加载完成
            activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), !activity.newsItems.isEmpty() && loadedNewsList.size() >= 15);
            
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure ends load-more with hasMore false and toasts a load-failure
            // message.
            activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), false);
            Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
        } finally {
            //更新数据源
            activity.adapter.setItems(activity.newsItems);
        }
    }
}
