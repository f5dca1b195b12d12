/*
 * Shows the signed-in user's video downloads in a RecyclerView with each row's progress, status
 * and cover, and turns row taps into playback, selection or retry. The caller creates the adapter
 * with a list and listener, then calls resetData to switch between normal mode and a selection
 * mode (isAdmin) that shows checkboxes and blocks playback. refreshUI is meant to be polled: it
 * re-reads the database and patches changed rows in the shared list before redrawing. Click
 * handlers are bound once per holder and look up the entity at click time, while onBindViewHolder
 * and ViewHolder.setStatus render each entity.
 */
package com.selderia.module_home.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class DownloadContentAdapter extends RecyclerView.Adapter<DownloadContentAdapter.ViewHolder>{
    private static String TAG = "yixiAndroid:DownloadContentAdapter";

    /**
     * choiceItem is called after a row's checkbox has toggled that entity's selected flag;
     * playItem is called only for a status-3 entity that passes the 1080P check.
     */
    public static interface OnChoiceListener {
        void choiceItem(int position);
        void playItem(VideoDownloadEntity entity);
    }

    /**
     * The list is mutated in place: refreshUI copies database values into it and the checkbox
     * handler flips selected flags, so the caller sees those changes in the list it passed in.
     */
    private List<VideoDownloadEntity> arrayList;
    private OnChoiceListener mListener;
    /**
     * When true, the checkbox frame is visible, row taps do nothing and refreshUI returns at once.
     */
    private boolean isAdmin = false;

    public DownloadContentAdapter(List<VideoDownloadEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * A null list is ignored completely, so the previous list and the previous isAdmin value both
     * stay in place.
     */
    public void resetData(List<VideoDownloadEntity> arrayList, boolean isAdmin) {
        if (arrayList == null) return;
        this.arrayList = arrayList;
        this.isAdmin = isAdmin;
        notifyDataSetChanged();
    }

    /**
     * Loads every download row for C.getUserid() and matches rows to existing entries by UUID in a
     * nested loop. Rows that exist only in the database are not added, and entries missing from it
     * are kept unchanged.
     */
    public void refreshUI() {
        if (isAdmin) return;
        boolean isUiUpdate = false;
        List<VideoDownloadEntity> latestArrayList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectAll(C.getUserid());
        int index = 0;
        for (; index<arrayList.size(); index++) {
            //判断具体变更项
            VideoDownloadEntity oldEntity = arrayList.get(index);
            // Every entry's selection is cleared on each call; this only happens outside selection
            // mode, where the checkboxes are hidden.
            oldEntity.setSelected(false);
            String oldUuid = oldEntity.getUUID();
            for (VideoDownloadEntity newEntity : latestArrayList ) {
                String newUuid = newEntity.getUUID();
                // Each entry must have a non-null UUID, because equals is called on the old value.
                if (oldUuid.equals(newUuid)) {
                    // Values are copied only if the size grew or the status changed. For example,
                    // old 10.0 and new 12.5 with the same status are copied, but a smaller new
                    // size with the same status is ignored.
                    if (oldEntity.getCurrentSize() < newEntity.getCurrentSize() || oldEntity.getStatus() != newEntity.getStatus()) {
                        arrayList.get(index).setCurrentSize(newEntity.getCurrentSize());
                        arrayList.get(index).setTotalSize(newEntity.getTotalSize());
                        arrayList.get(index).setStatus(newEntity.getStatus());
                        arrayList.get(index).setVideoLocal(newEntity.getVideoLocal());
                        isUiUpdate = true;
                    }

                    // Stops at the first matching UUID, so any later database rows with the same
                    // UUID are never used.
                    break;
                }
            }
        }

        // One full redraw is made for all changes together, and none is made when nothing changed.
        if (isUiUpdate) {
            Log.i(TAG, "refreshUI");
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are set once per holder, and each reads getAdapterPosition at click time. That
        // value is -1 while the holder is not attached to a position, so each handler checks the
        // range first.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_download, parent, false);
        ViewHolder holder = new ViewHolder(view);

        //每一项点击事件
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdmin) return;
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    VideoDownloadEntity entity = arrayList.get(position);
                    // Only status 3 responds to a tap; rows in any other status do nothing here.
                    if (entity.getStatus() == 3) {
                        //已完成
                        if (entity.getDimension() == 3 && !C.canView1080P()) {
                            YixiToastUtils.toast(view.getContext(), "加入会员，解锁1080P超清视频", Toast.LENGTH_SHORT, false);

                            RouterUtil.launchMemberJoin(true);
                        } else {
                            if (mListener != null) mListener.playItem(entity);
                        }
                    }
                }
            }
        });
        //选择开关
        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    VideoDownloadEntity entity = arrayList.get(position);
                    // The flag is stored on the entity, so it stays correct after the holder is
                    // recycled, and only this holder is redrawn instead of the whole list.
                    boolean isSelected = !entity.isSelected();
                    entity.setSelected(isSelected);
                    holder.setCheckbox(isSelected);

                    if (mListener != null) mListener.choiceItem(position);
                }
            }
        });
        //下载错误重新下载按钮
        holder.ivDownError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    VideoDownloadEntity entity = arrayList.get(position);
                    // The retry icon is visible only for status 4, as set by setStatus, and it
                    // restarts the download from the entity's UUID and URL.
                    YixiDownloadUtils.getInstance().startSingleTask(entity.getUUID(), entity.getVideoUrl());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDownloadEntity entity = arrayList.get(position);
        // The checkbox frame is shown only in selection mode, and its image always comes from the
        // entity's flag.
        holder.llFrameCheckBox.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        holder.setCheckbox(entity.isSelected());
        holder.tvTag.setText(entity.getTag());
        holder.tvMemberTag.setVisibility(entity.getMemberType() == 2 ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(entity.getTitle());
        holder.tvSubTitle.setText(entity.getSubTitle());
        holder.setStatus(entity);
        holder.setImageView(entity.getImageUrl());

        // A top spacer goes on the first row, or on the first two rows when C.isPadLandscape is
        // true. For example, position 1 gets a spacer in pad landscape but not otherwise.
        holder.viewSpacingTop.setVisibility(position < (C.isPadLandscape(holder.view.getContext()) ? 2 : 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        View viewSpacingTop;
        LinearLayoutCompat llFrameCheckBox;
        ImageView ivCheckbox;

        ImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;
        TextView tvTitle;
        TextView tvSubTitle;

        ProgressBar progressDown;
        TextView tvDowning;
        LinearLayout llStatus;
        TextView tvStatus;
        ImageView ivDownError;
        TextView tvSize;


        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);

            llFrameCheckBox = (LinearLayoutCompat) view.findViewById(R.id.llFrameCheckBox);
            ivCheckbox = view.findViewById(R.id.ivCheckbox);

            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);

            progressDown = view.findViewById(R.id.progressDown);
            tvDowning = view.findViewById(R.id.tvDowning);
            llStatus = view.findViewById(R.id.llStatus);
            tvStatus = view.findViewById(R.id.tvStatus);
            ivDownError = view.findViewById(R.id.ivDownError);
            tvSize = view.findViewById(R.id.tvSize);
        }

        /**
         * A status outside 0 to 4 changes nothing, so a recycled holder keeps the views from its
         * previous binding.
         */
        public void setStatus(VideoDownloadEntity entity) {
            if (entity == null) return;
            int dbStatus = entity.getStatus();
            if(dbStatus == 0) {
                //等待中
                tvDowning.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                tvDowning.setText("等待中  -/- MB ");
                progressDown.setProgress(0);
                progressDown.setVisibility(View.VISIBLE);
            } else if(dbStatus == 1) {
                //正在下载
                tvDowning.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                // String.format uses the default locale. For example, sizes 12.34 and 50 produce
                // "12.3/50.0 MB".
                String dbCurrentStr = String.format("正在下载  %.1f/%.1f MB", entity.getCurrentSize(), entity.getTotalSize());
                tvDowning.setText(dbCurrentStr);
                int iPercent = entity.getProgress();
                // ProgressBar clamps the value to its 0..max range.
                progressDown.setProgress(iPercent);
                progressDown.setVisibility(View.VISIBLE);
            } else if(dbStatus == 2) {
                //下载暂停
                tvDowning.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                String dbCurrentStr = String.format("下载暂停  %.1f/%.1f MB", entity.getCurrentSize(), entity.getTotalSize());
                tvDowning.setText(dbCurrentStr);
                int iPercent = entity.getProgress();
                progressDown.setProgress(iPercent);
                progressDown.setVisibility(View.VISIBLE);
            } else if(dbStatus == 3) {
                //下载完成
                tvDowning.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                // tvStatus is made visible again because status 4 hides it and holders are reused.
                tvStatus.setVisibility(View.VISIBLE);
                ivDownError.setVisibility(View.GONE);
                tvStatus.setText("已完成");
                // The total size has one decimal, as in the text used while downloading.
                tvSize.setText(String.format("%.1fM", entity.getTotalSize()));
                progressDown.setVisibility(View.GONE);
            } else if(dbStatus == 4) {
                //下载失败
                tvDowning.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                ivDownError.setVisibility(View.VISIBLE);
                tvSize.setText(String.format("%.1fM", entity.getTotalSize()));
                progressDown.setVisibility(View.GONE);
            }
        }

        public void setImageView(String urlString) {
            // A null or whitespace-only URL shows the bundled placeholder instead of loading an
            // image.
            if (StringUtils.isSpace(urlString)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                // The cover is loaded with corners rounded to 4dp, converted to pixels.
                GlideUtil.getInstance().loadRoundImage(ivLogo, urlString, SizeUtils.dp2px(4.0F));
            }
        }

        public void setCheckbox(boolean isSelected) {
            if (isSelected) {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox_red));
            } else {
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox));
            }
        }
    }
}
