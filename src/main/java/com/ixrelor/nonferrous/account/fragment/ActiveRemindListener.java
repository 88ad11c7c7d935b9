/*
 * Handles the activity reminder reply: a code of 0 with a non-empty info object shows the banner,
 * loads its picture through the shared ImageLoader and attaches a WebLinkClickListener built from
 * info's title, link and state. An empty or missing info hides the banner, and any other code
 * shows the reply's msg in a toast.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;

//展示项目提醒
class ActiveRemindListener implements com.android.volley.Response.Listener<String> {
	final AccountFragment fragment;
	final DisplayImageOptions displayOptions;
	
	ActiveRemindListener(final AccountFragment fragment,final DisplayImageOptions displayOptions){
		this.fragment = fragment;
		this.displayOptions = displayOptions;
	}
	
	@Override
	public void onResponse(String response) {
		try {
			JSONObject returnJsonObject = new JSONObject(response);
			if("0".equalsIgnoreCase(returnJsonObject.getString("code"))){
				// optJSONObject returns null when info is missing or is not an object, so both
				// cases hide the banner with INVISIBLE, which keeps its space.
				if(returnJsonObject.optJSONObject("info") != null && !"".equals(returnJsonObject.optJSONObject("info")) && returnJsonObject.optJSONObject("info").length() != 0){
					fragment.rootView.findViewById(R.id.activereMindImageView).setVisibility(View.VISIBLE);
					//加载图片
					ImageLoader.getInstance().displayImage(returnJsonObject.getJSONObject("info").getString("picurl"),
							(RoundedImageView)fragment.rootView.findViewById(R.id.activereMindImageView), 
							displayOptions);
					//标题
					String title= returnJsonObject.getJSONObject("info").getString("title");
					//链接url
					String link= returnJsonObject.getJSONObject("info").getString("link");
					String state= returnJsonObject.getJSONObject("info").getString("state");
					
					//图片点击
					fragment.rootView.findViewById(R.id.activereMindImageView).setOnClickListener(new WebLinkClickListener(this,title,link, state));
				}else{
					fragment.rootView.findViewById(R.id.activereMindImageView).setVisibility(View.INVISIBLE);
				}
			}else{
				Toast.makeText(fragment.getActivity(), returnJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Parse failures, such as a missing title, are only printed, and the banner may
			// already be visible because visibility is set before the fields are read.
			e.printStackTrace();
		}
	}
}
