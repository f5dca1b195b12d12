/*
 * RecyclerView adapter that lists users from ApiFollowUserEntity, each row with an avatar, an
 * optional account badge, name, description and a follow control. The follow control is one of
 * three icons, for not followed, followed, and followed both ways, and setContent shows one of
 * them or none. Every click resolves its item from the holder's adapter position at click time and
 * forwards it to the listener: the row goes to choiceItem, the not-followed icon to follow_add,
 * and the other two icons to follow_del. The adapter never changes follow state itself; the caller
 * updates the data and calls resetData to redraw.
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
import com.jalromex.module_base.base_api.res_data.ApiFollowUserEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class ConcernAdapter extends RecyclerView.Adapter<ConcernAdapter.ViewHolder> {

    private List<ApiFollowUserEntity.ItemsBean> arrayList;

    private boolean isAdmin;

    public interface OnChoiceListener {
        void choiceItem(ApiFollowUserEntity.ItemsBean entity);

        void follow_add(ApiFollowUserEntity.ItemsBean entity);

        void follow_del(ApiFollowUserEntity.ItemsBean entity);

        void onUMengEvent(String eventId);
    }

    /**
     * May be null; every click handler checks it, so clicks then do nothing beyond the position
     * check.
     */
    private ConcernAdapter.OnChoiceListener mListener;

    public ConcernAdapter(List<ApiFollowUserEntity.ItemsBean> arrayList, boolean isAdmin, ConcernAdapter.OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
        this.isAdmin = isAdmin;
    }

    /**
     * Replaces only the list; isAdmin and the listener stay as given to the constructor.
     */
    public void resetData(List<ApiFollowUserEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();//全部刷新 数据就是对的
    }

    @Override
    public ConcernAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_concern, parent, false);
        ConcernAdapter.ViewHolder holder = new ConcernAdapter.ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative position means the holder currently has none; the upper bound rejects
                // a stale index after resetData shrinks the list.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                ApiFollowUserEntity.ItemsBean entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.choiceItem(entity);
                }
            }
        });

        // Shown only when is_follow is 0, so this click always asks to add a follow.
        holder.ivRedLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                ApiFollowUserEntity.ItemsBean entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.follow_add(entity);
                }
            }
        });

        // Both the one-way and the mutual icon remove the follow; the listener gets the same
        // follow_del call for either.
        holder.ivHasLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                ApiFollowUserEntity.ItemsBean entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.follow_del(entity);
                }
            }
        });

        holder.ivEachOtherLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                ApiFollowUserEntity.ItemsBean entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.follow_del(entity);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ConcernAdapter.ViewHolder holder, final int position) {
        ApiFollowUserEntity.ItemsBean entity = arrayList.get(position);
        holder.setContent(entity, isAdmin);
        // Only row 0 shows the top spacer; the setting is made on every bind, so recycled holders
        // are reset.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        View viewSpacingBottom;

        LinearLayout llFrame;

        ImageView ivLogo;

        ImageView ivHeaderV;

        TextView tvTitle;

        TextView tvSubTitle;

        ImageView ivRedLike;

        ImageView ivHasLike;

        ImageView ivEachOtherLike;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            llFrame = this.view.findViewById(R.id.llFrame);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            ivRedLike = this.view.findViewById(R.id.ivRedLike);
            ivHasLike = this.view.findViewById(R.id.ivHasLike);
            ivEachOtherLike = this.view.findViewById(R.id.ivEachOtherLike);
        }

        /**
         * Name, description and follow icons are rewritten on every call, so a recycled holder
         * keeps nothing from its previous user.
         */
        public void setContent(ApiFollowUserEntity.ItemsBean entity, boolean isAdmin) {
            setImageView(entity.getAvatar(), entity);
            tvTitle.setText(entity.getNickname());
            tvSubTitle.setText(entity.getDesc());
            // A blank description collapses the subtitle line instead of leaving an empty gap.
            tvSubTitle.setVisibility(StringUtils.isSpace(entity.getDesc()) ? View.GONE : View.VISIBLE);

            // The row for the signed-in user hides all three icons, and the return skips the
            // follow-state logic below.
            if (entity.getId() == C.getUserid()) {//自己本人不显示任何
                ivRedLike.setVisibility(View.GONE);
                ivHasLike.setVisibility(View.GONE);
                ivEachOtherLike.setVisibility(View.GONE);
                return;
            }

            // Decision table: is_follow 0 shows the not-followed icon; any other value counts as
            // followed, and then is_followed 1 shows the mutual icon while any other value shows
            // the one-way icon, e.g. is_follow 1 with is_followed 0 gives the one-way icon.
            if (entity.getIs_follow() == 0) {
                ivRedLike.setVisibility(View.VISIBLE);
                ivHasLike.setVisibility(View.GONE);
                ivEachOtherLike.setVisibility(View.GONE);
            } else {//已经关注过
                ivRedLike.setVisibility(View.GONE);
                if (entity.getIs_followed() == 1) {
                    ivHasLike.setVisibility(View.GONE);
                    ivEachOtherLike.setVisibility(View.VISIBLE);
                } else {
                    ivHasLike.setVisibility(View.VISIBLE);
                    ivEachOtherLike.setVisibility(View.GONE);
                }
            }
        }

        /**
         * With no avatar the method hides ivHeaderV and returns before the badge switch.
         */
        public void setImageView(String img, ApiFollowUserEntity.ItemsBean entity) {
            if (StringUtils.isSpace(img)) {
                // The bundled default header gets the same 40dp rounding as a remote avatar.
                GlideUtil.getInstance().loadRoundImage(ivLogo, view.getResources().getDrawable(R.mipmap.icon_header_wn), SizeUtils.dp2px(40));
                ivHeaderV.setVisibility(View.GONE);
                return;//默认图片
            }

            GlideUtil.getInstance().loadRoundImage(ivLogo, img, SizeUtils.dp2px(40));
            // account_type 2 shows one badge drawable and 3 another; any other value hides the
            // badge, so a recycled holder never keeps a previous user's badge.
            switch (entity.getAccount_type()) {
                case 2:
                    ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                    ivHeaderV.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                    ivHeaderV.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivHeaderV.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
