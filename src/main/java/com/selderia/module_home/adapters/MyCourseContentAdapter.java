/*
 * Shows a user's course list in a RecyclerView, binding each CourseItemEntity's tag, title,
 * subtitle, name, viewing text, episode badge, invalid badge and cover into a row. Click listeners
 * are attached once per holder in onCreateViewHolder. They look up the current item through
 * getAdapterPosition, so they follow whatever list resetData last installed. The isAdmin flag,
 * changed only through resetData, shows the checkbox frame and makes row and date-frame taps do
 * nothing. Checkbox taps flip the selected flag stored on the entity and report the position to
 * OnChoiceListener, while the other taps route to play or go.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.CourseItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * 我的课程列表
 */
public class MyCourseContentAdapter extends RecyclerView.Adapter<MyCourseContentAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by every bind and click; resetData swaps the reference,
     * so changes the caller makes to the installed list show up on the next bind.
     */
    private List<CourseItemEntity> arrayList;
    private OnChoiceListener mListener;
    /**
     * When true, rows show the checkbox frame and taps on the row and the date frame are ignored;
     * it starts false and only resetData changes it.
     */
    private boolean isAdmin = false;

    public MyCourseContentAdapter(List<CourseItemEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Sets the flag and the list together before one full refresh, so every visible row rebinds
     * with the new checkbox visibility.
     */
    public void resetData(List<CourseItemEntity> arrayList, boolean isAdmin) {
        this.isAdmin = isAdmin;
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_mycourse_list, viewGroup, false);
        final ViewHolder holder = new ViewHolder(rootView);

        // Tapping the date frame plays the attached video when getVideo_id is positive, e.g. id 42
        // calls play(7, 42); an id of 0 or less falls back to go with the item's type and id.
        holder.llFrameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition can be negative while the row is being removed or before
                // layout, and resetData may have swapped in a shorter list, so both bounds are
                // checked before get.
                if (position < 0 || position >= arrayList.size()) return;
                CourseItemEntity item = arrayList.get(position);
                if (isAdmin) return;
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_7_event_mylist_course_list_cell_click");
                    if (item.getVideo_id() > 0) {
                        // 跳转播放器
                        mListener.play(7, item.getVideo_id());
                    } else {
                        mListener.go(item.getType(), item.getId());
                    }
                }
            }
        });

        // A tap anywhere else on the row always calls go, never play, even when the item has a
        // video id.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                CourseItemEntity item = arrayList.get(position);
                if (isAdmin) return;
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_7_event_mylist_course_list_cell_click");
                    mListener.go(item.getType(), item.getId());
                }
            }
        });

        // This listener has no isAdmin check; users can reach it only because onBindViewHolder
        // hides the frame unless isAdmin is set. The flag is written to the entity so it survives
        // recycling, and the icon updates at once without a rebind.
        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                CourseItemEntity item = arrayList.get(position);
                item.setSelected(!item.isSelected());
                holder.setCheckbox(item.isSelected());
                if (mListener != null) {
                    mListener.choiceItem(position);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CourseItemEntity item = arrayList.get(position);
        // Visibility and the checkbox icon are set on every bind because holders are recycled and
        // would otherwise keep the previous row's state.
        holder.llFrameCheckBox.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        holder.setCheckbox(item.isSelected());
        holder.tvTag.setText(item.getTag());
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());
        holder.setStatus(item);
        holder.setImageView(item.getImgUrl());

        // Only the first row shows the top spacer; every other position hides it.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        LinearLayout llFrameDate;
        LinearLayoutCompat llFrameCheckBox;
        ImageView ivLogo;
        ImageView ivCheckbox;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvTag;
        TextView tvName;
        TextView tvSubTag;
        TextView tvSubTagInvalid;
        TextView tvDate;

        public ViewHolder(View inflate) {
            super(inflate);
            view = inflate;
            llFrameDate = (LinearLayout) view.findViewById(R.id.llFrameDate);
            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);


            llFrameCheckBox = (LinearLayoutCompat) view.findViewById(R.id.llFrameCheckBox);
            ivCheckbox = (ImageView) view.findViewById(R.id.ivCheckbox);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvSubTag = (TextView) view.findViewById(R.id.tvSubTag);
            tvSubTagInvalid = (TextView) view.findViewById(R.id.tvSubTagInvalid);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
        }

        /**
         * 根据item设置对应的标签
         * @param item
         */
        public void setStatus(CourseItemEntity item) {
            // A null item returns early and leaves the previous row's name, date and badges in
            // place.
            if (item == null) {
                return;
            }

            tvName.setText(item.getName());
            tvDate.setText(item.getSee());

            // 集数
            if (item.getEpisode() < item.getEpisodes() && item.getEpisode() > 0) {
                // The badge shows only when 0 < episode < episodes: episode 3 of 10 reads 更新至第3集,
                // while 10 of 10 or episode 0 hides it.
                tvSubTag.setText(String.format("更新至第%d集", item.getEpisode()));
                tvSubTag.setVisibility(View.VISIBLE);
            } else {
                tvSubTag.setVisibility(View.GONE);
            }


            // 失效
            tvSubTagInvalid.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        }

        /**
         * 加载图片
         * @param imgUrl
         */
        public void setImageView(String imgUrl) {
            // Null or blank URLs, as judged by StringUtils.isSpace, get the placeholder drawable
            // and skip loading; otherwise GlideUtil loads the image with a 4dp corner radius
            // converted to pixels for the screen density.
            if (StringUtils.isSpace(imgUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, imgUrl, SizeUtils.dp2px(4.0F));
        }


        /**
         * 设置checkbox状态
         * @param isChecked
         */
        public void setCheckbox(boolean isChecked) {
            // Checked rows get the red checkbox icon and unchecked rows the plain one.
            if (isChecked) {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox_red));
            } else {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox));
            }
        }
    }

    /**
     * 选择事件接口
     */
    public interface OnChoiceListener {
        /**
         * Receives the adapter position after the item's selected flag has been flipped, so the
         * listener can read the new state from the list.
         */
        void choiceItem(int position);

        /**
         * 跳转到播放中心
         *
         * @param type
         * @param id
         */
        void play(int type, int id);

        /**
         * 跳转到其他页面
         *
         * @param jumpType
         * @param jumpId
         */
        void go(int jumpType, int jumpId);

        /**
         * Row taps and date-frame taps both send the same event name here before navigating.
         */
        void onUMengEvent(String event);
    }
}
