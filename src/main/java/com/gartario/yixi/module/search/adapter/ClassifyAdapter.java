/*
 * Plain RecyclerView adapter that shows one title per TagBean from the list it is given, inflating
 * each row from item_tag. Taps on a row's icon are reported to the ActionValueListener as the
 * row's list index, so the caller can look up the tag itself.
 */
package com.gartario.yixi.module.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.base.MViewHolder;

import java.util.List;

/**
 * @ClassName: ClassifyAdapter
 * @Description: layout二级标签适配器
 */
public class ClassifyAdapter extends RecyclerView.Adapter<MViewHolder> {

    private Activity mContext;
    private ActionValueListener mValueListener;
    private List<TagBean> mList;

    /**
     * The list is stored, not copied, so the caller must notify the adapter after changing it; a
     * null listener just disables click reporting.
     */
    public ClassifyAdapter(Activity context, List<TagBean> list, ActionValueListener valueListener) {
        this.mContext = context;
        this.mList = list;
        this.mValueListener = valueListener;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getBaseContext()).inflate(R.layout.item_tag, parent, false);
        return new MViewHolder(mContext.getBaseContext(),view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        holder.setText(R.id.tvTitle, mList.get(position).getTitle());
        //item设置点击事件
        holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the icon view gets this listener, and the value it reports is the position
               // captured when the row was bound, which goes stale if items move without a rebind.
               if (mValueListener != null) {
                   mValueListener.action(position);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
