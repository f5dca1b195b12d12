/*
 * A PagerAdapter over a fixed list of prebuilt views. Each page object is the view itself, which
 * is why isViewFromObject compares by identity and destroyItem removes the object directly. The
 * title list is optional and may be shorter than the view list.
 */
package com.selderia.module_home.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 看大图的页面适配器：每页一个已建好的图片视图，页标题取自 titles
 */
public class ShowImagesAdapter extends PagerAdapter {

    private final List<? extends View> mViews;
    private final List<String> mTitles;

    public ShowImagesAdapter(List<? extends View> views, List<String> titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view still attached to a parent is detached first, since addView throws for a child
        // that already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives a null title for that page.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
