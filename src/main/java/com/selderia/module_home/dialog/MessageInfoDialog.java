/*
 * Shows one comment in a dialog with a paged list of its replies, and lets the user reply, like,
 * copy, delete, share or report them. onCreate asks comment_reply_show for page 1. The first
 * successful response builds the header through initUI and the list through initReplyUI. Every
 * response then goes to refreshContent, which fills arrayList, the list handed to
 * MessageSimpleContentAdapter. Posting a reply reloads page 1, while deleting, shielding and
 * liking change arrayList, commentItemBean and the count labels in place. Each network call is
 * observed through a LifecycleOwner chosen from the host, and outcomes reach the caller through
 * OnEventListener.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.SceneMessageAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.adapters.MessageSimpleContentAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * No layout is set here, so the caller must give the dialog a content view holding the ids looked
 * up below, as this class does for the dialogs it opens itself. Setters such as setVideoInfo,
 * setMessageContentEntity, setYixizhidiContent, setCanShare and setLifecycleOwner should run
 * before show(), because onCreate starts the first request and its response reads them.
 */
public class MessageInfoDialog extends Dialog {
    private static final String TAG = "yixiAndroid:MessageInfoDialog";
    /**
     * View references filled by findViewById in initUI, initContent and initReplyUI once the first
     * response arrives. Until then they are null, which is why the count-updating methods check
     * tvTotal and tvReply before use.
     */
    RecyclerView rvContent;
    TextView tvMoreDialog;
    TextView tvContent;
    LinearLayout llOrignObject;
    UpLeftRoundImageView rivContent;
    TextView tvOrignTitle;
    TextView tvOrignSubTitle;
    TextView tvReply;
    TextView tvThumb;
    TextView tvView;
    TextView tvVideo;
    TextView tvTotal;
    TextView tvEdit;

    /**
     * The top comment from the latest response. It is replaced on every successful load, page
     * loads included, and edited in place by the like, reply, delete and shield paths so the
     * labels can be recomputed without a new request.
     */
    private ApiCommentReplyEntity.CommentItemBean commentItemBean;
    /**
     * Base info of the content the comment belongs to, copied from commentItemBean on each load.
     * It picks the route for the origin links and is passed to both share callbacks.
     */
    ApiCommentReplyEntity.CommentItemBean.BaseInfoBean mBaseInfoBean;
    /**
     * Created by initAdapter, and created again when a newly posted reply is pulled to the top. A
     * null adapter means the first response has not been handled yet.
     */
    MessageSimpleContentAdapter adapter;

    /**
     * When set, this owner wins over any owner derived from the context for comment_reply_show,
     * comment_delete and comment_thumb. It is also handed to the reply input dialogs.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Host context. It also supplies the LifecycleOwner for requests, so it has to be an activity
     * implementing one whenever no owner is given.
     */
    private Context mContext;
    /**
     * Stores the id of the comment to load; the request itself waits for onCreate.
     */
    public MessageInfoDialog(@NonNull Context context, int themeResId,int comment_id) {
        super(context, themeResId);
        mContext=context;
        _comment_id=comment_id;
    }
    /**
     * Same as the other constructor, but the explicit owner makes the class-name checks on the
     * context irrelevant when requests are made.
     */
    public MessageInfoDialog(@NonNull Context context,LifecycleOwner lifecycleOwner, int themeResId,int comment_id) {
        super(context, themeResId);
        mContext=context;
        this.lifecycleOwner=lifecycleOwner;
        _comment_id=comment_id;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner=lifecycleOwner;
    }


