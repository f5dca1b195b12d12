/*
 * Shows a list of collections as cards, each with a cover image, title lines, counts, and the
 * owner's nickname and avatar, and opens CategoryCollectAc for the tapped card. The adapter holds
 * the list by reference, and refreshContent swaps it and redraws every row. Click handling is
 * wired once per holder in onCreateViewHolder and looks up the item from the holder's current
 * position at tap time, so it stays correct after rows are recycled. Before navigating, a
 * registered OnChoiceItemListener receives the event id held in mUMEnentID.
 */
package com.selderia.module_home.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.widget.shadow.ShadowLayout;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class AllCollectAdapter extends RecyclerView.Adapter<AllCollectAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:AllCollectAdapter";
    private List<ApiCollectAllEntity> arrayList;
    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Public so callers can replace the id that the click handler passes to onUMengEvent; it is
     * read on each tap, so a change also applies to rows already on screen.
     */
    public String mUMEnentID = "v_5_0_4_event_explore_tab_album_list_cell_click";


    public void setmChoiceItemListener(OnChoiceItemListener listener) {
        this.mChoiceItemListener = listener;
    }

    public AllCollectAdapter(List<ApiCollectAllEntity> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Stores the given list itself rather than a copy and calls notifyDataSetChanged, so every
     * visible row is rebound; the list must be non-null because getItemCount calls size on it.
     */
    public void refreshContent(List<ApiCollectAllEntity> list) {
        this.arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllCollectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_collect_all, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int nSize = SizeUtils.getPhoneWidthPixels(view.getContext());
        ViewHolder holder = new ViewHolder(view);
        holder.slFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not
                // bound to a data position, and the upper check covers a list that shrank after a
                // refresh; either case ignores the tap.
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ApiCollectAllEntity item = arrayList.get(nPos);
                // When NoDoubleClickUtil.isValidClick returns false the tap ends here, before the
                // event is reported or an activity is started.
                if (!NoDoubleClickUtil.isValidClick()) {
                    return;
                }
                
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onUMengEvent(mUMEnentID);
                }
                
                // The target activity receives the collection's id under "id" and its title under
                // "title".
                Intent intent = new Intent(view.getContext()
                        , CategoryCollectAc.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                view.getContext().startActivity(intent);
            }
        });
        
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllCollectAdapter.ViewHolder holder,
                                 int position) {
        ApiCollectAllEntity item = arrayList.get(position);
        holder.tvPicTitle.setText(item.getTitle());
        holder.tvPicSubtitle.setText(item.getCountContent());
        holder.tvNickname.setText(item.getNickname());
        holder.tvTitle.setText(item.getTitlelanguage());
        holder.tvSubTitle.setText(item.getCollectionsContent());

        holder.setImageView(item.getVideo_cover());
        holder.setAvatar(item.getAvatar());
        
        // The top spacer is shown only on the first rows: positions 0 to 3 when C.isPadLandscape
        // returns true, and positions 0 and 1 otherwise. Every other row hides it, so a recycled
        // holder does not carry the spacer further down the list.
        boolean isPad = C.isPadLandscape(holder.view.getContext());
        if (isPad) {
            holder.viewSpacingTop.setVisibility(position < 4 ? View.VISIBLE : View.GONE);
        } else {
            holder.viewSpacingTop.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取长度
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * 定义内部类ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        ShadowLayout slFrame;
        View viewSpacingTop;
        View viewSpacingBottom;

        UpRoundImageView ivLogo;
        
        ImageView ivAvatar;
        MediumBoldTextView tvPicTitle;
        MediumBoldTextView tvPicSubtitle;
        TextView tvTitle;
        TextView tvSubTitle;
        MediumBoldTextView tvNickname;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            llFrame = view.findViewById(R.id.llFrame);
            slFrame = this.view.findViewById(R.id.slFrame);
            
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            
            ivLogo = this.view.findViewById(R.id.ivLogo);
            ivAvatar = this.view.findViewById(R.id.ivAvatar);
            
            tvPicTitle = this.view.findViewById(R.id.tvPicTitle);
            tvPicSubtitle = this.view.findViewById(R.id.tvPicSubtitle);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvNickname = this.view.findViewById(R.id.tvNickname);
            
        }

        /**
         * Falls back to the shared image_yixi_text_bk placeholder when the url is null or blank,
         * and otherwise GlideUtil loads the cover into ivLogo. Setting the placeholder explicitly
         * keeps a recycled row from showing the previous card's cover.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            
            GlideUtil.getInstance().loadImage(ivLogo, url);
        }

        /**
         * Same blank-url placeholder rule as setImageView, but a real url is loaded through
         * loadCircleImage into ivAvatar.
         */
        public void setAvatar(String url) {
            if (StringUtils.isSpace(url)) {
                ivAvatar.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));

                return;
            }

            GlideUtil.getInstance().loadCircleImage(ivAvatar, url);
        }
        
    }

    /**
     * Callback for reporting taps; the adapter passes mUMEnentID to it before opening the
     * collection.
     */
    public interface OnChoiceItemListener {
        void onUMengEvent(String sEvent);
    }
}
