/*
 * Specializes the carousel for YixiBannerItem. Each page is inflated from a layout the subclass
 * names, its image view is handed to the subclass loader, and three text views are filled from the
 * item by ids the subclass gives. An id of 0 skips a field, and a view that is missing or is not a
 * TextView is ignored, so one item layout can leave fields out.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片Banner基类：每一项由子类给出的布局生成，图片交给子类加载，标题/作者/副标题按子类给出的id填写（id为0时不填）。
 *
 * @param <T> 子类自身类型（链式调用）
 */
public abstract class YixiBaseImageBanner<T extends YixiBaseImageBanner<T>> extends YixiBaseBanner<YixiBannerItem, T> {

    /**
     * 图片地址为空时显示的占位图
     */
    protected Drawable mPlaceHolder = new ColorDrawable(0xFFEEEEEE);
    /**
     * 图片高宽比
     */
    protected float mScale = 0.5f;

    public YixiBaseImageBanner(Context context) {
        super(context);
    }

    public YixiBaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YixiBaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract int getItemLayoutId();

    protected abstract int getImageViewId();

    protected abstract int getContentTitleId();

    protected abstract int getContentTitleCreatorId();

    protected abstract int getContentSubTitleId();

    protected abstract void loadingImageView(ImageView imageView, YixiBannerItem data);

    @Override
    public View onCreateItemView(int position) {
        // Inflated without a parent, so the root's XML layout params are not kept. The base
        // adapter wraps the view with its own width and wrap-content height.
        View itemView = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), null);
        YixiBannerItem item = mDatas.get(position);
        ImageView imageView = itemView.findViewById(getImageViewId());
        // A layout without the image view is allowed. The loader is then simply not called for
        // that page.
        if (imageView != null) {
            loadingImageView(imageView, item);
        }
        setText(itemView, getContentTitleId(), item.contentTitle);
        setText(itemView, getContentTitleCreatorId(), item.contentCreator);
        setText(itemView, getContentSubTitleId(), item.contentSubTitle);
        return itemView;
    }

    private void setText(View itemView, int id, String text) {
        // 0 is never a valid resource id, so it marks a field the subclass does not use.
        if (id == 0) {
            return;
        }
        View view = itemView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
