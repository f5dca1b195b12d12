/*
 * Shows a list of ContentNewItemEntity rows, each with a tag, several badges, a cover image, a
 * lock icon and a title whose color reflects whether the item is playing, already seen, or
 * neither. Which row counts as playing depends only on nPlayingId, and only the host changes it,
 * through setPlayingId, which rebinds every row. A tap never changes the highlight by itself. It
 * only reports the item's type and id to OnChoiceListener, and taps on the row that is already
 * playing are ignored.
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
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * 介绍页面 单集适配器
 */
public class IntroEpisodeContentAdapter extends RecyclerView.Adapter<IntroEpisodeContentAdapter.ViewHolder> {

    private List<ContentNewItemEntity> arrayList;
    /**
     * Starts at 0, so before setPlayingId is first called an entity whose id is 0 is drawn as
     * playing and its taps are swallowed.
     */
    private int nPlayingId = 0;
    private OnChoiceListener mListener;

    public IntroEpisodeContentAdapter(List<ContentNewItemEntity> content, OnChoiceListener listener) {
        this.arrayList = content;
        this.mListener = listener;
    }

    /**
     * Rebinds the whole list, because both the old and the new playing row must be redrawn and the
     * adapter does not track which positions those are.
     */
    public void setPlayingId(int nId) {
        this.nPlayingId = nId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_zhiya, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position can be -1 or stale while the list is changing, so it is
                // range-checked before indexing into arrayList.
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ContentNewItemEntity entity = arrayList.get(nPos);
                // Tapping the current item sends no callback, so the host is not asked to switch
                // to what it is already showing.
                if (nPlayingId == entity.getId()) {
                    return;
                }
                if (mListener != null) {
                    mListener.choiceItem(entity.getType(), entity.getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentNewItemEntity entity = arrayList.get(position);
        holder.showTag(entity.getStrTag());
        holder.showFreeSee(entity.isShowFreeSee());
        // A member_type of exactly 2 shows tvMemberTag, and an is_yixi_children of exactly 1 shows
        // tvYixiYouth; any other value hides them.
        holder.showMemberSee(entity.getMember_type() == 2);
        holder.showYouth(entity.getIs_yixi_children() == 1);
        holder.setTitle(entity.getStrTitle(), entity.getId() == nPlayingId, entity.isHasSee());
        holder.setImageView(entity.getImgUrl());
        // The free-see flag is passed again so the lock can be hidden for free items even when
        // isShowLock is true.
        holder.showLock(entity.isShowLock(), entity.isShowFreeSee());
        // Holders are recycled, so the spacer must also be hidden explicitly for rows after the
        // first; otherwise a holder reused from position 0 would keep its leading gap.
        if (position == 0) {
            holder.viewSpacingStart.setVisibility(View.VISIBLE);
        } else {
            holder.viewSpacingStart.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        ImageView ivLogo;
        ImageView ivFreeSee;
        ImageView ivMemberSee;
        ImageView ivLock;
        TextView tvTag;
        LinearLayout tvMemberTag;
        LinearLayout tvYixiYouth;
        TextView tvMemberFreeTag;
        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            view = v;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            ivLogo = view.findViewById(R.id.ivLogo);
            ivFreeSee = view.findViewById(R.id.ivFreeSee);
            ivMemberSee = view.findViewById(R.id.ivMemberSee);
            ivLock = view.findViewById(R.id.ivLock);
            tvTag = view.findViewById(R.id.tvTag);
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = view.findViewById(R.id.tvYixiYouth);
            tvMemberFreeTag = view.findViewById(R.id.tvMemberFreeTag);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        public void setImageView(String strUrl) {
            if (StringUtils.isSpace(strUrl)) {
                // A blank URL falls back to a bundled placeholder instead of starting a Glide
                // load.
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            // Loads the image with corners rounded to 4dp, converted to pixels for the current
            // screen.
            GlideUtil.getInstance().loadRoundImage(ivLogo, strUrl, SizeUtils.dp2px(4));
        }

        /**
         * The playing state takes priority over played: isPlaying true with isPlayed true still
         * gives colorAccent, played-only gives text_color77, and neither gives text_color33.
         */
        public void setTitle(String strTitle, boolean isPlaying, boolean isPlayed) {
            if (isPlaying) {
                tvTitle.setText(strTitle);
                tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                tvTitle.setText(strTitle);
                if (isPlayed) {
                    tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                } else {
                    tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                }
            }
        }

        public void showTag(String strTag) {
            if (StringUtils.isSpace(strTag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(strTag);
            }

        }

        public void showFreeSee(boolean bShow) {
            // When C.isYixiMember() is true the free-see tag is hidden whatever bShow says.
            if (C.isYixiMember()) {
                tvMemberFreeTag.setVisibility(View.GONE);
                return;
            }
            if (bShow) {
                tvMemberFreeTag.setVisibility(View.VISIBLE);
            } else {
                tvMemberFreeTag.setVisibility(View.GONE);
            }
        }

        public void showMemberSee(boolean bShow) {
            if (bShow) {
                tvMemberTag.setVisibility(View.VISIBLE);
            } else {
                tvMemberTag.setVisibility(View.GONE);
            }
        }

        public void showYouth(boolean bShow) {
            if (bShow) {
                tvYixiYouth.setVisibility(View.VISIBLE);
            } else {
                tvYixiYouth.setVisibility(View.GONE);
            }
        }

        /**
         * isFreeToPlay overrides showLock: showLock true with isFreeToPlay true ends with the icon
         * GONE, because the second check runs after the first.
         */
        public void showLock(boolean showLock, boolean isFreeToPlay) {
            if (showLock) {
                ivLock.setVisibility(View.VISIBLE);
            } else {
                ivLock.setVisibility(View.GONE);
            }
            if (isFreeToPlay) {
                ivLock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the tapped item's type and id; it is only called for items other than the current
     * playing id.
     */
    public interface OnChoiceListener {
        public void choiceItem(int nType, int id);
    }
}
