/*
 * vlayout section adapter that renders exactly one header row for a single TagBean: a full-width
 * banner image from the tag's img and a title below it. The image size is worked out once in the
 * constructor from the screen width and a fixed 375:211 aspect ratio, and onCreateLayoutHelper
 * places the row in a plain linear section.
 */
package com.gartario.yixi.module.search.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

/**
 * @ClassName: ClassifyHeadAdapter
 * @Description: layout主标签适配器
 */
public class ClassifyHeadAdapter extends DelegateAdapter.Adapter<MViewHolder> {


    private BaseActivity mContext;
    private TagBean mTagBean;
    private int picWidth, picHeight;

    public ClassifyHeadAdapter(BaseActivity context,TagBean tagBean) {
        this.mContext = context;
        this.mTagBean = tagBean;
        picWidth = SystemUtil.getScreenWidth(context.getBaseContext());
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 211 / 375 = 607 px high, with the fraction dropped.
        picHeight = picWidth * 211/375;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext, parent, R.layout.item_classify_header);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        ImageUtil.showResizeImgOnActivityM(mContext, (ImageView) holder.getView(R.id.ivIcon), mTagBean.getImg(),picWidth,picHeight);
        // For either of these two titles the header shows a fixed speaker-list label instead of
        // the tag's own title; any other title, including null, falls through to the else branch.
        if ("枝桠".equals(mTagBean.getTitle()) || "记录".equals(mTagBean.getTitle())) {
            holder.setText(R.id.title, "讲者列表");
        } else {
            holder.setText(R.id.title, mTagBean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
