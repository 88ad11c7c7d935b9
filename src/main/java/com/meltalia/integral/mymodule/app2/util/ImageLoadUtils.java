/*
 * Configures and hands out the Universal Image Loader singleton; getImageLoader sets it up on
 * first use if initImageLoader has not been called.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.meltalia.integral.mymodule.app2.BaseActivity;

public class ImageLoadUtils {

    private static final String LOG_TAG = "ImageLoadUtils";

    private static ImageLoader imageLoader;

    public static void initImageLoader(Context context) {   // 初始化ImageLoader配置
        // Uses thread priority 3, MD5-hashed disk cache file names and a LIFO queue, so the most
        // recently requested images load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    public static ImageLoader getImageLoader() {
        // Lazy setup uses BaseActivity.current as the context when nobody has called
        // initImageLoader first.
        if (imageLoader == null)
            initImageLoader(BaseActivity.current);
        return imageLoader;
    }
}//end of ImageLoadUtils
