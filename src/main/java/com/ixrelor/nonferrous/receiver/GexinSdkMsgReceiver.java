/*
 * Handles broadcasts whose extras carry an integer "action". One action delivers a JSON payload,
 * which becomes a system notification. Another delivers a client id, which is uploaded to the
 * server. For a client id, uploadClientId keys the HMAC through initHmac and then queues a
 * SignRequest, which calls back into sign() on this same instance while Volley builds the form
 * body. A preference flag records whether the server accepted the id: SignResponseListener writes
 * it, and uploadClientId reads it to decide whether to upload again.
 */
package com.ixrelor.nonferrous.receiver;

import com.android.volley.Request;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.DeadlinesNoteActivity;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.activity.news.DetailPushActivity;
import com.ixrelor.nonferrous.activity.sms.NotificationSMSActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 处理推送透传消息和ClientID的广播接收器
 */
public class GexinSdkMsgReceiver extends BroadcastReceiver {
	
	private static final String TAG = "GexinSdkMsgReceiver";
	LocalBroadcastManager localBroadcastManager;
	/**
	 * HMAC-SHA1签名方法
	 */
	private static final String HMAC_SHA1 = "HmacSHA1";
	/**
	 * HMAC对象
	 */
	private Mac mac;
	/**
	 * 用来保存HMAC签名的密钥
	 */
	private SecretKeySpec secretKeySpec;
	
	/**
	 * Supplies the PendingIntent request codes and part of each notification id. Distinct request
	 * codes keep each notification's PendingIntent separate, so FLAG_UPDATE_CURRENT does not
	 * rewrite the extras of an earlier notification that opens the same activity.
	 */
	private final Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Keys mac with the UTF-8 bytes of InitApp.signingKeyA, falling back to the platform charset.
	 * Both fields are replaced on every call, so the key in use is whatever signingKeyA holds at
	 * the latest upload. sign() needs this to have run first on the same instance.
	 */
	private void initHmac() {
		try {
			secretKeySpec = new SecretKeySpec(InitApp.signingKeyA.getBytes("UTF-8"), HMAC_SHA1);
		} catch (UnsupportedEncodingException e1) {
			secretKeySpec = new SecretKeySpec(InitApp.signingKeyA.getBytes(), HMAC_SHA1);
		}
		try {
			mac = Mac.getInstance(HMAC_SHA1);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			mac.init(secretKeySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each entry becomes its key followed by its value, with no separator, and a null value
	 * becomes the text "null". For {userid=7, devicetype=0}, the pieces "userid7" and
	 * "devicetype0" sort to "devicetype0userid7". The UTF-8 bytes of that string are MACed and
	 * Base64-encoded without line breaks. doFinal resets the Mac, so the same instance can sign
	 * again.
	 */
	public String sign(Map<String, String> params) {
		List<String> paramsList = new ArrayList<String>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			paramsList.add(entry.getKey() + entry.getValue());
		}
		String signString = buildSignString(paramsList);
		byte[] rawHmac;
		try {
			rawHmac = mac.doFinal(signString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			rawHmac = mac.doFinal(signString.getBytes());
		}
		return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
	}
	
	/**
	 * Sorts in place by String.compareTo, which orders by UTF-16 code unit, so uppercase starts
	 * come first. For example, "Access_Token..." precedes "clientid..." because 'A' (65) is below
	 * 'c' (99).
	 */
	private String buildSignString(List<String> paramsList) {
		Collections.sort(paramsList);
		StringBuilder 	buffer = new StringBuilder();
		for (String param : paramsList) {
			buffer.append(param);
		}
		return buffer.toString();
	}
	
    @SuppressWarnings("unused")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "action" extra reads as 0 and reaches the default branch, which does nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    String data;
    				try {
    					data = new String(payload, "UTF-8");
    				} catch (UnsupportedEncodingException e) {
    					data = new String(payload);
    					e.printStackTrace();
    				}
                    Log.e(TAG, "Got Payload:" + data);
                    try {
    					// 解析透传的新闻信息数据
    					JSONObject obj = new JSONObject(data);
                    	
                    	// getString throws JSONException when any of these keys is absent. The
                    	// catch below swallows it, so an incomplete payload posts no notification.
                    	String id = obj.getString("id");
                    	String appName = getAppName(context);
                    	String title = obj.getString("title");
                        String type = obj.getString("infotype");
                        String pubTime = obj.getString("pushDate");

    					// 根据接收到的透传数据构建Notification的标题、点击后打开的新闻页面等内容
                    	NotificationManager nm = (NotificationManager) context
    							.getSystemService(Context.NOTIFICATION_SERVICE);
                    	
    					// The fields set here form a base that each branch converts with
    					// Notification.Builder.recoverBuilder. The branch then adds the app name
    					// as title, the payload title as text, and the tap intent.
    					Notification notification = new Notification();
    					// 设置通知时间，默认为系统发出通知的时间，通常不用设置
    					notification.when = new Date().getTime();

    					notification.icon = context.getApplicationInfo().icon;
    					notification.defaults = Notification.DEFAULT_LIGHTS;
    					
    					// Sound is on when the preference was never written, because the default
    					// passed is true. It plays the app's raw notify resource through an
    					// android.resource URI.
    					if (PrefsUtils.getBoolean2(context, "USER_PRIVATE_DATA", "PREF_SOUND_ENABLED", true)) {
    						notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify);
    					}
    					
    					notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
    					// 设置通知内容
    					notification.tickerText = title;
    					localBroadcastManager = LocalBroadcastManager.getInstance(context);

    					Intent i = null;
    					PendingIntent contentIntent = null;
    					// The type is compared as a whole string, ignoring case, so "05" or " 5"
    					// does not match and falls through to the detail page branch.
    					if ("5".equalsIgnoreCase(type)) {
    						i = new Intent(context, NotificationSMSActivity.class);
    						i.putExtra("oid", id);
    						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    						contentIntent = PendingIntent.getActivity(context, random.nextInt(), i,
    		        				PendingIntent.FLAG_UPDATE_CURRENT);
    						notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(appName).setContentText(title).setContentIntent(contentIntent).build();
    						
    						// The id is epoch seconds plus a random int. The int sum may wrap
    						// around and still be a valid id. The random part makes it unlikely
    						// that two payloads in the same second replace each other.
    						nm.notify((int)(System.currentTimeMillis() / 1000) + random.nextInt(), notification);
    					} else if ("31".equalsIgnoreCase(type)) {
    	    				//跳到消息页面
    						i = new Intent(context, MessageActivity.class);
    						i.putExtra("type", 2);
    	        			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        			contentIntent = PendingIntent.getActivity(context, random.nextInt(), i,
    	        					PendingIntent.FLAG_UPDATE_CURRENT);
    	        			notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(appName).setContentText(title).setContentIntent(contentIntent).build();
    	        			
    	        			nm.notify((int)(System.currentTimeMillis() / 1000) + random.nextInt(), notification);
    					} else if ("30".equalsIgnoreCase(type)) {
    						//跳到到期提醒
    						i = new Intent(context, DeadlinesNoteActivity.class);
        					i.putExtra("id", id);
        					i.putExtra("type", "deadlines");
        					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        					contentIntent = PendingIntent.getActivity(context, random.nextInt(), i,
        			        		PendingIntent.FLAG_UPDATE_CURRENT);
        					notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(appName).setContentText(title).setContentIntent(contentIntent).build();

    	                	nm.notify((int)(System.currentTimeMillis() / 1000) + random.nextInt(), notification);
    					} else {
    						// Any other type, including an unknown one, opens the detail page with
    						// the id as news key and passes the raw type on.
    						i = new Intent(context, DetailPushActivity.class);
    						i.putExtra("newsKey", id);
    						i.putExtra("title", title);
    						i.putExtra("pubTime", pubTime);
    						i.putExtra("type", type);
    						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        			contentIntent = PendingIntent.getActivity(context, random.nextInt(), i,
    	        					PendingIntent.FLAG_UPDATE_CURRENT);
    	                	notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(appName).setContentText(title).setContentIntent(contentIntent).build();

    	                	nm.notify((int)(System.currentTimeMillis() / 1000) + random.nextInt(), notification);
    					}

                    } catch (Exception e) {
    					// Parse and notification errors are printed and swallowed, so the receiver
    					// returns normally.
    					e.printStackTrace();
                    }
                }
                break;
            case 10002:
            	try {
            		// 获取ClientID(CID)
            		String cid = bundle.getString("clientid");
            		Log.e("clientId121212", cid);
            		uploadClientId(context, cid);
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
                break;
            default:
                break;
        }
    }
    
