/*
 * Shows a short preview of the replies under one comment and opens that comment's detail dialog
 * when any row is tapped. Each row shows the replier's nickname in gray, followed by the reply
 * text, and only the first two replies are counted until showAll(true) is called. A tap logs an
 * analytics event chosen by the event type given at construction. For logged-in users it then
 * builds a bottom-anchored MessageInfoDialog for the parent comment and relays the dialog's
 * callbacks to the adapter's OnEventListener. A share request from the dialog builds a share card
 * from the comment, taking the link, title, cover and name from the play detail when one is set,
 * and opens the share-picture screen once any cover image has loaded.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class MessageReplyAdapter extends RecyclerView.Adapter<MessageReplyAdapter.ViewHolder> {

    private List<MessageReplyEntity> arrayList;

    /**
     * Passed to each dialog this adapter opens; it stays null unless setLifecycleOwner is called
     * before a tap.
     */
    private LifecycleOwner lifecycleOwner = null;
    private OnEventListener mOnEventListener = null;
    private MessageContentEntity mContentEntity;
    /**
     * Picks the analytics event logged on a tap: 0 and 1 each log a different event, and any other
     * value logs nothing.
     */
    public int nUMEventType;
    /**
     * While false, getItemCount caps the list at two rows.
     */
    private boolean showAll = false;

    public MessageReplyAdapter(List<MessageReplyEntity> arrayList, MessageContentEntity messageContentEntity, int eventType) {
        this.arrayList = arrayList;
        this.mContentEntity = messageContentEntity;
        this.nUMEventType = eventType;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
    }

    /**
     * Turns on sharing in the dialog and supplies the preferred share fields. Set it before a row
     * is tapped, because canShare is read when the dialog is built.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;

    public ApiPlayDetailEntity getmApiPlayDetailEntity() {
        return mApiPlayDetailEntity;
    }

    public void setmApiPlayDetailEntity(ApiPlayDetailEntity mApiPlayDetailEntity) {
        this.mApiPlayDetailEntity = mApiPlayDetailEntity;
    }

    /**
     * Swaps in the new list reference and redraws every row, with no diffing.
     */
    public void refreshContent(List<MessageReplyEntity> datas) {
        this.arrayList = datas;
        this.notifyDataSetChanged();
    }

    public void showAll(boolean all) {
        showAll = all;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_reply, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Every row opens the same dialog for the parent comment, not for the tapped reply, so the
        // row's position is never read.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nUMEventType == 0) {
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_4_event_play_detail_tab_intro_comment_detail_click");
                }
                if (nUMEventType == 1) {
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_4_event_play_detail_tab_comment_detail_click");
                }
                showMessageInfoDialog(v.getContext(), mContentEntity);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageReplyEntity data = arrayList.get(position);

        // The full-width colon is part of the gray span. For nickname "ab" and content "hi", the
        // text is "ab：hi " and characters 0 to 2 are gray. A null nickname or content is joined as
        // the text "null".
        String nickName = data.getNickname() + "：";
        String content = data.getContent();
        SpannableString spannableString = new SpannableString(nickName + content + " ");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), 0, nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvReplyContent.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // With five replies this returns 2 while collapsed and 5 after showAll(true); an empty
        // list gives 0 either way.
        int lastItemCount = arrayList.size();
        if (showAll) {
            return lastItemCount;
        }
        return Math.min(2, arrayList.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvReplyContent;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            tvReplyContent = view.findViewById(R.id.tvReplyContent);
        }
    }

    private void showMessageInfoDialog(final Context context, MessageContentEntity contentEntity) {
        // A logged-out user gets a short toast asking them to log in, and no dialog opens.
        if (!C.isLogin()) {
            YixiToastUtils.toast(context, "请先登录", Toast.LENGTH_SHORT, true);
            return;
        }

        View view = View.inflate(context, R.layout.dialog_message_info, null);
        MessageInfoDialog dialog = new MessageInfoDialog(context, com.jalromex.module_base.R.style.DialogTheme, contentEntity.getId());
        dialog.setMessageContentEntity(contentEntity);
        dialog.setCanShare(mApiPlayDetailEntity == null ? false : true);
        dialog.setContentView(view);
        dialog.setLifecycleOwner(lifecycleOwner);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        long screenWidth = dm.widthPixels;
        long height = dm.heightPixels;
        // The dialog leaves the top 16:9 band of the screen uncovered. On a 1080×2340 screen,
        // 9*1080/16 is 607 in integer division, so the dialog is 1080 wide and 1733 tall. On a pad
        // in landscape the gap is a fixed 100dp instead.
        int tabHeight = (int) (9 * screenWidth) / 16;
        if (C.isPadLandscape(view.getContext())) {
            tabHeight = SizeUtils.dp2px(100);
        }
        lp.width = (int) (screenWidth * 1.0);
        lp.height = (int) (height - tabHeight);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // refreshUI redraws this preview. Comment shielding, thumb changes, reply changes and the
        // profile-input request go on to mOnEventListener when one is set.
        dialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void refreshUI() {
                notifyDataSetChanged();
            }

            @Override
            public void shield_comment(int nPos) {
                Log.i("yixiAndroid:", "shield_comment");
                if (mOnEventListener != null) {
                    mOnEventListener.shield_comment(nPos);
                }
            }

            @Override
            public void refresh_comment_thumb(int nPos, boolean bThumbUp) {
                if (mOnEventListener != null) {
                    mOnEventListener.refresh_comment_thumb(nPos, bThumbUp);
                }
            }

            @Override
            public void refresh_comment_reply(int nPos) {
                if (mOnEventListener != null) {
                    mOnEventListener.refresh_comment_reply(nPos);
                }
            }


            @Override
            public void startShare(MessageContentEntity entity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String comment_id) {
                // Only this comment-entity overload produces a share, and it shares the entity the
                // dialog passes back.
                if (entity == null) {
                    return;
                }
                MessageReplyAdapter.this.startShare(context, entity);
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean itemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
            }

            @Override
            public void showUserInfoInputDialog() {
                if (mOnEventListener != null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }
        });
        dialog.show();
    }

    private void startShare(Context context, MessageContentEntity data) {
        if (data == null) {
            return;
        }

        // The defaults come from the entity being shared. When a play detail is set it replaces
        // all four fields, and a non-blank speaker intro is added after " | ", giving e.g. "Name |
        // Intro".
        String message_name = data.getSub_title();
        String message_share_web_url = data.getUrl();
        String share_title = data.getTitle();
        String share_cover_url = data.getCover();

        if (mApiPlayDetailEntity != null) {
            message_name = mApiPlayDetailEntity.getBase_items().getSpeaker().getName();
            if (!StringUtils.isSpace(mApiPlayDetailEntity.getBase_items().getSpeaker().getIntro())) {
                message_name += " | " + mApiPlayDetailEntity.getBase_items().getSpeaker().getIntro();
            }
            message_share_web_url = mApiPlayDetailEntity.getShare_pic_info().getUrl();
            share_title = mApiPlayDetailEntity.getBase_items().getTitle();
            share_cover_url = mApiPlayDetailEntity.getBase_items().getVideo_cover();
        }

        // Any field still blank at this point falls back to the adapter's own parent comment.
        if (StringUtils.isSpace(message_share_web_url)) {
            message_share_web_url = this.mContentEntity.getUrl();
        }
        if (StringUtils.isSpace(share_title)) {
            share_title = this.mContentEntity.getTitle();
        }
        if (StringUtils.isSpace(share_cover_url)) {
            share_cover_url = this.mContentEntity.getCover();
        }
        if (StringUtils.isSpace(message_name)) {
            message_name = this.mContentEntity.getSub_title();
        }

        String done_share_web_url = message_share_web_url; // 落地页url
        String done_share_cover_url = share_cover_url; // 播放器封面
        String done_share_title = share_title; // 播放器title
        String done_share_name = message_name; // 播放器name

        // The card always carries the avatar, nickname, text and date of the entity being shared,
        // whichever source supplied the link and title.
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(data.getAvatar(), data.getNickname()
                , data.getContent(), done_share_web_url, data.getDate(), done_share_title, done_share_name);
        shareInfoEntity.setDynamicMessage(data.isDynamicMessage());
        shareInfoEntity.setAccount_type(data.getAccount_type());
        shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));

        // With no cover, the card is handed to the shared YixiShareUtils instance at once. With a
        // cover, that waits until Glide has loaded the image.
        if (StringUtils.isSpace(done_share_cover_url)) {
            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    RouterUtil.launchSharePicture(2);
                }
            });
        } else {
            Glide.with(context).load(done_share_cover_url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // An animated cover supplies its first frame, and any other drawable
                            // is used as a bitmap. The bitmap is set before the card is handed
                            // over and the share screen is opened.
                            Bitmap bitmap = null;
                            if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            } else {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                bitmap = bitmapDrawable.getBitmap();
                            }
                            shareInfoEntity.setBitmap(bitmap);
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public void run() {
                                    RouterUtil.launchSharePicture(2);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Implemented by the host. This adapter calls every method except showCommentDialog, and only
     * from the dialog's callbacks.
     */
    public interface OnEventListener {
        void showCommentDialog(MessageContentEntity contentEntity);

        void showUserInfoInputDialog();

        void shield_comment(int nPos);

        void refresh_comment_thumb(int nPos, boolean bThumbUp);

        void refresh_comment_reply(int nPos);
    }
}
