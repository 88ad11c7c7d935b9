/*
 * Shows a short toast in the centre of the screen, using a custom layout that holds the message
 * and an icon.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;

public class ToastUtil {
    /**
     * 自定义toast，显示文字和指定图标
     */
    public static void showToast(String message, Context context, int imageId){
        View toastView = LayoutInflater.from(context).inflate(R.layout.z_toast, null);
        TextView tvInformation = (TextView) toastView.findViewById(R.id.tv);
        tvInformation.setText(message);
        ImageView imageView = (ImageView) toastView.findViewById(R.id.iv);
        // imageId must name a drawable resource. Visibility is then set explicitly, so the icon
        // shows whatever state the layout gives it.
        imageView.setImageResource(imageId);
        imageView.setVisibility(View.VISIBLE);
        Toast toast = new Toast(context);
        // Centred with no offset, which replaces the default toast position near the bottom of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }


}
