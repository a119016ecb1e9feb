/*
 * Wraps GlideApp image loading for ImageViews in three variants: with no caching, with Glide's
 * default caching, and circle-cropped with full disk caching. The first two give one resource as
 * placeholder, error and fallback image. The circle variant instead shows that resource, also
 * cropped to a circle, as a thumbnail while the url loads. ImageCornerType lists corner choices
 * for rounded images.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calrevo.gdgps.GlideApp;
import com.calrevo.gdgps.GlideRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideAppUtil {

    /**
     * 加载图片到ImageView, 不使用内存缓存和磁盘缓存
     * @param context
     * @param url  图片地址
     * @param mImageView  被加载的ImageView
     * @param defaultRes  默认图(占位图,失败图)
     */
    public static void loadImageViewWithoutCache(Context context, String url, ImageView mImageView, int defaultRes){
        // One resource serves as placeholder while loading, error image on failure and fallback
        // when url is null, so the view shows defaultRes until a load succeeds.
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultRes);
        options.error(defaultRes);
        options.fallback(defaultRes);
        // Skipping both caches forces a fresh fetch on every call, so a changed image behind the
        // same url is picked up.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(mImageView);
    }


    /**
     * 加载图片到ImageView
     * @param context
     * @param url  图片地址
     * @param mImageView  被加载的ImageView
     * @param defaultRes  默认图(占位图,失败图)
     */
    public static void loadImageView(Context context, String url, ImageView mImageView, int defaultRes){
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultRes);
        options.error(defaultRes);
        options.fallback(defaultRes);

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    public static void loadCircleCropImageView(Context context, String url, ImageView mImageView, int defaultRes){

        // Thumbnail request that shows the default resource, cropped the same way, until the url
        // image arrives.
        GlideRequest<Drawable> sThumbnailRequest = GlideApp.with(context)
                .load(defaultRes)
                .circleCrop();

        GlideApp.with(context)
                .load(url)
                .thumbnail(sThumbnailRequest)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(mImageView);
    }

    /**
     * 圆角位置类型设置
     */
    public static enum ImageCornerType{
        /**
         * 无圆角
         */
        NONE,
        /**
         * 四周皆圆角
         */
        ALL,
        /**
         * 上方圆角
         */
        TOP,
        /**
         * 左上圆角
         */
        TOP_LEFT,
        /**
         * 右上圆角
         */
        TOP_RIGHT,
        /**
         * 下方圆角
         */
        BOTTOM,
        /**
         * 左下方圆角
         */
        BOTTOM_LEFT,
        /**
         * 右下方圆角
         */
        BOTTOM_RIGHT
    }
}
