package com.ixrelor.nonferrous.shangquan;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * Handles the publish reply. On code "0" it starts an upload for each changed image slot using the
 * returned id, then closes the activity with RESULT_OK after 500 ms. Any other outcome shows a
 * failure message and only dismisses the HUD.
 */
class PublishResponseListener implements Listener<String> {

	final ShangxunPublishActivity activity;
	final com.lanvitra.ProgressHud listener;

	PublishResponseListener(ShangxunPublishActivity activity,
			com.lanvitra.ProgressHud loadingDialog) {
		this.activity = activity;
		this.listener = loadingDialog;
	}

	@Override
	public void onResponse(String response) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(response);

			// A missing code field throws, so the request is treated as failed.
			if (jsonObject.getString("code").equalsIgnoreCase("0")) {

				listener.setMessage("发布成功！");
				Log.e("filePaths", (activity.imagePaths + ""));
				Log.e("fileNames", (activity.imageNames + ""));
				Log.e("fileIds", (activity.imageUrls + ""));
				Log.e("filePaths.length", (activity.imagePaths.length + ""));

				// The loop is bounded by hasImage.length, so imagePaths, imageNames, imageUrls and
				// deletedImageUrls must be at least that long. If "id" is missing, tasks started
				// for earlier slots keep running.
				for (int i = 0; i < activity.hasImage.length; i++) {
					Log.e("photoChangeStatus[i]", (activity.hasImage[i] + ""));
					if (activity.hasImage[i]) {
						activity.startSaveTask(activity.imagePaths[i],
								activity.imageNames[i],
								jsonObject.getString("id"),
								activity.imageUrls[i],
								activity.deletedImageUrls[i]);
					}
				}

				// The delay keeps the success message visible, and the upload tasks continue after
				// the activity finishes.
				activity.handler
						.postDelayed(new PublishSuccessRunnable(this), 500);

			} else {
				listener.setMessage("发布失败！");
				activity.handler.postDelayed(
						new PublishDismissRunnable(this), 500);
			}

		} catch (Exception e) {
			listener.setMessage("发布失败！");
			activity.handler.postDelayed(new PublishFailDismissRunnable(this),
					500);
			e.printStackTrace();
		}
	}
}
