/*
 * Shows album cards built from SysthesisEntity.AlbumItemsBean with title, intro, video count and
 * cover. A tap that passes the NoDoubleClickUtil debounce notifies the listener and then starts
 * CategoryCollectAc with the album's id and title as extras. In pad landscape (C.isPadLandscape),
 * each new holder gets a cover height computed from the screen width. The list is final and there
 * is no reset method, so the item set can only change through the caller's own list.
 */
package com.selderia.module_home.adapters;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class AlbumContentAdapter extends RecyclerView.Adapter<AlbumContentAdapter.ViewHolder> {
    private final List<SysthesisEntity.AlbumItemsBean> arrayList;
    private final OnChoiceItemListener mChoiceItemListener;

    public AlbumContentAdapter(List<SysthesisEntity.AlbumItemsBean> arrayList,
                               OnChoiceItemListener choiceItemListener) {
        this.arrayList = arrayList;
        this.mChoiceItemListener = choiceItemListener;
    }

    /**
     * True only when the resource configuration reports portrait; landscape and any other
     * orientation value give false.
     */
    public boolean isScreenOriatationPortrait(View view) {
        return Configuration.ORIENTATION_PORTRAIT
                == view.getResources().getConfiguration().orientation;
    }
    public boolean isPadLandscape(View view) {
        return C.isPadLandscape(view.getContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_album_content, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        if (isPadLandscape(view)) {
            ViewGroup.LayoutParams layoutParams = holder.ivLogo.getLayoutParams();
            int screenWidth = SizeUtils.getPhoneWidthPixels(view.getContext());
            // The height comes from the screen width minus 48dp, halved with integer division,
            // minus 32dp, then scaled by 0.38. At density 1 with a 1000px screen: (1000-48)/2 =
            // 476, 476-32 = 444, 444*0.38 = 168.72, truncated to 168, and the next line subtracts
            // 54 to give 114px.
            layoutParams.height = (int) (((screenWidth - SizeUtils.dp2px(48)) / 2 - SizeUtils.dp2px(32)) * 0.38);
            layoutParams.height = layoutParams.height - SizeUtils.dp2px(54);
            holder.ivLogo.setLayoutParams(layoutParams);
            // The same LayoutParams instance is given to the cover and to viewAlbumTop, so both
            // take the computed height.
            holder.viewAlbumTop.setLayoutParams(layoutParams);

        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AlbumItemsBean item = arrayList.get(position);
                    // isValidClick debounces taps; a rejected tap neither reports to the listener
                    // nor starts the activity.
                    if (NoDoubleClickUtil.isValidClick()) {
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent();
                        }
                        // The extras are keyed "id" and "title"; the context comes from the item
                        // view inflated in onCreateViewHolder.
                        Intent intent = new Intent(view.getContext(), CategoryCollectAc.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getTitle());
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SysthesisEntity.AlbumItemsBean item = arrayList.get(position);
        holder.tvTitle.setText(item.getTitle());
        // Formatting with "%s" turns a null intro into the text "null" rather than an empty
        // string.
        holder.tvTitleLanguage.setText(String.format("%s", item.getIntro()));
        // The count is followed by a fixed suffix, so a count of 12 shows as 12个视频.
        holder.tvCount.setText(item.getCount() + "个视频");
        holder.setImageView(item.getCover());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        UpRoundImageView ivLogo;
        TextView tvTitle;
        TextView tvCount;
        TextView tvTitleLanguage;
        View viewAlbumTop;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.ivLogo = view.findViewById(R.id.ivLogo);
            this.tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            this.tvCount = (TextView) this.view.findViewById(R.id.tvCount);
            this.tvTitleLanguage = (TextView) this.view.findViewById(R.id.tvTitleLanguage);
            this.viewAlbumTop = this.view.findViewById(R.id.viewAlbumTop);
        }

        public void setImageView(String imgurl) {
            // The corner radius is reapplied on every bind, before either the placeholder or the
            // image is set; loadImage itself does no rounding.
            ivLogo.setRound(SizeUtils.dp2px(8));
            if (StringUtils.isSpace(imgurl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadImage(ivLogo, imgurl);
            }
        }
    }

    public interface OnChoiceItemListener {
        void onUMengEvent();
    }
}
