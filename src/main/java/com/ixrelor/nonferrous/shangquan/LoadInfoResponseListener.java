/*
 * Fills the publish form from the server's JSON for an existing entry: type radio, title, price,
 * unit, description, category ids, area fields, business-circle names and up to three photos.
 * After a fill or a non-zero code it calls loadCategories. A thrown exception skips that call and
 * only closes the progress HUD.
 */
package com.ixrelor.nonferrous.shangquan;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ShangxunPublishActivity activity;
    final com.lanvitra.ProgressHud dialog;

    LoadInfoResponseListener(ShangxunPublishActivity activity, com.lanvitra.ProgressHud dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String s) {
        try {
            JSONObject infoResult = new JSONObject(s);
            // Only code "0" fills the form. A missing code or any other value closes the dialog
            // and goes on to loadCategories.
            if (infoResult.has("code") && "0".equalsIgnoreCase(infoResult.getString("code"))) {
                dialog.setMessage("加载完成！");
                // The HUD closes 500 ms later while the form is filled right away, because
                // postDelayed returns without waiting.
                activity.handler.postDelayed(new DismissDialogTask(LoadInfoResponseListener.this), 500);
                JSONObject info = infoResult.getJSONObject("info");
                // An infotype of "1" checks the provide radio; any other value, including "2",
                // checks the require radio.
                if ("1".equalsIgnoreCase(info.getString("infotype"))) {
                    activity.supplyRequireGroup.check(R.id.provide_radio);
                } else {
                    activity.supplyRequireGroup.check(R.id.require_radio);
                }
                activity.titleEdit.setText(info.getString("title"));
                try {
                    // A price that parses to zero, such as "0" or "0.00", shows the negotiable
                    // text. A price that does not parse throws into the empty catch and leaves the
                    // field as it was.
                    if (Float.parseFloat(info.getString("price")) == 0) {
                        activity.priceEdit.setText("面议");
                    } else {
                        activity.priceEdit.setText(info.getString("price"));
                    }
                } catch (Exception ignored) {}
                Log.e("info.getString", info.getString("unit"));
                // An empty unit shows the select placeholder instead of a blank field.
                activity.priceUnitEdit.setText(info.getString("unit").equals("") ? "请选择" : info.getString("unit"));
                activity.descView.setText(info.getString("pmemo"));
                activity.firstLevelId = info.getString("category");
                activity.secondLevelId = info.getString("subcategory");
                activity.didsExtra = info.getString("dids");
                // lft and rgt are read as ints and stored as strings, so 12 becomes "12";
                // AreaSelectListener writes these same fields.
                activity.areaId = info.getInt("lft") + "";
                activity.cityName = info.getInt("rgt") + "";
                // The exact bounds give the city. If this returns null, the get call below throws
                // and the outer catch runs, so loadCategories is skipped.
                Map area = activity.dataProvider
                        .findAreaByBounds(info.getInt("lft"), info.getInt("rgt"));
                activity.cityEdit.setText(area.get("Name").toString());
                // The enclosing area supplies the province, whose Lft and Rgt go to provinceId and
                // cityId just as AreaPickListener sets them.
                Map province =
                        activity.dataProvider.findEnclosingArea(info.getInt("lft"), info.getInt("rgt"));
                activity.provinceId = province.get("Lft").toString();
                activity.cityId = province.get("Rgt").toString();
                activity.provinceEdit.setText(province.get("Name").toString());
                ((TextView) activity.findViewById(R.id.didNames)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.didNames)).setText("所属商圈：" +
                        info.getJSONArray("dnames").toString());

                // Photo i goes to thumbnail i+1: the tag keeps the original URL, imageUrls keeps
                // the photo id, and the delete button appears. A fourth or later photo matches no
                // branch and is ignored.
                JSONArray photos = info.getJSONArray("photolist");
                for (int i = 0; i < photos.length(); i++) {
                    if (i == 0) {
                        activity.thumbnail1.setTag(photos.getJSONObject(i).getString("original"));
                        ((InitApp) activity.getApplication()).getImageLoader()
                                .displayImage(photos.getJSONObject(i)
                                        .getString("original"), activity.thumbnail1,
                                        activity.imageOptions);
                        activity.imageUrls[0] =
                                photos.getJSONObject(i).getString("id");
                        activity.deleteImage1Btn.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        activity.thumbnail2.setTag(photos.getJSONObject(i).getString("original"));
                        ((InitApp) activity.getApplication()).getImageLoader()
                                .displayImage(photos.getJSONObject(i)
                                        .getString("original"), activity.thumbnail2,
                                        activity.imageOptions);
                        activity.imageUrls[1] =
                                photos.getJSONObject(i).getString("id");
                        activity.deleteImage2Btn.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        activity.thumbnail3.setTag(photos.getJSONObject(i).getString("original"));
                        ((InitApp) activity.getApplication()).getImageLoader()
                                .displayImage(photos.getJSONObject(i)
                                        .getString("original"), activity.thumbnail3,
                                        activity.imageOptions);
                        activity.imageUrls[2] =
                                photos.getJSONObject(i).getString("id");
                        activity.deleteImage3Btn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no message to show, post closes the HUD on the next handler turn instead of
                // after a delay.
                activity.handler.post(new DismissDialogTask(LoadInfoResponseListener.this));
            }
            // Runs for both code branches, after any form fill.
            activity.loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new DismissDialogTask(LoadInfoResponseListener.this));
        }
    }
}
