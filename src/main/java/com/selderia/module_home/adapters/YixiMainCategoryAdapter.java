/*
 * Renders category icons in a RecyclerView row and routes each tap by the entry's sub_type. Most
 * sub_types open a route directly through RouterUtil. Sub_types 10 and 7 are handed back to the
 * OnChoiceItemListener given to the three-argument constructor. Binding only loads the rounded
 * icon and toggles the first and last spacer.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.CategoryEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.ArrayList;

public class YixiMainCategoryAdapter extends RecyclerView.Adapter<YixiMainCategoryAdapter.ViewHolder> {
    private ArrayList<CategoryEntity> arrayList;
    private OnChoiceItemListener mChoiceItemListener;
    private Context context;

    /**
     * Full constructor. The one-argument one leaves context and listener null, so taps on
     * sub_types 10 and 7 then do nothing.
     */
    public YixiMainCategoryAdapter(Context context, ArrayList<CategoryEntity> arrayList, OnChoiceItemListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        mChoiceItemListener = listener;
    }

    public YixiMainCategoryAdapter( ArrayList<CategoryEntity> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Replaces the held list reference and redraws every row.
     */
    public void refreshContent(ArrayList<CategoryEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yixicategory_item, parent, false);
        ViewHolder holder = new YixiMainCategoryAdapter.ViewHolder(view);

        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so a reused holder acts on its current item; -1 or an index
                // past a replaced list is ignored.
                int position = holder.getAdapterPosition();

                if ( (position >= 0) && (position<arrayList.size() ) ) {
                    CategoryEntity itemEntity = arrayList.get(position);

                    // Dispatch on sub_type: 10 tells the listener with no title, and 7 with the
                    // entry's title. 2, 6 and 8 open fixed category pages. Any other value, for
                    // example 3, opens the category home for that sub_type.
                    int nSubType =itemEntity.getSub_type();
                    String strTitle = itemEntity.getTitle();
                    if ( nSubType == 10 ) {
                        if ( mChoiceItemListener!=null )
                            mChoiceItemListener.choiceItem( nSubType, null );
                    } else if (  nSubType ==  7 ) {
                        if ( mChoiceItemListener!=null )
                            mChoiceItemListener.choiceItem( nSubType, strTitle );
                    } else  if (  nSubType ==  2 ) {
                        RouterUtil.launchCategoryWanxiang();
                    } else  if (  nSubType ==  6 ) {
                        RouterUtil.launchCategoryScene();
                    } else  if (  nSubType ==  8 ) {
                        RouterUtil.launchCategoryCollectAll();
                    } else {
                        // 跳转某个专辑分类
                        RouterUtil.launchCategoryHome( itemEntity.getSub_type() );
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull YixiMainCategoryAdapter.ViewHolder holder, int position) {
        CategoryEntity itemEntity = arrayList.get(position);
        holder.show ( itemEntity, position, arrayList.size() );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo;
        View viewSpaceStart;
        View viewSpaceEnd;

        LinearLayoutCompat clFrame ;

        CategoryEntity itemEntity ;
        int nIndex ;

        public ViewHolder(View v) {
            super(v);
            this.view = v;
            clFrame = (LinearLayoutCompat) view.findViewById(R.id.clFrame);
            viewSpaceStart = view.findViewById(R.id.viewSpaceStart);
            viewSpaceEnd = view.findViewById(R.id.viewSpaceEnd);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        }

        /**
         * Stores the entry and index on the holder and loads the icon with 8dp corners. The start
         * spacer shows only at index 0 and the end spacer only at the last index, so a single item
         * shows both.
         */
        public void show(CategoryEntity itemEntity, int nIndex, int nCount ) {
            this.itemEntity = itemEntity;
            this.nIndex = nIndex;

            GlideUtil.getInstance().loadRoundImage(ivLogo,
                    itemEntity.getIconUrl(),
                    SizeUtils.dp2px(8f));

            viewSpaceStart.setVisibility(  ( nIndex == 0 ) ? View.VISIBLE : View.GONE) ;
            viewSpaceEnd.setVisibility(  ( nIndex == nCount-1 ) ? View.VISIBLE : View.GONE) ;
        }

    }

    /**
     * Callback for taps the adapter does not route itself. choiceItem receives the sub_type, plus
     * the title for 7 only, or null for 10.
     */
    public interface OnChoiceItemListener {
        public void onUMengEvent ( String eventVal ) ;
        public void choiceItem(int item, String strTitle);
    }
}
