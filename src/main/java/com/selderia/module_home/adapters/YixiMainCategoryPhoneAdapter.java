/*
 * Shows the home categories as rows, each with an icon loaded through GlideUtil, a title and a
 * background drawable. The background is picked by the adapter's type and by whether
 * C.isPadLandscape holds. The click handler is attached once per holder in onCreateViewHolder and
 * looks up the entity from the holder's adapter position at click time, so it keeps working after
 * refreshContent swaps the list. A click logs an analytics event when a listener exists, hands
 * sub_type 10 or 7 to OnChoiceItemListener, and opens a RouterUtil screen for every other sub
 * type.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.CategoryEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YixiMainCategoryPhoneAdapter extends RecyclerView.Adapter<YixiMainCategoryPhoneAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CategoryEntity> arrayList;
    /**
     * Selects the background variant in ViewHolder.show: 0 picks the ff drawables and any other
     * value the f5 ones; the one-argument constructor keeps the default 0.
     */
    private int type = 0;

    private OnChoiceItemListener mChoiceItemListener;

    /**
     * Receives the clicks the adapter does not route itself, meaning sub_type 10 and 7.
     */
    public interface OnChoiceItemListener {
        void choiceItem(int type, String title);

        void onUMengEvent(String event);
    }


    //自定义的构造函数
    public YixiMainCategoryPhoneAdapter(Context context, ArrayList<CategoryEntity> arrayList, int type, OnChoiceItemListener choiceItemListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
        this.mChoiceItemListener = choiceItemListener;
    }

    /**
     * Leaves context and listener null and type at 0, so clicks skip the analytics event and
     * choiceItem, but the router branches still run for sub types other than 10 and 7.
     */
    public YixiMainCategoryPhoneAdapter(ArrayList<CategoryEntity> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every row because no diff is
     * computed.
     */
    public void refreshContent(ArrayList<CategoryEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yixicategory_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the holder is created,
                // because holders are recycled. A NO_POSITION (-1) during layout changes, or an
                // index past the end after a shorter list is swapped in, is dropped by the range
                // check.
                int nPosition = holder.getAdapterPosition();
                if (nPosition < 0 || nPosition >= arrayList.size()) {
                    return;
                }

                CategoryEntity entity = arrayList.get(nPosition);
                int sub_type = entity.getSub_type();
                String strTitle = entity.getTitle();
                if (mChoiceItemListener != null) {
                    // The "type" key carries the item's title, not its sub_type.
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", strTitle);
                    /**
                     * 友盟统计
                     */
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_1_9_event_home_category_click", map);
                }
                /**交给监听处理，不带标题*/
                if (sub_type == 10) {
                    // With no listener, a sub_type 10 click does nothing more, because the return
                    // below also skips the router branches; sub_type 7 behaves the same way but
                    // passes the title.
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItem(sub_type, null);
                    }
                    return;
                }
                /**交给监听处理，带标题*/
                if (sub_type == 7) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItem(sub_type, strTitle);
                    }
                    return;
                }

                // Sub types 2, 6 and 8 each open a fixed screen, and any other value, for example
                // 3, is passed on as the argument of launchCategoryHome.
                if (sub_type == 2) {
                    RouterUtil.launchCategoryWanxiang();
                } else if (sub_type == 6) {
                    RouterUtil.launchCategoryScene();
                } else if (sub_type == 8) {
                    RouterUtil.launchCategoryCollectAll();
                } else {
                    RouterUtil.launchCategoryHome(entity.getSub_type());
                }


            }
        });
        return holder;
    }

    //把编辑器绑定给数据源  类似适配器中getView里展示数据
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.show(arrayList.get(position), position, arrayList.size(), type);
    }

    //需要返回一个总数，支撑显示多少个provide.  getView调用的次数
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    //编写一个自定的ViewHolder内部类    用来调用控件的
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CategoryEntity itemEntity;
        int nIndex;

        LinearLayoutCompat clFrame;
        ConstraintLayout llFrameButton;
        ImageView ivLogo;
        TextView tvTitle;
        View viewSpaceStart, viewSpaceEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            clFrame = (LinearLayoutCompat) view.findViewById(R.id.clFrame);
            llFrameButton = (ConstraintLayout) view.findViewById(R.id.llFrameButton);
            viewSpaceStart = view.findViewById(R.id.viewSpaceStart);
            viewSpaceEnd = view.findViewById(R.id.viewSpaceEnd);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }

        /**
         * Two switches pick the background: pad-landscape uses the _10 shapes and all other
         * layouts the _42 ones, while type 0 versus non-zero picks ff or f5. For example, type 1
         * on a phone in portrait gives shape_rect_f5_42.
         */
        public void show(CategoryEntity itemEntity, int nIndex, int nSize, int type) {
            this.itemEntity = itemEntity;
            this.nIndex = nIndex;

            /**显示图标*/
            GlideUtil.getInstance().loadImage(ivLogo, itemEntity.getIconUrl());
            tvTitle.setText(itemEntity.getTitle());

            /**背景*/
            if (C.isPadLandscape(view.getContext())) {
                llFrameButton.setBackground(view.getResources().getDrawable(type == 0 ? R.drawable.shape_rect_ff_10 : R.drawable.shape_rect_f5_10));
            } else {
                llFrameButton.setBackground(view.getResources().getDrawable(type == 0 ? R.drawable.shape_rect_ff_42 : R.drawable.shape_rect_f5_42));
            }
        }

    }

}
