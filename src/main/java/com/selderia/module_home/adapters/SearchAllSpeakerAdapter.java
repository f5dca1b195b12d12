/*
 * Shows a vertical list of groups, each with a title and a nested five-column staggered grid of
 * string choices run by SearchAllXingAdapter. One focus title is passed to every nested grid, and
 * each grid highlights its first entry that equals it. A choice in any grid is forwarded through
 * this adapter's OnChoiceListener. Changing the focus title rebinds every row, which rebuilds
 * every nested adapter with the new title.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchAllCategoryOrXingEntity;

import java.util.List;

public class SearchAllSpeakerAdapter extends RecyclerView.Adapter<SearchAllSpeakerAdapter.ViewHolder> {

    private Context mContext;
    private List<SearchAllCategoryOrXingEntity> arrayList;
    /**
     * Starts empty and is handed to each nested adapter on bind, which then highlights its first
     * entry equal to it.
     */
    private String focusTitle = "";
    private OnChoiceListener mListener;

    public SearchAllSpeakerAdapter(Context mContext, List<SearchAllCategoryOrXingEntity> arrayList, OnChoiceListener mListener){
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    public void setFocusTitle(String focusBookType){
        this.focusTitle = focusBookType;
        // A full refresh is needed because the focus only reaches a grid when its nested adapter
        // is built in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_all, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SearchAllCategoryOrXingEntity entity = arrayList.get(position);
        holder.setText(entity.getGroup());
        // Each bind builds a new layout manager and nested adapter, so a recycled row never keeps
        // the previous group's items or highlight.
        holder.setContent(entity.getArrayList(), focusTitle, mListener);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvContent;

        SearchAllXingAdapter adapter;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            tvTitle = view.findViewById(R.id.tvTitle);
            rvContent = this.view.findViewById(R.id.rvContent);
        }

        public void setText(String text){
            tvTitle.setText(text);
        }

        public void setContent(List<String> arrayList, String focusBookType, OnChoiceListener listener){
            // A null or empty group shows only its title, and its grid is hidden.
            if(arrayList == null || arrayList.size() == 0){
                rvContent.setVisibility(View.GONE);
                return;
            }

            rvContent.setVisibility(View.VISIBLE);

            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridLayoutManager);

            adapter = new SearchAllXingAdapter(view.getContext(), focusBookType, arrayList, new SearchAllXingAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(String title) {
                    // The outer listener may be null, in which case the nested choice is dropped.
                    if(listener != null) {
                        listener.choiceItem(title);
                    }
                }
            });
            rvContent.setAdapter(adapter);
        }
    }

    public interface OnChoiceListener{
        void choiceItem(String title);
    }
}
