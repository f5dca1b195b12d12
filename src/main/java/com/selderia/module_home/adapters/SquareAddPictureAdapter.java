/*
 * Shows a grid of square picture slots from a list of AddPictureEntity items. An empty entry shows
 * only a plus sign, and a filled entry shows its image with a close icon. The cell size is
 * computed once for each created holder in onCreateViewHolder, while visibility and image are set
 * on every bind in onBindViewHolder. Taps on the cell, the close icon and the image are turned
 * into adapter positions and forwarded to the OnEventListener as addPicture, deletePicture and
 * showPicture. The list is kept by reference, so callers that change it must call resetData or
 * another notify method.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.AddPictureEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.util.List;

/**
 * add picture adapter
 */
public class SquareAddPictureAdapter extends RecyclerView.Adapter<SquareAddPictureAdapter.ViewHolder> {

    private static final String TAG = "yixiAndroid:SquareAddPictureAdapter:";

    /**
     * Optional; every click handler checks it for null, so taps do nothing until
     * setOnEventListener is called.
     */
    private OnEventListener mOnEventListener = null;           // listener

    /**
     * Must be non-null before the adapter is attached, because getItemCount and the click handlers
     * call size() on it directly.
     */
    private List<AddPictureEntity> arrayList = null;           // data source

    // 构造函数，传入数据源
    public SquareAddPictureAdapter(List<AddPictureEntity> arrayList){
        this.arrayList = arrayList;
    }

    /**
     * 设置监听器
     * @param onEventListener   监听器
     */
    public void setOnEventListener(OnEventListener onEventListener){
        this.mOnEventListener = onEventListener;
    }

    /**
     * 重置数据
     * @param arrayList 数据源
     */
    public void resetData(List<AddPictureEntity> arrayList){
        // Swaps the reference and rebinds every visible row without any per-item diff.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * onCreateViewHolder
     * @param parent        parent
     * @param viewType      viewType
     * @return              ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_addpic2, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Width of one of three square cells. For example, a min width of 1080px at 3x density
        // gives (1080 - 102) / 3 - 18 = 326 - 18 = 308px.
        int nPictureWidth = (Config.getMinWidth() - SizeUtils.dp2px(34)  ) / 3 - SizeUtils.dp2px(6);
        int orientation = view.getResources().getConfiguration().orientation;
        boolean isPadLandscape = C.isPadLandscape(view.getContext());
        //是否是pad横屏
        if(isPadLandscape) {
            nPictureWidth = (Config.nPhoneWidth-SizeUtils.dp2px(204))/3 - SizeUtils.dp2px(5);
        }

        // Width and height both receive the same computed value so the frame stays square; the
        // MATCH_PARENT values given to the constructor are overwritten.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = nPictureWidth;
        layoutParams.height = nPictureWidth;
        holder.clFramePic.setLayoutParams(layoutParams);

        // 设置添加图片点击事件
        holder.view.setOnClickListener(v -> {
            // getAdapterPosition returns NO_POSITION (-1) while a layout is pending or after
            // removal, and the list may have shrunk since binding, so out-of-range positions are
            // dropped rather than forwarded.
            int position = holder.getAdapterPosition();
            if (position < 0 || position >= arrayList.size()) return;
            AddPictureEntity item = arrayList.get(position);
            if (mOnEventListener != null){
                mOnEventListener.addPicture(position);
            }
        });

        // 设置删除点击事件
        holder.ivClose.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position < 0 || position >= arrayList.size()) return;
            AddPictureEntity item = arrayList.get(position);
            if (mOnEventListener != null){
                mOnEventListener.deletePicture(position);
            }
        });

        // 设置图片点击事件
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                if (mOnEventListener != null){
                    mOnEventListener.showPicture(position);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddPictureEntity item = arrayList.get(position);
        // Every view's visibility is set in both branches, because a recycled holder keeps
        // whatever state its previous row left behind.
        if (item.isEmpty()){    // 空
            holder.ivClose.setVisibility(View.GONE);        // 关闭按钮图标
            holder.ivPicture.setVisibility(View.GONE);      // 图片
            holder.ivPlus.setVisibility(View.VISIBLE);      // 加号
        }else{                  // 非空
            holder.ivClose.setVisibility(View.VISIBLE);     // 关闭按钮图标
            holder.ivPicture.setVisibility(View.VISIBLE);   // 图片
            // INVISIBLE keeps the plus icon's layout space; showImage then switches it to GONE
            // when the URL is not blank.
            holder.ivPlus.setVisibility(View.INVISIBLE);    // 加号
            holder.showImage(item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // 自定义接口，用于回调点击事件
    public interface OnEventListener {
        void addPicture(int position);
        void deletePicture(int position);
        void showPicture(int position);
    }

    /**
     * Holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingStart;
        ConstraintLayout clFramePic;                      // 图片布局
        ImageView ivClose;                                // 关闭按钮图标
        ImageView ivPicture;                              // 图片
        ImageView ivPlus;                                 // 加号

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);

            clFramePic = this.view.findViewById(R.id.clFramePic);
            ivClose = this.view.findViewById(R.id.ivClose);
            ivPicture = this.view.findViewById(R.id.ivPicture);
            ivPlus = this.view.findViewById(R.id.ivPlus);
        }

        /**
         * 显示图片
         * @param url       图片网址，若为空则隐藏图片
         */
        public void showImage(String url){
            // A null, empty or whitespace-only URL leaves the image INVISIBLE. Otherwise the image
            // loads with 2dp rounded corners and the plus icon is hidden.
            if (StringUtils.isSpace(url)){
                ivPicture.setVisibility(View.GONE);
                ivPicture.setVisibility(View.INVISIBLE);
            }else{
                GlideUtil.getInstance().loadRoundImage(ivPicture, url, SizeUtils.dp2px(2));
                ivPicture.setVisibility(View.VISIBLE);
                ivPlus.setVisibility(View.GONE);
            }
        }
    }

}
