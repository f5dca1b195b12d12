/*
 * Shows a horizontal strip of gift cover images for one received-gift order, each cover rounded,
 * or replaced by a plain shape when it has no image. Taps on an image report that gift to a
 * listener set after construction through setOnListener, and without one taps do nothing. The list
 * reference is held as given, replaced whole by reset, and must not be null because getItemCount
 * reads its size.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearRecordEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * 会员礼物封面
 */
public class YearVipGiftCoverAdapter extends RecyclerView.Adapter<YearVipGiftCoverAdapter.ViewHolder> {
    private List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList;
    private OnChoiceListener mListener;

    public void setOnListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }

    public YearVipGiftCoverAdapter(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Called when a recycled parent row rebinds, so one adapter instance is reused across orders;
     * every item redraws.
     */
    public void reset(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_vipyeargift_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Only the image is clickable, not the whole item, and the listener field is read at click
        // time, so one set after the holders exist still takes effect.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // Guards against -1 from getAdapterPosition and against a list shortened by reset.
                if (adapterPosition >= 0 && adapterPosition < arrayList.size()){
                    ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftsDTO = arrayList.get(adapterPosition);
                    if (mListener != null){
                        mListener.choiceItem(giftsDTO);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftsDTO = arrayList.get(position);
        // A null gift is skipped and its holder keeps what an earlier bind set.
        if (giftsDTO == null){
            return;
        }
        holder.showContent(giftsDTO);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        ImageView ivCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            ivCover = itemView.findViewById(R.id.ivCover);
        }

        public void showContent(ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftsDTO){
            if (giftsDTO == null)return;
            if (StringUtils.isSpace(giftsDTO.getCover())){
                // A blank cover shows a plain shape drawable instead of an empty image view.
                ivCover.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            }else {
                // Corner radius is 4 dp, converted to pixels for the screen density.
                GlideUtil.getInstance().loadRoundImage(ivCover,giftsDTO.getCover(), SizeUtils.dp2px(4.0f));
            }
        }
    }

    public interface OnChoiceListener {

        void choiceItem(ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftsDTO);

    }

}