    /**
     * Callbacks to the host. refresh_comment_reply gets the top comment id after a reply is
     * posted, and shield_comment runs before the local removal. refresh_comment_thumb fires only
     * after the server accepts a like change. The two startShare forms share a reply entity or,
     * when there is none, the top comment.
     */
    public interface OnEventListener {
        void refresh_comment_reply(int comment_id);//刷新评论列表
        void shield_comment(int comment_id);//屏蔽评论
        void refresh_comment_thumb(int comment_id,boolean isThumb);//刷新点赞
        void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseinfo,String baseUrl);
        void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseinfo);
        void refreshUI();
        void showUserInfoInputDialog();
    }

    /**
     * Null until set, and every call site checks for null, so all callbacks are optional.
     */
    private OnEventListener mOnEventListener=null;

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * initUI reads this once to lay out the header, while the origin click handlers read it at tap
     * time.
     */
    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

    public int getUmeng_flag() {
        return umeng_flag;
    }
    /**
     * Passed to ChoiceCommentDialog each time the action sheet opens.
     */
    private boolean canShare=true;
    /**
     * Sent as the type value of the analytics event recorded when the reply label is tapped; 3
     * unless changed.
     */
    private int umeng_flag=3;

    public void setUmeng_flag(int umeng_flag) {
        this.umeng_flag = umeng_flag;
    }

    /**
     * The entity the dialog was opened for. Its dynamic-message flag is copied onto every reply
     * row, and it is the share target when the action sheet is opened from the top comment's body
     * or more icon.
     */
    private MessageContentEntity mMessageContentEntity;

    public MessageContentEntity getMessageContentEntity() {
        return mMessageContentEntity;
    }

    public void setMessageContentEntity(MessageContentEntity messageContentEntity) {
        mMessageContentEntity = messageContentEntity;
    }

    /**
     * When not blank, this text replaces the top comment's content after every successful load,
     * before the body text is set.
     */
    private String yixizhidiContent="";

    public void setYixizhidiContent(String yixizhidiContent) {
        this.yixizhidiContent = yixizhidiContent;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    private ApiCommentsEntity.ItemsBean mCommentsEntity;

    public ApiCommentsEntity.ItemsBean getCommentsEntity() {
        return mCommentsEntity;
    }

    public void setCommentsEntity(ApiCommentsEntity.ItemsBean commentsEntity) {
        mCommentsEntity = commentsEntity;
    }

    //分页情况
    int currentPage_yixi=1;
    /**
     * Paging state for the reply list. currentPage_yixi is the last page loaded, page_total_yixi
     * is derived from the server total in comment_reply_show, and isLoadingMore_yixi stops the
     * scroll listener from asking for a page while one is in flight. page_size is 20 rows per
     * request.
     */
    private boolean hasMore_yixi=true;
    private Boolean isEnd_yixi=false;
    private int page_total_yixi=0,page_size=20;
    private boolean isLoadingMore_yixi=false;
    /**
     * Id of the top comment. Every reload asks for its replies, and shield_comment compares
     * against it to tell the top comment from a reply.
     */
    private int _comment_id;
    boolean isShowVideo=false;
    /**
     * The fallback target for the origin links, used only when the response carries no base info.
     */
    int video_type=0,video_id=0;
    /**
     * URL from the latest response, forwarded with reply shares.
     */
    String mBaseUrl=null;
    /**
     * Row list given to the adapter and re-fed through resetContent after each change. It starts
     * with a single show-type-4 row that stands for an empty list; the first non-empty page or a
     * new reply removes it.
     */
    List<MessageContentEntity> arrayList = new ArrayList<>();
    /**
     * Hooks the close icon and fires the page-1 request; everything else is built when that
     * response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close icon is optional in the layout, hence the null check.
        ImageView ivClose = findViewById(R.id.ivClose);
        if (ivClose!=null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        comment_reply_show(mContext,_comment_id, currentPage_yixi,page_size);
    }

    /**
     * Sets the fallback route for the origin links. video_type and video_id go to
     * YixiPlayerUtils.launchPlayerHome only when mBaseInfoBean is null at tap time.
     */
    public void setVideoInfo(boolean isShowVideo, int video_type, int video_id) {
        this.isShowVideo = isShowVideo;
        this.video_type = video_type;
        this.video_id = video_id;
    }

    /**
     * account_type 2 and 3 each show their own badge image; any other value, 0 included, hides the
     * badge.
     */
    void showHeaderV(ImageView ivHeaderV, int account_type) {
        if (account_type==2) {
            ivHeaderV.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_tag_v));
            ivHeaderV.setVisibility(View.VISIBLE);
        } else if (account_type==3) {
            ivHeaderV.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_speaker_v));
            ivHeaderV.setVisibility(View.VISIBLE);
        }else{
            ivHeaderV.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the header for the top comment. It runs only on the first successful response, so
     * later loads reach the screen through refreshContent and the tap handlers. Without a comment
     * or its user it returns before any view is looked up, which leaves the count and total views
     * null.
     */
    private void initUI() {
        if (commentItemBean==null) return;
        ApiCommentReplyEntity.CommentItemBean.UserBean userBean = commentItemBean.getUser();
        if (userBean==null) return;
        ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean = commentItemBean.getBase_info();
        // Both the avatar and the nickname open the author's page by user id.
        ImageView ivHeader = findViewById(R.id.ivHeader);
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMyPage(userBean.getId());
            }
        });

        // A blank avatar URL skips loading and keeps whatever the layout shows.
        if(!StringUtils.isSpace(userBean.getAvatar())) {
            GlideUtil.getInstance().loadCircleImage(ivHeader,userBean.getAvatar());
        }

        ImageView ivHeaderV = findViewById(R.id.ivHeaderV);
        if (ivHeaderV!=null) {
            showHeaderV(ivHeaderV,userBean.getAccount_type());
        }
        TextView tvNickName = findViewById(R.id.tvNickName);
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMyPage(userBean.getId());
            }
        });
        tvNickName.setText(userBean.getNickname());
        TextView tvNickTag = findViewById(R.id.tvNickTag);
        // The membership tag shows only when is_member is 1.
        tvNickTag.setVisibility(commentItemBean.getUser().getIs_member()==1?View.VISIBLE:View.GONE);
        TextView tvDate = findViewById(R.id.tvDate);
        tvDate.setText(commentItemBean.getCreated());

        // These views are kept in fields because refreshContent, shield_comment, addOneComment and
        // the like handler rewrite them later.
        tvReply = findViewById(R.id.tvReply);
        tvVideo = findViewById(R.id.tvVideo);
        llOrignObject = findViewById(R.id.llOrignObject);
        rivContent = findViewById(R.id.rivContent);
        tvOrignTitle = findViewById(R.id.tvOrignTitle);
        tvOrignSubTitle = findViewById(R.id.tvOrignSubTitle);

        // A count of zero shows the action label instead of a number: reply_count 0 shows 回复, 7
        // shows 7.
        if (tvReply!=null) {
            tvReply.setText(commentItemBean.getReply_count()>0?""+commentItemBean.getReply_count():"回复");
        }

        tvThumb = findViewById(R.id.tvThumb);
        if (tvThumb!=null) {
            tvThumb.setText(commentItemBean.getThumb_count()>0?"" + commentItemBean.getThumb_count():"点赞");
        }
        tvView = findViewById(R.id.tvView);
        if (tvView!=null) {
            // The test is on the raw view count, but the text shown is the formatted count from
            // getViewCountFormat.
            tvView.setText(commentItemBean.getView_count()>0?"" + commentItemBean.getViewCountFormat():"浏览");
        }

        // With video display on, square_type 3 shows only the text link. Any other type shows the
        // origin card with cover and title. In that case video_type 11 takes its subtitle from
        // getSub_title and other types from getCompuSubTitle. tvVideo gets text in all three
        // branches but stays visible only in the first.
        if (isShowVideo) {
            if (commentItemBean.getSquare_type()==3) {
                tvVideo.setText("查看动态详情");
                tvVideo.setVisibility(View.VISIBLE);
                llOrignObject.setVisibility(View.GONE);
            }else {
                if (mBaseInfoBean!=null && mBaseInfoBean.getVideo_type()==11) {
                    tvVideo.setText("查看现场详情");
                    tvVideo.setVisibility(View.GONE);
                    llOrignObject.setVisibility(View.VISIBLE);
                    if (baseInfoBean!=null) {
                        if (!StringUtils.isSpace(baseInfoBean.getCover())) {
                            GlideUtil.getInstance().loadImage(rivContent,baseInfoBean.getCover());
                        }
                        if (!StringUtils.isSpace(baseInfoBean.getTitle())) {
                            tvOrignTitle.setText(baseInfoBean.getTitle());
                        }
                        if (!StringUtils.isSpace(baseInfoBean.getSub_title())) {
                            tvOrignSubTitle.setText(baseInfoBean.getSub_title());
                        }
                    }

                }else {
                    tvVideo.setText("查看视频详情");
                    tvVideo.setVisibility(View.GONE);
                    llOrignObject.setVisibility(View.VISIBLE);
                    if (baseInfoBean!=null) {
                        if (!StringUtils.isSpace(baseInfoBean.getCover())) {
                            GlideUtil.getInstance().loadImage(rivContent,baseInfoBean.getCover());
                        }
                        if (!StringUtils.isSpace(baseInfoBean.getTitle())) {
                            tvOrignTitle.setText(baseInfoBean.getTitle());
                        }
                        if (!StringUtils.isSpace(baseInfoBean.getCompuSubTitle())) {
                            tvOrignSubTitle.setText(baseInfoBean.getCompuSubTitle());
                        }
                    }

                }
            }

        }else {
            tvVideo.setVisibility(View.GONE);
            llOrignObject.setVisibility(View.GONE);
        }
        // The card and the text link route the same way. Login comes first, then square_type 3
        // opens the square message by dynamic id. Otherwise base info picks the target, falling
        // back to the video set through setVideoInfo. With isShowVideo off a tap does nothing.
        llOrignObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (isShowVideo) {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if (commentItemBean.getSquare_type()==3) {
                        RouterUtil.launchSquareMessage(commentItemBean.getDynamic_id(),false,false);
                    }else {
                        if (mBaseInfoBean!=null) {
                            YixiPlayerUtils.launchBaseInfo(mBaseInfoBean.getVideo_type(), mBaseInfoBean.getId());
                        } else {
                            YixiPlayerUtils.launchPlayerHome(video_type, video_id);
                        }
                    }
                }
            }
        });
        // Same routing as the origin card above, for the text link.
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (isShowVideo) {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if (commentItemBean.getSquare_type()==3) {
                        RouterUtil.launchSquareMessage(commentItemBean.getDynamic_id(),false,false);
                    }else {
                        if (mBaseInfoBean!=null) {
                            YixiPlayerUtils.launchBaseInfo(mBaseInfoBean.getVideo_type(), mBaseInfoBean.getId());
                        } else {
                            YixiPlayerUtils.launchPlayerHome(video_type, video_id);
                        }
                    }
                }
            }
        });

        // is_thumb 1 draws the red icon in the accent color; any other value draws the plain icon
        // in grey.
        if (commentItemBean.getIs_thumb()==1) {
            Drawable mDrawableUp = mContext.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            tvThumb.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null,null,null);
            tvThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else {
            Drawable mDrawableUp = mContext.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            tvThumb.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null,null,null);
            tvThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }

        // Deleted comments and signed-out users are stopped before the input opens. The reply hint
        // is read from tvEdit, which initUI sets further down before any tap can happen.
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除，无法回复",0,false);
                    return;
                }
                //判断是否登录
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // This overload takes (parentId, replyTo, styleType) and passes the typed text on
                // without the hint.
                showInputMessageDialog(commentItemBean.getId(), tvEdit.getText().toString(),1);

                // The analytics event carries umeng_flag as its type, so each host can set its own
                // value.
                Map<String, Object> eventTypeMap1 = new HashMap<>();
                eventTypeMap1.put("type",umeng_flag);
                YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_1_event_comment_reply", eventTypeMap1);

            }
        });
        tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除，无法点赞",0,false);
                    return;
                }

                //判断是否登录
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // The thumb state, count and icon are flipped before the request is sent. A request
                // that fails does not undo them.
                boolean isThumb = false;
                // Example: a liked comment with count 1 becomes unliked with count 0 and shows the
                // 点赞 label. An unliked one with count 0 becomes liked and shows 1; that branch
                // prints the number without the zero test.
                if (commentItemBean.getIs_thumb()==1) {
                    commentItemBean.setHasThumb(false);
                    commentItemBean.setThumb_count(commentItemBean.getThumb_count()-1);
                    tvThumb.setText(commentItemBean.getThumb_count()>0?"" + commentItemBean.getThumb_count():"点赞");
                    Drawable mDrawableUp = mContext.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                    tvThumb.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null,null,null);
                    tvThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                }else{
                    commentItemBean.setHasThumb(true);
                    isThumb = true;
                    commentItemBean.setThumb_count(commentItemBean.getThumb_count()+1);
                    tvThumb.setText(""+commentItemBean.getThumb_count());
                    Drawable mDrawableUp = mContext.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                    tvThumb.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null,null,null);
                    tvThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }

                // isThumb holds the new state, so the request adds a like when true and removes
                // one when false.
                comment_thumb(mContext,commentItemBean.getId(),isThumb);
            }
        });

        tvTotal = findViewById(R.id.tvTotal);
        // The pattern turns reply_count 12 into 共12条回复.
        tvTotal.setText(String.format("共%d条回复",commentItemBean.getReply_count()));
        tvEdit = findViewById(R.id.tvEdit);
        // tvEdit's text, 回复 plus the author's nickname, doubles as the replyTo hint passed to
        // every input dialog opened from the header.
        tvEdit.setText("回复" + userBean.getNickname());
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除，无法回复",0,false);
                    return;
                }
                //判断是否登录
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                showInputMessageDialog(commentItemBean.getId(),tvEdit.getText().toString(),1);
            }
        });

        // A deleted comment shows the deleted placeholder whatever its stored content is.
        initContent(commentItemBean.getIs_del()==1?"该留言已删除":commentItemBean.getContent());
    }

    /**
     * Opens the bottom input sheet. Posting sends the text to addOneComment with the parent id the
     * input dialog reports, then asks the host for its user-info input. It checks neither the
     * loaded comment nor login, so its callers do that first. Java picks it from the argument
     * types (int, String, int); the (int, int, String) overload is further down.
     */
    private void showInputMessageDialog(int parentId, String replyTo,int styleType) {
        View layout_message_input = View.inflate(mContext, R.layout.layout_message_input, null);
        MessageInputDialog messageInputDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,styleType,parentId,replyTo,new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String msg,int _level,int _parentId) {
                addOneComment(msg,_parentId);
                if (mOnEventListener!=null) {
                    mOnEventListener.showUserInfoInputDialog();
                }
            }
        });
        messageInputDialog.setContentView(layout_message_input);
        messageInputDialog.setLifecycleOwner(lifecycleOwner);
        messageInputDialog.setCanceledOnTouchOutside(true);
        Window window = messageInputDialog.getWindow();
        // Bottom gravity with full width and wrap-content height makes the sheet span the screen
        // width along the bottom edge.
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageInputDialog.show();
    }

    /**
     * Sets the body text, its styling and the body and more-icon listeners. It can run again, as
     * shield_comment does, and each run replaces the earlier listeners. Blank text falls back to
     * the deleted placeholder. The deleted and shielded placeholders are drawn grey on the f5
     * background, and normal text dark on the ff background.
     */
    private void initContent(String content) {
        if (commentItemBean==null) return;
        tvContent = findViewById(R.id.tvContent);
        tvMoreDialog = findViewById(R.id.tvMoreDialog);
        tvView = findViewById(R.id.tvView);
        if (StringUtils.isSpace(content)) {
            tvContent.setText("该留言已删除");
            tvContent.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            tvContent.setBackground(mContext.getDrawable(R.drawable.shape_rect_ff_4));
        }else {
            tvContent.setText(content);
            if (content.equals("该留言已删除") || content.equals("该留言已屏蔽")) {
                tvContent.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvContent.setBackground(mContext.getDrawable(R.drawable.shape_rect_f5_4));
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvContent.setBackground(mContext.getDrawable(R.drawable.shape_rect_ff_4));
            }
        }


        // A tap on the body opens a reply to the top comment, with the same deleted and login
        // checks as the reply label.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除，无法回复",0,false);
                    return;
                }
                //判断是否登录
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                showInputMessageDialog(commentItemBean.getId(), tvEdit.getText().toString(),1);
            }
        });

        // Returning true consumes the long press, so the tap listener does not also fire. For a
        // deleted comment it returns false after the toast.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除", 0,false);
                    return false;
                }
                int comment_id = commentItemBean.getId();
                String comment_content = commentItemBean.getContent();
                int user_id = commentItemBean.getUser().getId();
                String comment_nickname = commentItemBean.getUser().getNickname();
                showCommentDialog(comment_id,comment_content,user_id,comment_nickname,mMessageContentEntity);
                return true;
            }
        });

        // The more icon is hidden for deleted comments, and its listener repeats the deleted check
        // before opening the action sheet.
        tvMoreDialog.setVisibility(commentItemBean.getIs_del()==1? View.GONE:View.VISIBLE);

        tvMoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemBean.getIs_del()==1) {
                    YixiToastUtils.toast(mContext,"该留言已删除", 0,false);
                    return;
                }
                int comment_id = commentItemBean.getId();
                String comment_content = commentItemBean.getContent();
                int user_id = commentItemBean.getUser().getId();
                String comment_nickname = commentItemBean.getUser().getNickname();
                showCommentDialog(comment_id,comment_content,user_id,comment_nickname,mMessageContentEntity);
            }
        });
    }

    /**
     * Resets arrayList to the single placeholder row, adds the load-more listener and builds the
     * adapter. It runs once, right after initUI.
     */
    private void initReplyUI() {
        arrayList.clear();
        arrayList.add(new MessageContentEntity(4));

        rvContent = findViewById(R.id.rvContent);
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               // No request is made once the last loaded page is the final one: 45 replies at 20
               // per page give 3 pages, so after page 3 scrolling asks for nothing.
               if (currentPage_yixi>=page_total_yixi) return;
               //判断是 RecyclerView 的否已经滑动到底部。
               isEnd_yixi =  !recyclerView.canScrollVertically(1);
               if (isEnd_yixi && newState==RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore_yixi) {
                   //加载更多
                   isLoadingMore_yixi = true;
                   comment_reply_show(mContext,_comment_id,currentPage_yixi+1,page_size);
               }
           }
           @Override
           public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
           }
       });

        initAdapter();

    }

    /**
     * Builds a vertical layout manager and a fresh adapter over arrayList, and routes the
     * adapter's row actions to this dialog. Calling it again replaces the adapter and its
     * listener. It does nothing when rvContent was not found.
     */
    private void initAdapter(){
        if (rvContent!=null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            adapter=new MessageSimpleContentAdapter(mContext,arrayList);
            rvContent.setAdapter(adapter);

            adapter.setOnEventListener(new MessageSimpleContentAdapter.OnEventListener() {

                @Override
                public void refreshUI() {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }

                @Override
                public void showInputMessageDialog(MessageContentEntity messageContentEntity, int styleType,final int _parentId, String replyTo) {
                    // Goes to the (styleType, parentId, replyTo) overload, which checks login and
                    // prefixes the hint for level-1 replies.
                    MessageInfoDialog.this.showInputMessageDialog(styleType,_parentId,replyTo);
                }

                @Override
                public void comment_delete(Context context, int comment_id) {
                    MessageInfoDialog.this.comment_delete(context,comment_id);
                }

                @Override
                public void showCommentDialog(MessageContentEntity messageContentEntity) {
                    // Builds the action-sheet arguments from the tapped row; a null row opens
                    // nothing.
                    if (messageContentEntity==null) return;
                    int comment_id = messageContentEntity.getId();
                    String comment_content = messageContentEntity.getContent();
                    int user_id = messageContentEntity.getUserid();
                    String comment_nickname = messageContentEntity.getNickname();
                    MessageInfoDialog.this.showCommentDialog(comment_id,comment_content,user_id,comment_nickname,messageContentEntity);
                }

                @Override
                public void comment_thumb(Context context, int comment_id, boolean isThumb) {
                    MessageInfoDialog.this.comment_thumb(context,comment_id,isThumb);
                }

                @Override
                public void startShare(MessageContentEntity messageContentEntity) {
                    // A row entity shares that reply with the current base info and URL; without
                    // one the top comment is shared.
                    if (mOnEventListener!=null) {
                        if (messageContentEntity!=null) {
                            mOnEventListener.startShare(messageContentEntity, mBaseInfoBean,mBaseUrl);
                        }else {
                            mOnEventListener.startShare(commentItemBean, mBaseInfoBean);
                        }
                    }
                }

            });
        }
    }

    /**
     * Makes the first non-empty page clear arrayList, which removes the placeholder row.
     */
    boolean m_isFirst=true;
    /**
     * Set by reInitCommentReply before a page-1 reload. When above 0, refreshContent moves the row
     * with that id to the top, scrolls to the list and resets it to 0.
     */
    private int newCommentId=0;
    /**
     * 刷新评论列表
     * */
    private void refreshContent(List<ApiCommentReplyEntity.CommentItemBean.ReplyCommentItemsBean> comment_reply_items){
        // A null list is ignored, and an empty one changes nothing either, so the placeholder row
        // and the count labels stay as they were.
        if (comment_reply_items==null) return;
        if (comment_reply_items.size()>0) {
            // Page 1, or the first page ever handled, replaces the list, and later pages are
            // appended. Example: with pages 1 and 2 loaded, a page-1 reload after posting clears
            // all 40 rows and keeps at most the fresh 20.
            if (m_isFirst || currentPage_yixi==1) {
                m_isFirst=false;
                arrayList.clear();
            }
            // getIs_del -> 1删除
            for (ApiCommentReplyEntity.CommentItemBean.ReplyCommentItemsBean replyCommentItemsBean : comment_reply_items) {
                String _content=replyCommentItemsBean.getContent();

                String _reply_nickname=replyCommentItemsBean.getReply_nickname();
                // Each reply becomes a row entity. The author's id, avatar and nickname come from
                // the reply's user, and the deleted, liked, member and valid flags come from
                // comparing is_del, is_thumb, is_member and is_valid with 1.
                MessageContentEntity messageContentEntity = new MessageContentEntity(replyCommentItemsBean.getId(),replyCommentItemsBean.getUser().getId(),replyCommentItemsBean.getUser().getAvatar(),replyCommentItemsBean.getUser().getNickname(),replyCommentItemsBean.getCreated(),0,replyCommentItemsBean.getThumb_count(),_content,false,replyCommentItemsBean.getIs_del()==1,replyCommentItemsBean.getIs_thumb()==1,replyCommentItemsBean.getUser().getIs_member()==1,replyCommentItemsBean.getUser().getIs_valid()==1);
                if (mMessageContentEntity!=null) {
                    messageContentEntity.setDynamicMessage(mMessageContentEntity.isDynamicMessage());
                }
                // The reply nickname is set only when not blank, so rows without one keep the
                // entity's default.
                if (!StringUtils.isSpace(_reply_nickname)) {
                    messageContentEntity.setReplyNickName(_reply_nickname);
                }
                // The author's account type is copied so the row can pick its badge the way
                // showHeaderV does for the header.
                messageContentEntity.setAccount_type(replyCommentItemsBean.getUser().getAccount_type());
                arrayList.add(messageContentEntity);
            }

            if (newCommentId>0) {
                // Breaking right after the move keeps the for-each from continuing over a list it
                // has just changed, which would throw ConcurrentModificationException.
                for (MessageContentEntity messageContentEntity : arrayList) {
                    if (messageContentEntity.getId()==newCommentId) {
                        arrayList.remove(messageContentEntity);
                        arrayList.add(0, messageContentEntity);
                        break;
                    }
                }
                // A new adapter is built instead of a reset. After a 500 ms delay the outer
                // NestedScrollView scrolls so the top of the list is in view; when the layout has
                // no such view, nothing scrolls.
                initAdapter();
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NestedScrollView myScrollView = findViewById(com.selderia.module_home.R.id.myScrollView);

                        if (myScrollView!=null) {
                            myScrollView.smoothScrollTo(0,rvContent.getTop());
                        }
                    }
                }, 500);
                newCommentId = 0;
            }else {
                // Without a new reply to pull up, the existing adapter is re-fed the same list.
                adapter.resetContent(arrayList);
            }
            // The labels use the server's reply_count, not the row count. arrayList holds at least
            // one row at this point, so tvReply always shows the number.
            int reply_count= commentItemBean!=null?commentItemBean.getReply_count():0;
            if (tvTotal!=null) {
                tvTotal.setText(String.format("共%d条回复",reply_count));
            }
            if (tvReply!=null) {
                tvReply.setText(arrayList.size()>0?""+reply_count:"回复");
            }
        }
    }

    /**
     * The host is told first. A match on _comment_id means the top comment, which gets the
     * shielded placeholder as its content and body text. Otherwise the matching reply row is
     * removed and the count drops by one: 5 becomes 4, and 1 becomes 0, which shows the 回复 label.
     * The count changes only when the adapter exists, and an id with no row changes nothing
     * locally.
     */
    public void shield_comment(int comment_id){
        if (mOnEventListener!=null) {
            mOnEventListener.shield_comment(comment_id);
        }
        if (_comment_id==comment_id) {

            // The stored content changes too, so a later copy from the action sheet gets the
            // placeholder text.
            commentItemBean.setContent("该留言已屏蔽");
            initContent("该留言已屏蔽");
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != comment_id) continue;

            arrayList.remove(i);
            if (adapter!=null) {
                adapter.resetContent(arrayList);
                int reply_count= commentItemBean.getReply_count()-1;
                if (tvTotal!=null) {
                    tvTotal.setText(String.format("共%d条回复", reply_count));
                }
                if (tvReply != null) {
                    tvReply.setText(reply_count > 0 ? "" + reply_count : "回复");
                }
                commentItemBean.setReply_count(reply_count);
            }
            break;
        }
    }

    /**
     * Runs after an input dialog posts text. Blank text, no loaded comment or no adapter stops it.
     * Otherwise it drops the lone placeholder row and asks for page 1 again with comment_id kept
     * as newCommentId, so the matching row is pulled to the top when the reload lands. It also
     * raises reply_count locally, 3 to 4 for example, and tells the host the top comment's id.
     */
    private void addOneComment(String _content, int comment_id){
        if (StringUtils.isSpace(_content)) return;
        if (commentItemBean==null) return;
        if (adapter==null) return;

        UserBean userBean = C.uVerifyEntity.getUser();
        MessageContentEntity messageContentEntity = new MessageContentEntity(comment_id,userBean.getId(),userBean.getAvatar(),userBean.getNickname(),"刚刚",0,0,_content,false,false,false,C.isYixiMember(),true);
        if (mMessageContentEntity!=null) {
            messageContentEntity.setDynamicMessage(mMessageContentEntity.isDynamicMessage());
        }
        // The placeholder is the only row while no reply exists, so a single row of show type 4
        // means the list is still empty.
        if (arrayList.size()==1 && arrayList.get(0).getShowType()==4) {
            arrayList.clear();
        }
        messageContentEntity.setAccount_type(userBean.getAccount_type());
        //回复留言
        reInitCommentReply(comment_id);
        // The local count shows until the reload lands, when refreshContent rewrites both labels
        // from the server's reply_count.
        int reply_count= commentItemBean.getReply_count()+1;
        if (tvTotal!=null) {
            tvTotal.setText(String.format("共%d条回复", reply_count));
        }
        if (tvReply != null) {
            tvReply.setText(reply_count > 0 ? "" + reply_count : "回复");
        }
        commentItemBean.setReply_count(reply_count);

        if (mOnEventListener!=null) {
            mOnEventListener.refresh_comment_reply(_comment_id);
        }

    }
    /**
     * Requests page 1 without touching the paging fields; comment_reply_show sets currentPage_yixi
     * back to 1 when that request succeeds.
     */
    private void reInitCommentReply( int newCommentId){
        this.newCommentId=newCommentId;
        comment_reply_show(mContext,_comment_id,1,page_size);
    }

    /**
     * Starts a smooth scroll, then jumps with scrollToPositionWithOffset so the item's top sits at
     * the list's top. The layout manager must be a LinearLayoutManager for the cast.
     */
    public void ScrolltoPosition(RecyclerView recyclerView, int index) {
        recyclerView.smoothScrollToPosition(index);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Positions before or after the visible range use scrollToPosition, which only brings the item
     * into view. A visible item is scrolled up by its child's top offset. Example: with first
     * visible 3, last 8 and n 5, child 2 is read and the list scrolls by its top so item 5 starts
     * at the top edge.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem ){
            mRecyclerView.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        }else{
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Runs after the server confirms a delete. For the top comment only the body text and its
     * color change to the deleted placeholder. For a reply, the row is removed and reply_count
     * drops by one, as in shield_comment. An id that matches nothing changes nothing.
     */
    private void delOneComment(int comment_id){
        if (commentItemBean==null) return;
        if (commentItemBean.getUser()==null) return;
        if (adapter==null) return;

        if (commentItemBean.getId()==comment_id) {
            tvContent.setText("该留言已删除");
            tvContent.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getId() != comment_id) continue;

                arrayList.remove(i);
                adapter.resetContent(arrayList);
                int reply_count= commentItemBean.getReply_count()-1;
                if (tvTotal!=null) {
                    tvTotal.setText(String.format("共%d条回复", reply_count));
                }
                if (tvReply != null) {
                    tvReply.setText(reply_count > 0 ? "" + reply_count : "回复");
                }
                commentItemBean.setReply_count(reply_count);
                break;
            }
        }
    }


    /**
     * Loads one page of replies together with the top comment. The observing owner comes from the
     * host's class name: the first three checks read mContext and the last four the context
     * argument, and a later match wins. An owner given to this dialog overrides them all. With
     * none, the context is cast, which throws ClassCastException if it is not a LifecycleOwner.
     */
    private void comment_reply_show(Context context,int comment_id,int page,int page_size){

        LifecycleOwner lifecycleOwner1=null;
        if (this.mContext.getClass().getSimpleName().equals("MyMessageAc")) {
            lifecycleOwner1 = (MyMessageAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("VplayerHomeAc")) {
            lifecycleOwner1 = (VplayerHomeAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("MyPageV3Ac")) {
            lifecycleOwner1 = (MyPageV3Ac)this.mContext;
        }
        if (context.getClass().getSimpleName().equals("SceneMessageAc")) {
            lifecycleOwner1 = (SceneMessageAc)context;
        }
        if (context.getClass().getSimpleName().equals("NewsNotifyV2Ac")) {
            lifecycleOwner1 = (NewsNotifyV2Ac)context;
        }
        if (context.getClass().getSimpleName().equals("ChatListAc")) {
            lifecycleOwner1 = (ChatListAc)context;
        }
        if (context.getClass().getSimpleName().equals("SceneXQAc")) {
            lifecycleOwner1 = (SceneXQAc)context;
        }

        if (lifecycleOwner!=null) {
            lifecycleOwner1 = lifecycleOwner;
        }
        if (lifecycleOwner1 ==null) {
            lifecycleOwner1 = (LifecycleOwner)context;
        }
        // The response arrives through the LiveData returned by the API and is delivered only
        // while the chosen owner is at least started.
        ApiUtil.getProjectApi().comment_reply_show(comment_id,page,page_size)
                .observe(lifecycleOwner1,new BaseObserver<ApiResponse<ApiCommentReplyEntity>>(
                        new BaseObserverCallBack<ApiResponse<ApiCommentReplyEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<ApiCommentReplyEntity> data) {
                                // page and page_size here are the method's arguments, not the
                                // fields. Example: total 45 with page_size 20 gives ceil(2.25) = 3
                                // pages, so hasMore_yixi is true after page 1 or 2 and false after
                                // page 3. A total of 0 gives 0 pages.
                                currentPage_yixi = page;
                                int total_yixi= data.getData().getTotal();
                                page_total_yixi = (int)Math.ceil(total_yixi*1.0f/page_size);
                                hasMore_yixi = page_total_yixi>page;

                                // Every page response replaces the top comment, so its counts and
                                // flags follow the latest load; yixizhidiContent then overrides
                                // its text when not blank.
                                commentItemBean = data.getData().getComment_item();
                                if (!StringUtils.isSpace(yixizhidiContent)) {
                                    commentItemBean.setContent(yixizhidiContent);
                                }
                                mBaseInfoBean = commentItemBean.getBase_info();
                                mBaseUrl = commentItemBean.getUrl();
                                List<ApiCommentReplyEntity.CommentItemBean.ReplyCommentItemsBean> comment_reply_items = commentItemBean.getReply_comment_items();
                                // UI work is posted to the main thread. The header and list are
                                // built only while no adapter exists, that is on the first
                                // success, and every success then merges its rows.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter == null) {
                                            initUI();
                                            initReplyUI();
                                        }
                                        refreshContent(comment_reply_items);
                                    }
                                });
                            }

                            // Server error messages are shown as a toast.
                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext,msg,0,true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            // Clearing the load-more flag when the request finishes lets the
                            // scroll listener ask for the page again.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                isLoadingMore_yixi = false;
                            }
                        })
                );
    }


    /**
     * Vibrates for 300 ms, which needs the VIBRATE permission, then opens a bottom action sheet
     * for a comment or reply. user_id and canShare go to ChoiceCommentDialog, with 2 as its first
     * int argument. The chosen index maps to 0 reply, 1 copy, 2 delete, 3 share and 4 report.
     */
    private void showCommentDialog(int comment_id,String comment_content,int user_id,String comment_nickname,MessageContentEntity messageContentEntity) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
        View choice_comment_view = View.inflate(mContext, R.layout.dialog_choice_comment, null);
        ChoiceCommentDialog choiceCommentDialog = new ChoiceCommentDialog(mContext,com.jalromex.module_base.R.style.DialogTheme,2,user_id,canShare,new ChoiceCommentDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int pos) {
                String[] commentArray = new String[]{"回复","复制","删除"};
                if (pos==0) {
                    //判断是否登录
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    // Replying from the sheet uses the (styleType, parentId, replyTo) overload
                    // with style 1 and a hint of the form 回复<nickname>:, which that overload puts
                    // in front of a level-1 reply.
                    String comment_hit=String.format("回复%s:", comment_nickname);
                    showInputMessageDialog(1,comment_id,comment_hit);
                }else if (pos==1) {
                    // Copies the content passed in when the sheet opened, not the text on screen.
                    ClipboardUtils.copyText(comment_content,mContext);
                    YixiToastUtils.toast(mContext,"复制成功",0,false);
                }else if (pos==2) {
                    //判断是否登录
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    // The delete request goes out first; the row or body changes only in its
                    // onSuccess.
                    comment_delete(mContext,comment_id);
                }else if (pos==3){
                    if (mOnEventListener!=null) {
                        if (messageContentEntity!=null) {
                            mOnEventListener.startShare(messageContentEntity, mBaseInfoBean,mBaseUrl);
                        }else {
                            mOnEventListener.startShare(commentItemBean, mBaseInfoBean);
                        }
                    }
                }else if (pos==4){ // 投诉
                    Log.i("yixiAndroid:", "投诉-----------");
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YixiAppUtils.getInstance().showComplaintDialog(mContext, comment_id, R.layout.dialog_choice_complaint_comment, new YixiAppUtils.ShieldCommentCallback() {
                                @Override
                                public void shieldComment(int comment_id) {
                                    Log.i("yixiAndroid:", "shield_comment");
                                    shield_comment(comment_id);
                                    EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_COMPLAINT_COMMENT, comment_id));
                                }
                            });
                        }
                    }, 300);
                }
            }
        });
        choiceCommentDialog.setContentView(choice_comment_view);
        choiceCommentDialog.setCanceledOnTouchOutside(true);
        choiceCommentDialog.setCanComplaint(true);
        Window window = choiceCommentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        choiceCommentDialog.show();
    }

    /**
     * Opens a bottom sheet of seven reasons; the chosen index picks the reason text sent to
     * complaint_comment. Index 6, 不想看到此评论, sends is_show 0, and indexes 0 to 5 send 1.
     */
    private void showComplaintDialog(int comment_id) {
        View choice_complaint_view = View.inflate(mContext, R.layout.dialog_choice_complaint_comment, null);
        ChoiceComplaintCommentDialog choiceComplaintCommentDialog = new ChoiceComplaintCommentDialog(mContext,com.jalromex.module_base.R.style.DialogTheme,new ChoiceComplaintCommentDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int pos) {
                String[] complaintArray = new String[]{"淫秽色情","营销广告","网络暴力","违法信息","虚假谣言","养老诈骗","不想看到此评论"};
                Log.i("yixiAndroid:", "showComplaintDialog->"+complaintArray[pos]);
                if (pos>=0 && pos < 7) {
                    complaint_comment(comment_id,complaintArray[pos],pos==6?0:1);
                }
            }
        });
        choiceComplaintCommentDialog.setContentView(choice_complaint_view);
        choiceComplaintCommentDialog.setCanceledOnTouchOutside(true);
        Window window = choiceComplaintCommentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        choiceComplaintCommentDialog.show();
    }
    /**
     * 弹出留言输入框
     * */
    private void showInputMessageDialog(int styleType,final int _parentId, String replyTo) {
        // Needs a loaded comment and a signed-in user; a signed-out user gets a toast instead of
        // the login screen. The argument order is (styleType, parentId, replyTo).
        if (commentItemBean==null) return;
        //判断是否登录
        if (!C.isLogin()) {
            YixiToastUtils.toast(mContext, "请先登录", 0,true);
            return;
        }
        View layout_message_input = View.inflate(mContext, R.layout.layout_message_input, null);
        MessageInputDialog messageInputDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,styleType,_parentId,replyTo,new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String msg, int _level, int _parentId) {
                Log.i("yixiAndroid:MessageInfoDialog", "inputMessage: " + msg);
                String reply_content=msg;

                // Level-1 replies get the hint in front with one space: hint 回复<nickname>: and
                // text hi become 回复<nickname>: hi.
                if (_level==1) {
                    reply_content = replyTo + " " + msg;
                }
                addOneComment(reply_content,_parentId);
                // This path asks the host to refresh before the user-info prompt, which the other
                // overload does not.
                if (mOnEventListener!=null) {
                    mOnEventListener.refreshUI();
                    mOnEventListener.showUserInfoInputDialog();
                }
            }
        });
        messageInputDialog.setContentView(layout_message_input);
        messageInputDialog.setCanceledOnTouchOutside(true);
        messageInputDialog.setLifecycleOwner(lifecycleOwner);
        Window window = messageInputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageInputDialog.show();
    }

    /**
     * Uses mContext as the owner directly, so that context must implement LifecycleOwner. On
     * success, is_show 0 shows 已屏蔽 and shields the comment locally; any other value only shows
     * 已受理.
     */
    private void complaint_comment(int comment_id,String reason,int is_show) {
        LifecycleOwner lifecycleOwner1 = (LifecycleOwner)this.mContext;
        ApiUtil.getProjectApi().complaint_comment(comment_id,reason,is_show)
                .observe(lifecycleOwner1,new BaseObserver<ApiResponse<EmptyDataEntity>>(
                        new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (is_show==0) {
                                            YixiToastUtils.toast_success(mContext,"已屏蔽",0);
                                            shield_comment(comment_id);
                                        }else {
                                            YixiToastUtils.toast_success(mContext,"已受理",0);
                                        }
                                    }
                                });
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext,msg,0,true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        })
                );

    }
    /**
     * Resolves the owner the same way as comment_reply_show. On success it shows a toast on the
     * main thread and hands the id to delOneComment, which drops the reply row or changes the top
     * comment's text.
     */
    private void comment_delete(Context context,int comment_id) {
        LifecycleOwner lifecycleOwner1=null;
        if (this.mContext.getClass().getSimpleName().equals("MyMessageAc")) {
            lifecycleOwner1 = (MyMessageAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("VplayerHomeAc")) {
            lifecycleOwner1 = (VplayerHomeAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("MyPageV3Ac")) {
            lifecycleOwner1 = (MyPageV3Ac)this.mContext;
        }
        if (context.getClass().getSimpleName().equals("SceneMessageAc")) {
            lifecycleOwner1 = (SceneMessageAc)context;
        }
        if (context.getClass().getSimpleName().equals("NewsNotifyV2Ac")) {
            lifecycleOwner1 = (NewsNotifyV2Ac)context;
        }
        if (context.getClass().getSimpleName().equals("ChatListAc")) {
            lifecycleOwner1 = (ChatListAc)context;
        }
        if (context.getClass().getSimpleName().equals("SceneXQAc")) {
            lifecycleOwner1 = (SceneXQAc)context;
        }
        if (lifecycleOwner!=null) {
            lifecycleOwner1 = lifecycleOwner;
        }
        if (lifecycleOwner1 ==null) {
            lifecycleOwner1 = (LifecycleOwner)context;
        }

        ApiUtil.getProjectApi().comment_delete(comment_id)
                .observe(lifecycleOwner1,new BaseObserver<ApiResponse<EmptyDataEntity>>(
                        new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                                Log.i("yixiAndroid:MessageInfoDialog", "comment_delete:onSuccess()");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        YixiToastUtils.toast_success(mContext,"留言已删除",0);
                                        delOneComment(comment_id);
                                    }
                                });
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext,msg,0,true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        })
                );

    }


    /**
     * Sends type 1 to add a like and 2 to remove one, with the toast text 点赞+1 or 点赞-1 to match.
     * The owner is resolved as in comment_reply_show.
     */
    private void comment_thumb(Context context,int comment_id, boolean isThumb) {
        String msg = isThumb?"点赞+1":"点赞-1";
        int type = isThumb?1:2;
        LifecycleOwner lifecycleOwner1=null;
        if (this.mContext.getClass().getSimpleName().equals("MyMessageAc")) {
            lifecycleOwner1 = (MyMessageAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("VplayerHomeAc")) {
            lifecycleOwner1 = (VplayerHomeAc)this.mContext;
        }
        if (this.mContext.getClass().getSimpleName().equals("MyPageV3Ac")) {
            lifecycleOwner1 = (MyPageV3Ac)this.mContext;
        }
        if (context.getClass().getSimpleName().equals("SceneMessageAc")) {
            lifecycleOwner1 = (SceneMessageAc)context;
        }
        if (context.getClass().getSimpleName().equals("NewsNotifyV2Ac")) {
            lifecycleOwner1 = (NewsNotifyV2Ac)context;
        }
        if (context.getClass().getSimpleName().equals("ChatListAc")) {
            lifecycleOwner1 = (ChatListAc)context;
        }
        if (context.getClass().getSimpleName().equals("SceneXQAc")) {
            lifecycleOwner1 = (SceneXQAc)context;
        }
        if (lifecycleOwner!=null) {
            lifecycleOwner1 = lifecycleOwner;
        }
        if (lifecycleOwner1 ==null) {
            lifecycleOwner1 = (LifecycleOwner)context;
        }

        ApiUtil.getProjectApi().comment_thumb(comment_id,type)
                .observe(lifecycleOwner1,new BaseObserver<ApiResponse<EmptyDataEntity>>(
                        new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                                Log.i("yixiAndroid:MessageInfoDialog", "comment_thumb:onSuccess()");
                                YixiToastUtils.toast(context,msg,0,false);

                                // Only a successful request tells the host, with the new like
                                // state, through refresh_comment_thumb.
                                if (mOnEventListener!=null) {
                                    mOnEventListener.refresh_comment_thumb(comment_id,isThumb);
                                }
                            }

                            @Override
                            public boolean showErrorMsg(String msg) {
                                YixiToastUtils.toast(mContext,msg,0,true);
                                return true;
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        })
                );

    }

}
