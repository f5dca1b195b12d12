/*
 * vlayout section adapter that packs every child TagBean into one FlowLayout row, so the tags wrap
 * onto as many lines as the screen needs instead of forming separate list rows. Each bind rebuilds
 * the chips from mData, and each chip shows the tag's title with a leading '#'. Tapping a chip
 * reports that tag's index in the list to the ActionValueListener.
 */
package com.gartario.yixi.module.search.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nex3z.flowlayout.FlowLayout;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;

import java.util.List;

/**
 * @ClassName: ClassifyModuleAdapter
 * @Description: layout主标签模块内子标签适配器
 */
public class ClassifyModuleAdapter extends BaseVAdapter<TagBean> {


    private Activity mContext;
    private ActionValueListener mValueListener;

    public ClassifyModuleAdapter(Activity context, List<TagBean> tagBeans, ActionValueListener valueListener) {
        super(context, tagBeans);
        this.mContext = context;
        this.mValueListener = valueListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_search_tag);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        // position is ignored because getItemCount is 1; the single row always shows the whole
        // list.
        showTagView((FlowLayout)holder.getView(R.id.id_flowlayout), mData);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void showTagView(FlowLayout layout, final List<TagBean> tagList) {
        // Clearing first matters because the holder can be rebound; without it every bind would
        // append a second copy of all chips.
        layout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            TextView view = (TextView) View.inflate(mContext, R.layout.item_new_tag, null);
            view.setText("#" + tagList.get(i).getTitle());
            // The loop variable is copied into a final local so each listener keeps its own index;
            // for example, the third chip always reports 2.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mValueListener != null) {
                        mValueListener.action(finalI);
                    }
                }
            });
            layout.addView(view);
        }
    }
}
