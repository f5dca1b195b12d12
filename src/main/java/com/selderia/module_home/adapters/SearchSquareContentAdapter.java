/*
 * Shows square search items as rows with a cover image, a title and a subtitle, and reports a tap
 * on a whole row through OnChoiceListener. onBindViewHolder hands each SearchSquareItemEntity to
 * ViewHolder.showContent, which loads the cover and sets both texts. resetData replaces the list
 * and redraws all rows. isEmpty lets callers check for no data and counts a null list as empty.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.List;

public class SearchSquareContentAdapter extends RecyclerView.Adapter<SearchSquareContentAdapter.ViewHolder> {


    /**
     * Public and held by reference. getItemCount reads its size, so it must be non-null whenever
     * the RecyclerView queries the adapter.
     */
    public List<SearchSquareItemEntity> arrayList;


    private OnChoiceListener mListener;

    public SearchSquareContentAdapter(List<SearchSquareItemEntity> arrayList,
                                      OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetData(List<SearchSquareItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return arrayList == null || arrayList.size() <= 0;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_search_square, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The whole row is the tap target. The position is checked at tap time because it can be
        // -1 during a layout or stale after resetData.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SearchSquareItemEntity square = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(square);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.showContent(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        View view;

        ImageView rivContent;
        TextView tvOrignTitle;
        TextView tvOrignSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            rivContent = itemView.findViewById(R.id.rivContent);
            tvOrignTitle = view.findViewById(R.id.tvOrignTitle);
            tvOrignSubTitle = view.findViewById(R.id.tvOrignSubTitle);
        }


        /**
         * A blank or whitespace-only cover shows a placeholder shape and returns before Glide is
         * called, so a recycled row does not keep an old cover.
         */
        public void setImageView(String cover) {
            if (StringUtils.isSpace(cover)) {
                rivContent.setImageDrawable(view.getResources()
                        .getDrawable(R.drawable.shape_rect_f5_l4));
                return;
            }
            GlideUtil.getInstance()
                    .loadImage(rivContent, cover);
        }

        /**
         * Null items are skipped. Otherwise the cover, title and subtitle are all set together on
         * each bind.
         */
        public void showContent(SearchSquareItemEntity square) {
            if (square == null) {
                return;
            }
            setImageView(square.getCover());
            tvOrignTitle.setText(square.getTitle());
            tvOrignSubTitle.setText(square.getSubTitle());
        }

    }

    public interface OnChoiceListener {
        void choiceItem(SearchSquareItemEntity square);
    }

}
