/*
 * Shows short-video entries as cover-and-title cards in a single layout, with a narrower card on
 * pads in portrait. Each holder's card opens the video pager for the entry at its current adapter
 * position. Binding sets the cover, title and first/middle/last spacers.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.List;

public class YixiHomeSmallVideoV2Adapter extends RecyclerView.Adapter<YixiHomeSmallVideoV2Adapter.ViewHolder> {
    /**
     * Kept by reference; initContent and resetContent both swap it and refresh every row.
     */
    public List<SmallVideoEntity> arrayList;
    int maxHeightItem = 0;
    private OnChoiceListener mListener;

    public YixiHomeSmallVideoV2Adapter( List<SmallVideoEntity> arrayList ) {
        this.arrayList = arrayList;
    }

    public void initContent(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    public void resetContent(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.rv_item_home_smallvideo_v2, parent, false);
        YixiHomeSmallVideoV2Adapter.ViewHolder holder = new ViewHolder(view);

        // PAD专用
        if ( ( C.isPad &&   !C.isPadLandscape(view.getContext())  ) ) {
            // A pad in portrait gets a fixed 300dp card; phones and pads in landscape keep the
            // layout's own width.
            ViewGroup.LayoutParams lp = holder.clFrameCard.getLayoutParams();
            lp.width = SizeUtils.dp2px(300f);
            holder.clFrameCard.setLayoutParams(lp);
        }

        holder.clFrameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so a reused holder acts on its current item; -1 and positions
                // beyond a replaced, shorter list are ignored.
                int position = holder.getAdapterPosition();
                if ((position >= 0) && (position < arrayList.size())) {
                    SmallVideoEntity itemEntity = arrayList.get(position);
                    // Opens the pager in HISTORY mode at this entry with its speaker id.
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.HISTORY, itemEntity.getId(), itemEntity.getSpeakerId(), 0, 0);
                }
            }
        });

        return holder;
    }

    public void setmListener(OnChoiceListener listener) {
        this.mListener = listener;
    }

    /**
     * Spacers are set on every bind because holders are reused. With 3 items, 0 shows start and
     * mid, 1 only mid, and 2 only end; a single item shows start and end.
     */
    @Override
    public void onBindViewHolder(@NonNull YixiHomeSmallVideoV2Adapter.ViewHolder holder, int position) {
        View itemView = holder.view;

        SmallVideoEntity itemEntity = arrayList.get(position);
        holder.setImage(itemEntity.getVideoCover());
        holder.setContent(itemEntity);
        holder.setSpacing ( position, arrayList.size() );

        holder.viewSpacingStart.setVisibility( position == 0 ? View.VISIBLE : View.GONE );
        holder.viewSpacingMid.setVisibility( position == arrayList.size()-1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility( position == arrayList.size()-1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView iv_video_cover;
        TextView tv_content;

        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;

        LinearLayoutCompat clFrameCard ;

        /**
         * The card and spacers are looked up once here and reused on every bind.
         */
        public ViewHolder(View v) {
            super(v);
            this.view = v;
            iv_video_cover = view.findViewById(R.id.iv_video_cover);
            tv_content = (TextView) view.findViewById(R.id.tv_content);

            this.viewSpacingStart = this.view.findViewById(R.id.viewSpacingStart);
            this.viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            this.viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);

            this.clFrameCard = (LinearLayoutCompat)this.view.findViewById(R.id.clFrameCard);

        }

        /**
         * A blank cover shows the built-in background image; otherwise the cover loads unrounded
         * through GlideUtil.
         */
        public void setImage(String cover) {
            if (StringUtils.isSpace(cover)) {
                // 默认图
                iv_video_cover.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadImage(iv_video_cover, cover);
            }
        }

        /**
         * Only the title is set, and a null entity keeps the previous text.
         */
        public void setContent(SmallVideoEntity itemEntity) {
            if (itemEntity != null) {
                tv_content.setText(itemEntity.getName());
            }
        }

        public void setSpacing ( int position, int nCount ) {
        }
    }

    /**
     * Callback type stored by setmListener, taking the chosen entry.
     */
    public interface OnChoiceListener {
        public void addThumb(SmallVideoEntity selItem);
    }
}
