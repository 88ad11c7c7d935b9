/*
 * Uploads, replaces or flags for deletion one image on a background thread using a signed
 * multipart POST. With no photoId it posts to the upload endpoint, and otherwise to editpic with
 * id and isdel fields. doInBackground returns the response body only for HTTP 200, and null for
 * any other status or exception. showResult turns that into toasts on the UI thread.
 */
package com.ixrelor.nonferrous.shangquan;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadTask extends AsyncTask<Void, Integer, String> {

	final ShangxunPublishActivity activity;
	final String photoId;
	/**
	 * Any non-null value marks the edited image as deleted (isdel "1"). Null keeps it (isdel "0").
	 * This only matters when photoId is set.
	 */
	final String deleteFlag;
	final String fileName;
	final String mid;
	/**
	 * When null, no file part is sent, so an editpic request carries only form fields.
	 */
	final String filePath;

	PhotoUploadTask(ShangxunPublishActivity activity, String id, String delete,
			String fileName, String mid, String filePath) {
		super();
		this.activity = activity;
		photoId = id;
		deleteFlag = delete;
		this.fileName = fileName;
		this.mid = mid;
		this.filePath = filePath;
	}

	@Override
	protected String doInBackground(Void... voids) {

		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		String url;
		if (photoId == null) {
			url = "https://uploads.example/upload";
		} else {
			url = "https://uploads.example/editpic";
		}

		HttpPost httpPost = new HttpPost(url);
		String result = null;
		httpPost.addHeader("charset", HTTP.UTF_8);

		MultipartEntity reqEntity = new MultipartEntity();

		try {
			File file1;

			// Mirrors every text part so the signature covers exactly the name/value pairs sent.
			// The file part is not signed.
			Map<String, String> params = new HashMap<String, String>();

			if (photoId != null) {

				// Example: photoId "7" with deleteFlag null sends isdel=0 and id=7 to editpic.
				if (deleteFlag == null) {
					params.put("isdel", "0");
					reqEntity
							.addPart("isdel", new StringBody("0"));
				} else {
					params.put("isdel", "1");
					reqEntity
							.addPart("isdel", new StringBody("1"));
				}
				params.put("id", photoId);
				reqEntity.addPart("id", new StringBody(photoId));
			}

			// A null fileName is sent as an empty string, both in the signed map and in the form
			// part.
			params.put("filename", (fileName == null) ? "" : fileName);
			reqEntity.addPart("filename",
					new StringBody(fileName == null ? "" : fileName));
			params.put("mid", mid);
			reqEntity.addPart("mid", new StringBody(mid));
			params.put(
					"uid",
					PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
							"USER_ID_KEY", ""));
			reqEntity.addPart("uid", new StringBody(PrefsUtils
					.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY",
							"")));
			params.put("accesstoken", PrefsUtils.getString2(activity,
					"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
			reqEntity.addPart("accesstoken", new StringBody(PrefsUtils.getString2(
					activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "")));

			// producttype is read from the login prefs here, unlike the fixed "9" in PublishRequest.
			params.put("producttype", PrefsUtils.getString2(activity,
					"USER_PRIVATE_DATA", "USER_PRODUCT_TYPE_KEY", ""));
			reqEntity
					.addPart("producttype", new StringBody(
							PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
									"USER_PRODUCT_TYPE_KEY", "")));
			// only the parameter names are logged, the values hold the access token
			Log.e("signParams", params.keySet().toString());
			// The signature must be computed after every field is added to params. A field added
			// later would be sent unsigned.
			reqEntity
					.addPart("sign",
							new StringBody(
									((InitApp) activity.getApplication())
											.signParamsWithKeyD(params)));

			if (filePath != null) {
				file1 = new File(filePath);
				reqEntity.addPart("file",
						new FileBody(file1));
			}

			httpPost.setEntity(reqEntity);
			Log.e("uploading", "uploading2");
			// This blocks until the server responds, which is allowed here because it runs off the
			// UI thread.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Log.e("uploading", "uploading3");

			if (httpResponse == null) {
			} else {
				// A non-200 status leaves result null, so showResult reports failure.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(httpResponse.getEntity(),
							HTTP.UTF_8);
				} else {
					Log.e("resp.getStatusLine().getStatusCode()",
							httpResponse.getStatusLine().getStatusCode() + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after an exception, to release this one-off client's connections.
			httpClient.getConnectionManager().shutdown();
		}

		return result;

	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	/**
	 * A null result, or a body that is not JSON, shows the generic failure toast. A non-"0" code
	 * shows the server's msg. Code "0", or no code field, shows nothing.
	 */
	protected void showResult(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if ((jsonObject.has("code"))) {
					if (!jsonObject.getString("code").equalsIgnoreCase("0")) {
						Toast.makeText(activity, jsonObject.getString("msg"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				Toast.makeText(activity, "图片上传失败！", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		} else {
			Log.e("result", "null");
			Toast.makeText(activity, "图片上传失败！", Toast.LENGTH_LONG).show();
		}
	}

}
