/*
 * Binds WanxiangSelectedItemsBean items into cards that show a cover, title, subtitle, source line
 * and a flag whose text and style depend on the tag type. onBindViewHolder first sets the spacer
 * visibility from the item's position and the list size, then fills in the content. Each card has
 * two tap areas, wired once per holder. The top frame opens the player for the item's video, and
 * the author strip opens the home screen for its wanxiang id; both notify OnChoiceItemListener
 * first. refreshContent swaps the whole list and rebinds.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity.WanxiangSelectedItemsBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * 万象精选的一个 item 样式的适配器
 */
public class WanxiangSelectedAdapter extends RecyclerView.Adapter<WanxiangSelectedAdapter.ViewHolder> {
    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Replaced by refreshContent; the click handlers read it at tap time, so taps resolve against
     * the current list.
     */
    private List<WanxiangSelectedItemsBean> arrayList;
    LifecycleOwner owner;

    public WanxiangSelectedAdapter(List<WanxiangSelectedItemsBean> arrayList, LifecycleOwner owner, OnChoiceItemListener choiceItemListener) {
        this.arrayList = arrayList;
        this.owner = owner;
        this.mChoiceItemListener = choiceItemListener;
    }

    /**
     * Keeps the caller's list reference and rebinds every row through notifyDataSetChanged.
     */
    public void refreshContent(List<WanxiangSelectedItemsBean> list) {
        arrayList = list;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;

        LinearLayout llFrameTop;
        LinearLayout llFrameAuthorInfo;
        ImageView ivCover;
        TextView tvTitle;
        TextView tvFlag;
        TextView tvSubTitle;
        TextView tvAuthorInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            llFrameTop = view.findViewById(R.id.llFrameTop);
            llFrameAuthorInfo = view.findViewById(R.id.llFrameAuthorInfo);
            ivCover = view.findViewById(R.id.ivCover);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvFlag = view.findViewById(R.id.tvFlag);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvAuthorInfo = view.findViewById(R.id.tvAuthorInfo);
        }

        /**
         * The middle spacer is hidden only after the last item. Start and end spacers change only
         * in pad landscape; for example, with size 3, position 0 shows start and mid, position 1
         * shows mid only, and position 2 shows end and hides mid.
         */
        public void showSpacing(int position, int size) {
            viewSpacingMid.setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);
            if (C.isPadLandscape(view.getContext())) {
                viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                viewSpacingEnd.setVisibility(position == size - 1 ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * A null item returns early and leaves whatever content the holder already shows.
         */
        public void showContent(WanxiangSelectedItemsBean item) {
            if (item == null) return;
            //封面
            setImageView(item.getCover());
            tvTitle.setText(item.getTitle());
            tvSubTitle.setText(item.getTitlelanguage());
            tvAuthorInfo.setText(item.getComeFromInfo());
            // Tag types 1 and 2 get fixed label text with their own colour and background; any
            // other value shows the item's own tag string in the accent colour on the default
            // background.
            if (item.getTagType() == 1) {
                //会员标签
                tvFlag.setText("会员免费");
                tvFlag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_member));
                tvFlag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_red2));
            } else if (item.getTagType() == 2) {
                //限时标签
                tvFlag.setText("限时免费");
                tvFlag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.white_FF));
                tvFlag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_da));
            } else {
                tvFlag.setText(item.getTag());
                tvFlag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvFlag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_da_10));
            }
        }

        /**
         * A null or whitespace-only URL, per StringUtils.isSpace, shows the bundled placeholder;
         * otherwise the image loads with a 4 dp corner radius converted to pixels.
         */
        public void setImageView(String imgUrl) {
            if (StringUtils.isSpace(imgUrl)) {
                ivCover.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                //设置图片
                GlideUtil.getInstance().loadRoundImage(ivCover, imgUrl, SizeUtils.dp2px(4.0F));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wanxiang_selected, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        holder.llFrameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked because the holder may be unbound (-1) or the list may
                // have been replaced by a shorter one. The listener hears about the tap before the
                // player is launched with the video type and id.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;
                WanxiangSelectedItemsBean bean = arrayList.get(position);
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onClickItem(bean);
                }
                YixiPlayerUtils.launchPlayerHome(bean.getVideoType(), bean.getVideoId());
            }
        });
        holder.llFrameAuthorInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转万象首页
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;
                // The listener is notified first, then RouterUtil routes by the item's wanxiang id
                // rather than its video id.
                WanxiangSelectedItemsBean bean = arrayList.get(position);
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onClickItem(bean);
                }
                RouterUtil.launchWanxiangHome(bean.getWanxiangId());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        WanxiangSelectedItemsBean item = arrayList.get(position);

        // The full size is passed so that the first and last positions can be recognised.
        viewHolder.showSpacing(position, arrayList.size());
        //内容显示
        viewHolder.showContent(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceItemListener {
        void onClickItem(WanxiangSelectedItemsBean bean);
    }

}
