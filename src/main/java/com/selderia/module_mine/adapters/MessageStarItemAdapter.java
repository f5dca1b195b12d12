/*
 * Renders message items from a list given at construction. Each row shows the sender's avatar and
 * nickname, a content-type label, optional message text, an optional quoted original comment, an
 * optional card for the original object, and a time. Sections whose data is blank or null are
 * hidden, and each bind sets visibility in both directions because a recycled row keeps the state
 * of the item it showed before. The reply and like labels are wired once per holder, and a tap
 * only shows a toast naming the item's nickname.
 */
package com.selderia.module_mine.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_api.res_data.MessageStarItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;

import java.util.List;

public class MessageStarItemAdapter extends RecyclerView.Adapter<MessageStarItemAdapter.ViewHolder> {

    /**
     * Set only by the constructor, so any change must be made to this same list and then announced
     * through the adapter's notify methods.
     */
    private List<MessageStarItemEntity> arrayList;

    public MessageStarItemAdapter(List<MessageStarItemEntity> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_message_star, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved at tap time; a -1 during detach or layout, or an index past a shrunken
                // list, makes the tap do nothing.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageStarItemEntity item = arrayList.get(position);
                // The toast text is the reply prefix followed directly by the nickname, with no
                // separator; the like handler below does the same with its own prefix.
                YixiToastUtils.toast(v.getContext(), "回复" + item.getNickname(), Toast.LENGTH_SHORT, false);
            }
        });
        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                MessageStarItemEntity item = arrayList.get(position);
                YixiToastUtils.toast(v.getContext(), "点赞" + item.getNickname(), Toast.LENGTH_SHORT, false);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.view;
        MessageStarItemEntity item = arrayList.get(position);
        // 头像
        String avatar = item.getAvatar();
        // An empty avatar shows the bundled default image; otherwise the URL is loaded as a
        // circular image. A whitespace-only value counts as non-empty here, unlike the isSpace
        // checks below.
        if (avatar.isEmpty()) {
            Drawable defaultAvatar = view.getContext().getResources().getDrawable(R.mipmap.icon_message_userdefault);
            holder.ivLogo.setImageDrawable(defaultAvatar);
        } else {
            GlideUtil.getInstance().loadCircleImage(holder.ivLogo, avatar);
        }
        // 昵称
        String nickname = item.getNickname();
        holder.tvNickName.setText(nickname);
        // 回复点赞条件展示
        holder.tvReply.setVisibility(item.showReplyThumb() ? View.VISIBLE : View.GONE);
        holder.tvThumb.setVisibility(item.showReplyThumb() ? View.VISIBLE : View.GONE);
        // 内容类型
        String typeContent = item.getTypeContent();
        holder.tvTypeContent.setText(typeContent);
        // 内容
        String content = item.getContent();
        // Both branches set visibility, because a holder recycled from an item with hidden content
        // would otherwise keep tvContent hidden.
        if (StringUtils.isSpace(content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(content);
        }
        // 原评论
        String orignContent = item.getOrignContent();
        // The quoted original comment box is hidden as a whole when its text is blank.
        if (StringUtils.isSpace(orignContent)) {
            holder.llOrignContent.setVisibility(View.GONE);
        } else {
            holder.llOrignContent.setVisibility(View.VISIBLE);
            holder.tvOrignContent.setText(orignContent);
        }
        // 原对象
        if (item.getOrignObject() == null) {
            holder.llOrignObject.setVisibility(View.GONE);
        } else {
            holder.llOrignObject.setVisibility(View.VISIBLE);
            // 封面
            String orignCover = item.getOrignObject().getAvatar();
            if (StringUtils.isSpace(orignCover)) {
                holder.rivContent.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_demo));
            } else {
                GlideUtil.getInstance().loadImage(holder.rivContent, orignCover);
            }
            // 标题
            holder.tvOrignTitle.setText(item.getOrignObject().getTitle());
            // 副标题
            holder.tvOrignSubTitle.setText(item.getOrignObject().getNickname());
        }
        // 时间
        holder.tvTime.setText(item.getFormatTime());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo; // 头像
        TextView tvNickName; // 昵称
        TextView tvReply; // 回复
        TextView tvThumb; // 点赞

        TextView tvTypeContent; // 内容类型

        TextView tvContent; // 内容
        LinearLayout llOrignContent; // 原评论
        /**
         * Text inside llOrignContent, written only when that box is shown.
         */
        TextView tvOrignContent;
        LinearLayout llOrignObject; // 原数据
        /**
         * rivContent, tvOrignTitle and tvOrignSubTitle sit inside llOrignObject and are written
         * only when that card is shown.
         */
        ImageView rivContent;
        TextView tvOrignTitle;
        TextView tvOrignSubTitle;

        TextView tvTime; // 时间

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ivLogo = view.findViewById(R.id.ivLogo);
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
        }
    }
}
