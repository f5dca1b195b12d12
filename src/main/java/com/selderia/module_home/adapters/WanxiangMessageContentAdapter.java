/*
 * Renders a list of MessageContentEntity entries in which each entry's showType picks a full
 * message row (1), an empty-state block (4), or neither. Click handlers are attached once per
 * holder in onCreateViewHolder and re-read the entry at the holder's current adapter position at
 * tap time. They change that entry in place (showAll, lines, hasThumb), so onBindViewHolder
 * redraws the same state when a holder is reused. Expand and collapse work in a loop:
 * ExpandedTextView reports a line count, the entry stores it, and expandedTextView sets the
 * full-text view and the toggle label. Thumb and title taps are passed on to OnEventListener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * 万象留言内容列表的适配器
 */
public class WanxiangMessageContentAdapter extends RecyclerView.Adapter<WanxiangMessageContentAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:WanxiangMessageContentAdapter";

    /**
     * Public, and replaced as a whole by resetContent; every click handler indexes into whichever
     * list is current at tap time and calls methods on the element it gets, so entries must not be
     * null.
     */
    public List<MessageContentEntity> arrayList;
    private Context mContext;
    /**
     * May be null; only the thumb and title handlers use it, and both check it before calling.
     */
    private OnEventListener mOnEventListener;

    public WanxiangMessageContentAdapter(Context context, List<MessageContentEntity> list, OnEventListener onEventListener) {
        mContext = context;
        arrayList = list;
        mOnEventListener = onEventListener;
    }

    /**
     * Keeps the caller's list reference as given and rebinds every row, so later changes the
     * caller makes to that list show up at the next bind or tap.
     */
    public void resetContent(List<MessageContentEntity> list) {
        arrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once per inflated layout; binding and the click handlers then reuse
     * these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        LinearLayout llEmpty;
        ImageView ivHeader;
        TextView tvNickName;
        TextView tvNickTag;
        TextView tvDate;
        TextView tvThumb;
        ExpandedTextView tvContent;
        ExpandedTextView tvContentAll;
        TextView tvMore;
        TextView tvTitle;
        View viewSpacingBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            llFrame = view.findViewById(R.id.llFrame);
            llEmpty = view.findViewById(R.id.llEmpty);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvNickTag = view.findViewById(R.id.tvNickTag);
            tvDate = view.findViewById(R.id.tvDate);
            tvThumb = view.findViewById(R.id.tvThumb);
            tvContent = view.findViewById(R.id.tvContent);
            tvContentAll = view.findViewById(R.id.tvContentAll);
            tvMore = view.findViewById(R.id.tvMore);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * A null or whitespace-only avatar, as judged by StringUtils.isSpace, falls back to the
         * bundled default header drawable; otherwise the URL goes to GlideUtil.loadCircleImage.
         */
        public void setImageView(String avatar) {
            //设置头像
            if (StringUtils.isSpace(avatar)) {
                ivHeader.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivHeader, avatar);
            }
        }

        /**
         * Puts the same text into both the collapsed and the full view and leaves visibility
         * unchanged.
         */
        public void initContent(String contentShow, boolean needShowFull) {
            tvContent.setText(contentShow);
            tvContentAll.setText(contentShow);
        }

        /**
         * Restores the expand state from the entry. Both views get the same text, and visibility
         * then depends on whether onGetLines has already recorded a line count.
         */
        public void initContent(MessageContentEntity messageContentEntity, boolean needShowFull) {
            String contentShow = messageContentEntity.getContent();
            tvContent.setText(contentShow);
            tvContentAll.setText(contentShow);

            // A count of 0 or less means no count has been stored yet, so the else branch keeps
            // tvContentAll and the toggle visible with the showStr label until onGetLines calls
            // expandedTextView.
            int lines = messageContentEntity.getLines();
            if (lines > 0) {
                if (messageContentEntity.isShowAll()) {
                    tvContentAll.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText(showAllStr);
                } else {
                    tvContentAll.setVisibility(View.GONE);
                    tvMore.setVisibility(messageContentEntity.getNeedShowAll() ? View.VISIBLE : View.GONE);
                    tvMore.setText(showStr);
                }
            } else {
                tvContentAll.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText(showStr);
            }
        }

        /**
         * When needShowAll is false, both the full view and the toggle are hidden whatever
         * isShowAll says. Otherwise the full view follows isShowAll, the label is read back from
         * that visibility (showAllStr when open, showStr when closed), and setShowAll passes the
         * state to the view.
         */
        public void expandedTextView(boolean needShowAll, boolean isShowAll) {
            // findViewById yields null when the layout lacks an id; in that case this holder skips
            // the update.
            if (tvContent == null || tvContentAll == null) return;
            if (needShowAll) {
                tvContentAll.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText(tvContentAll.getVisibility() == View.VISIBLE ? showAllStr : showStr);
                tvContentAll.setShowAll(isShowAll);
            } else {
                tvContentAll.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }
        }
        /**
         * Toggle labels shared by all holders: showAllStr while the full text is shown and showStr
         * while it is hidden.
         */
        private static String showAllStr = "收起";
        private static String showStr = "展开";

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wanxiang_message, parent, false);
        final ViewHolder holder = new WanxiangMessageContentAdapter.ViewHolder(inflate);
        // Flips showAll on the entry itself so the choice survives recycling, then redraws only
        // this holder. The bounds check drops taps when the holder has no position
        // (getAdapterPosition returns -1) or when the list has shrunk since binding.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity messageContentEntity = arrayList.get(position);
                boolean isShowAll = !messageContentEntity.isShowAll();
                messageContentEntity.setShowAll(isShowAll);
                holder.expandedTextView(messageContentEntity.getNeedShowAll(), isShowAll);
            }
        });
        // ExpandedTextView calls this with the full text's line count. Storing the count makes
        // later binds take the lines > 0 branch of initContent instead of the unmeasured branch.
        holder.tvContentAll.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity messageContentEntity = arrayList.get(position);
                messageContentEntity.setLines(lines);
                holder.expandedTextView(messageContentEntity.getNeedShowAll(), messageContentEntity.isShowAll());
            }
        });
        holder.tvContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity messageContentEntity = arrayList.get(position);
            }
        });
        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity mesContentEntity = arrayList.get(position);
                // A logged-out tap changes nothing: there is no icon swap and no listener call.
                if (!C.isLogin()) {
                    return;
                }
                // isThumb ends up as the new state, true only when the entry goes from not thumbed
                // to thumbed; comment_thumb receives it together with the entry id.
                boolean isThumb = false;
                // The entry and the icon, colour and text are updated before the listener runs, so
                // the change shows at once; the text is set again from getThumb_num() as stored on
                // the entry.
                if (mesContentEntity.isHasThumb()) {
                    mesContentEntity.setHasThumb(false);
                    holder.tvThumb.setText(mesContentEntity.getThumb_num() + "");
                    Drawable thumbDrawable = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                    holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(thumbDrawable, null, null, null);
                    holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                } else {
                    isThumb = true;
                    mesContentEntity.setHasThumb(true);
                    holder.tvThumb.setText(mesContentEntity.getThumb_num() + "");
                    Drawable drawable = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                    holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }
                if (mOnEventListener != null) {
                    mOnEventListener.comment_thumb(mContext, mesContentEntity.getId(), isThumb);
                }
            }
        });
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity mesContentEntity = arrayList.get(position);
                // Without base info the tap is ignored. Otherwise the player opens for the item's
                // video type and id with fixed trailing arguments, and choiceItem is told the id
                // after that.
                ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean baseEntity = mesContentEntity.getBaseInfoBean();
                if (baseEntity == null) return;
                YixiPlayerUtils.launchPlayerHome(baseEntity.getVideo_type(), baseEntity.getId(), 0, 0, 0, false, true);

                if (mOnEventListener != null) {
                    mOnEventListener.choiceItem(baseEntity.getId());
                }
            }
        });
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity mesContentEntity = arrayList.get(position);
                // Entries that fail isValid ignore the tap; valid ones log an analytics event and
                // open the user page for getUserid().
                if (!mesContentEntity.isValid()) return;
                MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                RouterUtil.launchMyPage(mesContentEntity.getUserid());
            }
        });
        // Same check, event name and navigation as the avatar tap.
        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageContentEntity mesContentEntity = arrayList.get(position);
                if (!mesContentEntity.isValid()) return;
                MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                RouterUtil.launchMyPage(mesContentEntity.getUserid());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MessageContentEntity mesContentEntity = arrayList.get(position);

        // Any showType other than 1 or 4 hides both blocks and binds nothing else.
        int showType = mesContentEntity.getShowType();
        viewHolder.llFrame.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
        viewHolder.llEmpty.setVisibility(showType == 4 ? View.VISIBLE : View.GONE);
        // The bottom spacer appears only on the last row; because resetContent rebinds everything,
        // it moves whenever the list length changes.
        viewHolder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        if (showType == 1) {
            viewHolder.tvNickName.setText(mesContentEntity.getNickname());
            viewHolder.tvNickTag.setVisibility(mesContentEntity.isMember() ? View.VISIBLE : View.GONE);
            viewHolder.tvDate.setText(mesContentEntity.getDate());
            viewHolder.tvThumb.setText(mesContentEntity.getThumb_num() + "");
            viewHolder.setImageView(mesContentEntity.getAvatar());
            // Restores the expand state from this entry, because a recycled holder may still show
            // another entry's state.
            viewHolder.initContent(mesContentEntity, mesContentEntity.isTop());
            // Icon and colour are set on both branches so a recycled holder never keeps the
            // previous entry's look; the two states match those set by the thumb tap handler.
            if (mesContentEntity.isHasThumb()) {
                Drawable drawable = viewHolder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                Drawable thumbDrawable = viewHolder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(thumbDrawable, null, null, null);
                viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
            viewHolder.tvTitle.setText(mesContentEntity.getBaseInfoBean().getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Callbacks made after the local UI update: choiceItem gets the base video id once the player
     * has been launched, and comment_thumb gets the comment id and the new thumb state.
     */
    public interface OnEventListener {
        void choiceItem(int video_id);

        void comment_thumb(Context context, int comment_id, boolean isThumb);
    }
}
