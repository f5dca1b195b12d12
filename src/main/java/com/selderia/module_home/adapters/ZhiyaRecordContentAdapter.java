/*
 * Lists content entries as cards and opens the player for the tapped entry through
 * YixiPlayerUtils. Each tap first passes the event id given to the constructor to an optional
 * listener. The isZhiya flag chosen at construction decides the player type. Binding has two
 * layouts. On a pad in landscape, every row shows its card. Otherwise showType picks between the
 * card and the llEnd row, and spacing views are set by position. resetContent replaces the list
 * the adapter and its click handlers read.
 */
package com.selderia.module_home.adapters;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class ZhiyaRecordContentAdapter extends RecyclerView.Adapter<ZhiyaRecordContentAdapter.ViewHolder> {
    // 监听item
    public interface OnChoiceItemListener {
        /**
         * Receives the event id given to the constructor unchanged, once per valid tap, just
         * before the player is launched.
         */
        void onUMengEvent(String strReadEvent);
    }
    /**
     * May stay null, since setChoiceItemListener is optional; the click handler checks for null
     * before calling it.
     */
    private OnChoiceItemListener mChoiceItemListener;
    public void setChoiceItemListener(OnChoiceItemListener listener) {
        mChoiceItemListener = listener;
    }

    // 获取数据
    private List<ContentSpeakItemEntity> arrayList;
    /**
     * Fixed for the adapter's lifetime: true launches the player with type 2, false with type 4.
     */
    private boolean isZhiya;
    private String mUMengEventID;

    /**
     * Stores the given list itself, without copying it, and rebinds all rows. Later taps index
     * into this new list.
     */
    public void resetContent(List<ContentSpeakItemEntity> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public ZhiyaRecordContentAdapter(boolean isZhiya, String strUMengEventID, List<ContentSpeakItemEntity> arrayList){
        this.isZhiya = isZhiya;
        this.mUMengEventID = strUMengEventID;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ZhiyaRecordContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_zhiya_content,parent,false);
        final ZhiyaRecordContentAdapter.ViewHolder holder = new ZhiyaRecordContentAdapter.ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Skips taps with no valid adapter position (-1), or whose position is beyond the
                // current list, so neither the listener nor the player runs.
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onUMengEvent(mUMengEventID);
                }
                ContentSpeakItemEntity listsBean = arrayList.get(position);
                int nType = isZhiya ? 2 : 4;
                int chapterId = listsBean.getId();
                // Only the type and chapter id come from the row. Play id, last view and trial end
                // are always 0, auto-play is off and play is on.
                int playId = 0, lastView = 0;
                int isTrialEnd = 0;
                boolean isAutoPlay = false;
                boolean isPlay = true;
                YixiPlayerUtils.launchPlayerHome(nType, chapterId, playId, lastView, isTrialEnd, isAutoPlay, isPlay);
            }
        });
        return holder;
    }

    /**
     * True only when the view's current configuration reports portrait; a square or undefined
     * orientation gives false.
     */
    public boolean isScreenOriatationPortrait(View view) {
        return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean isPadLandscape(View view) {
        // pad横屏
        return C.isPadLandscape(view.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull final ZhiyaRecordContentAdapter.ViewHolder holder, int position) {
        // 加载数据
        ContentSpeakItemEntity listsBean = arrayList.get(position);

        int showType = listsBean.getShowType();
        // In pad landscape, showType is ignored and every row fills and shows its card. This
        // branch does not touch llEnd or the spacing views.
        if (isPadLandscape(holder.view)) {
            // pad横屏
            holder.llFrame.setVisibility(View.VISIBLE);

            holder.tvTag.setText(listsBean.getTag());
            holder.tvMemberTag.setVisibility(listsBean.getMember_type() == 2 ? View.VISIBLE : View.GONE);
            holder.tvTitle.setText(listsBean.getTitle());
            holder.tvDate.setText(listsBean.getYear());
            holder.tvSubTitle.setText(listsBean.getSubTitle());
            holder.tvSeeTitle.setText(listsBean.getSeeTitle());
            holder.setImageView(listsBean.getImgUrl());
            holder.showProgress(listsBean.getProgress());

        } else {
            // 非pad横屏
            if (showType == 1) {
                holder.tvTag.setText(listsBean.getTag());
                holder.tvMemberTag.setVisibility(listsBean.getMember_type() == 2 ? View.VISIBLE : View.GONE);
                holder.tvTitle.setText(listsBean.getTitle());
                holder.tvDate.setText(listsBean.getYear());
                holder.tvSubTitle.setText(listsBean.getSubTitle());
                holder.tvSeeTitle.setText(listsBean.getSeeTitle());
                holder.setImageView(listsBean.getImgUrl());
                holder.showProgress(listsBean.getProgress());

                holder.llFrame.setVisibility(View.VISIBLE);
                holder.llEnd.setVisibility(View.GONE);

            } else {
                holder.llFrame.setVisibility(View.GONE);
                holder.llEnd.setVisibility(View.VISIBLE);
            }

            // With 3 rows, row 0 shows both top and bottom spacing, row 1 only bottom, and row 2
            // neither. A single row shows top but not bottom.
            holder.viewSpacingTop.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            holder.viewSpacingBottom.setVisibility(position == arrayList.size()-1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        // item
        View view;
        LinearLayout llFrame;
        LinearLayout llEnd;

        // 上下间隔
        View viewSpacingTop;
        View viewSpacingBottom;

        ImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;
        TextView tvSeeTitle;
        ProgressBar progressDown;

        public ViewHolder(@NonNull View view) {
            super(view);

            this.view = view;
            llFrame = this.view.findViewById(R.id.llFrame);
            llEnd = this.view.findViewById(R.id.llEnd);
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvDate = this.view.findViewById(R.id.tvDate);
            tvSeeTitle = this.view.findViewById(R.id.tvSeeTitle);
            progressDown = this.view.findViewById(R.id.progressDown);
        }

        public void setImageView(String strImgUrl) {
            // A blank URL, as judged by StringUtils.isSpace, shows the built-in placeholder image
            // and skips Glide. Otherwise the image loads with corners rounded to 4dp converted to
            // pixels.
            if (StringUtils.isSpace(strImgUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            GlideUtil.getInstance().loadRoundImage(ivLogo, strImgUrl, SizeUtils.dp2px(4));
        }

        // 显示进度
        public void showProgress(int nProgress) {
            // A value of 0 or below hides the bar, and positive values show it. The value is still
            // applied either way, so a hidden bar is reset, and 35 shows the bar filled to 35 of
            // its maximum.
            if (nProgress > 0) {
                progressDown.setVisibility(View.VISIBLE);
            } else {
                progressDown.setVisibility(View.GONE);
            }
            progressDown.setProgress(nProgress);
        }
    }
}
