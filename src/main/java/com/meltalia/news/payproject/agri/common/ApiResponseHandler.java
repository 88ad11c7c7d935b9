package com.meltalia.news.payproject.agri.common;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * JSON reply handler of the pay API. It tells the screen's callback when a request starts and
 * when it finishes, whatever its outcome.
 */
public class ApiResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Implemented by the pay screens to show and hide their progress indicator.
	 */
	public interface ResponseCallback {
		void onRequestStart();

		void onFinish();
	}

	private final ResponseCallback callback;

	public ApiResponseHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (callback != null) {
			callback.onRequestStart();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (callback != null) {
			callback.onFinish();
		}
	}
}
