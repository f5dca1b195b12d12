/*
 * Lists speaker search results, where each row is either a group header or a speaker entry, as
 * decided by SearchSpeaker.isGroup. Both kinds share one inflated layout, and initGroup and
 * initSpeaker switch which block is visible and fill it. Taps on the speaker block return the
 * row's entity through OnChoiceListener. Group headers hide that block, and a GONE view receives
 * no clicks, so header rows report no taps.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchResultEntity;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.List;

public class SearchResultSpeakerAdapter extends RecyclerView.Adapter<SearchResultSpeakerAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:SearchResultSpeakerAdapter:";

    /**
     * Held by reference and replaced through resetContent. It must be non-null because
     * getItemCount reads its size.
     */
    private List<SearchResultEntity> arrayList;


    private OnChoiceListener mListener;

    public SearchResultSpeakerAdapter(List<SearchResultEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetContent(List<SearchResultEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_search_speaker, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Only the speaker block is a tap target. The position is read at tap time and
        // bounds-checked, because it is -1 during a pending layout and may be stale after
        // resetContent.
        holder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SearchResultEntity entity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(entity);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultEntity entity = arrayList.get(position);
        if (entity == null) {
            return;
        }

        // Rows in this adapter must carry a speaker part, since isGroup is called on it directly.
        SearchResultEntity.SearchSpeaker searchSpeaker = entity.getSearchSpeaker();
        if (searchSpeaker.isGroup()) {
            holder.initGroup(searchSpeaker);
        } else {
            holder.initSpeaker(searchSpeaker);
        }

        // Spacing appears only below the final row. The full redraw in resetContent moves it when
        // the list changes.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * A holder alternates between header and speaker rows when recycled, so each init method sets
     * both clGroup and llFrameSpeaker visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        SearchResultEntity itemEntity;

        View view;

        LinearLayout llEnd;

        View viewSpacingBottom;

        // 分组条

        ConstraintLayout clGroup;

        TextView tvGroup;

        TextView tvSpeakerTitle;
        TextView tvSpeakerSubTitle;
        LinearLayout llFrameSpeaker;
        ImageView ivSpeak;
        ImageView ivHeaderV;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            llEnd = view.findViewById(R.id.llEnd);
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);


            clGroup = view.findViewById(R.id.clGroup);
            tvGroup = view.findViewById(R.id.tvGroup);

            llFrameSpeaker = view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = view.findViewById(R.id.ivSpeak);
            tvSpeakerTitle = view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerSubTitle = view.findViewById(R.id.tvSpeakerSubTitle);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
        }

        /**
         * The header text comes from getTitleBrief, not from getTitle.
         */
        public void initGroup(SearchResultEntity.SearchSpeaker speaker) {
            clGroup.setVisibility(View.VISIBLE);
            llFrameSpeaker.setVisibility(View.GONE);
            tvGroup.setText(speaker.getTitleBrief());
        }

        public void initSpeaker(SearchResultEntity.SearchSpeaker speaker) {
            clGroup.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);

            // A blank URL falls back to the default header icon, so a recycled row does not keep a
            // previous avatar.
            if (!StringUtils.isSpace(speaker.getUrl())) {
                GlideUtil.getInstance()
                        .loadCircleImage(ivSpeak, speaker.getUrl());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }


            tvSpeakerTitle.setText(speaker.getTitle());
            tvSpeakerSubTitle.setText(speaker.getSubtitle());
            // Only account_type 3 shows the badge. INVISIBLE keeps its space in the layout.
            ivHeaderV.setVisibility(speaker.getAccount_type() == 3 ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public interface OnChoiceListener {
        void choiceItem(SearchResultEntity square);
    }

}
