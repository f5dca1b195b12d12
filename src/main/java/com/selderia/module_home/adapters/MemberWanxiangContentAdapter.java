/*
 * Binds a list of speech items to rows that show a cover, a title and a speaker name, and turns a
 * tap on a row into navigation. onCreateViewHolder gives each holder one click handler. The
 * handler reads the holder's current position, reports it to the optional OnChoiceItemListener,
 * then routes by the item's video type. onBindViewHolder fills the text and cover and toggles
 * three spacer views by the item's place in the list. The constructor keeps a reference to the
 * caller's list, so a caller that changes it must notify the adapter itself.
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

public class MemberWanxiangContentAdapter extends RecyclerView.Adapter<MemberWanxiangContentAdapter.ViewHolder> {

    private List<ApiMemberProgramV2Entity.SpeechItemsDTO> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    /**
     * Optional; when it is null, taps still navigate but no one is told which position was chosen.
     */
    public void setOnChoiceItemListenter(OnChoiceItemListener choiceItemListenter) {
        mChoiceItemListener = choiceItemListenter;
    }

    public MemberWanxiangContentAdapter(List<ApiMemberProgramV2Entity.SpeechItemsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_member_wanxiang, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because holders
                // are reused. A holder that is being removed reports NO_POSITION (-1), which the
                // range check drops.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                if (null != mChoiceItemListener) {
                    mChoiceItemListener.choiceItem(position);
                }
                // Type 17 opens a separate home screen by video id. Types 12 and 2 both open the
                // player as type 2, and any other type passes through unchanged, e.g. type 5 gives
                // launchPlayerHome(5, id).
                ApiMemberProgramV2Entity.SpeechItemsDTO data = arrayList.get(position);
                if (data.getVideoType() == 17) {
                    RouterUtil.launchWanxiangHome(data.getVideoId());
                } else if (data.getVideoType() == 12 || data.getVideoType() == 2) {
                    YixiPlayerUtils.launchPlayerHome(2, data.getVideoId());
                } else {
                    YixiPlayerUtils.launchPlayerHome(data.getVideoType(), data.getVideoId());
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
        // The spacers pad the row's edges. In a 3-item list, item 0 shows start and mid, item 1
        // shows only mid, and item 2 shows only end. A one-item list shows start and end but no
        // mid.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's child views once, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;

        ImageView ivLogo;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
        }

        public void setImageView(String url) {
            // A null, empty or whitespace-only URL gets the bundled placeholder and makes no
            // request; any other URL is loaded with 4dp rounded corners.
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4));
        }
    }

    public interface OnChoiceItemListener {
        public void choiceItem(int position);
    }
}