    /**
     * Uploads when the stored client id differs from cid (ignoring case) or when the last upload
     * was not confirmed. The new id is saved before the login check, so without a stored user name
     * it is kept but not sent. While the flag stays false, a later client-id broadcast retries
     * even if the id is unchanged.
     */
    private void uploadClientId(final Context context, String cid) {
    	initHmac();
    	
    	if (!PrefsUtils.getString2(context, "APP_STATIC_PREF", "PREF_CLIENT_ID", "")
    			.equalsIgnoreCase(cid)
    			|| !PrefsUtils.getBoolean2(context, "USER_PRIVATE_DATA", "PREF_SIGN_CLIENT_ID_KEY", false)) {
		    PrefsUtils.putString2(context, "APP_STATIC_PREF", "PREF_CLIENT_ID", cid);
		    if (!PrefsUtils.getString2(context, "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")) {
		    	final String clientId = cid;
		    	// 上传clientId
		    	SignRequest request = new SignRequest(this, Request.Method.POST,
		    			"http://mapi.marketinfo.example/nm/2/usersign", new SignResponseListener(context), new SignErrorListener(), context, clientId);
		    	((InitApp) context.getApplicationContext()).addDefaultRequest(request);
		    }
    	}
    }
    
    /**
     * Reads the label of this app's own package through the application PackageManager; it becomes
     * the title of every notification.
     */
    public String getAppName(Context context) {
    	ApplicationInfo applicationInfo = null;
    	PackageManager packageManager = null;
    	try
        {
            packageManager = context.getApplicationContext()
                .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            applicationInfo = null;
        }
    	String applicationName = 
            (String) packageManager.getApplicationLabel(applicationInfo);
    	return applicationName;
    }
}
