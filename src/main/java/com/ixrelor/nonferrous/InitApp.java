/*
 * Sets up process-wide services at start-up and exposes them through the static instance: one
 * Volley queue that screens add requests to, an image loader initialised once, and the device
 * token read from preferences. The signing helpers concatenate each parameter key with its value,
 * sort these strings, and compute an HMAC over them with one of four keys. A signature can be
 * returned alone or appended to a GET url. Most confirm-dialog helpers pass through to
 * showConfirmDialogOnDismiss. The exception is showConfirmDialogFull, which records its dialog in
 * currentDialog so that a later call or dismissDialog can close it.
 */
package com.ixrelor.nonferrous;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The application: one Volley queue and the image loader for every screen, request signing,
 * the login state and the shared confirm dialogs.
 */
public class InitApp extends Application
{
    /**
     * Assigned in onCreate, so it stays null until the Application object has been created.
     */
    public static InitApp instance;
    /** The dialog opened by showConfirmDialogFull. */
    public static Dialog currentDialog;

    public static String appVersion = BuildConfig.VERSION_NAME;
    public static String versionName = BuildConfig.VERSION_NAME;
    /**
     * Starts empty and is overwritten in onCreate with the stored token, or with "" when none is
     * stored.
     */
    public static String deviceToken = "";
    public static String localDbFileName = "nonferrous.db";

    /** HMAC-SHA1 keys of the API signatures (A: main API, B: register, C: detail/share, D: shangquan). */
    public static String signingKeyA = "nonferrous-sign-key-a";
    public static String signingKeyB = "nonferrous-sign-key-b";
    public static String signingKeyC = "nonferrous-sign-key-c";
    public static String signingKeyD = "nonferrous-sign-key-d";

    /** Share platform keys, handed to the share SDK only. */
    public static String wechatAppId = "wx-app-id";
    public static String wechatAppSecret = "wx-app-secret";
    public static String secondaryAppId = "wx-app-id";
    public static String secondaryAppSecret = "wx-app-secret";
    /**
     * These aliases copy the value once, at class initialisation, so reassigning wechatAppId later
     * leaves wxAppId and WEIXIN_APP_ID unchanged; the same holds for the QQ and Sina aliases
     * below.
     */
    public static String wxAppId = wechatAppId;
    public static String wxAppSecret = wechatAppSecret;
    public static String WEIXIN_APP_ID = wechatAppId;
    public static String WEIXIN_APP_SECRET = wechatAppSecret;
    public static String qqAppId = "qq-app-id";
    public static String qqAppKey = "qq-app-key";
    public static String QQ_APP_ID = qqAppId;
    public static String QQ_APP_KEY = qqAppKey;
    public static String thirdPartyKey = "share-app-key";
    public static String sinaAppKey = "sina-app-key";
    public static String sinaAppSecret = "sina-app-secret";
    public static String SINA_APP_KEY = sinaAppKey;
    public static String SINA_APP_SECRET = sinaAppSecret;

