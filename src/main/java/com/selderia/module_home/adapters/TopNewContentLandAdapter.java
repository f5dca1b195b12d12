/*
 * Binds a list of ContentNewItemEntity to cards that show a title, an optional author, a subtitle,
 * an optional tag and a rounded cover, with spacer views set by position. Each holder gets one
 * click listener when it is created, and that listener finds the holder's current position only
 * when the click happens. Banner items go only to choiceBannerItem. Other items go to choiceItem,
 * then open a screen chosen by the item's type. The list is kept by reference, so anyone who
 * changes it must notify the adapter.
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
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class TopNewContentLandAdapter extends RecyclerView.Adapter<TopNewContentLandAdapter.ViewHolder> {
    /**
     * Optional; when it is null, non-banner taps still navigate but nothing is reported.
     */
    private OnChoiceItemListener mChoiceItemListener;

    public void setOnChoiceItemListenter(OnChoiceItemListener listener) {
        this.mChoiceItemListener = listener;
    }

    public interface OnChoiceItemListener {
        void choiceItem(int position);


        void choiceBannerItem(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvSubTitle;
        TextView tvTopNewTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvAuthor = view.findViewById(R.id.tvAuthor);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvTopNewTag = view.findViewById(R.id.tvTopNewTag);
        }

        /**
         * A null, empty or whitespace-only URL shows the placeholder drawable; any other URL loads
         * into the cover with 8dp rounded corners.
         */
        public void setImageView(String photo) {
            if (StringUtils.isSpace(photo)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, photo, SizeUtils.dp2px(8));
            }
        }
    }

    /**
     * The caller's list itself, not a copy; its size decides the item count and the last-position
     * spacing.
     */
    private List<ContentNewItemEntity> arrayList;

    public TopNewContentLandAdapter(List<ContentNewItemEntity> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_topnew_content, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Can be NO_POSITION (-1) while the layout is changing, so the range check drops
                // such taps instead of indexing out of bounds.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                ContentNewItemEntity item = arrayList.get(position);
                // Banner taps return before the type switch, so banners never start navigation
                // here.
                if (item.isBanner()) {//banner的逻辑另处理
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceBannerItem(position);
                    }
                    return;
                }
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItem(position);
                }

                int onewsType = item.getType();

                // Type 17 opens the home screen routed by launchWanxiangHome, and types 2 and 12
                // both start the player with type 2. Any other type is passed through unchanged,
                // so type 5 becomes launchPlayerHome(5, id).
                switch (onewsType) {
                    case 17:
                        RouterUtil.launchWanxiangHome(item.getId());
                        break;
                    case 2:
                    case 12:
                        YixiPlayerUtils.launchPlayerHome(2, item.getId());
                        break;
                    default:
                        YixiPlayerUtils.launchPlayerHome(onewsType, item.getId());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentNewItemEntity item = arrayList.get(position);

        holder.tvTitle.setText(item.getStrTitle());
        // The author view is optional in the layout.
        if (holder.tvAuthor != null) {
            holder.tvAuthor.setText(item.getStrAuthor());
        }
        holder.tvSubTitle.setText(item.getStrSubTitle());
        // getStrTag must not return null here; an empty tag hides the label, and any other tag
        // shows it.
        if (item.getStrTag().isEmpty()) {
            holder.tvTopNewTag.setVisibility(View.GONE);
        } else {
            holder.tvTopNewTag.setText(item.getStrTag());
            holder.tvTopNewTag.setVisibility(View.VISIBLE);
        }

        // With 3 items, position 0 shows the start and mid spacers, position 1 only mid, and
        // position 2 only end. A single item shows start and end but no mid.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);

        holder.setImageView(item.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
