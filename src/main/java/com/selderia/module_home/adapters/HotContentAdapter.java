/*
 * Shows hot items as cards. Each card has a comment with the author's avatar, name, thumb count
 * and text, above an episode title, intro and cover. Three tap targets are wired once per holder.
 * The comment text and the card frame both open player type 7 for the item's video id, through
 * launchPlayerHomeMessage and launchPlayerHome. The thumb label toggles the viewer's thumb through
 * comment_thumb. That request is observed with the LifecycleOwner given at construction. On
 * success it flips the item's flag, changes its count by one and rebinds all rows, so setTitleBar
 * shows the new state.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class HotContentAdapter extends RecyclerView.Adapter<HotContentAdapter.ViewHolder> {

    private List<ApiWanxiangListEntity.HotItemsBean> arrayList;
    /**
     * Lifecycle owner for the thumb request's LiveData. Results are delivered under LiveData's
     * rules, so they reach the callbacks only while this owner is active, and the observer is
     * removed when the owner is destroyed.
     */
    LifecycleOwner owner;

    public HotContentAdapter(List<ApiWanxiangListEntity.HotItemsBean> list, LifecycleOwner o) {
        arrayList = list;
        owner = o;
    }

    /**
     * Replaces the list reference and rebinds all rows; each click handler reads the current list,
     * so it sees the new data.
     */
    public void refreshContent(List<ApiWanxiangListEntity.HotItemsBean> list) {
        arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_hot_content,
                parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tvSpeakerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler resolves the row at tap time and drops taps without a valid
                // position or beyond the current list size.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                ApiWanxiangListEntity.HotItemsBean itemEntity = arrayList.get(position);
                YixiPlayerUtils.launchPlayerHomeMessage(7, itemEntity.getWanxiang_video_id());
            }
        });
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                ApiWanxiangListEntity.HotItemsBean itemEntity = arrayList.get(position);
                YixiPlayerUtils.launchPlayerHome(7, itemEntity.getWanxiang_video_id());
            }
        });
        holder.tvSpeakerThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                ApiWanxiangListEntity.HotItemsBean itemsBean = arrayList.get(position);
                // The request asks for the opposite of the current state: an item already thumbed
                // sends isChecked false to remove the thumb, otherwise true to add one.
                if (itemsBean.isHasThumb()) {
                    comment_thumb(v.getContext(), itemsBean.getComment_id(), false, itemsBean);
                } else {
                    comment_thumb(v.getContext(), itemsBean.getComment_id(), true, itemsBean);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiWanxiangListEntity.HotItemsBean itemEntity = arrayList.get(position);
        // Title is the episode number put through the %d format pattern, followed by the item
        // title.
        holder.tvTitle.setText(String.format("第%d集 ", itemEntity.getEpisode()) + itemEntity.getTitle());
        holder.tvSubTitle.setText(itemEntity.getCompIntro());
        holder.setImageView(itemEntity.getCover());
        holder.setTitleBar(itemEntity);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void comment_thumb(Context context, int commentId, boolean isChecked,
                               ApiWanxiangListEntity.HotItemsBean itemsBean) {
        // 1 adds a thumb, 2 removes it
        int thumb_type = isChecked ? 1 : 2;
        // The item is changed only inside onSuccess, so a request that fails leaves its flag and
        // count as they were.
        ApiUtil.getProjectApi().comment_thumb(commentId, thumb_type).observe(owner,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> value) {
                        YixiToastUtils.toast(context, (isChecked ? "点赞+1" : "点赞-1"), 0, false);
                        if (isChecked) {
                            itemsBean.setHasThumb(true);
                            itemsBean.addOneThumb();
                            notifyDataSetChanged();
                        } else {
                            itemsBean.setHasThumb(false);
                            itemsBean.delOneThumb();
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(context, msg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String value) {
                        super.onFail(value);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingBottom;
        LinearLayout llFrame;
        LinearLayoutCompat llFrameTitleBar;
        ImageView ivAvatar;
        TextView tvSpeakerName;
        TextView tvSpeakerThumb;
        RoundImageView ivLogo;
        MediumBoldTextView tvTitle;
        TextView tvSubTitle;
        TextView tvSpeakerContent;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            llFrame = view.findViewById(R.id.llFrame);
            llFrameTitleBar = view.findViewById(R.id.llFrameTitleBar);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            tvSpeakerThumb = view.findViewById(R.id.tvSpeakerThumb);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvSpeakerContent = view.findViewById(R.id.tvSpeakerContent);
        }

        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4));
        }

        /**
         * A null bean returns early and leaves the bar as last bound. A blank avatar URL falls
         * back to a local header icon; any other URL is loaded as a circle.
         */
        public void setTitleBar(ApiWanxiangListEntity.HotItemsBean itemsBean) {
            if (itemsBean == null) {
                return;
            }
            if (StringUtils.isSpace(itemsBean.getAvatar())) {
                ivAvatar.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivAvatar, itemsBean.getAvatar());
            }

            tvSpeakerName.setText(itemsBean.getNickname());
            // A zero count shows a fixed label instead of "0"; any other count is shown as its
            // number, for example 12 shows "12".
            tvSpeakerThumb.setText(itemsBean.getThumb_count() == 0 ? "点赞" : "" + itemsBean.getThumb_count());

            // Icon and text colour follow isHasThumb. Each branch sets both of them, so a recycled
            // holder never keeps the previous row's thumb styling.
            if (itemsBean.isHasThumb()) {
                Drawable drawable = view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                tvSpeakerThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvSpeakerThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                Drawable drawable = view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                tvSpeakerThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvSpeakerThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
            tvSpeakerThumb.setText(itemsBean.getThumb_count() == 0 ? "点赞" : "" + itemsBean.getThumb_count());
            tvSpeakerContent.setText(itemsBean.getComment());
        }
    }
}
