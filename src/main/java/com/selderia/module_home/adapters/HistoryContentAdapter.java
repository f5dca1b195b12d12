/*
 * Shows a list of viewing-history entries, each with a tag, title, subtitle, progress bar and
 * rounded cover image, and opens the player for an entry when its row is tapped. The list is held
 * by reference and replaced as a whole through resetData, which rebinds every row. The click
 * listener is attached once per holder in onCreateViewHolder. It looks up the entry by the
 * holder's adapter position at click time, so it stays correct after the data is replaced. The
 * optional listener only receives a fixed event key before each launch.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class HistoryContentAdapter extends RecyclerView.Adapter<HistoryContentAdapter.ViewHolder> {

    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Backing list, shared by reference with the caller; it must be non-null because getItemCount
     * and the click handler call size() on it.
     */
    private List<ContentNewItemEntity> arrayList;

    public void setChoiceItemListener(OnChoiceItemListener listener) {
        this.mChoiceItemListener = listener;
    }

    public HistoryContentAdapter(List<ContentNewItemEntity> list) {
        arrayList = list;
    }

    /**
     * Swaps the list reference and rebinds every row. Passing the same list after changing it in
     * place also refreshes, because notifyDataSetChanged rebinds all rows.
     */
    public void resetData(List<ContentNewItemEntity> list) {
        arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_history,
                parent, false);
        final ViewHolder holder = new ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is negative while the holder has no position, for example
                // during a data update. The upper bound also covers a list that shrank after
                // resetData, so the tap is dropped instead of throwing.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                // The event key is sent only when a listener was set; the launch below happens
                // either way.
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onUMengEvent("v_5_0_7_event_mylist_history_cell_click");
                }

                ContentNewItemEntity itemEntity = arrayList.get(position);
                int type = itemEntity.getType();
                int id = itemEntity.getId();
                int childId = itemEntity.getChildid();
                // History rows always launch with list position 0 and the entry's album id as the
                // channel, with both a toast and a loading indicator enabled.
                int listPos = 0;
                int channelid = itemEntity.getAlbumid();
                boolean showToast = true;
                boolean showLoading = true;
                // type 12 is opened with the player of type 2
                type = type == 12 ? 2 : type;
                YixiPlayerUtils.launchPlayerHome(type, id, childId, listPos, channelid, showToast, showLoading);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentNewItemEntity itemEntity = arrayList.get(position);
        holder.tvTag.setText(itemEntity.getStrTag());
        holder.tvTitle.setText(itemEntity.getStrTitle());
        holder.tvSubTitle.setText(itemEntity.getStrSubTitle());
        holder.progressVideo.setProgress(itemEntity.getProgress());
        holder.setImageView(itemEntity.getImgUrl());
        // Only position 0 shows the leading spacer; recycled holders bound to any other position
        // get it hidden again.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ContentNewItemEntity itemEntity;
        View viewSpacingStart;
        ProgressBar progressVideo;
        RoundImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            progressVideo = view.findViewById(R.id.progressVideo);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
        }

        /**
         * Blank or whitespace-only URLs, as judged by StringUtils.isSpace, get the placeholder
         * drawable and no load. Any other URL is loaded with 4 dp rounded corners.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4));
        }
    }

    /**
     * Receives an event key string on each row click that passes the bounds check.
     */
    public interface OnChoiceItemListener {
        void onUMengEvent(String event);
    }
}
