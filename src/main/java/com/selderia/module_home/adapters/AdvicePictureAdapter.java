/*
 * Shows a list of image URLs as rounded pictures, one per row, with a start spacer only before the
 * first picture. Rows have no click handling. resetData replaces the list reference and redraws
 * all rows.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class AdvicePictureAdapter extends RecyclerView.Adapter<AdvicePictureAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:AdvicePictureAdapter:";
    private List<String> arrayList;

    public AdvicePictureAdapter(List<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * The new list is kept by reference; a null list makes getItemCount throw.
     */
    public void resetData(List<String> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_addpic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.showImage(arrayList.get(position));
        // Only position 0 shows the start spacer, so the first picture gets leading space and the
        // rest sit next to each other.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ConstraintLayout clFramePic;
        ImageView ivPicture;
        View viewSpacingStart;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            this.clFramePic = (ConstraintLayout) this.view.findViewById(R.id.clFramePic);
            this.ivPicture = (ImageView) this.view.findViewById(R.id.ivPicture);
        }

        /**
         * A blank URL hides the picture instead of showing a placeholder. A non-blank one loads
         * with 4dp corners and sets VISIBLE again, which is needed because a recycled holder may
         * have been hidden by an earlier blank URL.
         */
        public void showImage(String url) {
            if (StringUtils.isSpace(url)) {
                this.ivPicture.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadRoundImage(this.ivPicture, url, SizeUtils.dp2px(4f));
                this.ivPicture.setVisibility(View.VISIBLE);
            }
        }


    }

}
