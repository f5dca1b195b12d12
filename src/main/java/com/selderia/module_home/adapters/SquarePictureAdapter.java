/*
 * Displays the images of one post from a list of ImgListBean, each with a long-image tag and an
 * optional "+N" overlay. The cell size is fixed in onCreateViewHolder from the list size at that
 * moment. A single image gets a landscape or portrait box based on its own dimensions, and several
 * images get squares of nPictureWidth. In C.isPadLandscape mode the single-image box is larger,
 * unless setYixizhidi(true) was called. Because sizes are decided when a holder is created,
 * setnPictureWidth and setYixizhidi reach only holders created after the call. Image taps pass the
 * ImageView and its position to the OnEventListener.
 */
package com.selderia.module_home.adapters;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.ImgListBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.util.List;

/**
 * 广场刷帖
 */
public class SquarePictureAdapter extends RecyclerView.Adapter<SquarePictureAdapter.ViewHolder> {

    /**
     * Side of each square cell when there is more than one image; 92dp by default and replaced by
     * setnPictureWidth.
     */
    private int nPictureWidth = SizeUtils.dp2px(92);        // 图片的宽度
    /**
     * Read only for a single image in C.isPadLandscape mode, where true selects a 200x150 or
     * 150x200 dp box instead of 400x300 or 300x400.
     */
    private boolean isYixizhidi = false;
    private OnEventListener mOnEventListener = null;                    // listener

    public List<ImgListBean> arrayListAll = null;            // data source
    /**
     * Public and kept by reference; its size at holder creation decides which sizing branch
     * applies.
     */
    public List<ImgListBean> arrayList = null;             // data source
    private ApiSquareShowEntity.CommentItemsBean mContentEntity;       // 内容

    // 构造函数，传入数据源
    public SquarePictureAdapter(List<ImgListBean> arrayList,ApiSquareShowEntity.CommentItemsBean contentEntity){
        this.arrayList = arrayList;
        this.mContentEntity = contentEntity;
    }

    public void setYixizhidi(boolean isYixizhidi) {
        this.isYixizhidi = isYixizhidi;
    }

    /**
     * 设置图片宽度
     * @param nTagWidth     图片宽度
     */
    public void setnPictureWidth(int nTagWidth){
        // Only holders created after this call use the new width; existing ones keep their layout
        // params.
        this.nPictureWidth = nTagWidth;
    }

    /**
     * 设置监听器
     * @param onEventListener   监听器
     */
    public void setOnEventListener(OnEventListener onEventListener){
        this.mOnEventListener = onEventListener;
    }

    /**
     * refresh content
     * @param arrayList
     */
    public void refreshContent(List<ImgListBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * 设置全局图片
     * @param arrayListAll
     */
    public void setArrayListAll(List<ImgListBean> arrayListAll){
        this.arrayListAll = arrayListAll;
    }


    public boolean isScreenOriatationPortrait(View view){
        return view.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean isPadLandscape(View view){
        return C.isPadLandscape(view.getContext());
    }

    /**
     * create ViewHolder
     * @param parent
     * @param viewType
     * @return      ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_square_picture, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // The count read here fixes this holder's size. If the list later grows from one entry to
        // several, holders already created keep the single-image box until new ones are created.
        int number = arrayList.size();
        int spacing = isPadLandscape(view)? SizeUtils.dp2px(42):SizeUtils.dp2px(12);

        ViewGroup.LayoutParams layoutParams = holder.ivPicture.getLayoutParams();
        // In C.isPadLandscape mode, one image gets 400x300 dp if it is at least as wide as it is
        // tall, otherwise 300x400. With setYixizhidi(true) these become 200x150 and 150x200.
        if(isPadLandscape(view)) {
            if(number==1){
                ImgListBean img0 = arrayList.get(0);
                // A square image (width equal to height) takes the landscape box.
                if(img0.getWidth()>=img0.getHeight()) {
                    layoutParams.width = SizeUtils.dp2px(isYixizhidi?200:400);
                    layoutParams.height = SizeUtils.dp2px(isYixizhidi?150:300);
                }else{
                    layoutParams.width = SizeUtils.dp2px(isYixizhidi?150:300);
                    layoutParams.height = SizeUtils.dp2px(isYixizhidi?200:400);
                }
            }else{
                layoutParams.width = nPictureWidth;
                layoutParams.height = nPictureWidth;
            }
        }else{
            // Outside that mode, a single image is always 200x150 or 150x200 dp, whatever
            // setYixizhidi was given.
            if(number==1){
                ImgListBean img0 = arrayList.get(0);
                if(img0.getWidth()>=img0.getHeight()) {
                    layoutParams.width = SizeUtils.dp2px(200);
                    layoutParams.height = SizeUtils.dp2px(150);
                }else{
                    layoutParams.width = SizeUtils.dp2px(150);
                    layoutParams.height = SizeUtils.dp2px(200);
                }
            }else{
                layoutParams.width = nPictureWidth;
                layoutParams.height = nPictureWidth;
            }
        }
        // The same params object is applied to the image and to the overlay text, so the "+N"
        // overlay gets the same size as the image.
        holder.ivPicture.setLayoutParams(layoutParams);
        holder.tvPlus.setLayoutParams(layoutParams);

        // set 图片 点击事件
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Drops NO_POSITION and any position past a list that has shrunk since binding.
                if (position < 0 || position >= arrayList.size()) return;
                ImgListBean item = arrayList.get(position);

                if (mOnEventListener != null){
                    // The clicked ImageView is passed along with the index, so the listener
                    // receives the view itself and not only its position.
                    mOnEventListener.clickItem(holder.ivPicture, position);
                }
            }
        });

        return holder;
    }

    /**
     * bindViewHolder
     * @param holder        ViewHolder
     * @param position      index
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {
        ImgListBean item = arrayList.get(position);
        holder.showContent(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // 自定义接口，用于回调点击事件
    public interface OnEventListener {
        void clickItem(ImageView imageView, int index);
        void showDialog(ApiSquareShowEntity.CommentItemsBean contentEntity);
    }

    /**
     * 嵌套内部类布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView ivPicture;                      // 图片
        TextView tvPlus;                            // +数量
        TextView tvTag;                             // 标签

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ivPicture = view.findViewById(R.id.ivPicture);
            tvPlus = this.view.findViewById(R.id.tvPlus);
            tvTag = this.view.findViewById(R.id.tvTag);
        }

        public void showContent(ImgListBean image){
            if (image == null) return;
            // A null, empty or whitespace-only URL falls back to a built-in placeholder drawable;
            // otherwise the image is loaded through GlideUtil's cache-loading call.
            if (StringUtils.isSpace(image.getUrl())){
                ivPicture.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else{
                GlideUtil.getInstance().loadImageCache(ivPicture, image.getUrl());
            }
            // The tag shows when C.isLongBitmap returns true for the image's width and height
            // against Config.nPhoneHeight.
            tvTag.setVisibility(C.isLongBitmap(image.getWidth(), image.getHeight(), Config.nPhoneHeight)?View.VISIBLE:View.GONE);
            // A hidden overlay uses INVISIBLE, so it keeps its layout space. The "+N" text is set
            // whether or not it is shown.
            tvPlus.setVisibility(image.isShowPlus()?View.VISIBLE:View.INVISIBLE);
            tvPlus.setText("+"+image.getPlusNumber());
        }
    }

}
