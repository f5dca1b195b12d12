/*
 * Binds a list of square posts, each a comment bean, into rows that can show an avatar, nickname,
 * text that folds after six lines, a grid of up to nine pictures, a video cover, a link, a scene
 * card, a mini-program card, a preview of replies, and thumb, reply and view counts.
 * onCreateViewHolder wires every click listener once per holder, and each listener looks up the
 * current bean through getAdapterPosition when it fires; onBindViewHolder then calls the holder's
 * show methods in a fixed order. The isXQ flag switches between a list mode and a detail mode:
 * detail mode shows the full text and date, hides reply previews, and turns reply taps into an
 * input dialog instead of a detail dialog. Thumbs, replies and removals change the beans in
 * arrayList in place and then redraw the list. Work the adapter does not do itself goes out
 * through OnEventListener or an EventBus post.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.library_xui.core.webview.AgentWebActivity;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.ChoiceCommentDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgListBean;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SquareMessageAdapter extends RecyclerView.Adapter<SquareMessageAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller: the constructor and resetContent keep the given
     * reference, shield_comment removes from it, and thumb or reply updates change its beans.
     * Every listener checks its index against this list's current size before reading it.
     */
    public List<ApiSquareShowEntity.CommentItemsBean> arrayList;
    /**
     * Detail-mode flag. It is read both at bind time and when a click fires, so a change only
     * reaches visible rows after a rebind.
     */
    private boolean isXQ = false;

    /**
     * Passed to showTopTitle on every bind; a value of 2 hides the pinned mark for all rows.
     */
    private int comment_order_type = 1;

    /**
     * Host callback. It may be null, and every use in this class checks it first.
     */
    private OnEventListener mEventListener;

    /**
     * Handed to the input dialog and the info dialog so they can tie their work to the host's
     * lifecycle.
     */
    public LifecycleOwner lifecycleOwner;

    public SquareMessageAdapter(List<ApiSquareShowEntity.CommentItemsBean> arrayList, LifecycleOwner lifecycleOwner){
        this.arrayList = arrayList;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Only stores the flag and does not notify the adapter; set it before the list is first bound,
     * or call notifyDataSetChanged afterwards.
     */
    public void setXQ(boolean XQ) {
        this.isXQ = XQ;
    }

    /**
     * Like setXQ, this only stores the value; resetContent sets it together with a full redraw.
     */
    public void setComment_order_type(int comment_order_type) {
        this.comment_order_type = comment_order_type;
    }

    public void setOnEventListener(OnEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Replaces the list reference and the order type together, then redraws every row, so row
     * state such as measured line counts comes from the new beans.
     */
    public void resetContent(List<ApiSquareShowEntity.CommentItemsBean> arrayList,int comment_order_type){
        this.arrayList = arrayList;
        this.comment_order_type = comment_order_type;
        notifyDataSetChanged();
    }

    /**
     * Updates the first bean whose id equals comment_id and stops there. For example, with ids [5,
     * 8, 8], a call for 8 changes only the bean at index 1. The redraw runs even when no id
     * matches, and the three counts are copied as given, not added to.
     */
    public void resetThumbReplyItem(int comment_id ,int is_thumb,int thumb_count,int reply_count){
        for(int i=0; i<arrayList.size(); i++){
            ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(i);
            if(commentItemsBean.getId() == comment_id){
                commentItemsBean.setIs_thumb(is_thumb);
                commentItemsBean.setReply_count(reply_count);
                commentItemsBean.setThumb_count(thumb_count);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params in the row's XML are applied.
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_square, parent, false);
        final ViewHolder holder = new ViewHolder(rootView);

        // Both text views fold at six lines. tvContent is the short version shown in list mode;
        // tvContentAll holds the same text and reports its measured line count.
        holder.tvContent.setMaxLinesValue(6);
        holder.tvContentAll.setMaxLinesValue(6);

        // When tvContentAll reports its line count, the count is saved on the bean so later binds
        // through initContent can skip measuring. The visibility of the two text views and the
        // more link then comes from the bean's getNeedShowAll.
        holder.tvContentAll.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                // getAdapterPosition gives -1 when the holder has no current position, for example
                // during removal. The range check drops such callbacks; every listener below uses
                // the same guard.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    commentItemsBean.setLines(lines);
                    holder.expandedTextView(commentItemsBean.getNeedShowAll(), isXQ);
                }
            }
        });

        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    // A user who is not logged in is sent to the login screen, and the thumb state
                    // and count stay unchanged.
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        resetThumb(commentItemsBean,holder);
                    }
                }
            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    // In list mode the reply button opens the detail view, scrolled to the bottom
                    // only for square_type 3. In detail mode it asks for login and then opens the
                    // input dialog with a hint built from the author's nickname and reply_type 1.
                    if(!isXQ){
                        showXQDialog(view.getContext(), commentItemsBean,commentItemsBean.getSquare_type() == 3 ? true : false);
                    }else{
                        if (!C.isLogin()) {
                            RouterUtil.launchOnePhoneLogin();
                        } else {

                            String hint = String.format("回复%s:", commentItemsBean.getUser().getNickname());
                            showInputMessageDialog(view.getContext(), commentItemsBean.getId(), hint, 1);

                        }
                    }

                }

            }
        });
        holder.tvMoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    // The more button opens the copy, share and complain sheet for this row's
                    // bean.
                    showChoiceCommDialog(rootView.getContext(),commentItemsBean);
                }

            }
        });
        holder.llFrameSceneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    // The scene card is only visible when showSceneCard found is_base_info
                    // non-zero; the tap logs an event and opens the content by the base info's
                    // video type and id.
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();

                    if(mEventListener != null){
                        mEventListener.onUMEvent("v_5_2_3_event_guangchang_yixicontent");
                    }

                    YixiPlayerUtils.launchBaseInfo(baseInfoBean.getVideo_type(),baseInfoBean.getVideo_id());

                }

            }
        });
        holder.clFrameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();

                    ApiSquareShowEntity.CommentItemsBean.VideoInfoDTO videoInfoDTO = commentItemsBean.getVideoInfo();

                    // Without video info the tap does nothing, and no event is logged.
                    if(videoInfoDTO == null){
                        return;
                    }


                    if(mEventListener != null){
                        mEventListener.onUMEvent("v_5_2_3_event_guangchang_video");
                    }

                    String path = videoInfoDTO.getUrl();

                    // The player entry is stored in the shared static field
                    // C.simpleVideoPlayerDataEntity before launchPlayerHomeSimple runs, so the new
                    // entry is in place by the time the launch call is made.
                    C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity("", path, "", 6, "", null,null);
                    RouterUtil.launchPlayerHomeSimple(0,0,1);

                }

            }
        });
        holder.tvLinkTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();

                    if(mEventListener != null){
                        mEventListener.onUMEvent("v_5_2_3_event_guangchang_link");
                    }


                    ApiSquareShowEntity.CommentItemsBean.LinkInfoDTO linkInfoDTO = commentItemsBean.getLinkInfo();

                    // The web page opens only when the link info exists and isSpace does not
                    // reject its link; the event above is logged either way.
                    if(linkInfoDTO != null && !StringUtils.isSpace(linkInfoDTO.getLink())){
                        AgentWebActivity.goWeb(rootView.getContext(), linkInfoDTO.getLink());
                    }
                }
            }
        });
        // Tapping the short text, the more link or the top bar opens the detail view without
        // scrolling. showXQDialog returns at once in detail mode, so these taps do nothing there.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();
                    showXQDialog(view.getContext(), commentItemsBean,false);

                }
            }
        });
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();
                    showXQDialog(view.getContext(), commentItemsBean,false);

                }
            }
        });
        holder.llFrameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();
                    showXQDialog(view.getContext(), commentItemsBean,false);

                }

            }
        });
        holder.rvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
                    ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = commentItemsBean.getBase_info();

                    // A tap on the reply preview area shows a toast for square_type 3 and opens
                    // the info dialog for square_type 2; other types do nothing.
                    if(commentItemsBean.getSquare_type() == 3){
                        YixiToastUtils.toast(view.getContext(),"动态详情",0,false);
                    }

                    if(commentItemsBean.getSquare_type() == 2){
                        showMessageInfoDialog(view.getContext(), commentItemsBean);
                    }


                }
            }
        });

        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The avatar and nickname taps open the author's page only when a user exists and
                // is_valid is not 0.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    ApiSquareShowEntity.CommentItemsBean.UserBean user = commentItemsBean.getUser();

                    if(user == null){
                        return;
                    }

                    if(user.getIs_valid() == 0){
                        return;
                    }

                    RouterUtil.launchMyPage(user.getId());
                }

            }
        });
        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    ApiSquareShowEntity.CommentItemsBean.UserBean user = commentItemsBean.getUser();

                    if(user == null){
                        return;
                    }

                    if(user.getIs_valid() == 0){
                        return;
                    }

                    RouterUtil.launchMyPage(user.getId());

                }

            }
        });

        // A short touch on the picture grid counts as a tap on the item
        holder.rvPictures.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the up event is inspected. The press length is the up time minus the down
                // time; for example, down at 1000 ms and up at 1120 ms gives 120 ms, which counts
                // as a tap. A valid tap consumes the event even in detail mode, where no dialog
                // opens. Longer presses and all other actions return false, so the grid still
                // scrolls and its cells still get clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long timeUp = motionEvent.getEventTime();
                    long timeDown = motionEvent.getDownTime();
                    long time = (timeUp - timeDown);
                    Log.i("yixiAndroid:", "---------- time = " + time);
                    if(time < 150){
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < arrayList.size()) {
                            ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                            if(!isXQ){
                                showXQDialog(view.getContext(), commentItemsBean,false);
                            }

                            return  true;
                        }
                    }
                }

                return  false;
            }
        });

        // Taps on the frame around the picture grid open the detail view in list mode only, like
        // the short-touch handling above.
        holder.llFramePictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    if(!isXQ){
                        showXQDialog(view.getContext(), commentItemsBean,false);
                    }
                }
            }
        });

        // Callbacks from the holder's reply preview list. In detail mode a reply tap opens the
        // input dialog; in list mode it opens the detail view, scrolled to the bottom for
        // square_type 3. Events logged by the holder are passed on to the host listener.
        holder.setOnEventListener(new ViewHolder.OnEventListener() {
            @Override
            public void showCommentDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {
                if (isXQ) {
                    String hint = String.format("回复%s:", commentItemsBean.getUser().getNickname());
                    showInputMessageDialog(rootView.getContext(), commentItemsBean.getId(), hint, 1);
                } else {
                    showXQDialog(rootView.getContext(), commentItemsBean,commentItemsBean.getSquare_type() == 3 ? true : false);
                }
            }

            @Override
            public void gotoXQDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {

                showXQDialog(rootView.getContext(), commentItemsBean,commentItemsBean.getSquare_type() == 3 ? true : false);
            }

            @Override
            public void onUMEvent(String eventId) {
                if(mEventListener != null){
                    mEventListener.onUMEvent(eventId);
                }
            }
        });


        holder.clFrameMiniprograme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The mini-program card opens only when the row has periphery data with a path
                // that isSpace does not reject.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);

                    SpeakerPeripheryItemBean itemBean = commentItemsBean.getSpeaker_periphery();
                    if(itemBean != null){
                        if(!StringUtils.isSpace(itemBean.getPath())){
                            YixiPlayerUtils.launchMiniProgram(view.getContext(),itemBean.getPath());
                        }
                    }
                }
            }
        });

        return holder;
    }

    /**
     * Toggles the thumb from the bean's current is_thumb value: 1 reports an unlike, anything else
     * reports a like. The host listener gets the bean before cancelThumb or addThumb changes it.
     * Only this holder's thumb view is refreshed, with no adapter notify, so other rows are not
     * rebound.
     */
    private void resetThumb(ApiSquareShowEntity.CommentItemsBean commentItemsBean,ViewHolder holder){

        if (commentItemsBean.getIs_thumb() == 1) {

            if(mEventListener != null){
                mEventListener.comment_thumb(commentItemsBean.getId(), false,commentItemsBean);
            }

            commentItemsBean.cancelThumb();
            // The count shown is read after cancelThumb has changed the bean, so it shows the new
            // total.
            holder.tvThumb.setText("" + commentItemsBean.getThumb_count());
            Drawable drawable_un = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable_un, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        } else {

            if(mEventListener != null){
                mEventListener.comment_thumb(commentItemsBean.getId(), true,commentItemsBean);
            }

            commentItemsBean.addThumb();
            // As in the unlike branch, the text reflects the count after addThumb has updated it.
            holder.tvThumb.setText("" + commentItemsBean.getThumb_count());
            Drawable drawable_un = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable_un, null, null, null);
            holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull SquareMessageAdapter.ViewHolder holder, int position) {

        // The order of the calls below matters little, because each section method reads only the
        // bean. Most of them set their section's visibility on every bind, so a recycled row does
        // not keep the last item's picture grid, video, link or reply preview.
        ApiSquareShowEntity.CommentItemsBean commentItemsBean = arrayList.get(position);
        int showType = commentItemsBean.getShowType();

        holder.showHeader(commentItemsBean);
        holder.showTopTitle(commentItemsBean, isXQ,comment_order_type);
        holder.initContent(commentItemsBean, isXQ);
        holder.showThumbAndReply(commentItemsBean);
        holder.showSceneCard(commentItemsBean );
        holder.initReplyRecycleView(commentItemsBean, isXQ);
        holder.initPictureRecycleView(commentItemsBean );
        holder.showVideo(commentItemsBean );
        holder.showLink(commentItemsBean );
        holder.showSpeakerPeriphery(commentItemsBean.getSpeaker_periphery());

        // The end marker is shown only for rows whose showType is 3.
        holder.llEnd.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);

        // Hides the divider under the last row only; for example, with 5 items, position 4 hides
        // it and positions 0 to 3 show it. Because removals redraw the whole list, the new last
        // row picks this up.
        holder.viewDivideLine.setVisibility((position == arrayList.size() - 1) ? View.GONE : View.VISIBLE);

        // The bottom spacer is hidden on every bind.
        holder.viewSpacingBottom.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Builds a bottom-aligned, full-width input dialog. When text is submitted, only the comment
     * and reply_type go to the host's comment_reply; the comment id the dialog reports back is not
     * passed on.
     */
    private void showInputMessageDialog(Context context, int comment_id,String hint,int reply_type){

        View view = View.inflate(context, R.layout.layout_message_input, null);

        MessageInputDialog dialog = new MessageInputDialog(context, com.jalromex.module_base.R.style.DialogTheme, reply_type,comment_id,hint, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String comment,int comment_id,int reply_type) {
                if(mEventListener != null){
                    mEventListener.comment_reply(comment,reply_type);
                }
            }
        });
        // The content view is set before the window is sized and shown, so the layout applies to
        // the dialog's own view.
        dialog.setContentView(view);

        dialog.setLifecycleOwner(lifecycleOwner);

        dialog.setCanceledOnTouchOutside(true);

        // The bottom gravity and the match-parent width with wrap-content height make the dialog a
        // sheet along the screen's lower edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

    }

    /**
     * Opens the action sheet for one row; a null bean returns before anything is inflated. Choice
     * id 1 copies the text and shows a toast, id 3 asks the host to share, and id 4 opens the
     * complaint dialog 300 ms later on the UI thread. Any other id does nothing.
     */
    private void showChoiceCommDialog(Context context,ApiSquareShowEntity.CommentItemsBean currentItemsBean){

        if(currentItemsBean == null){
            return;
        }

        View view = View.inflate(context, R.layout.dialog_choice_comment, null);
        ChoiceCommentDialog dialog = new ChoiceCommentDialog(context, com.jalromex.module_base.R.style.DialogTheme,
                3, 0, true,
                new ChoiceCommentDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(int id) {
                        String[] items = new String[]{"分享","复制","投诉"};

                        if(id == 1){
                            ClipboardUtils.copyText(currentItemsBean.getContent(), context);
                            YixiToastUtils.toast(context,"复制成功",0,false);
                        }

                        if(id == 3){

                            if(mEventListener != null){
                                mEventListener.startShare(currentItemsBean);
                            }
                        }

                        if(id == 4){
                            Log.i("yixiAndroid:","投诉-----------");

                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A confirmed complaint comes back through
                                    // ShieldCommentCallback and removes that comment from this
                                    // list through shield_comment.
                                    YixiAppUtils.getInstance().showComplaintDialog(context, currentItemsBean.getId(), R.layout.dialog_choice_complaint_comment, new YixiAppUtils.ShieldCommentCallback() {
                                        @Override
                                        public void shieldComment(int comment_id) {
                                            shield_comment(comment_id);
                                        }
                                    });
                                }
                            },300);


                        }
                    }
                });
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        // The sheet offers complaint and hides reply and delete for square rows.
        dialog.setCanComplaint(true);
        dialog.setCanReply(false);
        dialog.setCanDelete(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

    }

    /**
     * Removes the first item whose id matches and redraws, so the last-row divider and positions
     * update. The EventBus post runs whether or not a match was found; for example, shielding id
     * 42 posts TYPE_COMPLAINT_COMMENT with 42 even after the row has already gone.
     */
    public void shield_comment(int comment_id) {

        for (int i = 0; i < arrayList.size(); i++) {
            ApiSquareShowEntity.CommentItemsBean commentItemBean = arrayList.get(i);
            if (commentItemBean.getId() == comment_id) {
                arrayList.remove(i);

                notifyDataSetChanged();
                break;
            }
        }

        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_COMPLAINT_COMMENT,comment_id));
    }

    /**
     * Opens a near full-screen detail dialog for one bean, with sharing turned off. Its callbacks
     * change the same bean object taken from the list and redraw the adapter, so counts changed in
     * the dialog show up in the row.
     */
    private void showMessageInfoDialog(Context context,ApiSquareShowEntity.CommentItemsBean currentItemsBean){

        View view = View.inflate(context, R.layout.dialog_message_info, null);
        MessageInfoDialog dialog = new MessageInfoDialog(context, lifecycleOwner,com.jalromex.module_base.R.style.DialogTheme,currentItemsBean.getId());
        dialog.setContentView(view);

        dialog.setCanShare(false);

        // Only square_type 2 passes the base info's video type and id to the dialog.
        if(currentItemsBean.getSquare_type() == 2){
            dialog.setVideoInfo(true,currentItemsBean.getBase_info().getVideo_type(),currentItemsBean.getBase_info().getVideo_id());
        }

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics(); //获取屏幕宽高
        // Width is the full screen width and height is the screen height less 20 dp. For example,
        // on a 1080 × 2340 px screen at density 3, the dialog is 1080 × 2280 px, anchored to the
        // bottom centre.
        long width = dm.widthPixels;
        long height = dm.heightPixels;

        lp.width = (int) (width * 1.0); // 宽度
        lp.height = (int) (height - SizeUtils.dp2px(20));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        window.setAttributes(lp);

        dialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void refreshUI() {
                notifyDataSetChanged();
            }

            @Override
            public void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String shareMsg) {
                if(mEventListener != null){
                    mEventListener.startShare(messageContentEntity, baseInfoBean,shareMsg);
                }
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                if(mEventListener != null){
                    mEventListener.startShare(commentItemBean, baseInfoBean);
                }
            }

            // Results for other comment ids are ignored. For this id, the bean is toggled with
            // cancelThumb or addThumb and the list redraws.
            @Override
            public void refresh_comment_thumb(int comment_id, boolean is_thumb) {

                if(comment_id != currentItemsBean.getId()){
                    return;
                }

                if (!is_thumb) {
                    currentItemsBean.cancelThumb();
                } else {
                    currentItemsBean.addThumb();
                }

                notifyDataSetChanged();
            }

            // A reply sent from the dialog adds one to this bean's reply count before the redraw.
            @Override
            public void refresh_comment_reply(int comment_id) {

                if(comment_id != currentItemsBean.getId()){
                    return;
                }
                currentItemsBean.addReply_count();
                notifyDataSetChanged();
            }

            @Override
            public void shield_comment(int comment_id) {
                // The qualified call reaches the adapter's shield_comment; an unqualified call
                // would resolve to this anonymous method and call itself.
                SquareMessageAdapter.this.shield_comment(comment_id);
            }

            @Override
            public void showUserInfoInputDialog() {
            }
        });

        dialog.show();

    }

    /**
     * The shared entry for the detail view: it does nothing in detail mode, sends square_type 3 to
     * the host's showDynamicDialog with the scroll flag, and opens the info dialog for all other
     * types.
     */
    private void showXQDialog(Context context,ApiSquareShowEntity.CommentItemsBean commentItemsBean,boolean isScrollToBottom){

        if(isXQ){
            return;
        }

        if(commentItemsBean.getSquare_type() == 3){
            if(mEventListener != null){
                mEventListener.showDynamicDialog(commentItemsBean.getId(),isScrollToBottom);
            }
        }else{
            showMessageInfoDialog(context,commentItemsBean);
        }
    }


    /**
     * Implemented by the host screen, which does the network work, sharing, dynamic detail view
     * and event logging that this adapter asks for.
     */
    public interface OnEventListener{
        void showDynamicDialog(int comment_id,boolean isScrollToBottom);
        void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String shareMsg);
        void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean);
        void startShare(ApiSquareShowEntity.CommentItemsBean commentItemsBean);
        void comment_reply(String comment, int reply_type);
        void comment_thumb(int comment_id, boolean is_like,ApiSquareShowEntity.CommentItemsBean currentItemsBean);
        void clickItem(ApiSquareShowEntity.CommentItemsBean commentItemsBean);
        void onUMEvent(String eventId);
    }


    /**
     * Static, so it holds no reference to the adapter. It looks up its views once and talks back
     * to the adapter only through its own OnEventListener, which onCreateViewHolder sets.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Stays null until onCreateViewHolder sets it; reply taps and picture event logging check
         * it first.
         */
        private OnEventListener mOnEventListener = null;

        public void setOnEventListener(OnEventListener mOnEventListener) {
            this.mOnEventListener = mOnEventListener;
        }

        public interface OnEventListener{
            void showCommentDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean);
            void gotoXQDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean);

            void onUMEvent(String eventId);
        }

        View view;

        LinearLayout llFrame;
        LinearLayout llFrameContent;

        /**
         * Set only by initPictureRecycleView, and only when the item has pictures, so it may still
         * point to an earlier item after the row is rebound to one without pictures.
         */
        ApiSquareShowEntity.CommentItemsBean currentItemsBean;

        /**
         * All view lookups happen here, once per holder. The fields they fill are declared below
         * the constructor.
         */
        public ViewHolder(View view){
            super(view);

            this.view = view;

            llFrame = view.findViewById(R.id.llFrame);
            llFrameContent = this.view.findViewById(R.id.llFrameContent);

            llFrameTop = this.view.findViewById(R.id.llFrameTop);
            ivHeader = this.view.findViewById(R.id.ivHeader);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvNickName = this.view.findViewById(R.id.tvNickName);
            tvNickTag = this.view.findViewById(R.id.tvNickTag);
            tvDate = this.view.findViewById(R.id.tvDate);
            tvTopTop = this.view.findViewById(R.id.tvTopTop);
            tvTop = this.view.findViewById(R.id.tvTop);
            tvContent = this.view.findViewById(R.id.tvContent);
            tvContentAll = this.view.findViewById(R.id.tvContentAll);
            tvMore = this.view.findViewById(R.id.tvMore);
            rvPictures = this.view.findViewById(R.id.rvPictures);

            llFramePictures = this.view.findViewById(R.id.llFramePictures);

            llFrameSceneCard = this.view.findViewById(R.id.llFrameSceneCard);
            rivContent = this.view.findViewById(R.id.rivContent);

            tvOrignTitle = this.view.findViewById(R.id.tvOrignTitle);
            tvOrignSubTitle = this.view.findViewById(R.id.tvOrignSubTitle);
            tvThumb = this.view.findViewById(R.id.tvThumb);
            tvReply = this.view.findViewById(R.id.tvReply);
            tvView = this.view.findViewById(R.id.tvView);
            tvMoreDialog = this.view.findViewById(R.id.tvMoreDialog);

            llReply = this.view.findViewById(R.id.llReply);
            rvReply = this.view.findViewById(R.id.rvReply);

            viewDivideLine = this.view.findViewById(R.id.viewDivideLine);

            llEnd = this.view.findViewById(R.id.llEnd);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            clFrameVideo = this.view.findViewById(R.id.clFrameVideo);
            ivVideoCover = this.view.findViewById(R.id.ivVideoCover);

            llFrameLink = this.view.findViewById(R.id.llFrameLink);
            tvLinkTitle = this.view.findViewById(R.id.tvLinkTitle);

            clFrameMiniprograme = this.view.findViewById(R.id.clFrameMiniprograme);
            clFrameMini = this.view.findViewById(R.id.clFrameMini);
            ivLogoMini = this.view.findViewById(R.id.ivLogoMini);
            tvTagMini = this.view.findViewById(R.id.tvTagMini);
            tvTitleMini = this.view.findViewById(R.id.tvTitleMini);
            tvPriceMini = this.view.findViewById(R.id.tvPriceMini);
            tvOriginPriceMini = this.view.findViewById(R.id.tvOriginPriceMini);

        }

        LinearLayout llFrameTop;
        ImageView ivHeader;
        ImageView ivHeaderV;
        TextView tvNickName;
        TextView tvNickTag;
        TextView tvDate;
        TextView tvTopTop;
        TextView tvTop;
        ExpandedTextView tvContent;
        ExpandedTextView tvContentAll;
        TextView tvMore;
        RecyclerView rvPictures;
        LinearLayoutCompat llFramePictures;

        LinearLayout llFrameSceneCard;
        UpLeftRoundImageView rivContent;
        TextView tvOrignTitle;
        TextView tvOrignSubTitle;
        TextView tvThumb;
        TextView tvReply;
        TextView tvView;
        TextView tvMoreDialog;

        LinearLayout llReply;
        RecyclerView rvReply;

        View viewDivideLine;

        LinearLayout llEnd;
        View viewSpacingBottom;

        ConstraintLayout clFrameVideo;
        ImageView ivVideoCover;

        LinearLayoutCompat llFrameLink;
        TextView tvLinkTitle;

        LinearLayoutCompat clFrameMiniprograme;

        ConstraintLayout clFrameMini;
        UpLeftRoundImageView ivLogoMini;
        TextView tvTagMini;
        TextView tvTitleMini;
        TextView tvPriceMini;
        TextView tvOriginPriceMini;

        /**
         * Fills the mini-program card: a blank image URL falls back to a built-in placeholder, a
         * blank original price hides that line, and a present one is struck through. The tag line
         * is hidden when blank.
         */
        public void showMiniProgram(SpeakerPeripheryItemBean item){
            if(item == null){
                return;
            }

            String url = item.getImg();

            if(StringUtils.isSpace(url)){
                ivLogoMini.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else{
                GlideUtil.getInstance().loadImage(ivLogoMini,url);
            }


            tvTitleMini.setText(item.getName());
            tvPriceMini.setText(item.getPriceStr());

            if(StringUtils.isSpace(item.getOriginPriceStr())){
                tvOriginPriceMini.setVisibility(View.GONE);
            }else{
                tvOriginPriceMini.setVisibility(View.VISIBLE);
                tvOriginPriceMini.setText(item.getOriginPriceStr());
                tvOriginPriceMini.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String tag = item.getTag();
            if(StringUtils.isSpace(tag)){
                tvTagMini.setVisibility(View.GONE);
            }else{
                tvTagMini.setVisibility(View.VISIBLE);
                tvTagMini.setText(tag);
            }
            
        }

        /**
         * Loads the avatar as a circle, or the placeholder when the URL is blank. account_type 2
         * and 3 show two different badges, and any other type hides the badge. A null bean or user
         * returns without touching the views, so the recycled row's previous avatar stays.
         */
        public void showHeader(ApiSquareShowEntity.CommentItemsBean currentItemsBean) {
            if (currentItemsBean == null) {
                return;
            }

            ApiSquareShowEntity.CommentItemsBean.UserBean user = currentItemsBean.getUser();

            if (user == null) {
                return;
            }

            String url = user.getAvatar();
            if (StringUtils.isSpace(url)) {
                ivHeader.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivHeader, url);
            }


            if (user.getAccount_type() == 2) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else if (user.getAccount_type() == 3) {
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else {
                ivHeaderV.setVisibility(View.GONE);
            }

        }

        /**
         * A blank nickname is shown as an empty string. tvTop is hidden in every branch. tvTopTop
         * shows only when all three hold: list mode, comment_order_type is not 2, and
         * order_location is 1. For example, list mode with order type 1 and location 1 shows it,
         * while the same row with order type 2 hides it.
         */
        public void showTopTitle(ApiSquareShowEntity.CommentItemsBean currentItemsBean, boolean isXQ, int comment_order_type) {
            if (currentItemsBean == null) {
                return;
            }

            ApiSquareShowEntity.CommentItemsBean.UserBean user = currentItemsBean.getUser();

            if (user == null) {
                return;
            }

            String nickname = user.getNickname();
            if (StringUtils.isSpace(nickname)) {
                nickname = "";
            }

            tvNickName.setText(nickname);

            tvNickTag.setVisibility(user.getIs_member() == 1 ? View.VISIBLE : View.GONE);

            tvDate.setText(currentItemsBean.getCreated());

            tvDate.setVisibility(isXQ ? View.VISIBLE : View.GONE);

            int order_location = currentItemsBean.getOrder_location();
            if (isXQ) {
                tvTop.setVisibility(View.GONE);
                tvTopTop.setVisibility(View.GONE);
            } else if (comment_order_type == 2) {
                tvTop.setVisibility(View.GONE);
                tvTopTop.setVisibility(View.GONE);
            } else {
                if (order_location == 0) {
                    tvTop.setVisibility(View.GONE);
                    tvTopTop.setVisibility(View.GONE);
                } else if (order_location == 1) {
                    tvTop.setVisibility(View.GONE);
                    tvTopTop.setVisibility(View.VISIBLE);
                } else {
                    tvTop.setVisibility(View.GONE);
                    tvTopTop.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Both text views get the same text. In list mode, a bean with a saved line count (greater
         * than 0) shows only the folded view, plus the more link when getNeedShowAll is true. A
         * bean not yet measured shows both views with the link hidden, so tvContentAll can lay out
         * and report its lines through the listener set in onCreateViewHolder.
         */
        public void initContent(ApiSquareShowEntity.CommentItemsBean currentItemsBean, boolean isXQ) {

            String content = currentItemsBean.getContent();

            if (StringUtils.isSpace(content)) {
                tvContent.setVisibility(View.GONE);
                tvContentAll.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            } else {

                tvContent.setText(content);
                tvContentAll.setText(content);

                if (isXQ) {

                    tvContent.setVisibility(View.GONE);
                    tvContentAll.setVisibility(View.VISIBLE);

                    tvMore.setVisibility(View.GONE);


                } else {
                    tvContent.setVisibility(View.VISIBLE);

                    if (currentItemsBean.getLines() > 0) {

                        tvContentAll.setVisibility(View.GONE);
                        tvMore.setVisibility(currentItemsBean.getNeedShowAll() ? View.VISIBLE : View.GONE);
                    } else {
                        tvContentAll.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                }
            }

        }


        /**
         * Called from the line-count listener once the text is measured. It sets the same
         * visibility that initContent uses for a measured bean, and in detail mode it also tells
         * tvContentAll to show all lines.
         */
        public void expandedTextView(boolean isNeedShow, boolean isXQ) {
            if (tvContent != null && tvContentAll != null) {
                if (isXQ) {

                    tvContentAll.setShowAll(true);
                    tvContentAll.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                } else if (isNeedShow) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContentAll.setVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvContentAll.setShowAll(false);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContentAll.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A count of zero shows a word label instead of a number. The view count shows
         * getViewCountFormat, while reply and thumb counts are shown as raw numbers.
         */
        public void showThumbAndReply(ApiSquareShowEntity.CommentItemsBean currentItemsBean){

            if(currentItemsBean == null){
                return;
            }

            if (currentItemsBean.getReply_count() == 0) {
                tvReply.setText("回复");
            } else {
                tvReply.setText("" + currentItemsBean.getReply_count());
            }

            if (currentItemsBean.getView_count() == 0) {
                tvView.setText("浏览");
            } else {
                tvView.setText("" + currentItemsBean.getViewCountFormat());
            }

            if (currentItemsBean.getThumb_count() == 0) {
                tvThumb.setText("点赞");
            } else {
                tvThumb.setText("" + currentItemsBean.getThumb_count());
            }

            // The icon and colour follow is_thumb so a rebind matches what resetThumb drew: 1 is
            // red with the accent colour, anything else is the plain icon in grey text.
            if (currentItemsBean.getIs_thumb() == 1) {
                Drawable drawable_un = view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable_un, null, null, null);
                tvThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                Drawable drawable_un = view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable_un, null, null, null);
                tvThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }

        }

        /**
         * The card is hidden when is_base_info is 0. Otherwise it shows the base info's cover, or
         * a grey shape when the cover is blank, along with its title and subtitle. A null bean
         * returns without changing visibility.
         */
        public void showSceneCard(ApiSquareShowEntity.CommentItemsBean currentItemsBean){

            if(currentItemsBean == null){
                return;
            }


            if(currentItemsBean.getIs_base_info() == 0){
                llFrameSceneCard.setVisibility(View.GONE);
            }else{
                llFrameSceneCard.setVisibility(View.VISIBLE);

                ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean  = currentItemsBean.getBase_info();

                String pic = baseInfoBean.getCover();

                if (StringUtils.isSpace(pic)) {
                    rivContent.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_l4));
                } else {
                    GlideUtil.getInstance().loadImage(rivContent,pic);
                }

                String title = baseInfoBean.getTitle();
                String subTitle = baseInfoBean.getSub_title();

                tvOrignTitle.setText(title);
                tvOrignSubTitle.setText(subTitle);
            }
        }

        /**
         * The link row shows only when link info exists and isSpace does not reject its link; the
         * displayed text is the link title, not the URL.
         */
        public void showLink(ApiSquareShowEntity.CommentItemsBean currentItemsBean){

            if(currentItemsBean == null){
                llFrameLink.setVisibility(View.GONE);
                return;
            }

            ApiSquareShowEntity.CommentItemsBean.LinkInfoDTO linkInfoDTO = currentItemsBean.getLinkInfo();

            if(linkInfoDTO == null || StringUtils.isSpace(linkInfoDTO.getLink())){
                llFrameLink.setVisibility(View.GONE);
            }else{
                llFrameLink.setVisibility(View.VISIBLE);

                tvLinkTitle.setText(linkInfoDTO.getLinkTitle());
            }
        }

        /**
         * Shows the video cover only when the item has video info with a non-blank cover.
         * Otherwise the whole video frame is hidden.
         */
        public void showVideo(ApiSquareShowEntity.CommentItemsBean currentItemsBean){

            if(currentItemsBean == null){
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            // The bean is stored as a tag on the cover view before the load starts; the load
            // callback compares against this tag.
            ivVideoCover.setTag(R.id.ivVideoCover, currentItemsBean);

            ApiSquareShowEntity.CommentItemsBean.VideoInfoDTO videoInfoDTO = currentItemsBean.getVideoInfo();

            if(videoInfoDTO == null){
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            String cover = videoInfoDTO.getCover();

            if(StringUtils.isSpace(cover)){
                clFrameVideo.setVisibility(View.GONE);
            }else{
                clFrameVideo.setVisibility(View.VISIBLE);

                // This load is not cancelled when the holder is recycled; a late result is
                // ignored when the holder now shows another item.
                Glide.with(ivVideoCover).load(cover).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // For example, if the row is rebound from item A to item B before A's
                        // cover arrives, the tag now holds B, so A's result is dropped.
                        if (ivVideoCover.getTag(R.id.ivVideoCover) != currentItemsBean) {
                            return;
                        }
                        // Only a BitmapDrawable yields a bitmap; other drawable types give null.
                        Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                        ivVideoCover.setImageDrawable(resource);

                        // fall back to the cover's own size when the video size is unknown
                        int nWidth = videoInfoDTO.getWidth();
                        int nHeight = videoInfoDTO.getHeight();
                        if(nWidth == 0 || nHeight == 0){
                            nWidth = resource.getIntrinsicWidth();
                            nHeight = resource.getIntrinsicHeight();
                        }

                        ViewGroup.LayoutParams params = ivVideoCover.getLayoutParams();
                        boolean isPadLandscape = C.isPadLandscape(view.getContext());

                        // Only a strictly wider source gets the landscape box, 200 × 150 dp, or
                        // 400 × 300 dp in pad landscape; square and tall sources get 150 × 200 dp,
                        // or 300 × 400 dp. For example, 1920 × 1080 is landscape, and 720 × 720
                        // uses the tall box.
                        if(nWidth > nHeight){
                            params.width = SizeUtils.dp2px(isPadLandscape ? 400 : 200);
                            params.height = SizeUtils.dp2px(isPadLandscape ? 300 : 150);
                            ivVideoCover.setLayoutParams(params);
                        }else{
                            params.width = SizeUtils.dp2px(isPadLandscape ? 300 : 150);
                            params.height = SizeUtils.dp2px(isPadLandscape ? 400 : 200);
                            ivVideoCover.setLayoutParams(params);
                        }

                        // The decoded bitmap is saved on the bean, which the host can then reach
                        // through the bean.
                        if (bitmap != null) {
                            currentItemsBean.setVideoCoverBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        }

        /**
         * Reply previews show only in list mode, when the bean has at least one reply item. Each
         * bind creates a fresh layout manager and adapter for the nested list. A tap in that list
         * logs an event and forwards the bean through mOnEventListener.
         */
        public void initReplyRecycleView(ApiSquareShowEntity.CommentItemsBean currentItemsBean,boolean isXQ) {

            if (isXQ) {

                llReply.setVisibility(View.GONE);
                return;
            }

            if (currentItemsBean == null) {
                llReply.setVisibility(View.GONE);
                return;
            }

            if (currentItemsBean.getReply_comment_items() == null || currentItemsBean.getReply_comment_items().size() == 0) {

                llReply.setVisibility(View.GONE);
                return;
            }

            llReply.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvReply.setLayoutManager(layoutManager);

            SquareMessageReplyAdapter adapter = new SquareMessageReplyAdapter(currentItemsBean.getReply_comment_items(), currentItemsBean);
            rvReply.setAdapter(adapter);
            adapter.setOnEventListener(new SquareMessageReplyAdapter.OnEventListener() {

                @Override
                public void showCommentDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {

                    YixiUmengUtils.onEvent(ViewHolder.this.view.getContext(), "v_5_2_4_event_guangchang_recommendation_selectedreply");
//                    进入全部回复对话框
                    if (mOnEventListener != null) {
                        mOnEventListener.showCommentDialog(commentItemsBean);
                    }

                }

            });

        }

        /**
         * True only when the current configuration reports portrait orientation.
         */
        public boolean isScreenOriatationPortrait() {
            return view.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
        }

        /**
         * Takes at most the first nine pictures and uses 1, 2 or 3 grid columns for 1, 2, or 3 or
         * more pictures. It sizes the grid itself so its height fits the rows. On a phone, take
         * getMinWidth as 1080 px at density 3: nWidth is 1080 − 258 = 822 and each cell is (822 −
         * 36) / 3 = 262 px. Five pictures then give ceil(5/3) = 2 rows and a height of (12 + 262)
         * × 2 = 548 px.
         */
        public void initPictureRecycleView(ApiSquareShowEntity.CommentItemsBean currentItemsBean){

            if(currentItemsBean == null){
                rvPictures.setVisibility(View.GONE);
                return;
            }

            if(currentItemsBean.getImg_list() == null || currentItemsBean.getImg_list().size() == 0){
                rvPictures.setVisibility(View.GONE);
                return;
            }

            this.currentItemsBean = currentItemsBean;
            rvPictures.setVisibility(View.VISIBLE);

            List<ImgListBean> tempImageEntityList = new ArrayList<>();
            for(int i=0;i<currentItemsBean.getImg_list().size();i++){

                // Each element is cast to ImgListBean as it is copied; the loop stops once nine
                // have been taken.
                tempImageEntityList.add((ImgListBean) currentItemsBean.getImg_list().get(i));

                if(tempImageEntityList.size() == 9){
                    break;
                }
            }

            int nCount = tempImageEntityList.size();

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            int nPictureWidth = 0;

            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                    nCount == 1 ? 1 : (nCount == 2) ? 2 : 3, StaggeredGridLayoutManager.VERTICAL);

            if(C.isPadLandscape(view.getContext())) {

                // In pad landscape, the usable width is 65% of Config.nPhoneWidth less 73 dp.
                // Cells are a third of that width after 42 dp of gaps, and each row adds a 14 dp
                // gap instead of 4 dp.
                int nWidth = (int)(Config.nPhoneWidth * 0.65) - SizeUtils.dp2px(36+7+30);

                nPictureWidth = (nWidth - SizeUtils.dp2px(42)) / 3;


                ViewGroup.LayoutParams params = rvPictures.getLayoutParams();
                // A single picture gets a fixed box chosen by its own width and height; equal
                // sides count as wide.
                if(nCount == 1){

                    if(tempImageEntityList.get(0).getWidth() >= tempImageEntityList.get(0).getHeight()){
                        params.width = SizeUtils.dp2px(400);
                        params.height = SizeUtils.dp2px(314);
                        rvPictures.setLayoutParams(params);

                    }else{
                        params.width = SizeUtils.dp2px(300);
                        params.height = SizeUtils.dp2px(414);
                        rvPictures.setLayoutParams(params);
                    }
                }else if(nCount == 2){

                    // Two pictures sit in one row: the width is two cells plus the gaps, and the
                    // height is one cell plus the bottom gap.
                    params.width = nPictureWidth * 2 + SizeUtils.dp2px(28);
                    params.height = SizeUtils.dp2px(14) + nPictureWidth;
                    rvPictures.setLayoutParams(params);
                }else{
                    params.width = nWidth;
                    int nRowCount = (int) Math.ceil(nCount / 3d);
                    int nBottomGap = SizeUtils.dp2px(14);
                    params.height = (nBottomGap + nPictureWidth) * nRowCount;
                    rvPictures.setLayoutParams(params);
                }

            }else{

                int nWidth = Config.getMinWidth() - SizeUtils.dp2px(86);

                nPictureWidth = (nWidth - SizeUtils.dp2px(12)) / 3;


                ViewGroup.LayoutParams params = rvPictures.getLayoutParams();
                if(nCount == 1){

                    if(tempImageEntityList.get(0).getWidth() >= tempImageEntityList.get(0).getHeight()){
                        params.width = SizeUtils.dp2px(200);
                        params.height = SizeUtils.dp2px(154);
                        rvPictures.setLayoutParams(params);
                    }else{
                        params.width = SizeUtils.dp2px(150);
                        params.height = SizeUtils.dp2px(204);
                        rvPictures.setLayoutParams(params);
                    }
                }else if(nCount == 2){

                    params.width = nPictureWidth * 2 + SizeUtils.dp2px(8);
                    params.height = SizeUtils.dp2px(4) + nPictureWidth;
                    rvPictures.setLayoutParams(params);
                }else{
                    params.width = nWidth;
                    int nRowCount = (int) Math.ceil(nCount / 3d);
                    int nBottomGap = SizeUtils.dp2px(4);
                    params.height = (nBottomGap + nPictureWidth) * nRowCount;
                    rvPictures.setLayoutParams(params);
                }
            }

            // The grid's layout manager is set before the adapter, so the adapter's first layout
            // already uses the column count chosen above.
            rvPictures.setLayoutManager(staggeredGridLayoutManager);

            SquarePictureAdapter adapter = new SquarePictureAdapter(tempImageEntityList, currentItemsBean);

            // The computed cell width is passed to the picture adapter so each cell matches the
            // grid's width and height.
            adapter.setnPictureWidth(nPictureWidth);


            rvPictures.setAdapter(adapter);
            adapter.setOnEventListener(new SquarePictureAdapter.OnEventListener() {
                @Override
                public void showDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {

                }

                // Builds the preview: the focus index is the tapped cell, and the URL list comes
                // from the adapter's own list. The screen position and size of each visible cell
                // are recorded, then the preview screen opens through ARouter with no transition
                // animation.
                @Override
                public void clickItem(ImageView ivPicture, int index) {

                    if(mOnEventListener != null){
                        mOnEventListener.onUMEvent("v_5_2_3_event_guangchang_picture");
                    }

                    ImagesPreviewEntity entity = new ImagesPreviewEntity();
                    entity.setFocusIndex(index);

                    List<String> strings = new ArrayList<>();

                    for (ImgListBean image : adapter.arrayList) {
                        strings.add(image.getUrl());
                    }

                    entity.setImgList(strings);

                    List<ImgOptionEntity> imgOptionEntityList = new ArrayList<>();

                    // One array is reused for every cell because getLocationOnScreen overwrites
                    // both entries each time.
                    int[] location = new int[2];
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        // Inside this loop, view is the grid cell and shadows the holder's view
                        // field. After the loop, view again means the holder's root view, whose
                        // context is used for navigation.
                        View view = staggeredGridLayoutManager.findViewByPosition(i);
                        ImageView ivItemPicture = view.findViewById(R.id.ivPicture);

                        ivItemPicture.getLocationOnScreen(location);

                        ImgOptionEntity imgOptionEntity = new ImgOptionEntity(location[0], location[1], ivItemPicture.getWidth(), ivItemPicture.getHeight());
                        imgOptionEntity.setImgUrl(strings.get(i));
                        imgOptionEntity.setImgWidth(tempImageEntityList.get(index).getWidth());
                        imgOptionEntity.setImgHeight(tempImageEntityList.get(index).getHeight());
                        imgOptionEntityList.add(imgOptionEntity);
                    }

                    entity.setImgOptionEntityList(imgOptionEntityList);


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ImagesPreviewEntity", entity);
                    bundle.putBoolean("simple", false);

                    // The navigation happens only when NoDoubleClickUtil accepts the click, so a
                    // quick second tap does not open a second preview; the entity is still built
                    // first.
                    if (NoDoubleClickUtil.isValidClick() == true) {
                        ARouter.getInstance().build("/module_home/ImagesPreview")
                                .withBundle("bundle", bundle)
                                .withTransition(0, 0)
                                .navigation(view.getContext());
                    }
                }
            });

        }

        /**
         * The mini-program card is shown only when periphery data exists and its name is not
         * rejected by isSpace; showMiniProgram then fills it.
         */
        public void showSpeakerPeriphery(SpeakerPeripheryItemBean itemBean){
            if(itemBean == null || StringUtils.isSpace(itemBean.getName())){
                clFrameMiniprograme.setVisibility(View.GONE);
                return;
            }else{
                clFrameMiniprograme.setVisibility(View.VISIBLE);
                showMiniProgram(itemBean);
            }
        }
    }
}
