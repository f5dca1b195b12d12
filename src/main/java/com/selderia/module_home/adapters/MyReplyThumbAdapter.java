/*
 * Binds a list of reply and like notifications into message-center rows. Each row shows the
 * sender's avatar, badge, nickname and title, the reply text and the original comment it answers,
 * and either text can be replaced by a deleted label. Click listeners are attached once per holder
 * in onCreateViewHolder and look up the current row when the click happens. Tapping the reply or
 * the original comment goes through showXQDialog, which either routes to a square message page or
 * opens a nearly full-screen MessageInfoDialog, then asks the registered listener to clear its red
 * dot. Avatar and top-bar taps open the sender's page, and the dialog's refreshUI callback redraws
 * the whole list.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.fragment.SquareMessageFgV2;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiReplyThumbEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;

import java.util.List;

public class MyReplyThumbAdapter extends RecyclerView.Adapter<MyReplyThumbAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference itself, not a copy; binding, clicks and the item count all
     * read from it, so it must not be null.
     */
    private List<ApiReplyThumbEntity.ItemsBean> arrayList;

    /**
     * Optional; when it is null, showXQDialog skips the red-dot callback.
     */
    private OnEventListener mEventListener;

    public void setmEventListener(OnEventListener mEventListener){
        this.mEventListener = mEventListener;
    }

    /**
     * Lets the host clear its unread indicator once a row's detail has been opened; it is not
     * called when the original comment was deleted.
     */
    public interface OnEventListener{
        void cancelRedpoint();
    }

    public MyReplyThumbAdapter(List<ApiReplyThumbEntity.ItemsBean> data){
        arrayList = data;
    }

    /**
     * Swaps in a new list and redraws every row; without the notify call the RecyclerView would
     * keep showing the old rows and the old count.
     */
    public void resetData(List<ApiReplyThumbEntity.ItemsBean> data){
        arrayList = data;
        notifyDataSetChanged();
    }

    /**
     * Caches every child view once so binding does no lookups; because holders are recycled, each
     * bind must reset every visibility, text and style it changes.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        LinearLayout llFrameReplyThumb, llFrameTop;
        ImageView ivLogo, ivHeaderV;
        TextView tvNickName, tvReply, tvThumb;
        TextView tvTypeContent, tvContent;
        LinearLayout llOrignContent;
        TextView tvOrignContent;//留言内容
        LinearLayout llOrignObject;//对象
        ImageView rivContent;//留言所属对象
        TextView tvOrignTitle, tvOrignSubTitle;
        TextView tvTime;
        LinearLayout llContent;
        View viewBottom;
        public ViewHolder(View view){
            super(view);
            this.view = view;
            llFrameReplyThumb = view.findViewById(R.id.llFrameReplyThumb);
            llFrameTop = this.view.findViewById(R.id.llFrameTop);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvNickName = this.view.findViewById(R.id.tvNickName);
            tvReply = this.view.findViewById(R.id.tvReply);
            tvThumb = this.view.findViewById(R.id.tvThumb);
            tvTypeContent = this.view.findViewById(R.id.tvTypeContent);
            tvContent = this.view.findViewById(R.id.tvContent);
            llOrignContent = this.view.findViewById(R.id.llOrignContent);
            tvOrignContent = this.view.findViewById(R.id.tvOrignContent);
            llOrignObject = this.view.findViewById(R.id.llOrignObject);
            rivContent = this.view.findViewById(R.id.rivContent);
            tvOrignTitle = this.view.findViewById(R.id.tvOrignTitle);
            tvOrignSubTitle = this.view.findViewById(R.id.tvOrignSubTitle);
            tvTime = this.view.findViewById(R.id.tvTime);
            llContent = this.view.findViewById(R.id.llContent);
            viewBottom = this.view.findViewById(R.id.viewBottom);
        }

        /**
         * A zero count shows a fixed label instead of the digit 0; any other value, for example 5,
         * is shown as "5".
         */
        public void setReply(int reply){
            tvReply.setText(reply == 0 ? "回复" : reply + "");
        }

        /**
         * Uses the same zero rule as setReply for the count; the left drawable is the red icon
         * when the user has liked, otherwise the plain one, each sized by its own intrinsic
         * bounds.
         */
        public void setThumb(int thumb, boolean has_thumb_up){
            tvThumb.setText(thumb == 0 ? "点赞" : thumb + "");
            Drawable thumb_up_red = view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
            Drawable icon_thumb_up = view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
            tvThumb.setCompoundDrawablesWithIntrinsicBounds(has_thumb_up ? thumb_up_red : icon_thumb_up, null, null, null);
        }

        /**
         * Any type other than 2 or 3 hides the badge, which also clears a badge left over from a
         * recycled row.
         */
        void showHeaderV(int account_type){
            //头像认证的类型,"account_type":1,//普通 2//创作者认证 3：主播认证
            if(account_type == 2){//创作者认证
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_tag_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            }else if(account_type == 3){//主播认证
                ivHeaderV.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_speaker_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            }else{
                ivHeaderV.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public MyReplyThumbAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_myreplythumb, parent, false);
        MyReplyThumbAdapter.ViewHolder holder = new MyReplyThumbAdapter.ViewHolder(view);

        // Listeners are set once here rather than in bind, so each click reads the holder's
        // current position; the range check ignores clicks when the position is NO_POSITION (-1)
        // or the list has shrunk.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiReplyThumbEntity.ItemsBean itemsEntity = arrayList.get(position);
                    showXQDialog(v.getContext(), itemsEntity);
                    YixiUmengUtils.onEvent(v.getContext(), "v_5_2_1_event_messagecenter_reply_commentdetail");
                }
            }
        });
        // Tapping the original comment opens the same detail as the reply text and logs the same
        // event.
        holder.llOrignContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiReplyThumbEntity.ItemsBean itemsEntity = arrayList.get(position);
                    showXQDialog(v.getContext(), itemsEntity);
                    YixiUmengUtils.onEvent(v.getContext(), "v_5_2_1_event_messagecenter_reply_commentdetail");
                }
            }
        });
        // Avatar taps open the sender's page and log a profile event; the top-bar listener below
        // opens the same page without logging.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()){
                    ApiReplyThumbEntity.ItemsBean itemsEntity = arrayList.get(position);
                    RouterUtil.launchMyPage(itemsEntity.getUser_id());
                    YixiUmengUtils.onEvent(view.getContext(), "v_5_2_1_event_messagecenter_reply_profile");

                }
            }
        });
        holder.llFrameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()){
                    ApiReplyThumbEntity.ItemsBean itemsEntity = arrayList.get(position);
                    RouterUtil.launchMyPage(itemsEntity.getUser_id());

                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyReplyThumbAdapter.ViewHolder holder, int position) {
        View view = holder.view;
        ApiReplyThumbEntity.ItemsBean itemsEntity = arrayList.get(position);

        String avatar = itemsEntity.getAvatar_url();
        // An empty avatar URL falls back to the default user icon; any other value is loaded as a
        // circular image.
        if(avatar.isEmpty()){
            Drawable tourist = view.getContext().getResources().getDrawable(R.mipmap.icon_user_default);
            holder.ivLogo.setImageDrawable(tourist);
        }else {
            GlideUtil.getInstance().loadCircleImage(holder.ivLogo, avatar);
        }
        holder.showHeaderV(itemsEntity.getAccount_type());

        holder.tvNickName.setText(itemsEntity.getNickname());
        holder.tvTypeContent.setText(itemsEntity.getTitle());

        holder.llFrameReplyThumb.setVisibility(View.GONE);//不显示点赞信息
        // Visibility is decided from the reply text before the deleted check, so a deleted reply
        // with blank content keeps the deleted label hidden.
        holder.tvContent.setVisibility(StringUtils.isSpace(itemsEntity.getComment_reply_content()) ? View.GONE : View.VISIBLE);
        // A deleted reply of message type 1 is hidden entirely; for other types the reply text is
        // replaced by a grey deleted label on the grey background.
        if(itemsEntity.getComment_reply_is_del() == 1){
            if(itemsEntity.getMessage_type() == 1){
                holder.tvContent.setVisibility(View.GONE);
            }else{
                holder.tvContent.setText("该留言已删除");
                holder.tvContent.setTextColor(view.getContext().getColor(com.jalromex.module_base.R.color.text_color99));
                holder.tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_f5_4));
            }
        } else {
            // Text colour and background are set in both branches so that a row recycled from a
            // deleted item does not keep the grey style.
            holder.tvContent.setText(itemsEntity.getComment_reply_content());
            holder.tvContent.setTextColor(view.getContext().getColor(com.jalromex.module_base.R.color.text_color33));
            holder.tvContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_ff_4));
        }

        // Reset to visible on each bind and hidden again only when the original comment is not
        // deleted and its text is blank, so a deleted original always shows its label.
        holder.llOrignContent.setVisibility(View.VISIBLE);
        if(itemsEntity.getComment_is_del() == 1){
            holder.tvOrignContent.setText("该留言已删除");
            holder.tvOrignContent.setTextColor(view.getContext().getColor(com.jalromex.module_base.R.color.text_color99));
            holder.tvOrignContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_f5_4));
        } else {
            holder.tvOrignContent.setText(itemsEntity.getComment_content());
            holder.tvOrignContent.setTextColor(view.getContext().getColor(com.jalromex.module_base.R.color.text_color99));
            holder.tvOrignContent.setBackground(view.getContext().getDrawable(R.drawable.shape_rect_ff_4));
            if(StringUtils.isSpace(itemsEntity.getComment_content())){
                holder.llOrignContent.setVisibility(View.GONE);
            }
        }
        // The original-object block, like the thumb block above, is hidden on every row this
        // adapter binds.
        holder.llOrignObject.setVisibility(View.GONE);

        holder.tvTime.setText(itemsEntity.getDate());
        holder.llContent.setVisibility(View.VISIBLE);
        holder.viewBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Builds and shows the comment detail dialog for one comment id at full screen width, with a
     * height of the screen height minus 20dp, pinned to the bottom. For example, on a
     * 2340-pixel-tall screen where 20dp converts to 60 px, the dialog is 2280 px tall.
     */
    private void showMessageInfoDialog(Context mContext, int comment_id){

        View messageInfoDialog = View.inflate(mContext, R.layout.dialog_message_info, null);
        MessageInfoDialog messageInfoDialog1 = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, comment_id);

        messageInfoDialog1.setContentView(messageInfoDialog);

        messageInfoDialog1.setCanceledOnTouchOutside(true);//外部点击取消

        messageInfoDialog1.setVideoInfo(true, 0, 0);
        //设置窗口高度和宽度
        Window window = messageInfoDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();//获取屏幕信息
        long width = dm.widthPixels;
        long height = dm.heightPixels;
        lp.width = (int) (width * 1.0);
        lp.height = (int) (height - SizeUtils.dp2px(20.0F));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//控制对话框的位置
        window.setAttributes(lp);//设置生效
        // Only refreshUI and the two share callbacks do anything; reply, shield, thumb and
        // user-info events from the dialog leave this list unchanged.
        messageInfoDialog1.setOnEventListener(new MessageInfoDialog.OnEventListener() {

            @Override
            public void refresh_comment_reply(int pos) {
            }

            @Override
            public void shield_comment(int pos_comment_index) {
            }

            @Override
            public void refresh_comment_thumb(int pos, boolean has_thumb_up) {
            }

            @Override
            public void showUserInfoInputDialog() {
            }

            @Override
            public void refreshUI() {
                // Redraws every row, since this callback carries no position telling which item
                // changed.
                notifyDataSetChanged();
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean bean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                SquareMessageFgV2.startShare(mContext, bean, baseInfoBean);
            }

            @Override
            public void startShare(MessageContentEntity bean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean item, String comment){
                SquareMessageFgV2.startShare(mContext, bean, item, comment);
            }
        });
        messageInfoDialog1.show();
    }

    /**
     * Routes a row tap. A deleted original comment only shows a toast and returns early, which
     * also skips the red-dot callback. Square type 3 opens the square message page by dynamic id,
     * and any other type opens the detail dialog by comment id.
     */
    private void showXQDialog(Context context, ApiReplyThumbEntity.ItemsBean itemsEntity){
        //弹出详情
        if(itemsEntity.getComment_is_del() == 1){
            YixiToastUtils.toast(context, "该留言已删除", 0, false);
            return;
        }
        if(itemsEntity.getSquare_type() == 3){
            RouterUtil.launchSquareMessage(itemsEntity.getDynamic_id(), false, false);
        } else {
            showMessageInfoDialog(context, itemsEntity.getComment_id());
        }
        if (mEventListener != null) {
            mEventListener.cancelRedpoint();
        }
    }
}
