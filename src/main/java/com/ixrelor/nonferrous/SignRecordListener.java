/*
 * Handles the response to a sign request by recording the signed entry id under today's date in
 * user preferences; the response text is only logged, never checked. The stored record is a JSON
 * object keyed by yyyy-MM-dd dates in the device's default time zone, each mapping to an array of
 * id strings. A key from any other day causes the whole record to be replaced, so each write
 * leaves only today's ids.
 */
package com.ixrelor.nonferrous;

import android.text.TextUtils;
import android.util.Log;

import com.ixrelor.nonferrous.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class SignRecordListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    final String signValue;

    SignRecordListener(MainActivity activity, String signValue) {
        this.activity = activity;
        this.signValue = signValue;
    }

    @Override
    public void onResponse(String s) {
        try {
            Log.e("signsign", s);
            // 取出已有签到日期
            String signData = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                    "PREF_NEW_SIGN_DATE_KEY", "");
            // An empty or absent record goes straight to the else branch, which writes a fresh
            // record holding today's key and this id.
            if (!TextUtils.isEmpty(signData)) {
                JSONObject signRecordObj = new JSONObject(signData);
                // 取出日期键
                Iterator<String> signDates = signRecordObj.keys();
                while (signDates.hasNext()) {
                    String signDate = signDates.next();
                    String aDate = new SimpleDateFormat("yyyy-MM-dd")
                            .format(new Date());
                    // The first key usually decides: today's key with a new id appends and breaks,
                    // and any other key replaces the record and breaks. Example: stored today [a]
                    // with signValue b saves today [a, b]. Stored earlier day [a] with b saves
                    // today [b]. Today's key that already holds the id saves nothing and moves on
                    // to the next key, if any.
                    if (aDate.equals(signDate)) {
                        JSONArray signEntryIds = (JSONArray) signRecordObj.get(signDate);
                        // 取出已签到id
                        boolean containedID = false;
                        for (int j = 0; j < signEntryIds.length(); j++) {
                            // The cast expects string entries; any other type throws, is caught
                            // below and leaves the stored record unchanged.
                            String recoredEntryId = (String) signEntryIds.get(j);
                            if (signValue.equals(recoredEntryId)) {
                                containedID = true;
                                break;
                            }
                        }
                        // 当前::增加当前id进去
                        if (!containedID) {
                            signEntryIds.put(signValue);
                            signRecordObj.put(signDate, signEntryIds);
                            PrefsUtils.putString2(activity, "USER_PRIVATE_DATA",
                                    "PREF_NEW_SIGN_DATE_KEY", signRecordObj.toString());
                            Log.e("signsign", signRecordObj.toString());
                            break;
                        }
                    } else {
                        // 当前::替换
                        JSONObject newSignRecordObj = new JSONObject();
                        JSONArray newSignedEntryIds = new JSONArray();
                        newSignedEntryIds.put(signValue);
                        newSignRecordObj.put(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                                newSignedEntryIds);
                        PrefsUtils.putString2(activity, "USER_PRIVATE_DATA",
                                "PREF_NEW_SIGN_DATE_KEY", newSignRecordObj.toString());
                        Log.e("signsign", newSignRecordObj.toString());
                        break;
                    }
                }
            } else {
                // First sign of the record: a new object with today's key mapping to a one-element
                // array holding this id.
                JSONObject newSignRecordObj = new JSONObject();
                JSONArray newSignedEntryIds = new JSONArray();
                newSignedEntryIds.put(signValue);
                newSignRecordObj.put(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                        newSignedEntryIds);
                PrefsUtils.putString2(activity, "USER_PRIVATE_DATA",
                        "PREF_NEW_SIGN_DATE_KEY", newSignRecordObj.toString());
                Log.e("signsign", newSignRecordObj.toString());
            }
        } catch (Exception je) {
            // Malformed stored JSON or a non-array value for today's key ends here with nothing
            // written.
            je.printStackTrace();
        }
    }
}
