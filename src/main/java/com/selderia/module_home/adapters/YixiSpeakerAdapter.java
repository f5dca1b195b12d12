/*
 * Lists speakers with an avatar, a verified badge, name, intro and a follow-state button. Row taps
 * and button taps go to two OnChoiceListener callbacks. The setFollowType overloads change the
 * follow state of the matching entry in the shared list, then redraw everything, so the button
 * reflects the new state without a reload. On pads each card's content width is fixed at creation.
 * Binding sets spacer visibility by position and hands the entity to ViewHolder.showContent, which
 * decides the badge and button from account and follow types.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

/**
 * @DESC: 讲者列表
 */
public class YixiSpeakerAdapter extends RecyclerView.Adapter<YixiSpeakerAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:YixiSpeakerAdapter:";

    /**
     * choiceItem fires for a tap anywhere on the row; addLike fires only for the follow button,
     * which has its own click listener, so the row callback does not also fire for that tap.
     */
    public interface OnChoiceListener {
        void choiceItem(SpeakerBeanEntity item);

        /**
         * 点击关注按钮
         * @param item
         */
        void addLike(SpeakerBeanEntity item);
    }

    /**
     * Held by reference; setFollowType changes its entries in place, so the caller's list sees the
     * new follow state too.
     */
    private List<SpeakerBeanEntity> arrayList; //数据列表
    private OnChoiceListener mListener;

    public YixiSpeakerAdapter(List<SpeakerBeanEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * 刷新页面
     *
     * @param arrayList
     */
    public void resetContent(List<SpeakerBeanEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Copies the follow type from a possibly different instance onto the list entry with the same
     * user id. A null item returns before any redraw.
     */
    public void setFollowType(SpeakerBeanEntity item) {
        if (item == null) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            SpeakerBeanEntity speakerBeanEntity = arrayList.get(i);
            // Only the first entry with a matching id is updated. If no entry matches, nothing
            // changes but the whole list is still redrawn.
            if (speakerBeanEntity.getUserId() == item.getUserId()) {
                arrayList.get(i).setFollowType(item.getFollowType());
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新关注类型
     *
     * @param userId
     * @param followType
     */
    public void setFollowType(int userId, int followType) {
        // Same search as the entity overload, for callers that only have the id and the new follow
        // type.
        for (int i = 0; i < arrayList.size(); i++) {
            SpeakerBeanEntity speakerBeanEntity = arrayList.get(i);
            if (speakerBeanEntity.getUserId() == userId) {
                arrayList.get(i).setFollowType(followType);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixispeaker, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // On a pad the content block is fixed at 238dp wide; phones keep the width from the layout
        // file.
        if (C.isPad) {
            ViewGroup.LayoutParams layoutParams = holder.llFrameContent.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(238);
            holder.llFrameContent.setLayoutParams(layoutParams);
        }

        // The whole item view is the tap target for opening a speaker; the position is resolved at
        // tap time and stale or -1 positions are ignored.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SpeakerBeanEntity song = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(song);
                    }
                }
            }
        });

        // The follow button reports the entity, not the position; the caller is expected to change
        // state and then call setFollowType to refresh the label.
        holder.tvAddLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SpeakerBeanEntity song = arrayList.get(position);
                    if (mListener != null) {
                        mListener.addLike(song);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpeakerBeanEntity speakBean = arrayList.get(position);
        // A null entry stops binding before anything is set, so the recycled holder keeps whatever
        // it showed before.
        if (speakBean == null) {
            return;
        }
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Matches the other adapters: every row but the last gets a gap after it, so with 4 rows,
        // rows 0 to 2 show it.
        holder.viewSpacingMid.setVisibility(position < arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.showContent(speakBean);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        /**
         * 以下9个字段为视图控件对应
         */
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        ImageView ivSpeak,ivHeaderV;
        TextView tvName, tvIntro, tvAddLike;
        LinearLayoutCompat llFrameContent;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivSpeak = view.findViewById(R.id.ivSpeak);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
            tvName = view.findViewById(R.id.tvName);
            tvIntro = view.findViewById(R.id.tvIntro);
            tvAddLike = view.findViewById(R.id.tvAddLike);
            llFrameContent = view.findViewById(R.id.llFrameContent);
        }

        /**
         * 展示基础信息
         *
         * @param speakBean
         */
        public void showContent(SpeakerBeanEntity speakBean) {
            if (speakBean == null) {
                return;
            }
            // A non-blank cover is loaded as a circle; a null or whitespace-only cover shows the
            // default header icon.
            if (!StringUtils.isSpace(speakBean.getCover())) {
                GlideUtil.getInstance().loadCircleImage(ivSpeak,speakBean.getCover());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            // The badge and the follow button are shown only for account type 3; INVISIBLE, not
            // GONE, keeps their space so names line up across rows.
            ivHeaderV.setVisibility(speakBean.getAccountType()==3?View.VISIBLE:View.INVISIBLE);
            tvName.setText(speakBean.getName());
            tvIntro.setText(speakBean.getAuthInfo());
            if(speakBean.getAccountType()!=3) {
                tvAddLike.setVisibility(View.INVISIBLE);
            }else {
                tvAddLike.setVisibility(View.VISIBLE);
                // Follow type 0 hides the button. Types 1, 2 and 3 each set their own text and
                // color. Any other value leaves the button visible with whatever text and color
                // the holder last had.
                if (speakBean.getFollowType()==0) {//不存在
                    tvAddLike.setVisibility(View.INVISIBLE);
                }else if (speakBean.getFollowType()==2) {//我的粉丝
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("+关注");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }else if (speakBean.getFollowType() == 1) {//我关注的
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("已关注");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                }else if (speakBean.getFollowType()==3) {//互相关注
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("已互关");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                }
            }
        }
    }
}