    /**
     * Created in onCreate, so a call to addDefaultRequest before then dereferences null.
     */
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Published before the remaining set-up steps, so code they reach can already read
        // InitApp.instance.
        instance = this;
        deviceToken = PrefsUtils.getString2(this, "APP_STATIC_PREF", "PREF_DEVICE_TOKEN_KEY", "");
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, and this check stops a second init when it was
        // already configured.
        if (!imageLoader.isInited())
        {
            imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());
        }
        requestQueue = Volley.newRequestQueue(this);
        new InitAppTask(this).execute();
    }

    public void addDefaultRequest(Request<?> request)
    {
        requestQueue.add(request);
    }

    public ImageLoader getImageLoader()
    {
        return imageLoader;
    }

    /** Logged in means a stored user id. */
    public boolean isLoggedIn()
    {
        // Any non-empty stored id counts as logged in, and a missing key reads as "" and so as
        // logged out.
        return !"".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
    }

    public Class<?> getFirstActivityClass()
    {
        return SplashActivity.class;
    }

    /**
     * The four wrappers differ only in which key they pass to sign, and the parameter handling is
     * identical.
     */
    public String signParams(Map<String, String> params)
    {
        return sign(signingKeyA, params);
    }

    public String signParamsWithKeyB(Map<String, String> params)
    {
        return sign(signingKeyB, params);
    }

    public String signParamsWithKeyC(Map<String, String> params)
    {
        return sign(signingKeyC, params);
    }

    public String signParamsWithKeyD(Map<String, String> params)
    {
        return sign(signingKeyD, params);
    }

    /** HMAC-SHA1 (Base64, no wrap) over the sorted "key+value" strings, joined. */
    static String sign(String key, Map<String, String> params)
    {
        // Each pair becomes key and value joined with no separator. For example, {b=2, a=1} yields
        // "b2" and "a1", which sort to "a1", "b2", so the signed text is "a1b2".
        List<String> paramsList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            paramsList.add(entry.getKey() + entry.getValue());
        }
        // Sorting the combined strings makes the result independent of the map's iteration order,
        // so a HashMap signs the same as any map holding equal entries.
        Collections.sort(paramsList);
        StringBuilder buffer = new StringBuilder();
        for (String param : paramsList)
        {
            buffer.append(param);
        }
        try
        {
            Mac mac = Mac.getInstance("HmacSHA1");
            // Both the key and the message are encoded as UTF-8 bytes. The 20-byte HMAC-SHA1
            // result becomes 28 Base64 characters, and NO_WRAP keeps them on one line.
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(buffer.toString().getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e)
        {
            // Any exception during MAC set-up or encoding gives "" instead of a thrown error, so
            // callers must treat "" as no signature.
            return "";
        }
    }

    /** url (ending with "?") plus k=v&..., and &sign=(URL-encoded signature) when addSign. */
    public static String buildSignedUrl(String url, Map<String, String> params, boolean addSign)
    {
        // The signature covers exactly the params that are appended. When addSign is false, null
        // is passed and no sign parameter is written.
        return buildUrl(url, params, addSign ? sign(signingKeyA, params) : null);
    }

    public static String buildSignedUrlWithKeyC(String url, Map<String, String> params, boolean addSign)
    {
        return buildUrl(url, params, addSign ? sign(signingKeyC, params) : null);
    }

    private static String buildUrl(String url, Map<String, String> params, String sign)
    {
        StringBuilder builder = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            if (!first)
            {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
        if (sign != null)
        {
            try
            {
                // If encoding throws, the raw signature is appended instead.
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (Exception e)
            {
            }
            // With an empty map, first is still true, so no '&' is written and the result is url
            // plus "sign=...".
            builder.append(first ? "" : "&").append("sign=").append(sign);
        }
        return builder.toString();
    }

    public static void dismissDialog()
    {
        // Only a dialog that is still showing is dismissed, but the reference is cleared in every
        // case.
        if (currentDialog != null && currentDialog.isShowing())
        {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    public static void showConfirmDialog(Context context, String msg, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positiveListener)
    {
        // No negative listener and no dismiss listener are passed, so the negative button only
        // closes the dialog.
        showConfirmDialogOnDismiss(context, msg, positiveText, negativeText, positiveListener, null, null);
    }

    public static void showConfirmDialogWithCancel(Context context, String msg, String positiveText, String negativeText,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener)
    {
        showConfirmDialogOnDismiss(context, msg, positiveText, negativeText, positiveListener, negativeListener, null);
    }

    public static void showAlertDialog(Context context, String msg, String positiveText, String negativeText,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnDismissListener dismissListener)
    {
        showConfirmDialogOnDismiss(context, msg, positiveText, negativeText, positiveListener, negativeListener, dismissListener);
    }

    /** A non-cancellable confirm dialog (BACK is swallowed); a missing listener just dismisses. */
    public static void showConfirmDialogOnDismiss(Context context, String msg, String positiveText, String negativeText,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  DialogInterface.OnDismissListener dismissListener)
    {
        // A null listener is replaced with DismissDialogListener, so every button at least closes
        // the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener != null ? positiveListener : new DismissDialogListener())
                .setNegativeButton(negativeText, negativeListener != null ? negativeListener : new DismissDialogListener())
                .setCancelable(false)
                .setOnKeyListener(new DialogBackKeyListener())
                .create();
        // The dismiss listener is set only when one is given.
        if (dismissListener != null)
        {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
    }

    /**
     * A titled dialog whose buttons take View listeners: rightListener on the right (confirm)
     * button, leftListener (or a plain dismiss) on the left one. It is kept in currentDialog.
     */
    public static void showConfirmDialogFull(Context context, String title, String msg, String leftText, String rightText,
                                             View.OnClickListener rightListener, View.OnClickListener leftListener,
                                             boolean cancelable)
    {
        // Closes the dialog from any earlier call first, so currentDialog tracks at most one
        // dialog.
        dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, null)
                .setCancelable(cancelable)
                .create();
        // BackKeyListener is attached only to a non-cancellable dialog, and a cancellable one
        // keeps the default BACK handling.
        if (!cancelable)
        {
            dialog.setOnKeyListener(new BackKeyListener());
        }
        currentDialog = dialog;
        // AlertDialog buttons are only available after show(), so the View listeners below must be
        // set after this call.
        dialog.show();
        // A View listener replaces the dialog's built-in click handling, so the button no longer
        // closes the dialog on its own. A supplied listener must dismiss the dialog itself, and
        // DismissButtonListener does so when none is supplied.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(leftListener != null ? leftListener : new DismissButtonListener());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(rightListener != null ? rightListener : new DismissButtonListener());
    }
}
