/*
 * Loads images into an ImageView with preset shapes: rounded corners, a circle, or a center-crop
 * fill, the last optionally cached under every disk strategy. Each method builds RequestOptions
 * that use one placeholder for both loading and error, then hands them to load.
 */
package cn.valsaria.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideUtil {

    /**
     * 圆角图片
     */
    public static void setImageAngle(ImageView imageView, String url, int placeholder, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The radius is in dp and goes through dip2px, so 10 dp at density 2.0 becomes 20 px.
        load(imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2px(radius))));
    }

    /**
     * 圆形图片
     */
    public static void setImageCircle(ImageView imageView, String url, int placeholder) {
        load(imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder).transform(new CircleCrop()));
    }

    /**
     * 铺满控件
     */
    public static void setImageTiling(ImageView imageView, String url, int placeholder) {
        load(imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop());
    }

    /**
     * 铺满控件, 原图缓存到磁盘
     */
    public static void setImageTilingCache(ImageView imageView, String url, int placeholder) {
        // DiskCacheStrategy.ALL stores both the fetched data and the transformed result.
        load(imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL));
    }

    private static void load(ImageView imageView, String url, RequestOptions options) {
        // The application context ties the request to the app rather than the screen, so it is not
        // paused or cleared when the hosting activity stops.
        Glide.with(imageView.getContext().getApplicationContext()).load(url).apply(options).into(imageView);
    }
}
