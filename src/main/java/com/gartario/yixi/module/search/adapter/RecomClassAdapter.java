/*
 * vlayout section adapter that lays tags out as a grid of three tiles per row, each tile an image
 * plus a title, using one row layout with three fixed slots. getItemCount turns the tag count into
 * a row count, and onBindViewHolderWithOffset maps a row to up to three consecutive mData entries.
 * Each tile reports its tag's list index to the ActionValueListener when its image or its title is
 * tapped. The tile image width is computed once in the constructor from the screen width.
 */
package com.gartario.yixi.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

import java.util.List;

/**
 * @ClassName: RecomClassAdapter
 * @Description: layout二级列表，三排标签适配器
 */
public class RecomClassAdapter extends BaseVAdapter<TagBean> {


    private BaseActivity mContext;
    private ActionValueListener mValueListener;
    /**
     * Width in pixels of one tile image, shared by all three slots.
     */
    private int picWidth;

    public RecomClassAdapter(BaseActivity context, List<TagBean> tagBeans, ActionValueListener valueListener) {
        super(context.getBaseContext(), tagBeans);
        this.mContext = context;
        this.mValueListener = valueListener;
        int width20 = SystemUtil.dp2px(20);
        int width18 = SystemUtil.dp2px(18);
        // Screen width minus two 20 dp and two 18 dp gaps, split three ways; if dp2px returns 60
        // and 54 on a 1080 px screen, (1080 - 120 - 108) / 3 = 284 px. Integer division drops any
        // remainder.
        picWidth = (SystemUtil.getScreenWidth(mContext.getBaseContext()) - width20 * 2 - width18 * 2) / 3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_search_classify);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        // Each bound row shows tiles at mData indices 3 * position, 3 * position + 1 and 3 * position + 2;
        // clicks report those same indices, not the row number.
        final int index = position * 3;
        TagBean tagBeanFirst = mData.get(index);
        // The first slot is filled without a check, which relies on getItemCount never producing a
        // row whose first index is past the end of mData.
        ImageUtil.showResizeImgOnActivity(mContext, (ImageView) holder.getView(R.id.ivIconOne), tagBeanFirst.getImg(), picWidth,2);
        holder.setText(R.id.tvTitleOne, tagBeanFirst.getTitle());
        //item设置点击事件
        holder.setOnClickListener(R.id.ivIconOne, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValueListener != null) {
                    mValueListener.action(index);
                }
            }
        });
        // Image and title both get listeners so that tapping either part of the tile reports the
        // same index.
        holder.setOnClickListener(R.id.tvTitleOne, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValueListener != null) {
                    mValueListener.action(index);
                }
            }
        });
        //判断是否有第二个元素
        if (index + 1 < mData.size()) {
            holder.setVisible(R.id.viewTwo, true);
            TagBean tagBeanSecond = mData.get(index + 1);
            ImageUtil.showResizeImgOnActivity(mContext, (ImageView) holder.getView(R.id.ivIconTwo), tagBeanSecond.getImg(),picWidth,2);
            holder.setText(R.id.tvTitleTwo, tagBeanSecond.getTitle());
            //item设置点击事件
            holder.setOnClickListener(R.id.ivIconTwo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mValueListener != null) {
                        mValueListener.action(index + 1);
                    }
                }
            });
            holder.setOnClickListener(R.id.tvTitleTwo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mValueListener != null) {
                        mValueListener.action(index + 1);
                    }
                }
            });
        } else {
            // Hiding is required because holders are recycled: a short last row would otherwise
            // keep the tile from the row it last showed. With 7 tags, row 2 holds only index 6, so
            // slots two and three are hidden.
            holder.setVisible(R.id.viewTwo, false);
        }
        //判断是否有第三个元素
        if (index + 2 < mData.size()) {
            holder.setVisible(R.id.viewThr, true);
            TagBean tagBeanThre = mData.get(index + 2);
            ImageUtil.showResizeImgOnActivity(mContext, (ImageView) holder.getView(R.id.ivIconThre), tagBeanThre.getImg(),picWidth,2);
            holder.setText(R.id.tvTitleThre, tagBeanThre.getTitle());
            //item设置点击事件
            holder.setOnClickListener(R.id.ivIconThre, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mValueListener != null) {
                        mValueListener.action(index + 2);
                    }
                }
            });
            holder.setOnClickListener(R.id.tvTitleThre, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mValueListener != null) {
                        mValueListener.action(index + 2);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.viewThr, false);
        }
    }

    @Override
    public int getItemCount() {
        // Ceiling of size / 3: 7 tags give 7 / 3 + 1 = 3 rows, 6 tags give 2, and an empty list
        // gives 0, so nothing is bound.
        return mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
    }
}
