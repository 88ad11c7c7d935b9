/*
 * Shows and removes an error panel inside a FrameLayout in response to the string result of a
 * Volley request. onResponse first removes any panel carrying the id R.id.error_layout. It then
 * parses the response as JSON and shows the panel again only when its "code" field is "1035" or
 * "1003". The panel is inflated at most once per container and is tagged with that id so later
 * lookups find it. Its image and texts come from the type passed to the constructor. Tapping the
 * panel removes it and calls the subclass's onRetry through ErrorRetryListener.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorLayoutHelper implements com.android.volley.Response.Listener<String> {
    // ------------------------------------------------------------------------------------
    // Constants
    // ------------------------------------------------------------------------------------
    public static final int TYPE_NO_SEARCH_RESULT = 0x01;
    /**
     * These type values choose the content in bindErrorType. Any other value leaves the inflated
     * panel as the error_view layout defines it.
     */
    public static final int TYPE_NO_CONTENT = 0x04;
    public static final int TYPE_NOT_COLLECTED = 0x05;

    // ------------------------------------------------------------------------------------
    // Instance fields.
    // ------------------------------------------------------------------------------------
    private int type = TYPE_NO_CONTENT;
    private FrameLayout layout;
    private Context context;

    public ErrorLayoutHelper(Context context, FrameLayout layout, int errorType) {
        this.context = context;
        this.layout = layout;
        this.type = errorType;
    }

    @Override
    public void onResponse(String response) {
        // The old panel is removed before parsing, so a response that is not JSON, or that has
        // another code, ends with no panel shown.
        View errorView = layout.findViewById(R.id.error_layout);
        if (errorView != null)
            layout.removeView(errorView);
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.has("code")) {
                if ("1035".equals(responseJson.getString("code"))
                        || "1003".equals(responseJson.getString("code"))) {
                    this.setErrorVisible(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据请求异常布局刷新的回调
     */
    public abstract void onRetry();

    /**
     * Passing false removes the panel if present. Passing true delegates to showErrorView, which
     * reuses an existing panel rather than adding a second one.
     */
    public void setErrorVisible(boolean visible) {
        View errorView = layout.findViewById(R.id.error_layout);
        if (visible) {
            this.showErrorView(context, layout, type);
        } else {
            if (errorView != null) {
                layout.removeView(errorView);
            }
        }
    }

    private void showErrorView(Context context, FrameLayout parent, int type) {
        // With a null context nothing is inflated or bound, so the call has no effect.
        if (context != null) {
            // The panel is inflated only when none exists yet, while bindErrorType runs in both
            // cases and so refreshes the content of a reused panel.
            if (parent.findViewById(R.id.error_layout) == null) {
                View errorView = LayoutInflater.from(context).inflate(R.layout.error_view, null);
                errorView.setId(R.id.error_layout);
                parent.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The listener holds this exact view so a click removes that panel before calling
                // onRetry.
                errorView.setOnClickListener(new ErrorRetryListener(this, parent, errorView));
            }
            bindErrorType(parent.findViewById(R.id.error_layout), type);
        }
    }

    private void setErrorContent(View errorView, int imgResource, String detailContent, String errorContent) {
        ((ImageView) errorView.findViewById(R.id.errorImageView))
                .setImageDrawable(this.context.getResources().getDrawable(imgResource));
        ((TextView) errorView.findViewById(R.id.detailTextView)).setText(detailContent);
        ((TextView) errorView.findViewById(R.id.errorTextView)).setText(errorContent);
        // For the no-data image the error text is hidden with INVISIBLE, which still keeps its
        // space in the layout.
        if (imgResource == R.drawable.no_data_error) {
            ((TextView) errorView.findViewById(R.id.errorTextView)).setVisibility(View.INVISIBLE);
        }
    }

    private void bindErrorType(View errorView, int type) {
        switch (type) {
            case TYPE_NO_CONTENT:
                // All three types pass an empty error text, so only the image and the detail line
                // carry the message.
                setErrorContent(errorView, R.drawable.no_collect_error, "无相关内容展示", "");
                break;
            case TYPE_NO_SEARCH_RESULT:
                setErrorContent(errorView, R.drawable.no_data_error, "抱歉，没有相关搜索结果", "");
                break;
            case TYPE_NOT_COLLECTED:
                setErrorContent(errorView, R.drawable.no_collect_error, "您尚未收藏内容", "");
                break;
            default:
                break;
        }
    }
}
