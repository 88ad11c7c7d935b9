/*
 * Base Volley error listener that covers a FrameLayout with a full-size error view and leaves the
 * retry action to subclasses through onRetry. On each failure, showError adds the view if none is
 * there and chooses an image and two texts from the error class. A click on the view removes it
 * and calls onRetry. The view carries R.id.error_layout, the same id LoginHintHandler gives its
 * hint, so the existence check here also finds a login hint in the same container.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

public abstract class ErrorViewHandler implements Response.ErrorListener {
  private Context context;
  private FrameLayout container;

  private void fillErrorView(View view, int imgId, String detail, String errorStr) {
    ImageView errorView = (ImageView) view.findViewById(R.id.errorImageView);
    errorView.setImageDrawable(context.getResources().getDrawable(imgId));
    ((TextView) view.findViewById(R.id.detailTextView)).setText(detail);
    ((TextView) view.findViewById(R.id.errorTextView)).setText(errorStr);

    // With this image the action text is hidden but still takes its space, because it is set to
    // INVISIBLE, not GONE.
    if (imgId == R.drawable.no_data_error) {
      ((TextView) view.findViewById(R.id.errorTextView)).setVisibility(View.INVISIBLE);
    }
  }

  private void applyErrorType(View view, int type) {
    // Type 0 uses no_server_error, type 2 no_network_instability_error and type 3
    // no_network_error. Any other value leaves the view unchanged.
    switch (type) {
      case 0:
        fillErrorView(view,
                R.drawable.no_server_error,
                "服务器开小差了，请稍后再试",
                "点击屏幕刷新");
        break;
      case 2:
        fillErrorView(view, R.drawable.no_network_instability_error, "网络不给力，请稍后重试", "点击屏幕刷新");
        break;
      case 3:
        fillErrorView(view, R.drawable.no_network_error, "没有连接网络", "请连接之后，点击屏幕刷新");
        break;
      default:
        break;
    }
  }

  private void showError(VolleyError error, Context context, FrameLayout root) {
    // Without a context nothing is shown, so onRetry cannot be reached either.
    if (context == null) {
      return;
    }
    View errView = root.findViewById(R.id.error_layout);
    // The view is inflated only the first time; later errors reuse it and just refill its
    // contents.
    if (errView == null) {
      View errorView = LayoutInflater.from(context).inflate(R.layout.error_view, null);
      errorView.setId(R.id.error_layout);
      root.addView(errorView, new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      // The whole overlay is the click target, so a tap anywhere on it retries.
      errorView.setOnClickListener(new ErrorViewClickListener(this, root, errorView));
    }

    // For example, a TimeoutError gets type 2, a NoConnectionError type 3 and a ServerError type
    // 0.
    if (error instanceof TimeoutError) {
      applyErrorType(root, 2);
    } else if (error instanceof NetworkError
            || error instanceof NoConnectionError) {
      applyErrorType(root, 3);
    } else {
      applyErrorType(root, 0);
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    showError(error, context, container);
  }

  public abstract void onRetry();

  /**
   * Both values stay fixed for the handler's life, so every error goes to this container.
   */
  public ErrorViewHandler(Context context, FrameLayout container) {
    this.context = context;
    this.container = container;
  }
}
