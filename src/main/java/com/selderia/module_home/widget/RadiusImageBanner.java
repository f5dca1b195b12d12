/*
 * Image banner that loads each item's picture with rounded corners through GlideUtil and narrows
 * each item by a configurable side margin. The setters return the same instance so calls can be
 * chained. loadingImageView reads radius, scape and bannerHeight every time it runs, so a change
 * applies to the items loaded after it.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

public class RadiusImageBanner extends YixiBaseImageBanner<RadiusImageBanner> {

    /**
     * Corner radius in dp, passed through SizeUtils.dp2px when an image loads.
     */
    private int radius = 8;
    /**
     * Horizontal margin in dp, taken off the item width. It also picks the item layout: 0 or less
     * gives the plain image layout.
     */
    private int scape = 32;
    /**
     * Fixed image height in dp. At 0 or less the height follows the width times mScale.
     */
    private int bannerHeight = 0;

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RadiusImageBanner setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * 左右边距
     */
    public RadiusImageBanner setScape(int scape) {
        this.scape = scape;
        return this;
    }

    /**
     * 设置banner高度
     */
    public RadiusImageBanner setBannerHeight(int height){
        this.bannerHeight = height;
        return this;
    }

    @Override
    protected int getItemLayoutId() {
        return this.scape > 0?R.layout.xui_adapter_radius_image:R.layout.xui_adapter_image;
    }

    /**
     * Zero ids mean these items have no title, creator or subtitle views.
     */
    @Override
    protected int getContentTitleId() {
        return 0;
    }

    @Override
    protected int getContentTitleCreatorId() {
        return 0;
    }

    @Override
    protected int getContentSubTitleId() {
        return 0;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    public int getItemWidth() {
        return super.getItemWidth() - SizeUtils.dp2px(scape);
    }

    @Override
    protected void loadingImageView(ImageView imageView, YixiBannerItem data) {
        String imgUrl = data.imgUrl;
        if (StringUtils.isSpace(imgUrl)) {
            // A blank URL shows the placeholder and leaves the view's layout params as they were.
            imageView.setImageDrawable(mPlaceHolder);
        } else {
            // Example: a super width of 1080 px minus 32 dp at density 3 (96 px) gives 984. With
            // mScale 0.5 the height is 492, unless bannerHeight replaces it.
            int imageWidth = getItemWidth();
            int imageHeight = (int) (imageWidth * mScale);
            if (bannerHeight > 0){
                imageHeight = SizeUtils.dp2px(bannerHeight);
            }
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            GlideUtil.getInstance().loadRoundImage(imageView, imgUrl, SizeUtils.dp2px(radius));
        }
    }
}
