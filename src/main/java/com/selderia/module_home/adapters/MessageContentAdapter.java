/*
 * Renders a list of MessageContentEntity rows in a RecyclerView and turns taps on each row into
 * dialogs, share screens, analytics events and host callbacks. Each row has a show type: 1 shows
 * the message, and 2, 3 and 4 show the load-more, end and empty sections. Click handlers are
 * attached once per holder in onCreateViewHolder and find their row at tap time through
 * getAdapterPosition. onBindViewHolder fills the views, and the nested ViewHolder builds a
 * MessageReplyAdapter for each row's replies and routes its callbacks back here. Handlers change
 * the shared arrayList entities in place (expand state, thumb, inserted replies, removed rows) and
 * then call notifyDataSetChanged. nUMEventType picks the analytics tags, and a non-null
 * mApiPlayDetailEntity changes the share data and the dialog options.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.selderia.module_home.dialog.ChoiceCommentDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiMessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//留言UI 适配器
public class MessageContentAdapter extends RecyclerView.Adapter<MessageContentAdapter.ViewHolder> {
    /**
     * Only the input-dialog log line uses this prefixed tag; the other log calls in this class
     * pass the bare "yixiAndroid:" prefix.
     */
    private static String TAG = "yixiAndroid:" + MessageContentAdapter.class.getSimpleName();

    /**
     * Chooses the analytics tags: 0 sends the intro-tab events and 1 sends the comment-tab events.
     * Any other value sends none of these tab-specific events, but the shared reply event and the
     * avatar event still fire. The value is also passed to each row's reply adapter.
     */
    public int nUMEventType = 0;
    /**
     * Sent as the "type" entry of the comment-reply event map by the reply, content and
     * full-content click handlers.
     */
    private int umeng_flag = 0;
    private Context mContext;
    /**
     * When set, startShare takes the speaker, title, share url and video cover from it instead of
     * from the entity. It also enables sharing in the info dialog and the flag passed to the
     * choice dialog.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;
    /**
     * Handed to the input and info dialogs and to every nested reply adapter; it stays null if
     * setLifecycleOwner is never called.
     */
    private LifecycleOwner lifecycleOwner = null;
    /**
     * Every call through this listener in the class is guarded by a null check, so the adapter
     * works without one, but deletes and thumb changes then never reach the host.
     */
    private OnEventListener mOnEventListener = null;

    /**
     * Keeps the caller's list reference. Rows removed by shield_comment therefore disappear from
     * the caller's list as well.
     */
    public MessageContentAdapter(Context context, List<MessageContentEntity> list) {
        mContext = context;
        arrayList = list;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public ApiPlayDetailEntity getmApiPlayDetailEntity() {
        return mApiPlayDetailEntity;
    }

    public void setApiPlayDetailEntity(ApiPlayDetailEntity apiPlayDetailEntity) {
        mApiPlayDetailEntity = apiPlayDetailEntity;
    }

    public int getUmeng_flag() {
        return umeng_flag;
    }

    public void setUmeng_flag(int umeng_flag) {
        this.umeng_flag = umeng_flag;
    }

    /**
     * getItemCount and every click handler call size() on this list, so it must be non-null once
     * the adapter is attached.
     */
    public List<MessageContentEntity> arrayList;

    /**
     * Replaces the list reference and redraws every row. Expand state and line counts live on the
     * entities, so they survive only if the new list holds the same objects.
     */
    public void resetContent(List<MessageContentEntity> list) {
        arrayList = list;
        notifyDataSetChanged();
    }

    /**
     * The listeners are created once per holder and not once per bind. Each handler therefore
     * looks up its row at tap time. getAdapterPosition returns -1 for a detached holder or one
     * with pending changes, and the bounds check then drops the tap.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_message, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips showAll on the entity and applies it to this holder directly, without a
                // notify. The state is stored on the entity, so a later rebind through initContent
                // shows the same expand state.
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    boolean bShow = !contentEntity.isShowAll();
                    contentEntity.setShowAll(bShow);
                    // Example: needShowAll true and showAll flipped from false to true makes
                    // tvContentAll visible and sets tvMore to "收起". With needShowAll false, both
                    // stay hidden whatever bShow is.
                    holder.expandedTextView(contentEntity.getNeedShowAll(), bShow);
                }
            }
        });
        // Here view is the inflated item view captured from the enclosing method, because the
        // click parameter is named v. The events go straight to MobclickAgent, so they fire even
        // when no listener is set.
        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (nUMEventType == 0) {
                        MobclickAgent.onEvent(view.getContext(), "v_5_0_4_event_play_detail_tab_intro_comment_detail_click");
                    }
                    if (nUMEventType == 1) {
                        MobclickAgent.onEvent(view.getContext(), "v_5_0_4_event_play_detail_tab_comment_detail_click");
                    }
                    showMessageInfoDialog(contentEntity);
                }
            }
        });
        // The expanded text view reports its line count. Storing it makes lines greater than 0, so
        // the next initContent uses the entity's showAll and needShowAll instead of the unmeasured
        // default.
        holder.tvContentAll.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    contentEntity.setLines(lines);
                    holder.expandedTextView(contentEntity.getNeedShowAll(), contentEntity.isShowAll());
                }
            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    // The deleted check comes before any analytics, so taps on a deleted message
                    // send no events.
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    if (mOnEventListener != null) {
                        if (nUMEventType == 0) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_intro_comment_reply_click");
                        }
                        if (nUMEventType == 1) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_comment_reply_click");
                        }
                    }
                    // A new map is built for every tap. umeng_flag is read at tap time, so
                    // changing it later affects rows that were already created.
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", umeng_flag);
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_1_event_comment_reply", map);
                    showMessageInfoDialog(contentEntity);
                }
            }
        });
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    // Unlike the reply button, these handlers send the analytics events before the
                    // deleted check, so a tap on a deleted message is still counted before the
                    // toast.
                    if (mOnEventListener != null) {
                        if (nUMEventType == 0) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_intro_comment_reply_click");
                        }
                        if (nUMEventType == 1) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_comment_reply_click");
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", umeng_flag);
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_1_event_comment_reply", map);
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    showMessageInfoDialog(contentEntity);
                }
            }
        });
        holder.tvContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    if (mOnEventListener != null) {
                        if (nUMEventType == 0) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_intro_comment_reply_click");
                        }
                        if (nUMEventType == 1) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_comment_reply_click");
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", umeng_flag);
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_1_event_comment_reply", map);
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    showMessageInfoDialog(contentEntity);
                }
            }
        });
        // Returns true for deleted rows as well, so the long press is consumed after the toast. It
        // returns false only when the position is invalid, which lets the event fall through.
        holder.tvContentAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除", Toast.LENGTH_SHORT, false);
                        return true;
                    }
                    showCommentDialog(contentEntity);
                    return true;
                }
                return false;
            }
        });
        // Same as the full-content long press, so both text views open the choice dialog whichever
        // one is visible.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除", Toast.LENGTH_SHORT, false);
                        return true;
                    }
                    showCommentDialog(contentEntity);
                    return true;
                }
                return false;
            }
        });
        // Gives the same choice dialog without a long press, and it is blocked for deleted
        // messages in the same way.
        holder.tvMoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    showCommentDialog(contentEntity);
                }
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                // Sharing uses the one-argument overload, which may take its fields from the play
                // detail instead of the entity.
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    startShare(mContext, contentEntity);
                }
            }
        });
        //点赞
        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            // Order matters: deleted check, then analytics, then the login gate. A user who is not
            // logged in is sent to login, the thumb state is left unchanged, and no request is
            // made.
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法点赞", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    if (mOnEventListener != null) {
                        if (nUMEventType == 0) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_intro_comment_thumb_click");
                        }
                        if (nUMEventType == 1) {
                            mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_tab_comment_thumb_click");
                        }
                    }
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法点赞", Toast.LENGTH_SHORT, false);
                        return;
                    }
                    // The flag is flipped locally before the listener is told, so the icon changes
                    // at once whatever the host request returns. Example: hasThumb true becomes
                    // false, and comment_thumb receives false.
                    boolean hasThumb;
                    if (contentEntity.isHasThumb()) {
                        contentEntity.setHasThumb(false);
                        hasThumb = false;
                    } else {
                        contentEntity.setHasThumb(true);
                        hasThumb = true;
                    }
                    if (mOnEventListener != null) {
                        mOnEventListener.comment_thumb(mContext, contentEntity.getId(), hasThumb);
                    }
                    // A full redraw rather than notifyItemChanged. onBindViewHolder then picks the
                    // red or grey thumb icon and text colour from the new flag.
                    notifyDataSetChanged();
                }
            }
        });
        //跳转me_page
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            // Rows that fail isValid ignore the avatar tap and send no event.
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (!contentEntity.isValid()) {
                        return;
                    }
                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    RouterUtil.launchMyPage(contentEntity.getUserid());
                }
            }
        });
        // Behaves the same as the avatar tap and uses the same analytics tag.
        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexView = holder.getAdapterPosition();
                if (indexView >= 0 && indexView < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(indexView);
                    if (!contentEntity.isValid()) {
                        return;
                    }
                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    RouterUtil.launchMyPage(contentEntity.getUserid());
                }
            }
        });
        return holder;
    }

    /**
     * Requires login; otherwise it shows a toast and opens nothing. A logged-in user gets a 300 ms
     * vibration and then a bottom sheet of choices. The constant 2, the author's user id and
     * whether a play detail is set are passed to ChoiceCommentDialog as they stand.
     */
    private void showCommentDialog(MessageContentEntity contentEntity) {
        if (!C.isLogin()) {
            YixiToastUtils.toast(mContext, "请先登录", Toast.LENGTH_SHORT, true);
            return;
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
        View view = View.inflate(mContext, R.layout.dialog_choice_comment, null);
        ChoiceCommentDialog dialog = new ChoiceCommentDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, 2
                , contentEntity.getUserid(), mApiPlayDetailEntity != null, new ChoiceCommentDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int indexChoice) {
                // Choice indices map to actions as follows: 0 reply, 1 copy text, 2 delete, 3
                // share, 4 complaint. Any other index does nothing.
                if (indexChoice == 0) {
                    // Example: the nickname "abc" gives the hint "回复abc:". The reply input is
                    // opened with type 1 and this comment's id as the target.
                    String hint = String.format("回复%s:", contentEntity.getNickname());
                    showInputMessageDialog(contentEntity, 1, contentEntity.getId(), hint);
                } else if (indexChoice == 1) {
                    ClipboardUtils.copyText(contentEntity.getContent(), mContext);
                    YixiToastUtils.toast(mContext, "复制成功", Toast.LENGTH_SHORT, false);
                } else if (indexChoice == 2) {
                    // The delete analytics event is sent only on the comment tab (type 1). The
                    // delete itself is left to the listener, and this adapter does not remove the
                    // row here.
                    if (mOnEventListener != null) {
                        if (nUMEventType == 1) {
                            mOnEventListener.onUMengEvent("v_5_0_6_event_play_detail_tab_comment_delete_longpress");
                        }
                        mOnEventListener.comment_delete(mContext, contentEntity.getId());
                    }
                } else if (indexChoice == 3) {
                    startShare(mContext, contentEntity);
                } else if (indexChoice == 4) {
                    Log.i("yixiAndroid:", "投诉-----------");
                    // The complaint dialog is posted to the UI thread 300 ms later rather than
                    // opened inside the choice callback.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YixiAppUtils.getInstance().showComplaintDialog(mContext,
                                    contentEntity.getId(),
                                    R.layout.dialog_choice_complaint_comment,
                                    new YixiAppUtils.ShieldCommentCallback() {
                                        @Override
                                        public void shieldComment(int comment_id) {
                                            Log.i("yixiAndroid:", "shield_comment");
                                            // The comment is removed from this list, which also
                                            // tells the listener, and an EventBus event is posted
                                            // so other subscribers can drop the same comment.
                                            MessageContentAdapter.this.shield_comment(comment_id);
                                            EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_COMPLAINT_COMMENT, comment_id));
                                        }
                                    });
                        }
                    }, 300);
                }
            }
        });
        // Content, complaint flag and outside-touch cancel are set before show. The window is then
        // pinned to the bottom at full width with a height that wraps its content.
        dialog.setContentView(view);
        dialog.setCanComplaint(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Starts from the entity's subtitle, url, title and cover. A null entity does nothing.
     */
    private void startShare(Context context, MessageContentEntity contentEntity) {
        if (contentEntity == null) {
            return;
        }
        String shareName = contentEntity.getSub_title();
        String url = contentEntity.getUrl();
        String title = contentEntity.getTitle();
        String image = contentEntity.getCover();
        // With a play detail, the share name becomes the speaker name, plus " | " and the intro
        // when the intro is not blank. Example: name "N" with intro "I" gives "N | I", and a blank
        // intro gives "N".
        if (mApiPlayDetailEntity != null) {
            shareName = mApiPlayDetailEntity.getBase_items().getSpeaker().getName();
            if (!StringUtils.isSpace(mApiPlayDetailEntity.getBase_items().getSpeaker().getIntro())) {
                shareName += " | " + mApiPlayDetailEntity.getBase_items().getSpeaker().getIntro();
            }
            url = mApiPlayDetailEntity.getShare_pic_info().getUrl();
            title = mApiPlayDetailEntity.getBase_items().getTitle();
            image = mApiPlayDetailEntity.getBase_items().getVideo_cover();
        }
        YixiShareUtils.ShareInfoEntity item = new YixiShareUtils.ShareInfoEntity(contentEntity.getAvatar()
                , contentEntity.getNickname(), contentEntity.getContent()
                , url, contentEntity.getDate(), title, shareName);
        item.setDynamicMessage(contentEntity.isDynamicMessage());
        item.setAccount_type(contentEntity.getAccount_type());
        // With no cover image, the share screen opens at once with the blackA4 background and no
        // bitmap. The share info is stored on the YixiShareUtils instance before the launch in
        // both branches.
        if (StringUtils.isSpace(image)) {
            item.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
            item.setBitmap(null);
            YixiShareUtils.getInstance().setShareInfoEntity(item);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouterUtil.launchSharePicture(2);
                }
            });
        } else {
            // Otherwise the cover is loaded through Glide, and the share screen opens only once
            // the image is ready.
            Glide.with(context).load(image).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource
                        , @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = null;
                    // The class name is compared as a string, so a GIF contributes its first frame
                    // and any other drawable is read as a BitmapDrawable.
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmap = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    Palette.from(bitmap).generate();
                    item.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                    item.setBitmap(bitmap);

                    YixiShareUtils.getInstance().setShareInfoEntity(item);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RouterUtil.launchSharePicture(2);
                        }
                    });
                }
            });
        }
    }

    /**
     * Used by the info dialog for replies. It returns early when the entity or base info is
     * missing or the url is blank. The title, subtitle and cover always come from baseInfo and
     * never from the play detail.
     */
    private void startShare(Context context, MessageContentEntity contentEntity
            , ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfo, String url) {
        if (contentEntity == null || baseInfo == null || StringUtils.isSpace(url)) {
            return;
        }
        String shareName = baseInfo.getSub_title();
        String title = baseInfo.getTitle();
        String image = baseInfo.getCover();
        YixiShareUtils.ShareInfoEntity item = new YixiShareUtils.ShareInfoEntity(contentEntity.getAvatar()
                , contentEntity.getNickname(), contentEntity.getContent()
                , url, contentEntity.getDate(), title, shareName);
        item.setDynamicMessage(contentEntity.isDynamicMessage());
        item.setAccount_type(contentEntity.getAccount_type());
        // The image branches match the one-argument overload: open the share screen at once
        // without a cover, or open it after Glide loads the cover.
        if (StringUtils.isSpace(image)) {
            item.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
            item.setBitmap(null);
            YixiShareUtils.getInstance().setShareInfoEntity(item);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouterUtil.launchSharePicture(2);
                }
            });
        } else {
            Glide.with(context).load(image).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource
                        , @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = null;
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmap = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    Palette.from(bitmap).generate();
                    item.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                    item.setBitmap(bitmap);

                    YixiShareUtils.getInstance().setShareInfoEntity(item);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RouterUtil.launchSharePicture(2);
                        }
                    });
                }
            });
        }
    }

    /**
     * Login is required. A successful input appends the reply locally through insertReply with the
     * current user's nickname and redraws. The listener is then asked to show its user-info
     * dialog.
     */
    private void showInputMessageDialog(MessageContentEntity contentEntity, int nType, int id, String strInputTitle) {
        if (!C.isLogin()) {
            YixiToastUtils.toast(mContext, "请先登录", Toast.LENGTH_SHORT, true);
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_message_input, null);
        MessageInputDialog dialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, nType, id, strInputTitle, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String strContent, int nType, int id) {
                Log.i(TAG, "inputMessage: " + strContent);
                String nickname = C.uVerifyEntity.getUser().getNickname();
                contentEntity.insertReply(id, nickname, strContent);
                notifyDataSetChanged();
                if (mOnEventListener != null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setLifecycleOwner(lifecycleOwner);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Opens the comment detail dialog sized to the space below a 16:9 video area. Outside touches
     * do not close it.
     */
    private void showMessageInfoDialog(MessageContentEntity contentEntity) {

        View view = View.inflate(mContext, R.layout.dialog_message_info, null);
        MessageInfoDialog dialog = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, contentEntity.getId());
        dialog.setMessageContentEntity(contentEntity);
        dialog.setLifecycleOwner(lifecycleOwner);
        dialog.setContentView(view);
        dialog.setCanShare(mApiPlayDetailEntity != null);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        long width = dm.widthPixels;
        long height = dm.heightPixels;
        // Example: on a 1080 x 2340 screen, videosHeight is 1080 * 9 / 16 = 607 after truncation,
        // so the dialog is 1080 wide and 2340 - 607 = 1733 tall. On a pad in landscape the
        // reserved height is 100 dp converted to pixels.
        long videosHeight = (long) (width * 9.0 / 16);
        if (C.isPadLandscape(view.getContext())) {
            videosHeight = SizeUtils.dp2px(100);
        }
        double ratio = 1.0;
        wl.width = (int) (width * ratio);
        wl.height = (int) (height - videosHeight);
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wl);
        //MessageInfoDialog.OnEventListener 处理
        dialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void refreshUI() {
                // Any change reported by the dialog redraws the whole list, because the dialog
                // edits the same entity object that the row shows.
                notifyDataSetChanged();
            }

            @Override
            public void showUserInfoInputDialog() {
                if (mOnEventListener != null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean itemBean
                    , ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfo) {

            }

            @Override
            public void startShare(MessageContentEntity childEntity
                    , ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfo, String url) {
                // Reply shares from the dialog go to the four-argument overload, so the play
                // detail does not override them.
                MessageContentAdapter.this.startShare(mContext, childEntity, baseInfo, url);
            }

            @Override
            public void refresh_comment_thumb(int commentId, boolean hasThumb) {
                // Reports for any other comment id are ignored, so only this dialog's own comment
                // changes state.
                if (commentId != contentEntity.getId()) {
                    return;
                }
                // The entity's thumb is set to the state the dialog reports; setHasThumb moves
                // the thumb count with it.
                if (!hasThumb) {
                    //删除
                    contentEntity.setHasThumb(false);
                } else {
                    contentEntity.setHasThumb(true);
                }
                notifyDataSetChanged();
            }

            @Override
            public void refresh_comment_reply(int commentId) {
                // Each report adds one to the reply count of this comment only. onBindViewHolder
                // then shows the new number, and initReply shows the total line when the count is
                // over 2.
                if (commentId != contentEntity.getId()) {
                    return;
                }
                contentEntity.addReply_num();
                notifyDataSetChanged();
            }

            @Override
            public void shield_comment(int comment_id) {
                Log.i("yixiAndroid:", "shield_comment");
                MessageContentAdapter.this.shield_comment(comment_id);
            }
        });
        dialog.show();
    }

    /**
     * The listener is told first and then the rows are scanned. A row whose deleteReply returns
     * true is redrawn and the scan continues. The first row whose own id matches is removed, and
     * the loop stops there. Example: for rows with ids 5 and 7, shielding 7 checks row 5's
     * replies, then removes row 7 and ends.
     */
    public void shield_comment(int comment_id) {
        if (mOnEventListener != null) {
            mOnEventListener.shield_comment(comment_id);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            MessageContentEntity childEntity = arrayList.get(i);
            if (arrayList.get(i).deleteReply(comment_id)) {
                notifyDataSetChanged();
            }

            if (childEntity.getId() == comment_id) {
                arrayList.remove(i);
                notifyDataSetChanged();
                // The loop stops after the removal, so the shift in indexes from remove(i) is
                // never stepped over and later rows are not scanned.
                break;
            }
        }
    }

    /**
     * The show type picks one of four sections: 1 message, 2 load more, 3 end, 4 empty. Types
     * other than 1 return after setting visibility, and the hidden message views keep whatever an
     * earlier bind left in them.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MessageContentEntity contentEntity = arrayList.get(i);
        int nType = contentEntity.getShowType();
        viewHolder.llFrame.setVisibility(nType == 1 ? View.VISIBLE : View.GONE);
        viewHolder.llLoadMore.setVisibility(nType == 2 ? View.VISIBLE : View.GONE);
        viewHolder.llEnd.setVisibility(nType == 3 ? View.VISIBLE : View.GONE);
        viewHolder.llEmpty.setVisibility(nType == 4 ? View.VISIBLE : View.GONE);
        if (nType != 1) {
            return;
        }
        viewHolder.tvNickName.setText(contentEntity.getNickname());
        viewHolder.tvNickTag.setVisibility(contentEntity.isMember() ? View.VISIBLE : View.GONE);
        viewHolder.tvDate.setText(contentEntity.getDate());
        // A count of 0 shows the label "回复" instead of a number. The thumb count below follows the
        // same rule with "点赞".
        if (contentEntity.getReply_num() == 0) {
            viewHolder.tvReply.setText("回复");
        } else {
            viewHolder.tvReply.setText(contentEntity.getReply_num() + "");
        }
        if (contentEntity.getThumb_num() == 0) {
            viewHolder.tvThumb.setText("点赞");
        } else {
            viewHolder.tvThumb.setText(contentEntity.getThumb_num() + "");
        }
        viewHolder.setImageView(contentEntity.getAvatar(), contentEntity);
        viewHolder.initContent(contentEntity, contentEntity.isTop(), contentEntity.isDel());
        // A new listener is set on every bind, so a recycled holder always reports to the adapter
        // through the current binding. Shielding from a reply is run 300 ms later on the UI
        // thread.
        viewHolder.setmOnEventListener(new ViewHolder.OnRefreshUIListener() {
            @Override
            public void refreshUI() {
                notifyDataSetChanged();
            }

            @Override
            public void shieldComment(int comment_id) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shield_comment(comment_id);
                    }
                }, 300);
            }
        });
        // Called after the holder listener is set. The nested adapter's callbacks read that
        // listener at call time and so reach this bind's listener.
        viewHolder.initRecycleView(contentEntity.getListReply(), contentEntity, mApiPlayDetailEntity, nUMEventType, lifecycleOwner, mOnEventListener);
        if (contentEntity != null) {
            viewHolder.initReply(contentEntity.getReply_num());
        } else {
            viewHolder.initReply(0);
        }
        // The icon and text colour follow the local thumb flag: red with colorAccent when set,
        // grey with text_color99 when not.
        if (contentEntity.isHasThumb()) {
            Drawable drawable = viewHolder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else {
            Drawable drawable = viewHolder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }
        viewHolder.showShare(contentEntity);//根据是否有url 决定分享图标是否显示
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * All view lookups happen once in the constructor. Binding and the listeners then use these
     * fields without calling findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        LinearLayout llLoadMore;
        LinearLayout llEnd;
        LinearLayout llEmpty;
        ImageView ivHeader;
        ImageView ivHeaderV;
        TextView tvNickName;
        TextView tvNickTag;
        TextView tvDate;
        TextView tvReply;
        TextView tvThumb;
        ExpandedTextView tvContent;
        ExpandedTextView tvContentAll;
        TextView tvMore;
        LinearLayout llReply;
        RecyclerView rvReply;
        TextView tvReplyMore;
        TextView tvMoreDialog;
        TextView tvShare;
        private OnRefreshUIListener mOnEventListener = null;

        public ViewHolder(View _view) {
            super(_view);
            view = _view;
            llFrame = view.findViewById(R.id.llFrame);
            llLoadMore = view.findViewById(R.id.llLoadMore);
            llEnd = view.findViewById(R.id.llEnd);
            llEmpty = view.findViewById(R.id.llEmpty);
            ivHeader = view.findViewById(R.id.ivHeader);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvNickTag = view.findViewById(R.id.tvNickTag);
            tvDate = view.findViewById(R.id.tvDate);
            tvReply = view.findViewById(R.id.tvReply);
            tvThumb = view.findViewById(R.id.tvThumb);
            tvContent = view.findViewById(R.id.tvContent);
            tvContentAll = view.findViewById(R.id.tvContentAll);
            tvMore = view.findViewById(R.id.tvMore);
            llReply = view.findViewById(R.id.llReply);
            rvReply = view.findViewById(R.id.rvReply);
            tvReplyMore = view.findViewById(R.id.tvReplyMore);
            tvMoreDialog = view.findViewById(R.id.tvMoreDialog);
            tvShare = view.findViewById(R.id.tvShare);
        }

        /**
         * Only a null url hides the share button, so an empty url string still shows it.
         */
        public void showShare(MessageContentEntity entity) {
            if (entity != null && entity.getUrl() != null) {
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
            }
        }

        /**
         * A blank avatar url shows the default image and hides the badge. Otherwise
         * account_type 2 and 3 get their own badges and any other value hides the badge.
         */
        public void setImageView(String url, MessageContentEntity entity) {
            if (StringUtils.isSpace(url)) {
                ivHeader.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                ivHeaderV.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadCircleImage(ivHeader, url);
                if (entity.getAccount_type() == 2) {
                    ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                    ivHeaderV.setVisibility(View.VISIBLE);
                } else if (entity.getAccount_type() == 3) {
                    ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                    ivHeaderV.setVisibility(View.VISIBLE);
                } else {
                    ivHeaderV.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A deleted message gets placeholder text on a grey background, with the expanded copy and
         * toggle hidden. It returns before the line count is read.
         */
        public void initContent(MessageContentEntity entity, boolean top, boolean deleted) {
            String str = entity.getContent();
            if (deleted) {
                str = "该留言已删除";
                tvContent.setText(str);
                tvContentAll.setText(str);
                tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvContentAll.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_f5_4));
                tvContentAll.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_f5_4));
                tvContentAll.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                return;
            }
            tvContent.setText(str);
            tvContentAll.setText(str);
            tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvContentAll.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_ff_4));
            tvContentAll.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_ff_4));
            // A line count above 0 means a count was already reported, so the stored showAll and
            // needShowAll decide what is shown. Otherwise tvContentAll is left visible with "展开"
            // until onGetLines stores the count and calls expandedTextView.
            if (entity.getLines() > 0) {
                //复用，可收起情况
                if (entity.isShowAll()) {
                    tvContentAll.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText("收起");
                } else {
                    tvContentAll.setVisibility(View.GONE);
                    tvMore.setVisibility(entity.getNeedShowAll() ? View.VISIBLE : View.GONE);
                    tvMore.setText("展开");
                }
            } else {
                tvContentAll.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("展开");
            }
        }

        /**
         * Every bind builds a new layout manager and a new MessageReplyAdapter for the row.
         * Nothing is reused from the holder's earlier row.
         */
        public void initRecycleView(final List<MessageReplyEntity> reply_list
                , final MessageContentEntity itemEntity
                , final ApiPlayDetailEntity apiPlayDetailEntity, final int eventType
                , final LifecycleOwner lifecycleOwner
                , final OnEventListener onEventListener) {
            // A null or empty reply list hides the whole reply block and attaches no reply
            // adapter.
            if (reply_list == null || reply_list.size() == 0) {
                llReply.setVisibility(View.GONE);
                return;
            }
            llReply.setVisibility(View.VISIBLE);
            //设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvReply.setLayoutManager(manager);
            //设置adapter
            MessageReplyAdapter messageReplyAdapter = new MessageReplyAdapter(reply_list, itemEntity, eventType);
            messageReplyAdapter.setmApiPlayDetailEntity(apiPlayDetailEntity);
            messageReplyAdapter.setLifecycleOwner(lifecycleOwner);
            messageReplyAdapter.setOnEventListener(new MessageReplyAdapter.OnEventListener() {
                @Override
                public void showCommentDialog(MessageContentEntity itemEntity) {

                }

                @Override
                public void refresh_comment_reply(int commentId) {
                    // Reply and thumb reports from the nested adapter only affect this row's own
                    // comment. Other ids are ignored before anything changes.
                    if (commentId != itemEntity.getId()) {
                        return;
                    }
                    itemEntity.addReply_num();
                    // Here mOnEventListener is the holder's OnRefreshUIListener, not the adapter's
                    // listener, and it leads to notifyDataSetChanged in the adapter.
                    if (mOnEventListener != null) {
                        mOnEventListener.refreshUI();
                    }
                }

                @Override
                public void showUserInfoInputDialog() {
                    // The adapter's listener is passed in as a parameter because this static
                    // holder cannot reach the adapter's fields.
                    if (onEventListener != null) {
                        onEventListener.showUserInfoInputDialog();
                    }
                }

                @Override
                public void refresh_comment_thumb(int commentId, boolean hasThumb) {
                    if (commentId != itemEntity.getId()) {
                        return;
                    }
                    if (!hasThumb) {
                        //删除
                        itemEntity.setHasThumb(false);
                    } else {
                        itemEntity.setHasThumb(true);
                    }
                    if (mOnEventListener != null) {
                        mOnEventListener.refreshUI();
                    }
                }

                @Override
                public void shield_comment(int comment_id) {
                    Log.i("yixiAndroid:", "shield_comment -->");
                    // Goes through the holder listener, which runs the adapter's shield_comment
                    // 300 ms later on the UI thread.
                    if (mOnEventListener != null) {
                        mOnEventListener.shieldComment(comment_id);
                    }
                }
            });
            rvReply.setAdapter(messageReplyAdapter);
        }

        public void initReply(int reply_num) {
            // More than two replies shows the total, e.g. 5 gives "共5条回复". A count of 0 to 2 hides
            // the line.
            if (reply_num > 2) {
                tvReplyMore.setVisibility(View.VISIBLE);
                tvReplyMore.setText("共" + reply_num + "条回复");
            } else {
                tvReplyMore.setVisibility(View.GONE);
            }
        }

        /**
         * Assumes rvReply holds a MessageReplyAdapter, which initRecycleView attaches only for a
         * non-empty reply list.
         */
        public void showAllReply() {
            ((MessageReplyAdapter) rvReply.getAdapter()).showAll(true);
            tvReplyMore.setVisibility(View.GONE);
        }

        /**
         * With needShowAll true, bShow sets the visibility of the full text, and the toggle label
         * is then read back from that visibility. With needShowAll false, both are hidden whatever
         * bShow is.
         */
        public void expandedTextView(boolean needShowAll, boolean bShow) {
            if (tvContent == null || tvContentAll == null) {
                return;
            }
            if (needShowAll) {
                tvContentAll.setVisibility(bShow ? View.VISIBLE : View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText(tvContentAll.getVisibility() == View.VISIBLE ? "收起" : "展开");
                tvContentAll.setShowAll(bShow);
            } else {
                tvContentAll.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }
        }

        public void setmOnEventListener(OnRefreshUIListener onEventListener) {
            mOnEventListener = onEventListener;
        }

        /**
         * Bridges the static holder back to the adapter: refreshUI redraws the list, and
         * shieldComment leads to the adapter's shield_comment.
         */
        public interface OnRefreshUIListener {
            void refreshUI();

            void shieldComment(int comment_id);
        }
    }

    /**
     * Host callbacks. Within this class only comment_thumb, comment_delete,
     * showUserInfoInputDialog, onUMengEvent and shield_comment are called, and every call is
     * guarded against a null listener.
     */
    public interface OnEventListener {
        void refreshUI();

        void comment_thumb(Context context, int commentId, boolean hasThumb);

        void comment_delete(Context context, int commentId);

        void showCommentDialog(MessageContentEntity itemEntity);

        void showInputMessageDialog(MessageContentEntity itemEntity
                , int nType, int commentId, String strInputTitle);

        void showUserInfoInputDialog();

        void onUMengEvent(String strTag);

        void shield_comment(int comment_id);
    }
}
