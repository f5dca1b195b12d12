/*
 * Wraps Glide loads for activities, plain contexts and fragments, and adds two helpers for image
 * file locations. Context overloads go through manager(), which refuses finishing or destroyed
 * activities. Fragment overloads require an attached fragment. Both skip a null image view, so a
 * callback that arrives after a screen closes loads nothing. The variants differ only in whether
 * they add an override pixel size and CenterCrop.
 */
package com.gartario.yixi.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gartario.yixi.app.App;

import java.io.File;

/**
 * 图片加载（Glide）与图片文件路径
 */
public class ImageUtil {

    public static void showImg(Context context, ImageView imageView, String url) {
        RequestManager manager = manager(context);
        if (manager != null && imageView != null) {
            manager.load(url).into(imageView);
        }
    }

    public static void showImg(Fragment fragment, ImageView imageView, String url) {
        // Glide.with(fragment) throws for a fragment without a context, so a detached fragment
        // returns early.
        if (fragment == null || fragment.getContext() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * 居中裁剪
     */
    public static void showImgNew(Context context, ImageView imageView, String url) {
        RequestManager manager = manager(context);
        if (manager != null && imageView != null) {
            manager.load(url).transform(new CenterCrop()).into(imageView);
        }
    }

    /**
     * 按给定宽高（px）加载
     */
    public static void showResizeImgOnActivity(Context context, ImageView imageView, String url, int width, int height) {
        RequestManager manager = manager(context);
        if (manager != null && imageView != null) {
            // override asks Glide for a bitmap of exactly width by height pixels instead of the
            // view's measured size.
            manager.load(url).override(width, height).into(imageView);
        }
    }

    public static void showResizeImgOnActivity(Fragment fragment, ImageView imageView, String url, int width, int height) {
        // Delegates to the fragment variant, so its attachment check applies.
        showResizeImgOnFragment(fragment, imageView, url, width, height);
    }

    /**
     * 按给定宽高（px）居中裁剪
     */
    public static void showResizeImgOnActivityM(Context context, ImageView imageView, String url, int width, int height) {
        RequestManager manager = manager(context);
        if (manager != null && imageView != null) {
            manager.load(url).override(width, height).transform(new CenterCrop()).into(imageView);
        }
    }

    public static void showResizeImgOnFragment(Fragment fragment, ImageView imageView, String url, int width, int height) {
        if (fragment == null || fragment.getContext() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(url).override(width, height).into(imageView);
    }

    /**
     * 背景图：居中裁剪铺满
     */
    public static void setBackGround(Fragment fragment, ImageView imageView, String url) {
        if (fragment == null || fragment.getContext() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(url).transform(new CenterCrop()).into(imageView);
    }

    /**
     * 相册返回的 uri 转成文件路径
     */
    public static String uri2filePath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path. A content uri needs a MediaStore lookup of the DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // A null cursor falls back to the uri's path rather than returning null. An empty
            // result does the same further down.
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return uri.getPath();
        } finally {
            // Closing in finally releases the cursor on every return path, including when
            // getColumnIndexOrThrow throws.
            cursor.close();
        }
    }

    /**
     * 裁剪结果存放位置：应用缓存目录下的 crop.jpg（isTemp 时为 crop_temp.jpg）
     */
    public static Uri getTargetImageUri(boolean isTemp) {
        // Uses the external cache when present, otherwise the internal one. The mkdirs result is
        // not checked, and the fixed file names mean each crop overwrites the previous one.
        File dir = new File(App.getInstance().getExternalCacheDir() != null
                ? App.getInstance().getExternalCacheDir() : App.getInstance().getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, isTemp ? "crop_temp.jpg" : "crop.jpg"));
    }

    private static RequestManager manager(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with throws for a destroyed activity, so finishing or destroyed activities
            // yield null and the caller skips the load.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }
}
