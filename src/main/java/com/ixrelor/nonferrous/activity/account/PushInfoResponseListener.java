/*
 * Parses a push-status reply for one info type and turns it into a settings page. A successful
 * reply stores the do-not-disturb flag on the activity. It also appends each push_info entry as a
 * PushClassInfo, to settingList for type 5 or to allSettings for any other type. Codes 1011 and
 * 1012 clear the user cache and offer re-login, and other codes show a retry layout. On every path
 * the finally block adds a PushListHelper fragment for the chosen list, and a type 5 reply then
 * starts the type 6 load.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.account.fragment.PushListHelper;
import com.ixrelor.nonferrous.model.PushClassInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class PushInfoResponseListener implements Response.Listener<String> {
    final PushSettingActivity activity;
    final int infoType;

    PushInfoResponseListener(PushSettingActivity activity, int infoType) {
        this.activity = activity;
        this.infoType = infoType;
    }

    @Override
    public void onResponse(String response) {
        // The inner catch prints and swallows parse errors; the outer try exists so the finally
        // block still builds the page.
        try {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("code").equals("0")) {
                    JSONObject info = jsonObject.getJSONObject("info");
                    // The dnd value is kept in pageIndex, which PushDndToggleListener reads to
                    // choose the next status; a value of 1 checks the toggle.
                    activity.pageIndex = info.getInt("dnd");
                    activity.disturbToggle
                            .setChecked(activity.pageIndex == 1);
                    JSONArray pushInfo = info.getJSONArray("push_info");
                    if (pushInfo == null || pushInfo.length() == 0) {
                        activity.findViewById(R.id.errorContainer)
                                .setVisibility(View.VISIBLE);
                        // An empty push_info array shows layout code 4 with no retry listener.
                        activity.showErrorLayout(
                                activity.findViewById(R.id.errorContainer),
                                null, 4);
                    } else {
                        for (int i = 0; i < pushInfo.length(); i++) {
                            JSONObject pushObject = pushInfo
                                    .getJSONObject(i);
                            if (pushObject != null) {
                                PushClassInfo classInfo = new PushClassInfo();
                                classInfo.setClassId(pushObject
                                        .getString("class_id"));
                                classInfo.setClassName(pushObject
                                        .getString("class_name"));
                                classInfo.setIsPush(pushObject
                                        .getString("is_push"));
                                // Type 5 fills settingList and every other type fills allSettings;
                                // the finally block makes the same choice, and the two tests must
                                // stay in step.
                                if (this.infoType == 5) {
                                    activity.settingList.add(classInfo);
                                } else {
                                    activity.allSettings.add(classInfo);
                                }
                            }
                        }
                    }
                } else if ("1011".equalsIgnoreCase(jsonObject
                        .getString("code"))
                        || "1012".equalsIgnoreCase(jsonObject
                                .getString("code"))) {
                    // The cache is cleared before the dialog appears, so both of its buttons act
                    // on already cleared user data.
                    activity.clearUserCache(activity);
                    InitApp.showConfirmDialogOnDismiss(activity,
                            jsonObject.getString("msg"), "重新登录", "取消",
                            new PushReloginClickListener(this),
                            new PushCancelClickListener(this),
                            null);
                } else {
                    activity.findViewById(R.id.errorContainer)
                            .setVisibility(View.VISIBLE);
                    // Any other code shows layout code 0 with a retry that reloads this same info
                    // type.
                    activity.showErrorLayout(
                            activity.findViewById(R.id.errorContainer),
                            new PushRetryClickListener(this), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, even after a parse error or a 1011/1012 reply, so each response
            // appends exactly one fragment built from the list as it stands, which may be empty.
            activity.pagerAdapter
                    .addFragment(PushListHelper.newInstance(
                            activity.hasEnabledSetting(this.infoType==5?activity.settingList:activity.allSettings),
                            this.infoType==5?activity.settingList:activity.allSettings,
                            this.infoType));
            activity.pagerAdapter.notifyDataSetChanged();
            // Example: if the pager starts empty and loading begins with type 5, the settingList
            // fragment becomes page 0 and the type 6 load then adds the allSettings fragment as
            // page 1.
            if (this.infoType == 5)
                this.activity.loadPushStatus(6);
        }
    }
}
