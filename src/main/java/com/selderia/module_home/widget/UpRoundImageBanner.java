/*
 * Banner whose items use the fg_home_v1_child_new layout, which holds an image, title, author and
 * subtitle view. Each image is sized from the screen width minus 34 dp at a fixed 0.56 height
 * ratio and is given 6 dp rounded corners.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

public class UpRoundImageBanner extends YixiBaseImageBanner<UpRoundImageBanner> {

    public UpRoundImageBanner(Context context) {
        super(context);
    }

    public UpRoundImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpRoundImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fg_home_v1_child_new;
    }
    @Override
    protected int getImageViewId() {
        return R.id.rivTopNew;
    }
    @Override
    protected int getContentTitleId() {
        return R.id.tvTopNewTitle;
    }
    @Override
    protected int getContentTitleCreatorId() {
        return R.id.tvTopNewAuthor;
    }
    @Override
    protected int getContentSubTitleId() {
        return R.id.tvTopNewSubtitle;
    }


    @Override
    public View onCreateItemView(int position) {
        // Delegates unchanged to the base item creation.
        return super.onCreateItemView(position);
    }

    @Override
    public int getItemWidth() {
        // Uses the full display width, not the banner's own width. Example: 1080 px minus 34 dp at
        // density 3 (102 px) gives 978.
        int itemWidth = getContext().getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(34.0F);
        return itemWidth;
    }

    /**
     * The cast requires rivTopNew to be a RoundImageView. The rounding is set before the blank
     * check, so the placeholder also gets 6 dp corners.
     */
    @Override
    protected void loadingImageView(ImageView imageView, YixiBannerItem data) {
        ((RoundImageView)imageView).setRound(SizeUtils.dp2px(6.0F));
        String imgUrl = data.imgUrl;
        if (StringUtils.isSpace(imgUrl)) {
            imageView.setImageDrawable(mPlaceHolder);
        } else {
            int imageWidth = getItemWidth();
            // Example: 978 × 0.56 = 547.68, which the int cast cuts to 547.
            int imageHeight = (int) (imageWidth*0.56);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            GlideUtil.getInstance().loadImage(imageView, imgUrl);
        }
    }
}
