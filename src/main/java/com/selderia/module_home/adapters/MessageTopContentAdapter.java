/*
 * Shows a list of message entities as cards in a RecyclerView and links each card's reply,
 * content, thumb, avatar and nickname views to actions. Click handlers are set once per holder in
 * onCreateViewHolder, and each one finds its item through getAdapterPosition at click time.
 * Private helpers build the reply-input, detail and choice dialogs, and each helper checks
 * C.isLogin() first. Analytics, thumb and delete requests go out through OnEventListener. The
 * play-detail entity must be set before sharing can run, and it also sets a flag passed to the
 * choice dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.palette.graphics.Palette;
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
import com.selderia.module_home.dialog.ChoiceCommentDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class MessageTopContentAdapter extends RecyclerView.Adapter<MessageTopContentAdapter.ViewHolder> {
    /**
     * Log tag, used only when reply input arrives in showInputMessageDialog.
     */
    private static String TAG = "yixiAndroid:MessageTopContentAdapter";

    private Context mContext;
    /**
     * Every handler reads this list at click time, so replacing it changes which entity a click
     * acts on. getItemCount dereferences it without a null check, although onCreateViewHolder
     * allows for null.
     */
    public List<MessageContentEntity> arrayList;
    /**
     * Analytics events routed through the listener are sent only while this is 0. Any other value
     * suppresses them, but the avatar and nickname handlers call MobclickAgent directly whatever
     * this is set to.
     */
    public int nUMEventType = 0;
    /**
     * Stays null until setOnEventListener is called, and every use checks for null. Without a
     * listener, a thumb toggles only locally, delete does nothing and no listener analytics are
     * sent.
     */
    private OnEventListener mOnEventListener = null;


    //播放页面，介绍页接口访问
    private ApiPlayDetailEntity mApiPlayDetailEntity;

    //构造方法，传入数据
    public MessageTopContentAdapter(Context context, List<MessageContentEntity> arrayList) {
        // The list is stored by reference, so later changes made by the caller show up here once a
        // notify call runs.
        this.mContext = context;
        this.arrayList = arrayList;
    }

    //设置监听
    public void setOnEventListener(OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
    }

    //更新播放页接口访问结果
    public void setApiPlayDetailEntity(ApiPlayDetailEntity apiPlayDetailEntity) {
        this.mApiPlayDetailEntity = apiPlayDetailEntity;
    }

    //更新数据
    public void resetContent(List<MessageContentEntity> arrayList) {
        // The width and line-count decisions in onCreateViewHolder run only when a holder is
        // created. Holders reused after this call keep the settings chosen for the earlier list
        // size.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageTopContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将自定义的布局文件转化为view对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_top, parent, false);
        //建立一个viewHolder，传入view
        MessageTopContentAdapter.ViewHolder viewHolder = new MessageTopContentAdapter.ViewHolder(view);


        // 只有一条内容时，将卡片按照屏幕宽度显示
        if (arrayList != null && arrayList.size() == 1) {
            // A lone card spans the screen minus 32dp. For example, a 1080px-wide screen at
            // density 3 gives 1080 - 96 = 984px.
            ViewGroup.LayoutParams layoutParams = viewHolder.llFrameTop.getLayoutParams();
            layoutParams.width = SizeUtils.getPhoneWidthPixels(view.getContext()) - SizeUtils.dp2px(32.0F);
            viewHolder.llFrameTop.setLayoutParams(layoutParams);
        }

        // With two or more items, the content is fixed at three lines. A single item leaves the
        // line count to the layout.
        if (arrayList != null && arrayList.size() > 1) {
            //显示文本行数
            viewHolder.tvContent.setLines(3);
        }


        //回复按钮点击处理
        viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the click happens, not when the view is bound, so
                // the handler acts on the current item. While the holder is being removed the
                // position can be -1, which is why the bounds are checked.
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    // A deleted comment cannot be replied to, so this returns before the login
                    // check or the dialog.
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法回复", 0, false);
                        return;
                    }
                    if (mOnEventListener != null && nUMEventType == 0) {
                        mOnEventListener.onUMengEvent("v_5_0_6_event_play_detail_tab_intro_comment_reply_click");
                    }
                    // A nickname "Ann" gives the hint "回复Ann:". Type 1 and the comment's own id
                    // mark this as a reply to that comment.
                    String strReplyPrompt = String.format("回复%s:", contentEntity.getNickname());
                    //显示回复弹框
                    showInputMessageDialog(contentEntity, 1, contentEntity.getId(), strReplyPrompt);
                }
            }
        });

        //点击内容打开留言详情
        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    // A content click sends the same event name as the reply button, then opens
                    // the detail dialog.
                    if (mOnEventListener != null && nUMEventType == 0) {
                        mOnEventListener.onUMengEvent("v_5_0_6_event_play_detail_tab_intro_comment_reply_click");
                    }
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    //打开留言详情页
                    showMessageInfoDialog(contentEntity);
                }
            }
        });

        //长按内容对留言复制/删除
        viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so the click listener does not also fire.
                // A deleted comment is consumed silently, and false is returned only when the
                // position is invalid.
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    if (contentEntity.isDel()) {
                        return true;
                    }
                    showCommentDialog(contentEntity);
                    return true;
                }
                return false;
            }
        });


        //点赞点击处理
        viewHolder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                boolean bThumb;
                if (pos >= 0 && pos < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法点赞", 0, false);
                        return;
                    }
                    if (mOnEventListener != null && nUMEventType == 0) {
                        mOnEventListener.onUMengEvent("v_5_0_6_event_play_detail_tab_intro_comment_thumb_click");
                    }
                    //没有登录，登录提示
                    if (!C.isLogin()) {
                        YixiToastUtils.toast(mContext, "请先登录", 0, true);
                        return;
                    }
                    //留言已经删除，点赞无效
                    if (contentEntity.isDel()) {
                        YixiToastUtils.toast(mContext, "该留言已删除，无法点赞", 0, false);
                        return;
                    }

                    //更新UI显示
                    if (contentEntity.isHasThumb()) {
                        bThumb = false;
                        contentEntity.setHasThumb(false);
                        viewHolder.tvThumb.setText(contentEntity.getThumb_num() == 0 ? "点赞" : "" + contentEntity.getThumb_num());
                        Drawable drawLeft = viewHolder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                        viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
                        viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                    } else {
                        bThumb = true;
                        contentEntity.setHasThumb(true);
                        viewHolder.tvThumb.setText("" + contentEntity.getThumb_num());
                        Drawable drawLeft = viewHolder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                        viewHolder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
                        viewHolder.tvThumb.setTextColor(viewHolder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    }
                    //访问点赞接口
                    if (mOnEventListener != null) {
                        // The listener receives the new state: true means the comment is now
                        // thumbed.
                        mOnEventListener.comment_thumb(mContext, contentEntity.getId(), bThumb);
                    }
                }
            }
        });

        //头像点击处理
        viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    //没有有效用户数据，返回
                    if (!contentEntity.isValid()) {
                        return;
                    }

                    // This goes straight to MobclickAgent, so nUMEventType does not affect it.
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    //打开个人主页
                    RouterUtil.launchMyPage(contentEntity.getUserid());
                }
            }
        });

        //昵称点击处理
        viewHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    MessageContentEntity contentEntity = arrayList.get(pos);
                    //没有有效用户数据，返回
                    if (!contentEntity.isValid()) {
                        return;
                    }

                    // The nickname click records the same event name as the avatar click.
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_play_detail_user_avatar_click");
                    //打开个人主页
                    RouterUtil.launchMyPage(contentEntity.getUserid());
                }
            }
        });

        return viewHolder;
    }

    /**
     * 展示长按留言时的对话框
     *
     * @param contentEntity
     */
    private void showCommentDialog(MessageContentEntity contentEntity) {
        //登录了有些功能才能操作
        if (!C.isLogin()) {
            // The login check runs before vibration, so a logged-out long press gives only a
            // toast.
            YixiToastUtils.toast(mContext, "请先登录", 0, true);
            return;
        }

        //震动
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 ms as feedback for the long press.
        vibrator.vibrate(300);

        //留言操作选择Dialog
        final View contentView = View.inflate(mContext, R.layout.dialog_choice_comment, null);
        // The last argument is true only after setApiPlayDetailEntity has received a non-null
        // entity. The callback below handles choice indexes 0 to 4.
        ChoiceCommentDialog inputDialog = new ChoiceCommentDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, 2, contentEntity.getUserid(), mApiPlayDetailEntity != null, new ChoiceCommentDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int nIndex) {
                String[] strChoice = {"回复", "复制", "删除"};

                // Index 0 replies, 1 copies the text, 2 asks the listener to delete, 3 builds a
                // share image, and 4 only logs.
                if (nIndex == 0) {
                    //回复
                    String strReplyPromptText = String.format("回复%s:", contentEntity.getNickname());
                    showInputMessageDialog(contentEntity, 1, contentEntity.getId(), strReplyPromptText);

                } else if (nIndex == 1) {
                    //复制
                    ClipboardUtils.copyText(contentEntity.getContent(), mContext);
                    YixiToastUtils.toast(mContext, "复制成功", 0, false);

                } else if (nIndex == 2) {
                    //删除
                    if (mOnEventListener != null) {
                        // Deletion goes only through the listener, and the adapter list is not
                        // changed here.
                        mOnEventListener.comment_delete(mContext, contentEntity.getId());
                    }

                } else if (nIndex == 3) {
                    //分享图片
                    startShare(mContext, contentEntity);
                } else if (nIndex == 4) {
                    //投诉
                    Log.i("yixiAndroid:","投诉-----------");
                }
            }
        });
        // The content view is set after construction. The window is then docked at the bottom at
        // full width and wraps its content height.
        inputDialog.setContentView(contentView);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCanComplaint(true);
        Window window = inputDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        inputDialog.show();
    }


    /**
     * 根据内容生成分享图片数据
     *
     * @param messageInfoEntity
     */
    private void startShare(Context context, MessageContentEntity messageInfoEntity) {
        // Sharing needs both the comment and the play-detail entity, and returns silently if
        // either is null.
        if (messageInfoEntity == null) return;
        if (mApiPlayDetailEntity == null) return;
        // 分享图显示内容
        String strTitlePrompt = mApiPlayDetailEntity.getBase_items().getSpeaker().getName();
        String strSubContent = mApiPlayDetailEntity.getBase_items().getSpeaker().getIntro();
        // Speaker "Li" with intro "writer" gives "Li | writer". A null or whitespace-only intro
        // leaves just the name.
        if (StringUtils.isSpace(strSubContent) == false) {
            strTitlePrompt = strTitlePrompt + " | " + strSubContent;
        }

        //分享图片，对应的信息编辑
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(messageInfoEntity.getAvatar(), messageInfoEntity.getNickname(),
                messageInfoEntity.getContent(), mApiPlayDetailEntity.getShare_pic_info().getUrl(), messageInfoEntity.getDate(),
                mApiPlayDetailEntity.getBase_items().getTitle(), strTitlePrompt);
        // The account type is copied separately because the constructor does not take it.
        shareInfoEntity.setAccount_type(messageInfoEntity.getAccount_type());

        // Glide loads the video cover asynchronously, and the rest of the share preparation
        // happens only in this callback.
        Glide.with(context).load(mApiPlayDetailEntity.getBase_items().getVideo_cover()).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap;
                String strDrawableType = resource.getClass().getSimpleName();

                // A GIF cover uses its first frame, and any other resource is treated as a
                // BitmapDrawable.
                if (strDrawableType.equals("GifDrawable")) {
                    GifDrawable drawable = (GifDrawable) resource;
                    bitmap = drawable.getFirstFrame();

                } else {
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    bitmap = drawable.getBitmap();
                }

                Palette palette = Palette.from(bitmap).generate();

                // The background is a fixed color resource.
                shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                shareInfoEntity.setBitmap(bitmap);
                // The entity is stored in the YixiShareUtils singleton before the share page is
                // launched, so it is in place when navigation happens.
                YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);

                // Navigation is posted to the UI thread. The argument 2 is passed unchanged to the
                // router.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //跳转到分享生成图片页面
                        RouterUtil.launchSharePicture(2);
                    }
                });
            }
        });
    }


    /**
     * @param contentEntity 往该条目下插入回复
     * @param nReplyId      回复的留言Id
     */
    private void showInputMessageDialog(MessageContentEntity contentEntity, int nType, int nReplyId, String strEditHint) {
        // Logged-out users get a toast and no dialog. This gate is shared by the reply button and
        // the long-press menu.
        if (!C.isLogin()) {
            YixiToastUtils.toast(mContext, "请先登录", 0, true);
            return;
        }

        //回复留言Dialog
        final View contentView = View.inflate(mContext, R.layout.layout_message_input, null);
        // The dialog receives the type and reply id, and hands them back with the text through
        // inputMessage.
        MessageInputDialog inputDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, nType, nReplyId, strEditHint, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String strContent, int type, int nReplyId) {
                Log.i(TAG, "inputMessage: " + strContent);
                // The nickname is read from the login state checked above, so this assumes
                // C.uVerifyEntity is filled once logged in.
                String strUserNickName = C.uVerifyEntity.getUser().getNickname();
                // The reply is inserted into the local entity and the whole list is redrawn. No
                // request is made here, and the listener is then asked to show its user-info
                // dialog after every input.
                contentEntity.insertReply(nReplyId, strUserNickName, strContent);
                notifyDataSetChanged();

                if (mOnEventListener != null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }
        });
        inputDialog.setContentView(contentView);
        inputDialog.setCanceledOnTouchOutside(true);
        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputDialog.show();

    }


    private void showMessageInfoDialog(MessageContentEntity messageInfoEntity) {
        //登录了有些功能才能操作
        if (!C.isLogin()) {
            YixiToastUtils.toast(mContext, "请先登录", 0, true);
            return;
        }

        //留言详情内容Dialog
        final View contentView = View.inflate(mContext, R.layout.dialog_message_info, null);
        // The detail dialog is given only the comment id.
        MessageInfoDialog inputDialog = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, messageInfoEntity.getId());

        inputDialog.setContentView(contentView);
        inputDialog.setCanceledOnTouchOutside(true);
        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 获取屏幕大小
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        long nScreenWidth = dm.widthPixels;
        long nScreenHeight = dm.heightPixels;
        int spaceHeight = 0;

        // The space above the dialog is kept at a 16:9 video height. For example, width 1080 gives
        // 607px, so on a 2340px-high screen the dialog is 1733px tall. In pad landscape the space
        // is a fixed 100dp instead.
        spaceHeight = (int) ((nScreenWidth * 9.0) / 16.0);
        boolean bIsPadLandscape = C.isPadLandscape(contentView.getContext());
        if (bIsPadLandscape) {
            spaceHeight = SizeUtils.dp2px(100.0f);
        }

        //高度定为最大值
        params.width = (int) (nScreenWidth * 1.0);
        params.height = (int) (nScreenHeight - spaceHeight);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        // Only refreshUI, showUserInfoInputDialog and shield_comment do anything here. The reply,
        // thumb and share callbacks are left empty.
        inputDialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void refreshUI() {
                notifyDataSetChanged();

            }

            @Override
            public void refresh_comment_reply(int id) {

            }

            @Override
            public void refresh_comment_thumb(int id, boolean bThumb) {

            }

            @Override
            public void showUserInfoInputDialog() {
                if (mOnEventListener != null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }

            @Override
            public void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String strCommentInfo) {

            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {

            }

            @Override
            public void shield_comment(int comment_id) {
                Log.i("yixiAndroid:", "shield_comment");
            }
        });

        inputDialog.show();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Throws if position is past the list end, so the list must not shrink without a notify
        // call.
        MessageContentEntity contentEntity = arrayList.get(position);
        //非留言类型的内容，不绑定，返回
        if (contentEntity.getShowType() != 1) {
            return;
        }

        holder.tvNickName.setText(contentEntity.getNickname());
        holder.tvNickTag.setVisibility(contentEntity.isMember() ? View.VISIBLE : View.GONE);
        //没有回复信息
        if (contentEntity.getReply_num() == 0) {
            holder.tvReply.setText("回复");
        } else {
            holder.tvReply.setText("" + contentEntity.getReply_num());
        }

        //没有点赞信息
        if (contentEntity.getThumb_num() == 0) {
            holder.tvThumb.setText("点赞");
        } else {
            holder.tvThumb.setText("" + contentEntity.getThumb_num());
        }
        //显示用户头像
        holder.setImageView(contentEntity.getAvatar());
        // Deleted comments show a fixed notice in grey instead of their text, and nothing else
        // shows the top flag.
        holder.initContent(contentEntity.getContent(), contentEntity.isTop(), contentEntity.isDel());

        //已经点赞，点赞小图标显示
        if (contentEntity.isHasThumb()) {
            Drawable drawLeft = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else {
            Drawable drawLeft = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }

        //第1个显示
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //中间间隔是否要显示
        holder.viewSpacingMid.setVisibility(position < arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        //只有最后一个显示结尾间隔
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return arrayList.size();
    }

    //自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each child view is looked up once in the constructor and reused on every bind.
         */
        View view;
        LinearLayoutCompat llFrameTop;
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        ImageView ivHeader;
        TextView tvNickName, tvNickTag, tvReply, tvThumb;
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrameTop = view.findViewById(R.id.llFrameTop);
            viewSpacingStart = this.view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
            ivHeader = this.view.findViewById(R.id.ivHeader);
            tvNickName = this.view.findViewById(R.id.tvNickName);
            tvNickTag = this.view.findViewById(R.id.tvNickTag);
            tvReply = this.view.findViewById(R.id.tvReply);
            tvThumb = this.view.findViewById(R.id.tvThumb);
            tvContent = this.view.findViewById(R.id.tvContent);
        }

        //显示用户头像
        public void setImageView(String strAvatarUrl) {
            // A null or whitespace-only URL shows the default header image. Any other URL is
            // loaded as a circle through GlideUtil.
            if (StringUtils.isSpace(strAvatarUrl)) {
                ivHeader.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivHeader, strAvatarUrl);
            }
        }

        //显示留言内容
        public void initContent(String strContent, boolean bTop, boolean bDel) {
            // Deletion overrides the content, and both branches reset the text color so reused
            // holders do not keep the grey.
            if (bDel) {
                tvContent.setText("该留言已删除");
                tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            } else {
                tvContent.setText(strContent);
                tvContent.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            }

        }
    }

    //留言事件交互用
    public interface OnEventListener {
        //友盟事件
        void onUMengEvent(String strEvent);

        //刷新UI
        void refreshUI();

        //显示回复留言框
        void showInputMessageDialog(MessageContentEntity contentEntity, int nType, int nReplyId, String strEditHint);

        //显示长按留言时的对话框
        void showCommentDialog(MessageContentEntity contentEntity);

        //显示用户信息输入框
        void showUserInfoInputDialog();

        //留言点赞
        void comment_thumb(Context context, int comment_id, boolean thumb);

        //留言删除
        void comment_delete(Context context, int comment_id);
    }
}
