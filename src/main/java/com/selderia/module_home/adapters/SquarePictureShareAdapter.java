/*
 * Shows already-decoded Bitmaps in the same picture item layout, with a long-image tag for each
 * bitmap. A single bitmap is scaled to the screen width minus 64dp, keeping its aspect ratio,
 * while several bitmaps become squares of nPictureWidth. The choice is made in onCreateViewHolder
 * from the list size at that moment, so the list must be settled before holders are created. Items
 * have no click handling.
 */
package com.selderia.module_home.adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.util.List;

/**
 * 广场刷帖
 */
public class SquarePictureShareAdapter extends RecyclerView.Adapter<SquarePictureShareAdapter.ViewHolder> {

    /**
     * Square side used when there are several bitmaps; 92dp by default and read only when a holder
     * is created.
     */
    private int nPictureWidth = SizeUtils.dp2px(92);        // 图片的宽度
    /**
     * Kept by reference. When it holds exactly one element, that bitmap must be non-null with
     * nonzero width, because its size is read during creation.
     */
    private List<Bitmap> arrayList = null;                               // data source

    // 构造函数，传入数据源
    public SquarePictureShareAdapter(List<Bitmap> arrayList){
        this.arrayList = arrayList;
    }

    public void setnPictureWidth(int nTagWidth){
        this.nPictureWidth = nTagWidth;
    }

    /**
     * refresh content
     * @param arrayList
     */
    public void refreshContent(List<Bitmap> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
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

        int number = arrayList.size();
        int spacing = SizeUtils.dp2px(12);
        Log.i("yixiAndroid:", "number="+number);
        ViewGroup.LayoutParams layoutParams = holder.ivPicture.getLayoutParams();

        // Width available for one image. For example, 1080px at 3x density gives 1080 - 192 =
        // 888px.
        int maxWidth = Config.nPhoneWidth - SizeUtils.dp2px(32+32);
        if(number==1){
            Bitmap bitmap = arrayList.get(0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            layoutParams.width = maxWidth;
            // The height keeps the bitmap's aspect ratio: a 1200x1600 bitmap at 888px wide gives
            // 888*1600/1200 = 1184px. The multiplication runs first in int arithmetic, so the
            // division truncates.
            layoutParams.height = maxWidth*height/width;
            holder.ivPicture.setLayoutParams(layoutParams);
        }else{
            layoutParams.width = nPictureWidth;
            layoutParams.height = nPictureWidth;
            holder.ivPicture.setLayoutParams(layoutParams);
        }
        return holder;
    }

    /**
     * bindViewHolder
     * @param holder        ViewHolder
     * @param position      index
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {
        Bitmap item = arrayList.get(position);
        holder.showContent(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * 嵌套内部类布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView ivPicture;                      // 图片
        TextView tvTag;                             // 标签

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ivPicture = view.findViewById(R.id.ivPicture);
            tvTag = this.view.findViewById(R.id.tvTag);
        }

        public void showContent(Bitmap bitmap){
            // A null bitmap leaves the row untouched, so a recycled holder keeps its previous
            // picture.
            if (bitmap == null) {
                Log.i("yixiAndroid:", "bitmap is null");
                return;
            }
            // Glide loads the in-memory bitmap into the view, and a new into() on the same view
            // replaces any earlier request for it.
            Glide.with(view.getContext()).load(bitmap).into(ivPicture);
            // Same long-image check as the post picture adapter, using the bitmap's pixel size
            // against Config.nPhoneHeight.
            tvTag.setVisibility(C.isLongBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.nPhoneHeight)?View.VISIBLE:View.GONE);
        }
    }

}
