/*
 * Renders the replies under one comment, each with a nickname, a newest-reply tag, a like count
 * and the reply text. All rows share the parent comment given at construction. It supplies the
 * total reply count shown under the last row, and tapping any row hands that same comment to
 * showCommentDialog. refreshContent swaps only the reply list; the parent comment stays the one
 * from the constructor.
 */
package com.selderia.module_home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;

import java.util.List;

/**
 * 广场刷帖
 */
public class SquareMessageReplyAdapter extends RecyclerView.Adapter<SquareMessageReplyAdapter.ViewHolder> {

    private OnEventListener mOnEventListener = null;                        // listener

    /**
     * Kept by reference and must be non-null, because getItemCount and binding read its size
     * directly.
     */
    private List<ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean> arrayList = null;             // data source
    /**
     * Parent of every reply shown here; it must be non-null because every bind reads its reply
     * count.
     */
    private ApiSquareShowEntity.CommentItemsBean mContentEntity;            // 内容


    // 构造函数，传入数据源
    public SquareMessageReplyAdapter(List<ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean> arrayList,
                                     ApiSquareShowEntity.CommentItemsBean contentEntity){
        this.arrayList = arrayList;
        this.mContentEntity = contentEntity;
    }

    /**
     * 设置监听器
     * @param onEventListener   监听器
     */
    public void setOnEventListener(OnEventListener onEventListener){
        this.mOnEventListener = onEventListener;
    }

    /**
     * refresh content
     * @param arrayList
     */
    public void refreshContent(List<ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * create ViewHolder
     * @param parent
     * @param viewType
     * @return      ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_reply_square, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // The handler ignores the row position, so every row opens the dialog for the same parent
        // comment.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEventListener != null){
                    mOnEventListener.showCommentDialog(mContentEntity);
                }
            }
        });

        return holder;
    }

    /**
     * bindViewHolder
     * @param holder        ViewHolder
     * @param position      index
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int position) {
        ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean item = arrayList.get(position);
        // Only the final row is flagged, and that is where the total reply count is written.
        holder.showContent(item,mContentEntity.getReply_count(), position==arrayList.size()-1);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // 自定义接口，用于回调点击事件
    public interface OnEventListener {
        void showCommentDialog(ApiSquareShowEntity.CommentItemsBean contentEntity);
    }

    /**
     * 嵌套内部类布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvNickName;                    // 用户别名
        TextView tvTagNewest;                   // 最新的标签
        TextView tvThumb;                       // 点赞
        TextView tvContent;                     // 内容
        TextView tvReplyMore;                   // 回复更多

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            tvNickName = view.findViewById(R.id.tvNickName);
            tvTagNewest = this.view.findViewById(R.id.tvTagNewest);
            tvThumb = this.view.findViewById(R.id.tvThumb);
            tvContent = this.view.findViewById(R.id.tvContent);
            tvReplyMore = this.view.findViewById(R.id.tvReplyMore);
        }

        /**
         * 显示内容
         * @param content       内容
         */
        public void showContent(ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean content, int replyForNumber, boolean isLastReply){
            // A null reply or a null user returns early, so a recycled row keeps showing whatever
            // it held before.
            if (content == null) return;
            ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean.UserBean user = content.getUser();
            if (user == null) return;
            // String concatenation turns the nickname, and below it the like count, into text; a
            // null nickname would display as "null".
            tvNickName.setText(""+user.getNickname());
            // The flag is compared with 1, so any other value, including 0, hides the tag.
            tvTagNewest.setVisibility(content.getIs_newest_reply()==1?View.VISIBLE:View.GONE );
            tvThumb.setText(""+content.getThumb_count());
            tvContent.setText(content.getContent());

            // The liked state (is_thumb equal to 1) switches both the left icon and the text
            // color. Both branches set them because holders are recycled.
            if (content.getIs_thumb() == 1){           // thumb up
                Drawable thumbupDrawable = view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                tvThumb.setCompoundDrawablesWithIntrinsicBounds(thumbupDrawable , null, null, null);
                tvThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            }else{//未赞
                Drawable thumbupDrawable = view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                tvThumb.setCompoundDrawablesWithIntrinsicBounds(thumbupDrawable , null, null, null);
                tvThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            }
            // The total shows only on the last row and only when it exceeds 2. A count of 5 shows
            // "共5条回复", while a count of 2 hides the line.
            if(isLastReply){//最后一条回复时显示共多少条回复
                tvReplyMore.setVisibility(replyForNumber>2?View.VISIBLE:View.GONE);
                tvReplyMore.setText(String.format("共%d条回复", replyForNumber));
            }else{
                // Rows that are not last hide the line, so a recycled former last row does not
                // keep it.
                tvReplyMore.setVisibility(View.GONE);
            }
        }
    }

}
