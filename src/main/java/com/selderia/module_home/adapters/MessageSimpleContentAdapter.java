/*
 * Shows a list of message entries in a RecyclerView, where each row is a full message (showType
 * 1), an end footer (3) or an empty placeholder (4). Click listeners are attached once per holder
 * when it is created. Each one looks up its item by adapter position when the event fires, changes
 * the entity's expand or thumb state, and passes user actions to an OnEventListener. Binding reads
 * those same entity fields back, so expand and thumb state survive view recycling. Reply and thumb
 * actions check for a deleted message first and a logged-in user second.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * The adapter keeps the caller's list by reference, and every click reads from it at the moment of
 * the event.
 */
public class MessageSimpleContentAdapter extends RecyclerView.Adapter<MessageSimpleContentAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:MessageSimpleContentAdapter";
    private Context mContext;
    /**
     * Assigned without a copy, so later changes the caller makes to this list show up in the next
     * bind or click. The caller must notify the adapter to keep the displayed rows in step.
     */
    public List<MessageContentEntity> arrayList;
    /**
     * Null until setOnEventListener is called. Every forwarding call here checks for null, so
     * before that the actions do nothing.
     */
    private OnEventListener mOnEventListener = null;

    public MessageSimpleContentAdapter(Context context, List<MessageContentEntity> data) {
        mContext = context;
        arrayList = data;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * Swaps in a whole new list and redraws every row. Expand and thumb state come from the new
     * entities' own fields.
     */
    public void resetContent(List<MessageContentEntity> data) {
        arrayList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_simple, parent, false);
        // Declared final so the anonymous listeners can capture it. The listeners are set once
        // here rather than on each bind, so a recycled holder acts on whatever item it currently
        // shows.
        final ViewHolder holder = new ViewHolder(view);
        holder.tvMoreExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is being removed or a layout is
                // pending. The size check also covers a list that resetContent has shortened
                // before the next layout.
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    // The toggled value is stored on the entity so a later bind restores it. For
                    // example, a collapsed row (false) becomes true, and the control then reads
                    // "收起".
                    boolean showAll = !data.isShowAll();
                    data.setShowAll(showAll);
                    holder.expandedTextView(data.getNeedShowAll(), showAll);
                }
            }
        });
        // ExpandedTextView reports its measured line count here. Storing the count on the entity
        // lets onBindViewHolder apply the expand state right away when the row is bound again.
        holder.tvContent.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    data.setLines(lines);
                    holder.expandedTextView(data.getNeedShowAll(), data.isShowAll());
                }
            }
        });
        // The deleted check comes before the login check, so a logged-out user tapping a deleted
        // message sees the toast rather than the login screen. The reply targets this message's
        // own id with reply type 1.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", 0, false);
                        return;
                    }
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    // The hint for a nickname "Ann" is "回复Ann:".
                    String replyHint = String.format("回复%s:", data.getNickname());
                    if (mOnEventListener != null) {
                        mOnEventListener.showInputMessageDialog(data, 1, data.getId(), replyHint);
                    }
                }
            }
        });
        // Tapping the message text runs the same checks and opens the same input dialog as the
        // reply button.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", 0, false);
                        return;
                    }
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    String replyHint = String.format("回复%s:", data.getNickname());
                    if (mOnEventListener != null) {
                        mOnEventListener.showInputMessageDialog(data, 1, data.getId(), replyHint);
                    }
                }
            }
        });
        // Returns true for any in-range row, deleted ones included, which consumes the long press
        // so the content click listener does not also fire. Returns false only when the position
        // is out of range.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) return true;
                    if (mOnEventListener != null) {
                        mOnEventListener.showCommentDialog(data);
                    }
                    return true;
                }
                return false;
            }
        });
        // Opens the same dialog as a long press, but without a login check.
        holder.tvMoreDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除", 0, false);
                        return;
                    }
                    if (mOnEventListener != null) {
                        mOnEventListener.showCommentDialog(data);
                    }
                }
            }
        });
        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法点赞", 0, false);
                        return;
                    }

                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    // The UI changes immediately, before the listener reports to the server; the
                    // count shown is the stored thumb_num, which setHasThumb moves up or down by
                    // one.
                    boolean thumbUp = false;

                    // The flag sent to the listener is the new state: unthumbing sends false and
                    // thumbing sends true. In both branches the text is read after setHasThumb, so
                    // it shows the count the setter left stored.
                    if (data.isHasThumb()) {
                        data.setHasThumb(false);
                        // A zero count shows the "点赞" label instead of "0".
                        if (data.getThumb_num() == 0) {
                            holder.tvThumb.setText("点赞");
                        } else {
                            holder.tvThumb.setText("" + data.getThumb_num());
                        }
                        // The grey icon and text_color99 must match the unthumbed styling in
                        // onBindViewHolder, or a rebind would change the look.
                        Drawable img_normal = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                        holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(img_normal, null, null, null);
                        holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                    } else {
                        thumbUp = true;
                        data.setHasThumb(true);
                        holder.tvThumb.setText("" + data.getThumb_num());
                        Drawable img_normal = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                        holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(img_normal, null, null, null);
                        holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    }

                    if (mOnEventListener != null) {
                        // Called only after the UI and entity have changed, so the screen does not
                        // wait on this call.
                        mOnEventListener.comment_thumb(mContext, data.getId(), thumbUp);
                    }
                }
            }
        });
        // Sharing checks only for deletion, not login.
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (data.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法分享", 0, false);
                        return;
                    }
                    if (mOnEventListener != null) {
                        mOnEventListener.startShare(data);
                    }
                }
            }
        });
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    // The avatar and nickname handlers behave the same: invalid entries are
                    // ignored, and valid ones log the same analytics event and open the profile
                    // for the entity's userid.
                    if (!data.isValid()) return;
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    RouterUtil.launchMyPage(data.getUserid());
                }
            }
        });
        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    MessageContentEntity data = arrayList.get(position);
                    if (!data.isValid()) return;
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    RouterUtil.launchMyPage(data.getUserid());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each of the three sections is shown only for its own showType, so any other value hides
        // all three.
        MessageContentEntity data = arrayList.get(position);
        int showType = data.getShowType();
        holder.llFrame.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
        holder.llEnd.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);
        holder.llEmpty.setVisibility(showType == 4 ? View.VISIBLE : View.GONE);

        // Footer and empty rows stop here, so their message views keep whatever a previous bind
        // left in them, hidden under llFrame.
        if (showType != 1) return;

        holder.tvNickName.setText(data.getNickname());
        holder.tvNickTag.setVisibility(data.isMember() ? View.VISIBLE : View.GONE);
        holder.tvDate.setText(data.getDate());
        // A zero count shows a word label rather than "0", and the thumb count does the same.
        if (data.getReply_num() == 0) {
            holder.tvReply.setText("回复");
        } else {
            holder.tvReply.setText("" + data.getReply_num());
        }
        if (data.getThumb_num() == 0) {
            holder.tvThumb.setText("点赞");
        } else {
            holder.tvThumb.setText("" + data.getThumb_num());
        }
        String avatar = data.getAvatar();
        holder.setImageView(avatar, data);
        holder.initContent(data.getReplyContent(), data.isTop(), data.isDel());
        // A line count of zero means the text has not reported its lines yet. In that case this
        // bind leaves the expand control as it is until onGetLines fires.
        if (data.getLines() > 0) {
            holder.expandedTextView(data.getNeedShowAll(), data.isShowAll());
        }
        // Restores the thumb styling from the entity with the same icon and colour pairs the thumb
        // click handler uses.
        if (data.isHasThumb()) {
            Drawable img_normal = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(img_normal, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else {
            Drawable img_normal = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(img_normal, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }
    }


    @Override
    public int getItemCount() {
        // Counts every entry, footer and empty-placeholder rows included.
        return arrayList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding and the listeners reuse the same
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame, llEnd, llEmpty;
        ImageView ivHeader, ivHeaderV;
        TextView tvNickName, tvNickTag;
        TextView tvDate;
        TextView tvReply, tvThumb, tvShare;
        ExpandedTextView tvContent;
        TextView tvMoreExpand, tvMoreDot;

        LinearLayoutCompat llFrameMore;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            llEnd = view.findViewById(R.id.llEnd);
            llEmpty = view.findViewById(R.id.llEmpty);
            ivHeader = view.findViewById(R.id.ivHeader);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvNickTag = view.findViewById(R.id.tvNickTag);
            tvDate = view.findViewById(R.id.tvDate);
            tvReply = view.findViewById(R.id.tvReply);
            tvThumb = view.findViewById(R.id.tvThumb);
            tvShare = view.findViewById(R.id.tvShare);
            llFrameMore = view.findViewById(R.id.llFrameMore);
            tvContent = view.findViewById(R.id.tvContent);
            tvMoreExpand = view.findViewById(R.id.tvMoreExpand);
            tvMoreDot = view.findViewById(R.id.tvMoreDot);
        }

        /**
         * Loads the avatar as a circular image through GlideUtil.
         */
        public void setImageView(String headerImgUrl, MessageContentEntity data) {
            // A blank URL shows the default avatar, hides the badge and returns early.
            if (StringUtils.isSpace(headerImgUrl)) {
                ivHeader.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
                ivHeaderV.setVisibility(View.GONE);
                return;
            }
            GlideUtil.getInstance().loadCircleImage(ivHeader, headerImgUrl);
            // account_type 2 shows icon_tag_v, 3 shows icon_speaker_v, and any other value hides
            // the badge. Every path, including the blank-URL one, sets the badge's visibility, so
            // a recycled row never keeps the previous user's badge.
            if (data.getAccount_type() == 2) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else if (data.getAccount_type() == 3) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else {
                ivHeaderV.setVisibility(View.GONE);
            }
        }

        /**
         * For a deleted message the content argument is ignored and replaced with fixed text, grey
         * text_color99 and the shape_rect_f5_4 background. Otherwise the message text is shown in
         * text_color33 on shape_rect_ff_4. Both branches set all three properties so recycled rows
         * reset fully.
         */
        public void initContent(String content, boolean top, boolean del) {
            if (del) {
                tvContent.setText("该留言已删除");
                tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_f5_4));
            } else {
                tvContent.setText(content);
                tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_ff_4));
            }
        }

        /**
         * When the full text needs expanding, the control reads "收起" if expanded and "展开" if
         * collapsed, and the text view's mode is updated to match. Otherwise only the control is
         * hidden, and the text view's showAll is left unchanged.
         */
        public void expandedTextView(boolean needShowAll, boolean showAll) {
            if (tvContent == null) return;
            if (needShowAll) {
                tvMoreExpand.setText(showAll ? "收起" : "展开");
                tvMoreExpand.setVisibility(View.VISIBLE);
                tvContent.setShowAll(showAll);
            } else {
                tvMoreExpand.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 该接口用于通知父类刷新用
     */
    public interface OnEventListener {
        void refreshUI();

        void showCommentDialog(MessageContentEntity data);

        /**
         * The adapter always passes reply_type 1 with the tapped message's own id as reply_id.
         */
        void showInputMessageDialog(MessageContentEntity data, int reply_type, int reply_id, String replyHint);

        void comment_delete(Context context, int comment_id);

        /**
         * add is true when a thumb is being added and false when it is being removed, matching the
         * state the adapter has just shown.
         */
        void comment_thumb(Context context, int comment_id, boolean add);

        void startShare(MessageContentEntity data);
    }
}
