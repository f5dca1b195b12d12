/*
 * Shows speech items as cards in a RecyclerView and reports each tap to an OnChoiceListener as a
 * type and id pair. The list given to the constructor or to resetContent is held by reference.
 * getItemCount, onBindViewHolder and the click handler all read that same list. Each card is bound
 * from one item: a tag label, a member badge, a title, a cover image, and spacer views that depend
 * on where the item sits in the list. The click listener is attached once per holder and looks up
 * the current position only when a tap happens.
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
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class YixiMemberContentAdapter extends RecyclerView.Adapter<YixiMemberContentAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; replace it through resetContent so the RecyclerView is told
     * to rebind.
     */
    private List<ApiUserCenterEntity.SpeechItemBean> arrayList;
    private OnChoiceListener mListener;

    public YixiMemberContentAdapter(List<ApiUserCenterEntity.SpeechItemBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged, so every visible card is rebound; no
     * diffing is done.
     */
    public void resetContent(List<ApiUserCenterEntity.SpeechItemBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixicontent, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once here rather than in onBindViewHolder, so a recycled holder keeps one listener
        // and reads its position at click time.
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 when the holder has no valid position. The bounds
                // check drops those taps, along with taps on a position past the end of a shorter
                // list set since the last layout.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= arrayList.size()) {
                    return;
                }
                ApiUserCenterEntity.SpeechItemBean itemBean = arrayList.get(adapterPosition);
                if (mListener != null) {
                    // By default the item's own video type and id are reported. Example: type 12,
                    // id 5 and video_id 40 becomes choiceItem(2, 40), while type 3 with id 5 stays
                    // choiceItem(3, 5).
                    int type = itemBean.getVideoType();
                    int id = itemBean.getId();
                    if (type == 12 || type == 2) {
                        type = 2;
                        id = itemBean.getVideo_id();
                    }
                    mListener.choiceItem(type, id);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ApiUserCenterEntity.SpeechItemBean itemBean = arrayList.get(i);
        holder.showTag(itemBean.getTag());
        // The badge shows only when member_type is exactly 2. Otherwise it is INVISIBLE rather
        // than GONE, so its space is kept.
        holder.showMemberTag(itemBean.getMember_type() == 2);
        holder.setTitle(itemBean.getTitle());
        holder.setImageView(itemBean.getVideoCover());

        // The start spacer appears only on the first card, the middle spacer on every card but the
        // last, and the end spacer only on the last. Example with 3 items: position 0 gets start
        // and middle, 1 gets middle, 2 gets end. A single item gets start and end but no middle.
        holder.viewSpacingStart.setVisibility(i == 0? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(i == arrayList.size() - 1? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(i == arrayList.size() - 1? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches one card's child views so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        ConstraintLayout clFrame;
        ImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;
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
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * A null, empty or whitespace-only URL (StringUtils.isSpace) shows the bundled
         * placeholder. Any other URL is loaded through GlideUtil with corners rounded by 4dp,
         * converted to pixels for the device.
         */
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
         * Both branches set visibility, so a recycled holder never keeps the previous item's
         * label. A blank tag uses GONE, so the label takes no space.
         */
        public void showTag(String tag) {
            if (StringUtils.isSpace(tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tag);
            }
        }

        public void showMemberTag(boolean show) {
            tvMemberTag.setVisibility(show? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * For video types 12 and 2 the id is the video id and the type is 2; for any other type it is
     * the item's own id and type.
     */
    public interface OnChoiceListener {
        void choiceItem(int type, int id);
    }
}
