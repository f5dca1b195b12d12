/*
 * Binds saved items to rows showing title, view total, star and message counts, progress, and
 * member and youth badges. isAdmin toggles a selection mode where the checkbox area shows and row
 * taps are ignored. In normal mode, a row tap reports an analytics tag and then navigates. Type 13
 * items open the vertical pager in collect mode. Other items first store the adapter's whole list
 * in the static YixiPlayerUtils.arrayList_PlayList, then launch the player. A checkbox tap flips
 * the item's selected flag, redraws that icon and reports the position to OnChoiceListener.
 */
package com.selderia.module_home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.List;

/**
 * 稍后再看的列表数据适配器
 */
public class PlaylistContentAdapter extends RecyclerView.Adapter<PlaylistContentAdapter.ViewHolder>{

    /**
     * Held by reference. A row tap can publish this same object to
     * YixiPlayerUtils.arrayList_PlayList.
     */
    private List<ContentPlaylistItemEntity> arrayList;
    private OnChoiceListener mListener;
    /**
     * Starts false; only resetData changes it.
     */
    private boolean isAdmin = false;

    public PlaylistContentAdapter(List<ContentPlaylistItemEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * The list and mode change together and every row is rebound. The list reference already
     * stored in YixiPlayerUtils is not updated here.
     */
    public void resetData(List<ContentPlaylistItemEntity> arrayList, boolean isAdmin) {
        this.arrayList = arrayList;
        this.isAdmin = isAdmin;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_playlist, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked at click time because the holder may be detached or the
                // list replaced since binding.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;

                ContentPlaylistItemEntity item = arrayList.get(position);

                // In selection mode a tap on the row body does nothing; selection goes through the
                // checkbox area only.
                if (isAdmin) {
                    //选取管理
                    return;
                }
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_4_event_mylist_later_list_cell_click");
                }
                // Type 13 items open the vertical pager in collect mode with the item id; the
                // other three arguments are zero.
                if (item.getType() == 13) {
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.COLLECT, item.getId(), 0, 0, 0);
                } else {
                    // The list is stored before launching, so the player side can read it. The
                    // assignment shares the reference, so later in-place changes to that list are
                    // visible through the static field.
                    YixiPlayerUtils.arrayList_PlayList = arrayList;
                    // Passes the item's type and id, with child id 0 and -1 in the album position.
                    YixiPlayerUtils.launchPlayerHome(item.getType(), item.getId(), 0, 0, -1, false, false);
                }
            }
        });

        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position guard as the row click. The checkbox area is only visible in
                // selection mode.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;

                ContentPlaylistItemEntity item = arrayList.get(position);

                boolean isSelected = !item.isSelected();
                item.setSelected(isSelected);
                // Updates only the icon rather than rebinding the row. choiceItem then receives
                // the position with the flag already flipped.
                holder.setCheckbox(isSelected);
                if (mListener != null)
                    mListener.choiceItem(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentPlaylistItemEntity item = arrayList.get(position);

        // The checkbox area shows only in selection mode. The icon is still refreshed from the
        // item, so recycled holders carry no stale state.
        holder.llFrameCheckBox.setVisibility((isAdmin) ? View.VISIBLE: View.GONE);
        holder.setCheckbox(item.isSelected());

        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());

        holder.setStatus(item);
        holder.setImageView(item.getImgUrl());

        holder.tvMemberTag.setVisibility((item.getMember_type() == 2) ? View.VISIBLE: View.GONE);
        // The youth badge shows only when is_yixi_children equals 1; the member badge only for
        // member_type 2.
        holder.tvYixiYouth.setVisibility((item.getIs_yixi_children() == 1) ? View.VISIBLE: View.GONE);

        // Only the first row gets the top spacer.
        holder.viewSpacingTop.setVisibility((position == 0) ? View.VISIBLE: View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        View viewSpacingTop;

        LinearLayoutCompat llFrameCheckBox;
        ImageView ivCheckbox;

        ImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;
        LinearLayout tvYixiYouth;

        TextView tvTitle;
        TextView tvSubTitle;

        ProgressBar progressDown;
        TextView tvStatus;
        TextView tvStar;
        TextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            viewSpacingTop = itemView.findViewById(R.id.viewSpacingTop);

            llFrameCheckBox = this.view.findViewById(R.id.llFrameCheckBox);
            ivCheckbox = this.view.findViewById(R.id.ivCheckbox);

            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = this.view.findViewById(R.id.tvYixiYouth);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);

            progressDown = this.view.findViewById(R.id.progressDown);
            tvStatus = this.view.findViewById(R.id.tvStatus);
            tvStar = this.view.findViewById(R.id.tvStar);
            tvMessage = this.view.findViewById(R.id.tvMessage);
        }

        /**
         * A null entity leaves the old values on screen. Appending "" turns the star and message
         * counts into text, so setText takes its CharSequence form rather than the int form, which
         * reads the argument as a resource id.
         */
        public void setStatus(ContentPlaylistItemEntity entityItem) {
            if (entityItem == null)
                return;
            tvStatus.setText(entityItem.getSeeTotal());
            tvStar.setText(entityItem.getTotalStar() + "");

            tvMessage.setText(entityItem.getTotalMsg() + "");
            // Type 13 items show the love icon to the left of the message count; every other type
            // shows the message icon. Both use the drawable's intrinsic size.
            if (entityItem.getType() == 13) {
                Drawable drawable = view.getResources().getDrawable(R.mipmap.icon_love);
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = view.getResources().getDrawable(R.mipmap.icon_mysee_message);
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            // ProgressBar clamps the item's progress to its range.
            progressDown.setProgress(entityItem.getProgress());
        }

        /**
         * A blank URL falls back to the bundled placeholder. Otherwise the image loads through
         * GlideUtil with 4dp rounded corners.
         */
        public void setImageView(String imgUrl) {

            if (StringUtils.isSpace(imgUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {

                GlideUtil.getInstance().loadRoundImage(ivLogo, imgUrl, SizeUtils.dp2px(4));
            }
        }

        /**
         * The red icon marks a selected item; the plain icon marks an unselected one.
         */
        public void setCheckbox(boolean isCheckbox) {
            if (isCheckbox)
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox_red));
            else
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox));
        }
    }

    /**
     * Implemented by the host. It receives the toggled position and the analytics tags this
     * adapter fires on row taps.
     */
    public interface OnChoiceListener {
        void choiceItem(int position);
        void onUMengEvent(String eventTag);
    }
}
