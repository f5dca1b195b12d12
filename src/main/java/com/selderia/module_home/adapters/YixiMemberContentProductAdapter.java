/*
 * Shows a mixed list of speech content items and periphery product items as cards, and lets a host
 * jump between the two groups and keep a tab in step with the list. A ContentItemBean whose
 * isContent is true is read through speechItemBean; any other is read through peripheryItemBean.
 * gotoFirstContent and gotoFirstProduct scan the list and pass the index of the first match to
 * gotoItem. showTab maps a position to the tab type for that row. Content taps report a type and
 * id, and product taps report the product bean itself. The list is held by reference and shared by
 * all these methods.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiUserCenterEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class YixiMemberContentProductAdapter extends RecyclerView.Adapter<YixiMemberContentProductAdapter.ViewHolder> {

    private List<ApiUserCenterEntity.ContentItemBean> arrayList;
    private OnChoiceListener mListener;

    /**
     * Linear scan from index 0 that stops at the first content item. Example: [product, product,
     * content] calls gotoItem(2). Nothing is called for a null or empty list, or for a list with
     * no content item.
     */
    public void gotoFirstContent() {
        if (arrayList == null) {
            return;
        }

        for (int i = 0; i < arrayList.size(); i++) {
            ApiUserCenterEntity.ContentItemBean currentItem = arrayList.get(i);
            if (currentItem.isContent()) {
                if (mListener != null) {
                    mListener.gotoItem(i);
                }
                return;
            }
        }
    }

    /**
     * Same scan as gotoFirstContent, but it matches product items. Example: [content, product,
     * product] calls gotoItem(1).
     */
    public void gotoFirstProduct() {
        if (arrayList == null) {
            return;
        }

        for (int i = 0; i < arrayList.size(); i++) {
            ApiUserCenterEntity.ContentItemBean currentItem = arrayList.get(i);
            if (currentItem.isProduct()) {
                if (mListener != null) {
                    mListener.gotoItem(i);
                }
                return;
            }
        }
    }

    /**
     * Reports which tab type the row at this position belongs to. If the position is out of range,
     * or the row is neither content nor product, the listener is not called.
     */
    public void showTab(int position) {
        if (arrayList == null) {
            return;
        }

        if (position < 0 || position >= arrayList.size()) {
            return;
        }

        ApiUserCenterEntity.ContentItemBean itemBean = arrayList.get(position);
        if (itemBean.isContent()) {
            if (mListener != null) {
                mListener.showTab(ApiUserCenterEntity.ContentItemBean.TYPE_CONTENT);
            }
        } else if (itemBean.isProduct()) {
            if (mListener != null) {
                mListener.showTab(ApiUserCenterEntity.ContentItemBean.TYPE_PRODUCT);
            }
        }
    }

    public YixiMemberContentProductAdapter(List<ApiUserCenterEntity.ContentItemBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replaces the backing list and rebinds every row; later goto and showTab calls scan the new
     * list.
     */
    public void resetContent(List<ApiUserCenterEntity.ContentItemBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixicontentproduct, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once per holder; the row is resolved by position only when the tap happens.
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps on holders with no valid position (-1) or on a position beyond the
                // current list.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= arrayList.size()) {
                    return;
                }

                ApiUserCenterEntity.ContentItemBean itemBean = arrayList.get(adapterPosition);
                if (mListener != null) {
                    // Content rows follow the same id rule as the plain content list: video types
                    // 12 and 2 are reported as type 2 with video_id, and other types with the
                    // item's own id.
                    if (itemBean.isContent()) {
                        ApiUserCenterEntity.SpeechItemBean speechItemBean = itemBean.speechItemBean;
                        int type = speechItemBean.getVideoType();
                        int id = speechItemBean.getId();
                        if (type == 12 || type == 2) {
                            type = 2;
                            id = speechItemBean.getVideo_id();
                        }
                        mListener.choiceItem(type, id);
                    } else {
                        SpeakerPeripheryItemBean peripheryItemBean = itemBean.peripheryItemBean;
                        if (mListener != null) {
                            mListener.choiceItem(peripheryItemBean);
                        }
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // isContent decides which bean is read. Only that bean is touched, so a content row's
        // periphery bean and a product row's speech bean are never read.
        ApiUserCenterEntity.ContentItemBean itemBean = arrayList.get(position);
        boolean isContent = itemBean.isContent();
        if (isContent) {
            ApiUserCenterEntity.SpeechItemBean speechItemBean = itemBean.speechItemBean;
            // The flag routes the tag to tvTag for content rows (true) and to tvTagGet for product
            // rows (false).
            holder.showTag(speechItemBean.getTag(), true);
            holder.showMemberTag(speechItemBean.getMember_type() == 2);
            holder.setTitle(speechItemBean.getTitle());
            holder.setImageView(speechItemBean.getVideoCover());
        } else {
            SpeakerPeripheryItemBean peripheryItemBean = itemBean.peripheryItemBean;
            holder.showTag(peripheryItemBean.getTag(), false);
            // Products never show the member badge. Hiding it explicitly resets a holder that last
            // showed a content row with the badge.
            holder.showMemberTag(false);
            holder.setTitle(peripheryItemBean.getName());
            holder.setImageView(peripheryItemBean.getImg());
        }

        // Spacer rule by position: start only at index 0, middle everywhere except the last row,
        // end only on the last row.
        holder.viewSpacingStart.setVisibility(position == 0? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This card has two tag labels: tvTag for content and tvTagGet for products. The member badge
     * is not cached; it is looked up when needed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        ConstraintLayout clFrame;
        ImageView ivLogo;
        TextView tvTag;
        TextView tvTagGet;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            clFrame = view.findViewById(R.id.clFrame);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTagGet = view.findViewById(R.id.tvTagGet);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4.0F));
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }

        /**
         * At most one of the two labels is visible, because the unused label is always set GONE.
         * The used label is GONE when the tag is blank. Example: showTag("New", false) shows
         * tvTagGet with "New" and hides tvTag.
         */
        public void showTag(String tag, boolean isTag) {
            if (isTag) {
                if (StringUtils.isSpace(tag)) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(tag);
                }
                tvTagGet.setVisibility(View.GONE);
            } else {
                if (StringUtils.isSpace(tag)) {
                    tvTagGet.setVisibility(View.GONE);
                } else {
                    tvTagGet.setVisibility(View.VISIBLE);
                    tvTagGet.setText(tag);
                }
                tvTag.setVisibility(View.GONE);
            }
        }

        /**
         * Looks the badge up on every call. It does nothing when the inflated layout has no view
         * with this id.
         */
        public void showMemberTag(boolean show) {
            LinearLayout textView = view.findViewById(R.id.tvMemberTag);
            if (textView != null) {
                textView.setVisibility(show? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Host callbacks: choiceItem(int, int) for content taps, choiceItem(bean) for product taps,
     * showTab with TYPE_CONTENT or TYPE_PRODUCT, and gotoItem with a list index.
     */
    public interface OnChoiceListener {
        void choiceItem(int type, int id);
        void showTab(int id);
        void gotoItem(int position);
        void choiceItem(SpeakerPeripheryItemBean itemBean);
    }
}
