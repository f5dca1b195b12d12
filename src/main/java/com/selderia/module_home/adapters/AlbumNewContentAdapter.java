/*
 * Lists the items inside an album (ItemsDTO) with cover, joined title and a language subtitle,
 * hiding the top spacer on the first row. A tap notifies the listener, if one is set, and then
 * opens the player for the item's video type and id. A null list passed to the constructor is
 * replaced by an empty ArrayList, so the adapter then shows no rows instead of failing.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumNewContentAdapter extends RecyclerView.Adapter<AlbumNewContentAdapter.ViewHolder> {
    /**
     * The empty default is what a null constructor argument leaves in place; getItemCount also
     * returns 0 if the list is null.
     */
    private List<SysthesisEntity.AlbumItemsBean.ItemsDTO> arrayList = new ArrayList<>();
    private final OnChoiceItemListener mChoiceItemListener;

    public AlbumNewContentAdapter(List<SysthesisEntity.AlbumItemsBean.ItemsDTO> arrayList,
                                  OnChoiceItemListener choiceItemListener) {
        if (arrayList != null)
            this.arrayList = arrayList;
        this.mChoiceItemListener = choiceItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_newalbum_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a holder with NO_POSITION (-1), or past the end of the list, are
                // ignored.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.onUMengEvent();
                    }
                    SysthesisEntity.AlbumItemsBean.ItemsDTO entity = arrayList.get(position);
                    // The listener is notified before the launch, and the launch runs whether or
                    // not a listener exists.
                    YixiPlayerUtils.launchPlayerHome(entity.getVideoType(), entity.getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showContent(arrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        LinearLayout llFrame;
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            this.llFrame = (LinearLayout) this.view.findViewById(R.id.llFrame);
            this.ivLogo = (ImageView) this.view.findViewById(R.id.ivLogo);
            this.tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            this.tvSubTitle = (TextView) this.view.findViewById(R.id.tvSubTitle);
        }

        /**
         * Blank URLs get the bundled placeholder; others load with 4dp rounded corners.
         */
        public void setImageView(String imgurl) {
            if (StringUtils.isSpace(imgurl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imgurl, SizeUtils.dp2px(4));
            }
        }

        /**
         * A null entity returns early and leaves the row's views as they were last bound. The
         * position is needed for the spacer: row 0 has no gap above it, and every later row shows
         * one.
         */
        public void showContent(SysthesisEntity.AlbumItemsBean.ItemsDTO entity,int position) {
            if (entity == null) {
                return;
            }
            viewSpacingTop.setVisibility(position==0?View.GONE:View.VISIBLE);
            setImageView(entity.getCover());
            tvTitle.setText(entity.getTitle_join());
            tvSubTitle.setText(entity.getTitlelanguage());

        }
    }

    public interface OnChoiceItemListener {
        void onUMengEvent();
    }
}
