/*
 * Shows each Top10ItemsBean as a section: a header with its name, an optional year with a "see
 * past years" label and a tinted chevron, above a nested vertical list of its entries drawn by
 * TopTenItemHpAdapter. onBindViewHolder calls showSpacing, showText and showContent in turn.
 * showContent builds the nested adapter the first time a holder is bound, and after that only
 * swaps its list, so recycled holders reuse their inner list. Tapping a header opens the category
 * top-ten screen with the section's id and year. Tapping an entry starts the player. Both taps
 * also log an analytics event chosen by whether the year is positive. On pads the content frame
 * width is fixed at 500dp.
 */
package com.selderia.module_home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopTenContentAdapter extends RecyclerView.Adapter<TopTenContentAdapter.ViewHolder> {
    private OnChoiceItemListener mChoiceItemListener;

    public interface OnChoiceItemListener {
        void onClickItem(int pos);
        void onUMengEvent(String id);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTitleCategory;
        TextView tvTitleYear;
        TextView tvTitleMore;
        LinearLayout llFrameTop;
        RecyclerView rvContent;
        ImageView ivArrowRight;
        TopTenItemHpAdapter adapter;

        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        LinearLayout llFrameContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvTitleCategory = view.findViewById(R.id.tvTitleCategory);
            tvTitleYear = view.findViewById(R.id.tvTitleYear);
            tvTitleMore = view.findViewById(R.id.tvTitleMore);
            llFrameTop = view.findViewById(R.id.llFrameTop);
            rvContent = view.findViewById(R.id.rvContent);
            ivArrowRight = view.findViewById(R.id.ivArrowRight);

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            llFrameContent = view.findViewById(R.id.llFrameContent);
        }

        /**
         * With total 4, position 0 shows start and mid, positions 1 and 2 only mid, and position 3
         * only end; total 1 shows start and end.
         */
        public void showSpacing(int position,int total){
            viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewSpacingMid.setVisibility(position == total - 1 ? View.GONE : View.VISIBLE);
            viewSpacingEnd.setVisibility(position == total - 1 ? View.VISIBLE : View.GONE);
        }

        public void showText(SysthesisEntity.Top10ItemsBean item ,int position){
            if (item == null){
                return;
            }

            tvTitleCategory.setText(item.getName());
            // A year of 0 hides both the year and the "see past years" label; any other value
            // shows them.
            if (item.getYear() == 0){
                tvTitleYear.setVisibility(View.GONE);
                tvTitleMore.setVisibility(View.GONE);
            }else {
                tvTitleYear.setVisibility(View.VISIBLE);
                // Joining with an empty string passes a String, so a numeric year is not read as a
                // string resource id by setText.
                tvTitleYear.setText(""+item.getYear());
                tvTitleMore.setVisibility(View.VISIBLE);
                tvTitleMore.setText("查看往年");
            }

            // The chevron is wrapped and tinted with text_color91 again on every bind.
            Drawable rightIcon = DrawableCompat.wrap(view.getResources().getDrawable(R.mipmap.icon_chevron_right));
            DrawableCompat.setTint(rightIcon, view.getResources().getColor(com.jalromex.module_base.R.color.text_color91));
            ivArrowRight.setImageDrawable(rightIcon);
        }

        public void showContent(SysthesisEntity.Top10ItemsBean itemsBean){
            if (itemsBean == null){
                return;
            }

            // Only the first bind of a holder sets the layout manager and creates the nested
            // adapter with its click callback; later binds reach the else branch.
            if (adapter == null){
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(layoutManager);
                adapter = new TopTenItemHpAdapter(itemsBean.getItems(), new TopTenItemHpAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(int videoType, int videoId) {
                        // A positive year logs the history-video event with no parameters;
                        // otherwise the other-video event logs the section name under "text".
                        if (itemsBean.getYear() > 0){
                            YixiUmengUtils.onEvent(view.getContext(),"v_5_2_0_event_home_top10_history_video");
                        }else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("text", itemsBean.getName());
                            YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_0_event_home_top10_other_video", map);
                        }

                        YixiPlayerUtils.launchPlayerHome(videoType, videoId, 0, 0, 0, false, true);
                    }
                });
                rvContent.setAdapter(adapter);
            }else {
                // Swaps the entries and fully refreshes the existing nested list instead of
                // building a new adapter.
                adapter.resetContent(itemsBean.getItems());
            }
        }
    }

    private List<SysthesisEntity.Top10ItemsBean> arrayList;

    public TopTenContentAdapter(List<SysthesisEntity.Top10ItemsBean> arrayList, LifecycleOwner owner, OnChoiceItemListener listener) {
        this.arrayList = arrayList;
        this.owner = owner;
        this.mChoiceItemListener = listener;
    }

    LifecycleOwner owner;

    /**
     * Replaces the list reference and redraws every section.
     */
    public void refreshContent(List<SysthesisEntity.Top10ItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_topten_item, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        // On pads the content frame width is fixed at 500dp; other devices keep the layout's own
        // width.
        if (C.isPad){
            ViewGroup.LayoutParams layoutParams = holder.llFrameContent.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(500);
            holder.llFrameContent.setLayoutParams(layoutParams);
        }
        holder.llFrameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the tap happens and range-checked, because a holder can be unbound or
                // be moving (-1).
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.Top10ItemsBean item = arrayList.get(position);
                // Navigation starts first, then the event matching the year's sign is logged.
                RouterUtil.launchCategoryTopten(item.getId(),item.getYear());
                if (item.getYear() > 0){
                    YixiUmengUtils.onEvent(view.getContext(),"v_5_2_0_event_home_top10_history_info");
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("text", item.getName());
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_0_event_home_top10_other_info", map);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopTenContentAdapter.ViewHolder holder, int position) {
        SysthesisEntity.Top10ItemsBean item = arrayList.get(position);
        holder.showSpacing(position,arrayList.size());
        holder.showText(item,position);
        holder.showContent(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
