/*
 * Binds weekly recommendation items (AllWatchItemsBean) into cards with a cover, title, subtitle,
 * tag and an optional member badge. The whole card is a single tap target wired once per holder. A
 * tap on a bound row passes a fixed analytics label to OnChoiceItemListener and then opens the
 * player for the item's type and id. The list is set only in the constructor.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity.AllWatchItemsBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

/**
 * 周更推荐内容的 item 的适配器
 */
public class WeekContentAdapter extends RecyclerView.Adapter<WeekContentAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor; the click handler reads it at tap time and checks
     * the position against its current size.
     */
    private List<AllWatchItemsBean> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    public WeekContentAdapter(List<AllWatchItemsBean> list, OnChoiceItemListener onChoiceItemListener) {
        arrayList = list;
        mChoiceItemListener = onChoiceItemListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        UpRoundImageView ivLogo;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvTag;
        LinearLayout tvMemberTag;
        View viewSpaceEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpaceEnd = view.findViewById(R.id.viewSpaceEnd);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvTag = view.findViewById(R.id.tvTag);
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
        }

        /**
         * Sets an 8 dp radius, converted to pixels, on every call before loading. A null or
         * whitespace-only URL, per StringUtils.isSpace, shows the bundled placeholder instead.
         */
        public void setImageView(String imgUrl) {
            ivLogo.setRound(SizeUtils.dp2px(8.0F));
            if (StringUtils.isSpace(imgUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                //设置图片
                GlideUtil.getInstance().loadImage(ivLogo, imgUrl);
            }
        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_week_content, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the holder is not bound (-1) or the position is past the end, the tap is
                // dropped before the event is reported or the player starts.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;

                // The listener is optional, and the player still opens when it is null.
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onUMengEvent("v_5_0_4_event_home_weekly_recommand_cell_click");
                }

                AllWatchItemsBean item = arrayList.get(position);

                YixiPlayerUtils.launchPlayerHome(item.getType(), item.getId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AllWatchItemsBean item = arrayList.get(position);
        //标题
        viewHolder.tvTitle.setText(item.getTitle());
        //副标题
        viewHolder.tvSubTitle.setText(item.getTitlelanguage());
        //标签
        viewHolder.tvTag.setText(item.getTag());
        //会员标签
        boolean isMemberTag = item.getMember_type() == 2;
        // Only member_type 2 shows the badge; any other value hides it, which also clears a badge
        // left over on a recycled holder.
        viewHolder.tvMemberTag.setVisibility(isMemberTag ? View.VISIBLE : View.GONE);
        //设置图片
        viewHolder.setImageView(item.getVideo_cover());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Lets the host report analytics events; this adapter passes only its weekly cell click label.
     */
    public interface OnChoiceItemListener {
        void onUMengEvent(String label);
    }
}
