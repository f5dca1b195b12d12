/*
 * Wraps Glide image requests for an ImageView behind one shared instance. Each method first checks
 * that the view exists and that its context passes SystemUtil.isContextExisted, then issues a
 * request with plain, disk-cached, circular or rounded-corner options.
 */
package com.jalromex.module_base.base_util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalromex.module_base.base_api.util.SystemUtil;

/**
 * 图片加载。source 可为地址、Uri、文件、Drawable、Bitmap 或资源 id。
 * 所在页面已经结束时不再加载。
 */
public class GlideUtil {

    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    private static boolean canLoad(ImageView imageView) {
        return imageView != null && SystemUtil.isContextExisted(imageView.getContext());
    }

    public void loadImage(ImageView imageView, Object source) {
        if (!canLoad(imageView)) {
            return;
        }
        // Glide.with(imageView) ties the request to the lifecycle of the view, and into() cancels
        // any earlier request on the same view.
        Glide.with(imageView).load(source).into(imageView);
    }

    /**
     * 只从/向磁盘缓存原图，适合反复查看的大图
     */
    public void loadImageCache(ImageView imageView, Object source) {
        if (!canLoad(imageView)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source data and the decoded, transformed result on
        // disk.
        Glide.with(imageView).load(source)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    public void loadCircleImage(ImageView imageView, Object source) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(source).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public void loadRoundImage(ImageView imageView, Object source, int radius) {
        if (!canLoad(imageView)) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The radius is in pixels; zero or below gives a plain square-cornered crop.
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().transform(new CenterCrop());
        Glide.with(imageView).load(source).apply(options).into(imageView);
    }
}
