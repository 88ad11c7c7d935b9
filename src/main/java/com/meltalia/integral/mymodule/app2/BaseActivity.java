/*
 * Base screen for the module's activities. It records the most recently created instance in a
 * static field and closes itself on the back key with a slide-out animation. It also offers
 * helpers that subclasses call to fill an error panel, open the dialer and attach a load-more
 * footer. ScoreRuleActivity uses showErrorState to show its no-network panel with a retry
 * listener. The error helpers expect a container that holds views with the ids errorImageView,
 * detailTextView and errorTextView.
 */
package com.meltalia.integral.mymodule.app2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.view.LoadMoreFooterView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class BaseActivity extends FragmentActivity {

    private final static String TAG = "BaseActivity";
    /**
     * Assigned in onCreate, so it points at whichever subclass instance was created last.
     */
    public static BaseActivity current = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        current = this;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        // The back key is consumed here. finish runs first, then overridePendingTransition
        // replaces the exit animation, which Android applies only when it is called right after
        // finish or startActivity. Every other key falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                handled = true;
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    /**
     * Sets the image, the tip and the button text of one error container. The button text goes
     * through Html.fromHtml, so markup such as the font and underline tags used for code 8 is
     * rendered. A null listener leaves any click listener already on the container in place.
     */
    private void fillErrorView(View errorContainer, int imageResId, String tip, String buttonText, View.OnClickListener listener) {
        ImageView errorImageView = ((ImageView) errorContainer.findViewById(R.id.errorImageView));
        Drawable errorImage = getResources().getDrawable(imageResId);
        errorImageView.setImageDrawable(errorImage);
        TextView detailTextView = ((TextView) errorContainer.findViewById(R.id.detailTextView));
        detailTextView.setText(tip);
        TextView reloadTextView = (TextView) errorContainer.findViewById(R.id.errorTextView);
        reloadTextView.setText(Html.fromHtml(buttonText));
        if (listener != null) {
            errorContainer.setOnClickListener(listener);
        }
    }

    // 0:服务器错误 2:网络不稳定 3:没有网络 8:没有积分记录
    public void showErrorState(View errorContainer, View.OnClickListener listener, int errorCode) {
        // Codes other than 0, 2, 3 and 8 match no case and leave the container unchanged.
        switch (errorCode) {
            case 0:
                fillErrorView(errorContainer, R.drawable.no_server_error, "服务器开小差了，请稍后再试", "点击屏幕刷新", listener);
                break;
            case 2:
                fillErrorView(errorContainer, R.drawable.no_network_instability_error, "网络不给力，请稍后重试", "点击屏幕刷新", listener);
                break;
            case 3:
                fillErrorView(errorContainer, R.drawable.no_network_error, "没有连接网络", "请连接之后，点击屏幕刷新", listener);
                break;
            case 8:
                fillErrorView(errorContainer, R.drawable.in_record, "您还没有积分,快去赚取吧~", "<font color='#1A79FD'><u>了解积分规则~</u></font>", listener);
                break;
        }
    }

    public void dial(String num) {
        // The string is parsed as given, so the caller supplies the scheme, for example tel:.
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void initLoadMore(LoadMoreListViewContainer loadMoreListViewContainer) {
        // 加载更多
        final LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        footerView.setVisibility(View.GONE);
        // The same footer object is registered as both the container's load-more view and its UI
        // handler, so the container drives the footer's own state changes. The footer starts
        // hidden.
        loadMoreListViewContainer.setLoadMoreView(footerView);
        loadMoreListViewContainer.setLoadMoreUIHandler(footerView);
    }
}
