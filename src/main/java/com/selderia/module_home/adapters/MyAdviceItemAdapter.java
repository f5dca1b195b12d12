/*
 * Rows are bound straight from a list held by reference. resetData swaps in a new list and redraws
 * everything, and a row tap passes the entry id to RouterUtil.launchMyAdviceAdd.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackListEntity;
import com.jalromex.module_base.base_util.RouterUtil;

import java.util.List;

/**
 * 我的反馈列表：内容、时间和回复状态（有未读回复时显示红点），点击进入反馈详情。
 */
public class MyAdviceItemAdapter extends RecyclerView.Adapter<MyAdviceItemAdapter.ViewHolder> {

    private List<ApiFeedbackListEntity.ItemsBean> arrayList;

    public MyAdviceItemAdapter(List<ApiFeedbackListEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear only after
     * another notify call; null is accepted and shows no rows.
     */
    public void resetData(List<ApiFeedbackListEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_my_advice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ApiFeedbackListEntity.ItemsBean item = arrayList.get(position);
        holder.tvContent.setText(item.getContent());
        holder.tvDate.setText(item.getCreated());
        // Only an is_reply of exactly 1 counts as replied; any other value shows "待回复" and never
        // shows the dot.
        boolean replied = item.getIs_reply() == 1;
        holder.tvStatus.setText(replied ? "已回复" : "待回复");
        // 有回复且还没看过
        holder.viewRedDot.setVisibility(replied && item.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a recycled row always opens the entry currently
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMyAdviceAdd(item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvDate, tvStatus;
        View viewRedDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            viewRedDot = itemView.findViewById(R.id.viewRedDot);
        }
    }
}
