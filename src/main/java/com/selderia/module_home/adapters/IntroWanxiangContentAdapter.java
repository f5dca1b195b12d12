/*
 * Shows ContentNewItemEntity titles as selectable chips, with the playing item drawn on a red
 * background in the accent color and every other item on grey. Unlike a host-driven selection, a
 * tap here moves the highlight immediately. The tap stores the new id, rebinds all rows, and then
 * reports the item's type and id to OnChoiceListener. setPlayingId lets the host set the highlight
 * from outside, for example on first display.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentNewItemEntity;

import java.util.List;

/**
 * 介绍页面 万象适配器
 */
public class IntroWanxiangContentAdapter extends RecyclerView.Adapter<IntroWanxiangContentAdapter.ViewHolder> {

    private List<ContentNewItemEntity> arrayList;
    private OnChoiceListener mListener;
    /**
     * Starts at -1, so no row is highlighted until setPlayingId is called or a row is tapped,
     * unless some entity has id -1.
     */
    private int nPlayingId = -1;

    public IntroWanxiangContentAdapter(List<ContentNewItemEntity> content, OnChoiceListener listener) {
        this.arrayList = content;
        this.mListener = listener;
    }

    public void setPlayingId(int nId) {
        this.nPlayingId = nId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wanxiang, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the -1 or out-of-range position a holder can report while the
                // list is being changed.
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ContentNewItemEntity entity = arrayList.get(nPos);
                // A repeat tap on the highlighted chip does nothing, and no callback is sent.
                if (nPlayingId == entity.getId()) {
                    return;
                }
                // The selection is updated and redrawn before the listener runs, so the new
                // highlight is already in place whatever the listener does next.
                nPlayingId = entity.getId();
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.choiceItem(entity.getType(), entity.getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentNewItemEntity entity = arrayList.get(position);
        holder.setTitle(entity.getStrTitle(), entity.getId() == nPlayingId);
        // Only the first row gets the leading spacer; the else branch resets holders recycled from
        // position 0.
        if (position == 0) {
            holder.viewSpacingStart.setVisibility(View.VISIBLE);
        } else {
            holder.viewSpacingStart.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            view = v;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * Each branch sets both the background and the text color, so a recycled holder never
         * keeps the other state's styling.
         */
        public void setTitle(String strTitle, boolean isPlaying) {
            tvTitle.setText(strTitle);
            if (isPlaying) {
                tvTitle.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_red_4));
                tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                tvTitle.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_grey_4));
                tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            }
        }
    }

    public interface OnChoiceListener {
        public void choiceItem(int nType, int id);
    }
}
