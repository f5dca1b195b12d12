/*
 * Shows a watched-content list that mixes group header rows with content rows. In edit mode,
 * tapping a row toggles a checkbox on that item instead of opening it. Each item's showType picks
 * the row. 1 gives a group header or a content row depending on isGroup, 3 shows only the end
 * frame, and any other value shows none of the frames. Selection is stored on the items via
 * switchSelected, so it survives rebinding and resets that reuse the same objects. resetContent
 * and setEdit both rebind every row with notifyDataSetChanged. Outside edit mode, a content tap
 * passes the item's type and id to the listener given to the constructor.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class HasSeeContentAdapter extends RecyclerView.Adapter<HasSeeContentAdapter.ViewHolder> {

    /**
     * Both fields are public, but assigning them directly does not refresh any row. resetContent
     * and setEdit do the same assignment and also rebind.
     */
    public List<ContentSpeakItemEntity> arrayList;
    /**
     * Defaults to true, so the list starts in edit mode with checkboxes shown.
     */
    public boolean isEdit = true;

    public HasSeeContentAdapter(List<ContentSpeakItemEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        mListener = listener;
    }

    /**
     * Replaces the list by reference and rebinds every row. A new list brings its own items, so
     * earlier selections carry over only for item objects that appear in both.
     */
    public void resetContent(List<ContentSpeakItemEntity> entityList) {
        arrayList = entityList;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_hassee, parent, false);

        ViewHolder holder = new ViewHolder(view);

        // A checkbox tap toggles the item whatever isEdit is, then redraws only this holder rather
        // than the whole list.
        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ContentSpeakItemEntity entity = arrayList.get(position);
                    entity.switchSelected();
                    holder.showSelected(entity, isEdit);
                }
            }
        });

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ContentSpeakItemEntity entity = arrayList.get(position);
                    
                    // In edit mode a row tap acts like a checkbox tap. Only outside edit mode, and
                    // only with a listener set, does it report the item.
                    if (isEdit) {
                        entity.switchSelected();
                        holder.showSelected(entity, isEdit);
                    }else {
                        if (mListener != null) {
                            mListener.choiceItem(entity.getType(), entity.getId());
                        }
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentSpeakItemEntity entity = arrayList.get(position);
        ContentSpeakItemEntity nextEntity = null;
        // Stays null for the last row. It is used only to decide whether a divider goes under this
        // row.
        if (position < arrayList.size() - 1) {
            nextEntity = arrayList.get(position +1);
        }

        int showType = entity.getShowType();
        // Sets a default for llFrame that the showType branches below override.
        holder.llFrame.setVisibility((showType == 1) ? View.VISIBLE : View.GONE);
        holder.llEnd.setVisibility((showType == 3) ? View.VISIBLE : View.GONE);
        
        // Only row 0 shows the top spacer, and a group header at row 0 hides it again further
        // down.
        holder.viewSpacingTop.setVisibility(position > 0 ? View.GONE : View.VISIBLE);

        // 分组,下一个是普通内容
        if (entity.isGroup()) {
            holder.viewSpacingLine.setVisibility(View.GONE);
        }else {
            if (null != nextEntity) {
                holder.viewSpacingLine.setVisibility((nextEntity.getShowType() == 1 && !nextEntity.isGroup()) ? View.VISIBLE : View.GONE);
            }else {
                holder.viewSpacingLine.setVisibility(View.GONE);
            }
        }

        holder.viewBottom.setVisibility(position == (arrayList.size() -1) ? View.VISIBLE : View.GONE);

        // 显示
        if (showType == 1) {
            if (entity.isGroup()) {
                // 分组
                holder.llFrameGroup.setVisibility(View.VISIBLE);
                holder.llFrame.setVisibility(View.GONE);

                // 第一个
                if (position == 0) {
                    holder.viewSpacingTop.setVisibility(View.GONE);
                }

                holder.tvGroupTitle.setText(entity.getGroupTitle());
                holder.tvGroupSubTitle.setText(entity.getGroupSubTitle());
            }else {
                // 普通
                holder.llFrameGroup.setVisibility(View.GONE);
                holder.llFrame.setVisibility(View.VISIBLE);

                holder.showTag(entity.getTag());
                // member_type 2 shows the member tag. Any other value hides it.
                holder.tvMemberTag.setVisibility(entity.getMember_type() == 2 ? View.VISIBLE : View.GONE);
                // The only view guarded against null. findViewById returns null when the inflated
                // layout has no such id.
                if (null != holder.tvYixiYouth) {
                    holder.tvYixiYouth.setVisibility(entity.getIs_yixi_children() == 1 ? View.VISIBLE : View.GONE);
                }
                holder.tvTitle.setText(entity.getTitle());
                holder.tvSubTitle.setText(entity.getSubTitle());
                holder.showSeeTitle(entity.getSeeTitle());
                holder.setImageView(entity.getImgUrl());
                // The year is shown after a " · " separator, next to the subtitle text.
                holder.tvDate.setText(" · " + entity.getYear());
                holder.showSeeTag(entity);
                // Besides the check state, this also shows or hides the checkbox according to the
                // current isEdit.
                holder.showSelected(entity, isEdit);
            }
        }else {
            // For any showType other than 1, both frames are hidden, leaving only llEnd (type 3)
            // or no frame at all.
            holder.llFrameGroup.setVisibility(View.GONE);
            holder.llFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        LinearLayout llFrame,llLoadMore,llEnd;
        View viewSpacingTop,viewSpacingLine;

        RoundImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;
        LinearLayout tvYixiYouth;
        TextView tvTitle,tvSubTitle;
        TextView tvDate,tvHasSee,tvSeeTitle;
        ImageView ivAddList;

        LinearLayout llFrameGroup;
        TextView tvGroupTitle,tvGroupSubTitle;

        ImageView ivCheckbox;
        LinearLayout llFrameCheckBox;

        View viewBottom;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            llFrame = view.findViewById(R.id.llFrame);
            llLoadMore = view.findViewById(R.id.llLoadMore);
            llEnd = view.findViewById(R.id.llEnd);

            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingLine = view.findViewById(R.id.viewSpacingLine);
            viewBottom = view.findViewById(R.id.viewBottom);

            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = view.findViewById(R.id.tvYixiYouth);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvHasSee = view.findViewById(R.id.tvHasSee);
            tvSeeTitle = view.findViewById(R.id.tvSeeTitle);

            ivAddList = view.findViewById(R.id.ivAddList);

            llFrameGroup = view.findViewById(R.id.llFrameGroup);
            tvGroupTitle = view.findViewById(R.id.tvGroupTitle);
            tvGroupSubTitle = view.findViewById(R.id.tvGroupSubTitle);

            ivCheckbox = view.findViewById(R.id.ivCheckbox);
            llFrameCheckBox = view.findViewById(R.id.llFrameCheckBox);
        }

        public void setImageView(String picUrl) {
            if (StringUtils.isSpace(picUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, picUrl, SizeUtils.dp2px(4));
            }
        }

        public void showTag(String phaseTitle) {
            // A blank or whitespace-only phase title hides the tag instead of showing an empty
            // label.
            if (StringUtils.isSpace(phaseTitle)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(phaseTitle);
            }
        }

        public void showSeeTitle(String appearSeeTitle) {
            // Hidden when blank or when the text starts with "0次". For example, "0次" hides the
            // title, while "10次" does not match the prefix and is shown.
            if (StringUtils.isSpace(appearSeeTitle) || appearSeeTitle.startsWith("0次")) {
                tvSeeTitle.setVisibility(View.GONE);
            } else {
                tvSeeTitle.setVisibility(View.VISIBLE);
                tvSeeTitle.setText(appearSeeTitle);
            }
        }

        public void showSeeTag(ContentSpeakItemEntity entity) {
            // The watched flag picks both the label and its color. Both are set on every bind
            // because holders are recycled.
            if (entity.isHasSee()) {
                tvHasSee.setText("已观看");
                tvHasSee.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            }else {
                tvHasSee.setText("未观看");
                tvHasSee.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
        }

        public void showSelected(ContentSpeakItemEntity entity, boolean isEdit) {
            // The image follows isSelected even while the checkbox is hidden, so turning edit mode
            // on shows selections made earlier.
            ivCheckbox.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            if (entity.isSelected()) {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_checkbox_red));
            }else {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_checkbox_null));
            }
        }

    }


    /**
     * Called with the item's own type and id rather than its adapter position.
     */
    public interface OnChoiceListener {
        void choiceItem(int type, int itemId);
    }

    /**
     * Set only through the constructor. While it is null, taps outside edit mode do nothing.
     */
    private OnChoiceListener mListener;
}
