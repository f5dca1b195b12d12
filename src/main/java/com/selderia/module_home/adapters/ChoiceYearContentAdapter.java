/*
 * Lists year strings as chips, highlights those equal to a selection fixed at construction, and
 * passes tapped years to OnChoiceListener. Tapping does not change current_item, so the highlight
 * only moves if the caller builds a new adapter; the tapped year is only reported.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

import java.util.List;

public class ChoiceYearContentAdapter extends RecyclerView.Adapter<ChoiceYearContentAdapter.ViewHolder> {
    private List<String> arrayList;

    /**
     * Compared with each item by equals in onBindViewHolder; the two-argument constructor leaves
     * it at this default.
     */
    private String current_item = "";
    public ChoiceYearContentAdapter(List<String> arrayList,OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }
    public ChoiceYearContentAdapter(List<String> arrayList, String selectItem, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.current_item = selectItem;
        this.mListener = listener;
    }

    private OnChoiceListener mListener;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_year, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Clicks go to llFrame; the position is read and range-checked at tap time, so a row being
        // removed (position -1) is ignored.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    String tag = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(tag.toString());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = arrayList.get(position);
        // Every item equal to current_item is highlighted, so duplicates in the list all show as
        // selected.
        holder.setContent(item, item.equals(current_item));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        TextView tvYear;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            tvYear = (TextView) this.view.findViewById(R.id.tvYear);
        }

        /**
         * Both branches set colour and background because a recycled holder keeps the look from
         * its previous bind.
         */
        public void setContent(String year, boolean isSelect){
            tvYear.setText(year);
            if(isSelect){
                tvYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvYear.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            }else{
                tvYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvYear.setBackground(view.getResources().getDrawable(R.drawable.shape_white_4));
            }

        }
    }

    public interface OnChoiceListener {
        void choiceItem(String seanon);
    }

}
