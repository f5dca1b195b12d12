/*
 * Shows a list of activity cards, one per ActivityItemsBean, each with year, month-day, a rounded
 * cover, a status tag, title, speaker names, city and address, and a period number. The adapter
 * keeps the caller's list by reference, and resetContent swaps in a new list and rebinds
 * everything. A tap on a card's frame finds the item from the holder's current adapter position
 * and passes it to the listener set through setOnChoiceItemListenter. If no listener is set, the
 * tap does nothing. On each bind, spacer views are shown only at the first and last positions.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_base.widget.XiQuejuzhentiTextView;

import java.util.List;

public class SceneCardContentAdapter extends RecyclerView.Adapter<SceneCardContentAdapter.ViewHolder> {

    /**
     * getItemCount, onBindViewHolder and the click handler all call size() or get() on this list
     * with no null check. Assigning it directly, without resetContent, leaves the visible rows
     * stale until some notify call is made.
     */
    public List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList;
    // 用户监听点击事件
    private OnChoiceItemListener mChoiceItemListener;
    // 设置用户监听点击事件
    public void setOnChoiceItemListenter(OnChoiceItemListener mChoiceItemListener){
        this.mChoiceItemListener = mChoiceItemListener;
    }

    /**
     * Stores the caller's list itself, so later edits to that list appear only after a notify
     * call.
     */
    public SceneCardContentAdapter(List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList){ this.arrayList = arrayList; }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible holder is rebound
     * and no per-item change animation runs.
     */
    public void resetContent(List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_scene_card,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder at creation rather than on each bind, so
        // recycled holders don't collect extra listeners. The position is therefore read at click
        // time.
        holder.llFrameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while a layout change is pending, and resetContent
                // may have shrunk the list since the holder was bound. Both cases are dropped here
                // before get() is called.
                if ((position < 0) || (position >= arrayList.size())) { return; }

                if (mChoiceItemListener != null){
                    mChoiceItemListener.choiceItem(arrayList.get(position));
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiActivityEntity.ItemsBean.ActivityItemsBean bean = arrayList.get(position);

        // Both spacers are set on every bind because holders move between positions. With three
        // items, position 0 shows only the start spacer, position 2 only the end spacer, and
        // position 1 neither. With one item, both show.
        holder.viewSpacingStart.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        holder.viewSpacingEnd.setVisibility((position == (arrayList.size() - 1)) ? View.VISIBLE : View.GONE);

        holder.showContent(bean);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceItemListener{
        void choiceItem(ApiActivityEntity.ItemsBean.ActivityItemsBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        // 布局
        View viewSpacingStart;
        View viewSpacingEnd;
        LinearLayoutCompat llFrameCard;
        XiQuejuzhentiTextView tvYear;
        XiQuejuzhentiTextView tvMonthDay;
        ImageView ivScene;
        MediumBoldTextView tvTag;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvAddress;
        XiQuejuzhentiTextView tvPeriod;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            llFrameCard = view.findViewById(R.id.llFrameCard);
            tvYear = view.findViewById(R.id.tvYear);
            tvMonthDay = view.findViewById(R.id.tvMonthDay);
            ivScene = view.findViewById(R.id.ivScene);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvPeriod = view.findViewById(R.id.tvPeriod);
        }

        public void showContent(ApiActivityEntity.ItemsBean.ActivityItemsBean bean){

            // A null bean returns early and leaves whatever the recycled holder showed before.
            if (bean == null) { return; }

            // Prepending "" turns the year into a String, so setText takes it as text. If getYear
            // returns an int, a bare int would be read as a string resource id.
            tvYear.setText(""+bean.getYear());
            tvMonthDay.setText(bean.getMonth_day());

            // 加载图
            if (!StringUtils.isSpace(bean.getCover_side())){
                GlideUtil.getInstance().loadRoundImage(ivScene, bean.getCover_side(), SizeUtils.dp2px(12));
            }else{
                if (!StringUtils.isSpace(bean.getCover())) {
                    GlideUtil.getInstance().loadRoundImage(ivScene, bean.getCover(), SizeUtils.dp2px(12));
                } else {
                    ivScene.setImageDrawable(null);
                }
            }

            tvTag.setText(bean.getStatusTag());
            // Status 4 hides the tag and every other status shows it. Both branches set visibility
            // because the view may be reused.
            tvTag.setVisibility((bean.getStatus() == 4) ? View.GONE : View.VISIBLE);

            tvTitle.setText(bean.getTitle());
            tvSubTitle.setText(bean.getSpeakerNamesComp());

            // City and address are joined with " · ". String concatenation prints a null part as
            // the text "null".
            tvAddress.setText(bean.getActivity_city()+" · "+bean.getActivity_address());

            // A period value of 12, for example, shows as "No.12".
            tvPeriod.setText("No."+bean.getPeriods());
        }
    }
}
