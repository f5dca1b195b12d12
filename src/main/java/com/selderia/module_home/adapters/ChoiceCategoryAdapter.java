/*
 * Shows a list of integer category codes as logo images in a RecyclerView and reports taps through
 * OnChoiceItemListener. The list given to the constructor, or later to refreshContent, is held by
 * reference and drives both getItemCount and the click lookup, so the caller owns it. Each created
 * holder gets one click handler, which reads the holder's current adapter position at tap time
 * rather than the position it was first bound at. onBindViewHolder picks the logo from the code,
 * then shows or hides the top spacer by position and by whether C.isPadLandscape reports a
 * landscape pad.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class ChoiceCategoryAdapter extends RecyclerView.Adapter<ChoiceCategoryAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:" + ChoiceCategoryAdapter.class.getSimpleName();
    public static final int CATEGORY_SPEAK = 0;//寻声
    public static final int CATEGORY_WANXIANG = 1;//顽象
    public static final int CATEGORY_ZHIYA = 3;//志雅
    public static final int CATEGORY_RECORD = 4;//听记
    public static final int CATEGORY_ALBUM = 5;//X相册

    /**
     * Category codes in display order; setImageView draws a logo only for values equal to one of
     * the CATEGORY_* constants.
     */
    private List<Integer> arrayList;

    public ChoiceCategoryAdapter(List<Integer> arrayList) {
        this.arrayList = arrayList;
    }

    private ChoiceCategoryAdapter.OnChoiceItemListener mChoiceItemListener;

    public void setChoiceItemListener(ChoiceCategoryAdapter.OnChoiceItemListener mChoiceItemListener) {
        this.mChoiceItemListener = mChoiceItemListener;
    }

    @Override
    public ChoiceCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_category, parent, false);
        ChoiceCategoryAdapter.ViewHolder holder = new ChoiceCategoryAdapter.ViewHolder(view);
        view.getLayoutParams();
        SizeUtils.getPhoneWidthPixels(view.getContext());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while an item is being
                // removed or right after the data changed, so the range check keeps arrayList.get
                // from throwing; a null listener simply drops the tap.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    Integer category = (Integer) arrayList.get(position);
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.onChoiceItem(category);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceCategoryAdapter.ViewHolder holder, final int position) {
        Integer category = arrayList.get(position);
        holder.setImageView(category);
        // The top spacer shows only on the leading items: positions 0-2 on a landscape pad,
        // positions 0-1 otherwise. For example, item 2 keeps its spacer on a landscape pad but
        // loses it on a phone. Both branches set visibility because a recycled holder keeps the
        // state from its last bind.
        if(C.isPadLandscape(holder.view.getContext())){
            if(position >= 3){
                holder.viewSpacingTop.setVisibility(View.GONE);
            }else{
                holder.viewSpacingTop.setVisibility(View.VISIBLE);
            }
        }else{
            if(position >= 2){
                holder.viewSpacingTop.setVisibility(View.GONE);
            }else{
                holder.viewSpacingTop.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo;
        View viewSpacingTop, viewSpacingBottom;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            ivLogo = (ImageView) this.view.findViewById(R.id.ivLogo);
        }

        /**
         * Maps a category code to its mipmap drawable; a code that matches no case leaves ivLogo
         * unchanged, so a recycled holder keeps whatever image it last showed.
         */
        public void setImageView(int category) {
            switch (category) {
                case CATEGORY_SPEAK:
                    ivLogo.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_category_speak));
                    break;
                case CATEGORY_WANXIANG:
                    ivLogo.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_category_wanxiang));
                    break;
                case CATEGORY_ZHIYA:
                    ivLogo.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_category_zhiya));
                    break;
                case CATEGORY_RECORD:
                    ivLogo.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_category_record));
                    break;
                case CATEGORY_ALBUM:
                    ivLogo.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_category_album));
                    break;
            }
        }


    }

    /**
     * Swaps in a new list and redraws every row; taps after this resolve against the new list.
     */
    public void refreshContent(List<Integer> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public interface OnChoiceItemListener {
        void onChoiceItem(int category);
    }

}
