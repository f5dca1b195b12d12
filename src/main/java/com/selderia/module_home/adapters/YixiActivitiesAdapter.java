/*
 * Lists activities as rows showing each activity's index title, and reports a tap on a row's frame
 * view to a listener. The three-argument constructor supplies the listener, while the list-only
 * one leaves it null, so taps then do nothing. Binding passes whether the row is last so the
 * holder can drop the trailing spacer.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class YixiActivitiesAdapter extends RecyclerView.Adapter<YixiActivitiesAdapter.ViewHolder> {
    private Context context;
    private List<SysthesisEntity.ActivityItem> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    public YixiActivitiesAdapter(Context context, List<SysthesisEntity.ActivityItem> arrayList, OnChoiceItemListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.mChoiceItemListener = listener;
    }

    /**
     * No listener is given here, so clicks fall through the null check in the click callback.
     */
    public YixiActivitiesAdapter(ArrayList<SysthesisEntity.ActivityItem> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Replaces the list reference and redraws every row; the list must not be null because
     * getItemCount reads its size.
     */
    public void refreshContent(ArrayList<SysthesisEntity.ActivityItem> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yixiactivity_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Only the frame view is clickable; it is wired once per holder and looks up the item at
        // click time.
        holder.clFrameActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The position can be -1 during a data refresh or past the end of a list replaced
                // by refreshContent, so it is checked first.
                if (position >= 0 && position < arrayList.size()){
                    SysthesisEntity.ActivityItem itemEntity = arrayList.get(position);
                    if (mChoiceItemListener != null){
                        mChoiceItemListener.choiceItem(itemEntity);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With 5 activities only position 4 is passed true, hiding its end spacer.
        holder.show(arrayList.get(position),position == arrayList.size()-1);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        LinearLayoutCompat clFrameActivity;
        View viewSpaceEnd;
        TextView tvTitle;

        SysthesisEntity.ActivityItem itemEntity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            clFrameActivity = itemView.findViewById(R.id.clFrameActivity);
            viewSpaceEnd = this.view.findViewById(R.id.viewSpaceEnd);
            tvTitle = this.view.findViewById(R.id.tvTitle);
        }

        public void show(SysthesisEntity.ActivityItem itemEntity, boolean isLast){
            this.itemEntity = itemEntity;
            tvTitle.setText(itemEntity.getIndex_title());
            // The spacer is set both ways because holders are recycled: a holder that was last may
            // later show a middle row.
            viewSpaceEnd.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnChoiceItemListener {
        void choiceItem(SysthesisEntity.ActivityItem itemEntity);
    }
}
