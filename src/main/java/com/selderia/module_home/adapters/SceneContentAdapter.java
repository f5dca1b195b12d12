/*
 * Lists activities as scene rows, one per ActivityItemsBean, each with a title, speaker names or
 * an image spacer in their place, a rounded cover or a bundled placeholder, a status tag, and a
 * combined time and place line. A tap on the row frame finds the item from the holder's current
 * position and notifies the optional listener. It then always opens the scene detail page through
 * RouterUtil. The list is shared with the caller by reference and is replaced as a whole by
 * resetContent, which rebinds every row.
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
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class SceneContentAdapter extends RecyclerView.Adapter<SceneContentAdapter.ViewHolder> {

    /**
     * size() and get() are called on this list without a null check. Changing it directly skips
     * the notify that resetContent sends.
     */
    public List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList;
    // 用户监听点击事件
    private OnChoiceItemListener mChoiceItemListener;
    // 设置用户监听点击事件
    public void setOnChoiceItemListenter(OnChoiceItemListener mChoiceItemListener){
        this.mChoiceItemListener = mChoiceItemListener;
    }

    public SceneContentAdapter(List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList){ this.arrayList = arrayList; }

    /**
     * notifyDataSetChanged rebinds all visible rows after the swap.
     */
    public void resetContent(List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_scene_new,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder at creation, so the position must be looked up at
        // click time.
        holder.llFrameScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A -1 position from a pending layout, or one past the end of a list shortened by
                // resetContent, is ignored.
                if ((position < 0) || (position >= arrayList.size())) { return; }

                ApiActivityEntity.ItemsBean.ActivityItemsBean bean = arrayList.get(position);
                if (mChoiceItemListener != null){
                    mChoiceItemListener.choiceItem(bean);
                }
                // Navigation runs after the listener and whether or not one is set, so a listener
                // cannot cancel it. The item id is appended to the base string from
                // C.getSceneXQH5() and is also passed as a separate argument.
                RouterUtil.launchSceneXQ(C.getSceneXQH5()+bean.getId(),bean.getId());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiActivityEntity.ItemsBean.ActivityItemsBean bean = arrayList.get(position);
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
        TextView tvTitle;
        TextView tvSubTitle;
        View viewImageTop;
        ImageView ivLogo;
        TextView tvTag;
        TextView tvTimeAddress;
        LinearLayoutCompat llFrameScene;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            viewSpacingStart = (View) view.findViewById(R.id.viewSpacingStart);
            viewSpacingEnd = (View) view.findViewById(R.id.viewSpacingEnd);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            viewImageTop = (View) view.findViewById(R.id.viewImageTop);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            tvTimeAddress = (TextView) view.findViewById(R.id.tvTimeAddress);
            llFrameScene = (LinearLayoutCompat) view.findViewById(R.id.llFrameScene);
        }

        public void showContent(ApiActivityEntity.ItemsBean.ActivityItemsBean bean){

            if (bean == null) { return; }

            tvTitle.setText(bean.getTitle());

            // Exactly one of the subtitle and viewImageTop is visible per item. Both branches set
            // both views so a reused holder can't keep the previous item's state.
            if (bean.getSpeakerNamesComp().isEmpty()){
                tvSubTitle.setVisibility(View.GONE);
                viewImageTop.setVisibility(View.VISIBLE);
            }else{
                tvSubTitle.setText(bean.getSpeakerNamesComp());
                tvSubTitle.setVisibility(View.VISIBLE);
                viewImageTop.setVisibility(View.GONE);
            }

            // 加载图
            if (!StringUtils.isSpace(bean.getCover())){
                GlideUtil.getInstance().loadRoundImage(ivLogo, bean.getCover(), SizeUtils.dp2px(4));
            }else{
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }

            tvTag.setText(bean.getStatusTag());
            // The tag is made visible for every status, unlike the card adapter, which hides it
            // for status 4.
            tvTag.setVisibility(View.VISIBLE);

            // The combined line is built by the bean itself, and this method only displays it.
            tvTimeAddress.setText(bean.getCompuYearCity());

        }
    }
}
