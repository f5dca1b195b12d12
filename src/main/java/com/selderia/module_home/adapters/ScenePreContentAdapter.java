/*
 * Shows PreItemsBean entries as image tiles, each with a year-month date label. The date's styling
 * depends on whether the item's isSub flag is 1. Binding also sets edge spacing: a left spacer
 * only on the first item, a right spacer only on the last, and llFrameMid on every item except the
 * last. Only taps on the image reach the optional listener, with the item looked up from the
 * holder's current position. The list is held by reference and is replaced as a whole through
 * resetContent.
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

import java.util.List;

public class ScenePreContentAdapter extends RecyclerView.Adapter<ScenePreContentAdapter.ViewHolder> {

    /**
     * size() and get() are called on this list without a null check. Assigning it directly skips
     * the notify that resetContent sends.
     */
    public List<ApiActivityEntity.ItemsBean.PreItemsBean> arrayList;
    // 用户监听点击事件
    private OnChoiceItemListener mChoiceItemListener;
    // 设置用户监听点击事件
    public void setOnChoiceItemListenter(OnChoiceItemListener mChoiceItemListener){
        this.mChoiceItemListener = mChoiceItemListener;
    }

    public ScenePreContentAdapter(List<ApiActivityEntity.ItemsBean.PreItemsBean> arrayList){ this.arrayList = arrayList; }

    /**
     * Swaps the list and rebinds every visible tile through notifyDataSetChanged.
     */
    public void resetContent(List<ApiActivityEntity.ItemsBean.PreItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_prescene_new,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Only ivScene is clickable, so taps on the date label or spacers do nothing. The listener
        // is set once per holder, so the position is read when the tap happens.
        holder.ivScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Drops the -1 position of a pending layout and any position past the end of a
                // shortened list.
                if ((position < 0) || (position >= arrayList.size())) { return; }

                ApiActivityEntity.ItemsBean.PreItemsBean bean = arrayList.get(position);
                if (mChoiceItemListener != null){
                    mChoiceItemListener.choiceItem(bean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiActivityEntity.ItemsBean.PreItemsBean bean = arrayList.get(position);
        holder.showContent(bean);

        // All three views are set on every bind because holders are reused. With three items,
        // position 0 shows the left spacer and llFrameMid. Position 1 shows only llFrameMid.
        // Position 2 shows only the right spacer. With a single item, both spacers show and
        // llFrameMid is hidden.
        holder.viewSpacingLeft.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        holder.llFrameMid.setVisibility((position == (arrayList.size() - 1)) ? View.GONE : View.VISIBLE);
        holder.viewSpacingRight.setVisibility((position == (arrayList.size() - 1)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceItemListener{
        void choiceItem(ApiActivityEntity.ItemsBean.PreItemsBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        // 布局
        View viewSpacingLeft;
        LinearLayoutCompat llFrameMid;
        View viewSpacingRight;
        View viewFrameImage;
        ImageView ivScene;
        TextView tvDate;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            viewSpacingLeft = (View) view.findViewById(R.id.viewSpacingLeft);
            llFrameMid = (LinearLayoutCompat) view.findViewById(R.id.llFrameMid);
            viewSpacingRight = (View) view.findViewById(R.id.viewSpacingRight);
            viewFrameImage = (View) view.findViewById(R.id.viewFrameImage);
            ivScene = (ImageView) view.findViewById(R.id.ivScene);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
        }

        public void showContent(ApiActivityEntity.ItemsBean.PreItemsBean bean){

            // A null bean leaves the reused holder's previous content in place.
            if (bean == null) { return; }

            tvDate.setText(bean.getYearMonth());

            // 加载图
            if (!StringUtils.isSpace(bean.getCover())){
                GlideUtil.getInstance().loadRoundImage(ivScene, bean.getCover(), SizeUtils.dp2px(4));
            }else{
                ivScene.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }

            // Only the value 1 takes the subscribed styling: the image frame is shown, the label
            // gets a red background and the accent text color. Any other value, including 0, hides
            // the frame and uses the module's own background with text_color77. Both branches set
            // all three properties so reused tiles are fully restyled.
            if (bean.getIsSub() == 1){
                viewFrameImage.setVisibility(View.VISIBLE);
                tvDate.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_red_31));
                tvDate.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));

            }else{
                viewFrameImage.setVisibility(View.GONE);
                tvDate.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_f5_38));
                tvDate.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));

            }
        }
    }
}
