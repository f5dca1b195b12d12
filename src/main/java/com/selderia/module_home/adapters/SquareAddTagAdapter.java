/*
 * Lists tag titles from SearchSquareItemEntity items and keeps one row marked as selected by its
 * index. A row tap reports the item to the OnChoiceListener, then moves the selected index to that
 * row and rebinds all rows, so only the new row shows as selected. setCurrentIndex changes the
 * selection without calling the listener. Spacer views at the row edges are toggled by position,
 * and the start spacer is touched only when C.isPadLandscape returns true.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * 添加标签
 */
public class SquareAddTagAdapter extends RecyclerView.Adapter<SquareAddTagAdapter.ViewHolder> {

    private OnChoiceListener mListener = null;          // 监听器
    private List<SearchSquareItemEntity> arrayList = null;
    /**
     * Position of the selected row, starting at 0. It is not adjusted when the list changes, so a
     * value past the end leaves no row selected.
     */
    private int nCurrentIndex;

    // 构造函数，传入数据源
    public SquareAddTagAdapter(List<SearchSquareItemEntity> arrayList, OnChoiceListener listener){
        this.arrayList = arrayList;
        this.mListener = listener;
        nCurrentIndex = 0;
    }

    /**
     * Moves the selection from outside; unlike a tap, it does not call the listener.
     */
    public void setCurrentIndex(int index){
        this.nCurrentIndex = index;
        notifyDataSetChanged();
    }

    // 创建 ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_squareadd, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // 元素的点击事件
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SearchSquareItemEntity item = arrayList.get(position);

                // The listener is called before the selection moves. Tapping the row that is
                // already selected still calls it and rebinds every row.
                if (mListener != null){
                    mListener.choiceItem(item);
                }
                nCurrentIndex = position;
                notifyDataSetChanged();
            }
        });

        return holder;
    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchSquareItemEntity item = arrayList.get(position);
        // The selected flag marks the tag's text as selected.
        holder.setText(item.getTitle(),position==nCurrentIndex);

        //根据布局类型设置不同的分割线
        if(C.isPadLandscape(holder.view.getContext())) {
            holder.viewSpaceStart.setVisibility(position==0?View.GONE:View.VISIBLE);
            holder.viewSpaceEnd.setVisibility(position!=arrayList.size()-1 ? View.GONE : View.VISIBLE);
        }else {
            holder.viewSpaceEnd.setVisibility(position!=arrayList.size()-1 ? View.GONE : View.VISIBLE);
        }

    }

    // 返回数据源的数量
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // 自定义接口，用于回调点击事件
    public interface OnChoiceListener {
        void choiceItem(SearchSquareItemEntity item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpaceStart;
        View viewSpaceEnd;
        TextView tv_tag;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            viewSpaceStart = view.findViewById(R.id.viewSpaceStart);
            viewSpaceEnd = this.view.findViewById(R.id.viewSpaceEnd);
            tv_tag = this.view.findViewById(R.id.tv_tag);
        }

        /**
         * Blank content returns before anything is set, so a recycled row keeps the previous row's
         * text and selected state.
         */
        public void setText(String content, boolean isHot){
            if (StringUtils.isSpace(content)) return;
            if(view==null)return;
            tv_tag.setText(content);
            // Uses the view's selected state, which the layout can style to mark the chosen tag.
            tv_tag.setSelected(isHot);
        }
    }
}
