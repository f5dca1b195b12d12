/*
 * Lists cover pictures of two kinds: entries with type 0 show their cover image, and any other
 * type shows a red placeholder with a camera icon and an upload hint. Taps on the picture go, with
 * the tapped ItemsBean, to the OnChoiceItemListener set through setChoiceItemListener; the adapter
 * does nothing else on a tap. refreshContent replaces the list reference and rebinds all rows.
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
import com.jalromex.module_base.base_api.res_data.ApiUserCoversEntity.ItemsBean;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.List;

public class AllPhotosAdapter extends RecyclerView.Adapter<AllPhotosAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:AllPhotosAdapter";
    /**
     * Public and held by reference, so a caller can read the same list the rows are bound to.
     */
    public List<ItemsBean> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    public interface OnChoiceItemListener {
        void onChoiceItem(ItemsBean item);
    }

    public void setChoiceItemListener(OnChoiceItemListener listener) {
        mChoiceItemListener = listener;
    }

    public AllPhotosAdapter(List<ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    public void refreshContent(List<ItemsBean> list) {
        this.arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllPhotosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_photo_yixi, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Only ivLogo takes clicks, and the position is read at tap time. A position of -1, or an
        // index past a shortened list, is ignored, and without a listener the tap has no effect.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ItemsBean item = arrayList.get(nPos);

                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onChoiceItem(item);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllPhotosAdapter.ViewHolder holder,
                                 int position) {
        ItemsBean item = arrayList.get(position);

        // Both branches set the visibility of ivCamera and tvUploadTips, so a recycled holder that
        // switches between a user slot and a system picture never keeps the wrong overlay.
        if (item.getType() == 0) {
            holder.showSystemPicture(item.getCover());
        } else {
            holder.showUserPicture();
        }
    }

    /**
     * 获取长度
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * 定义内部类ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        View viewSpacingBottom;
        ImageView ivLogo;
        ImageView ivCamera;
        TextView tvUploadTips;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            ivLogo = this.view.findViewById(R.id.ivLogo);
            ivCamera = this.view.findViewById(R.id.ivCamera);
            tvUploadTips = this.view.findViewById(R.id.tvUploadTips);
        }

        /**
         * A null or blank url shows the image_yixi_text_bk placeholder; otherwise GlideUtil loads
         * the url into ivLogo.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            GlideUtil.getInstance().loadImage(ivLogo, url);
        }

        /**
         * Draws the red rectangle shape in place of a loaded image and reveals the camera icon and
         * the upload hint; no url is used.
         */
        public void showUserPicture() {
            ivLogo.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_red10_0));
            ivCamera.setVisibility(View.VISIBLE);
            tvUploadTips.setVisibility(View.VISIBLE);
        }

        public void showSystemPicture(String url) {
            setImageView(url);
            ivCamera.setVisibility(View.GONE);
            tvUploadTips.setVisibility(View.GONE);
        }

    }
}
