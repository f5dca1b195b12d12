/*
 * Shows recommended items as cards with a cover, title, intro and type tag, and opens a player
 * when one is tapped. In onCreateViewHolder, each new card is resized once when C.isPadLandscape
 * reports a landscape tablet and then gets a click handler; onBindViewHolder only sets text and
 * the cover. Items with a blank video URL go to YixiPlayerUtils.launchPlayerHome. All other items
 * are passed through the static C.simpleVideoPlayerDataEntity to SimpleVplayerHomeAc.
 */
package com.selderia.module_home.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class WanxiangContent2Adapter extends RecyclerView.Adapter<WanxiangContent2Adapter.ViewHolder> {
    /**
     * Set once in the constructor and read by position during binding and in the click handler.
     */
    private List<SysthesisEntity.WanxiangRecommendItemsBean> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    public interface OnChoiceItemListener {
        void onUMengEvent(String type);
    }

    public WanxiangContent2Adapter(List<SysthesisEntity.WanxiangRecommendItemsBean> arrayList, OnChoiceItemListener itemListener) {
        this.arrayList = arrayList;
        mChoiceItemListener = itemListener;
    }

    @Override
    public WanxiangContent2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wxintro_content2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Looked up separately from the holder field so that the null check skips all resizing
        // when the inflated layout has no such view.
        View ivLogo = view.findViewById(R.id.ivLogo);
        if (ivLogo != null && C.isPadLandscape(view.getContext())) {
            // Width available to one card: half the screen after a 42dp margin, less a further
            // 19dp. For example, at density 2 on a 2000px screen, (2000 - 84) / 2 = 958, and
            // subtracting 38 gives 920.
            int width = (SizeUtils.getPhoneWidthPixels(view.getContext()) - SizeUtils.dp2px(42)) / 2;
            int otherSeace = SizeUtils.dp2px(19);
            width -= otherSeace;
            ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
            // The image is half that width minus 20dp and keeps a 166:94 width-to-height ratio.
            // Continuing the example, it is 920 / 2 - 40 = 420 wide and 420 * 94 / 166 = 237 high
            // after integer division.
            layoutParams.width = width / 2 - SizeUtils.dp2px(20);
            layoutParams.height = layoutParams.width * 94 / 166;
            ivLogo.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams_view = holder.view.getLayoutParams();
            // The whole card is narrowed to the image's width.
            layoutParams_view.width = layoutParams.width;
            holder.view.setLayoutParams(layoutParams_view);

            ViewGroup.LayoutParams layoutParams_tvTag = holder.llFrameWxItem.getLayoutParams();
            // The text area gets what remains of a height of 0.56 times the card width once the
            // image height is subtracted: (int) (920 * 0.56) = 515, minus 237 leaves 278.
            layoutParams_tvTag.height = (int) (width * 1.0 * 0.56) - layoutParams.height;
            holder.llFrameWxItem.setLayoutParams(layoutParams_tvTag);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 during a pending layout, or a stale index after the list shrinks, is ignored.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.WanxiangRecommendItemsBean bean = arrayList.get(position);
                    // A blank video URL routes to the full player with the item id. Otherwise the
                    // simple player is fed through the static field below, which must be set
                    // before startActivity because the Intent carries no extras.
                    if (StringUtils.isSpace(bean.getVideo_url())) {
                        YixiPlayerUtils.launchPlayerHome(7, bean.getId());
                    } else { //启动简单播放器
                        SimpleVideoPlayerDataEntity.ItemBean itemBean = new SimpleVideoPlayerDataEntity().new ItemBean(bean.getWanxiang_pic(), bean.getWanxiang_name(), bean.getSpeaker_name(), bean.getWanxiang_id(), 17);
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                                bean.getCover(),bean.getVideo_url(),
                                bean.getTitle(), bean.getType(),
                                bean.getIntro(), itemBean, bean.getShare_info());
                        Intent intent = new Intent(v.getContext(), SimpleVplayerHomeAc.class);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(WanxiangContent2Adapter.ViewHolder holder, int position) {
        SysthesisEntity.WanxiangRecommendItemsBean bean = arrayList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSubTitle.setText(bean.getIntro());
        holder.tvTag.setText(bean.getTypeName());
        holder.setImageView(bean.getCover());
    }

    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        UpRoundImageView ivLogo;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvTag;
        LinearLayoutCompat llFrameWxItem;

        public ViewHolder(View v) {
            super(v);
            view = v;
            ivLogo = v.findViewById(R.id.ivLogo);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvSubTitle = v.findViewById(R.id.tvSubTitle);
            tvTag = v.findViewById(R.id.tvTag);
            llFrameWxItem = v.findViewById(R.id.llFrameWxItem);
        }

        public void setImageView(String path) {
            // Corner rounding is set on the view itself on every bind, before either the
            // placeholder or the Glide image is applied.
            ivLogo.setRound(SizeUtils.dp2px(8));
            if (StringUtils.isSpace(path)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadImage(ivLogo, path);
        }
    }
}
