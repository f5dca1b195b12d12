/*
 * Lists topic items as tags, and tapping a tag hands the whole item back to the listener given at
 * construction. The item whose is_playing flag is 1 is drawn with the accent color and the
 * selected background, and all others use the plain style. Only the last tag shows the trailing
 * spacer.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;

import java.util.List;

public class ZhiyaTopicAdapter extends RecyclerView.Adapter<ZhiyaTopicAdapter.ViewHolder> {
    public interface OnChoiceListener {
        /**
         * This adapter always passes isList as true. The item passed is the live element from the
         * list, not a copy.
         */
        void choiceItem(ApiPlayDetailEntity.ZhiyaThirdDirItemsBean listsBean, boolean isList);
    }
    private ZhiyaTopicAdapter.OnChoiceListener mListener;
    private List<ApiPlayDetailEntity.ZhiyaThirdDirItemsBean> arrayList;

    public ZhiyaTopicAdapter(List<ApiPlayDetailEntity.ZhiyaThirdDirItemsBean> arrayList, ZhiyaTopicAdapter.OnChoiceListener listener){
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ZhiyaTopicAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_topic,parent,false);
        final ZhiyaTopicAdapter.ViewHolder holder = new ZhiyaTopicAdapter.ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps with no valid position (-1), or beyond the current list, return before the
                // item lookup, so the listener is never called with a stale index.
                int position = holder.getAdapterPosition();
                if(position < 0 || position >= arrayList.size()){
                    return;
                }

                ApiPlayDetailEntity.ZhiyaThirdDirItemsBean listsBean = arrayList.get(position);
                if (mListener != null) {
                    mListener.choiceItem(listsBean, true);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 加载数据
        ApiPlayDetailEntity.ZhiyaThirdDirItemsBean listsBean = arrayList.get(position);
        // 显示标签
        holder.setText(listsBean.getTitle(), listsBean.getIs_playing() == 1);

        // Only the last position shows the end spacer. With 4 items, only index 3 gets it, and a
        // single item gets it at index 0.
        holder.viewSpaceEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        //item
        View view;
        TextView tv_tag;
        View viewSpaceEnd;

        public ViewHolder(@NonNull View view) {
            super(view);

            this.view  = view;
            tv_tag = (TextView)view.findViewById(R.id.tv_tag);
            viewSpaceEnd = (View) this.view.findViewById(R.id.viewSpaceEnd);
        }

        /**
         * A blank title returns at once, before text, color or background are set, so the view
         * keeps whatever it showed before.
         */
        public void setText(String title, boolean selected) {
            if (StringUtils.isSpace(title)) {    //若为空，则不显示
                return;
            }
            if (view == null) {
                return;
            }
            tv_tag.setText(title);
            // Selected tags get the accent text color and the selected shape, and the others get
            // the text_color33 color and the shape_blackf5_4 background. Both are set on every
            // call, because holders are reused between rows.
            if (selected) {
                tv_tag.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tv_tag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            } else {
                tv_tag.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tv_tag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_blackf5_4));
            }
        }
    }
}
