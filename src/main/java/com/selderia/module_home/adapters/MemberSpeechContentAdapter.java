/*
 * Lists program speech items as cards with a cover, a title and the speaker name, and opens the
 * matching player or home screen when a card is tapped. A tap first reports the position to the
 * optional listener, then routes by the item's video type. The adapter-wide type set through
 * setType only affects layout: for values 1 and 2 it hides the speaker line and allows two title
 * lines.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiMemberProgramV2Entity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class MemberSpeechContentAdapter extends RecyclerView.Adapter<MemberSpeechContentAdapter.ViewHolder> {
    private List<ApiMemberProgramV2Entity.SpeechItemsDTO> arrayList;
    /**
     * Layout mode read during binding; setType does not rebind, so a change shows only on rows
     * bound afterwards.
     */
    private int type = 0;

    private OnChoiceItemListener mChoiceItemListener;

    public void setOnChoiceItemListenter(OnChoiceItemListener range) {
        mChoiceItemListener = range;
    }

    public MemberSpeechContentAdapter(List<ApiMemberProgramV2Entity.SpeechItemsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_member_speech, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because holders are recycled; -1 and stale
                // positions are skipped.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    // The listener hears the position before navigation starts.
                    if (mChoiceItemListener != null)
                        mChoiceItemListener.choiceItem(pos);

                    ApiMemberProgramV2Entity.SpeechItemsDTO data = arrayList.get(pos);
                    // Type 17 opens a separate home screen by video id. Types 12 and 2 both open
                    // the player as type 2, so a type 12 item with id 7 launches player type 2
                    // with id 7. Every other type is passed through unchanged.
                    if (data.getVideoType() == 17) {
                        RouterUtil.launchWanxiangHome(data.getVideoId());
                    } else if (data.getVideoType() == 12 || data.getVideoType() == 2) {
                        YixiPlayerUtils.launchPlayerHome(2, data.getVideoId());
                    } else {
                        YixiPlayerUtils.launchPlayerHome(data.getVideoType(), data.getVideoId());
                    }
                }
            }

        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiMemberProgramV2Entity.SpeechItemsDTO data = arrayList.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvSubTitle.setText(data.getSpeakerName());
        holder.setImageView(data.getCover());
        holder.showType(type);

        // Start gap on the first card, middle gap on all but the last, end gap on the last; a
        // single item shows only start and end.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == (arrayList.size() - 1) ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == (arrayList.size() - 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view, viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        ImageView ivLogo;
        TextView tvTitle, tvSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
        }

        /**
         * Null or blank urls fall back to the placeholder; otherwise Glide loads the cover with
         * 4dp rounded corners.
         */
        public void setImageView(String imageUrl) {
            if (StringUtils.isSpace(imageUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, imageUrl, SizeUtils.dp2px(4));
        }

        /*
         * type 为 1 或 2 时隐藏副标题，标题最多两行
         * */
        public void showType(int type) {
            // Other values show the subtitle and leave the title's line limit as it was.
            tvSubTitle.setVisibility(type == 2 || type == 1 ? View.GONE : View.VISIBLE);
            if (type == 2 || type == 1) {
                tvTitle.setMaxLines(2);
            }
        }
    }


    /**
     * Optional tap callback; choiceItem receives the adapter position of the tapped card.
     */
    public interface OnChoiceItemListener {
        void choiceItem(int pos);
    }
}
