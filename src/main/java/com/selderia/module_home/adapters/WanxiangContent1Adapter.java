/*
 * Shows a row of cover images for recommended items and opens one of two players when an item is
 * tapped. Binding only loads the cover. The click handler, set once per holder, picks the player
 * by whether the item has a video URL. Items without one go to YixiPlayerUtils.launchPlayerHome
 * with the item id. Items with one are packed into a SimpleVideoPlayerDataEntity, placed in the
 * static field C.simpleVideoPlayerDataEntity, before SimpleVplayerHomeAc is started.
 */
package com.selderia.module_home.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import java.util.List;

/**
 * 首页一些集合数据
 */
public class WanxiangContent1Adapter extends RecyclerView.Adapter<WanxiangContent1Adapter.ViewHolder> {
    /**
     * Set once in the constructor; this adapter has no method to replace it, so the row count
     * changes only if the list itself changes.
     */
    private List<SysthesisEntity.WanxiangRecommendItemsBean> arrayList;

    public WanxiangContent1Adapter(List<SysthesisEntity.WanxiangRecommendItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public WanxiangContent1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wxintro_content1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against -1 during a pending layout and against indexes past the end of
                // the list.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.WanxiangRecommendItemsBean bean = arrayList.get(position);
                    // A blank or whitespace-only video URL selects the full player path; any other
                    // value uses the simple player.
                    if (StringUtils.isSpace(bean.getVideo_url())) {
                        YixiPlayerUtils.launchPlayerHome(7, bean.getId());
                    } else { //启动简单播放器
                        SimpleVideoPlayerDataEntity.ItemBean itemBean = new SimpleVideoPlayerDataEntity().new ItemBean(bean.getWanxiang_pic(), bean.getWanxiang_name(), bean.getSpeaker_name(), bean.getWanxiang_id(), 17);
                        // Must be assigned before startActivity. The Intent carries no extras, so
                        // this static field is the only data handed to the new screen, and a later
                        // tap overwrites it.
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
    public void onBindViewHolder(WanxiangContent1Adapter.ViewHolder holder, int position) {
        holder.setImageView(arrayList.get(position).getCover());
    }

    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo;

        public ViewHolder(View v) {
            super(v);
            view = v;
            ivLogo = v.findViewById(R.id.ivLogo);
        }

        public void setImageView(String path) {
            if (StringUtils.isSpace(path)) {
                // A blank path shows a placeholder from the base module and skips Glide.
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            // Glide loads the cover with an 8dp corner radius converted to pixels for the current
            // density.
            GlideUtil.getInstance().loadRoundImage(ivLogo, path, SizeUtils.dp2px(8));
        }
    }
}
