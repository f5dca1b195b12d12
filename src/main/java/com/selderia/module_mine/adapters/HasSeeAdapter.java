/*
 * Shows one row per viewing-history category, each with an icon, a name, a watched count over a
 * total, and a colored progress bar. Rows read from a shared list that resetContent replaces as a
 * whole. Taps on the more label and on the hot frame both go through gotoPages. gotoPages finds
 * the tapped row at click time, sends logged-out users to login, and otherwise opens the history
 * screen with an index derived from the row's video_type.
 */
package com.selderia.module_mine.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_api.res_data.ApiLookedCountEntity;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class HasSeeAdapter extends RecyclerView.Adapter<HasSeeAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; every callback indexes into whichever list was passed in
     * last.
     */
    private List<ApiLookedCountEntity.ItemsBean> arrayList;

    public HasSeeAdapter(List<ApiLookedCountEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Swaps in the new list and redraws every row, since no per-item difference is computed.
     */
    public void resetContent(List<ApiLookedCountEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_hassee, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder and look up the item only on click, so a recycled
        // holder acts on the row it currently shows.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPages(holder, true, 0);
            }
        });
        holder.llFrameHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPages(holder, false, 1);
            }
        });
        return holder;
    }

    /**
     * isW and tabIndex are passed through unchanged: the more label sends true with tab 0, and the
     * hot frame sends false with tab 1.
     */
    private void gotoPages(ViewHolder holder, boolean isW, int tabIndex) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or layout is
        // pending, and a stale position can exceed a freshly replaced list; both cases drop the
        // tap.
        if (position < 0 || position >= arrayList.size()) return;
        ApiLookedCountEntity.ItemsBean item = arrayList.get(position);
        // The login check comes after the row lookup, so a stale tap is ignored instead of opening
        // login.
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
            return;
        }
        // video_type 0, 7, 12 and 4 map to indexes 0, 1, 2 and 3; for example, type 12 opens index
        // 2. Any other type does nothing.
        int videoType = item.getVideo_type();
        if (videoType == 0) {
            RouterUtil.launchMyHasSee(0, tabIndex, isW);
        } else if (videoType == 7) {
            RouterUtil.launchMyHasSee(1, tabIndex, isW);
        } else if (videoType == 12) {
            RouterUtil.launchMyHasSee(2, tabIndex, isW);
        } else if (videoType == 4) {
            RouterUtil.launchMyHasSee(3, tabIndex, isW);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.view;
        ApiLookedCountEntity.ItemsBean item = arrayList.get(position);
        holder.showContent(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayoutCompat llFrameSeeStatus;
        LinearLayoutCompat llFrameHot;

        ImageView ivLogo;
        TextView tvCategory;
        TextView tvMore;
        TextView tvSee;
        TextView tvTotal;
        HorizontalProgressView progressBar;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrameSeeStatus = view.findViewById(R.id.llFrameSeeStatus);
            llFrameHot = this.view.findViewById(R.id.llFrameHot);

            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvCategory = this.view.findViewById(R.id.tvCategory);
            tvMore = this.view.findViewById(R.id.tvMore);
            tvSee = this.view.findViewById(R.id.tvSee);
            tvTotal = this.view.findViewById(R.id.tvTotal);
            progressBar = this.view.findViewById(R.id.progressBar);
        }

        public void showContent(ApiLookedCountEntity.ItemsBean item) {
            Context context = view.getContext();
            boolean isDark = DarkModeUtils.isDarkMode(context);
            String logo;
            if (isDark) {
                logo = item.getIcon_dark();
                GlideUtil.getInstance().loadImage(ivLogo, logo);
            } else {
                logo = item.getIcon();
                GlideUtil.getInstance().loadImage(ivLogo, logo);
            }
            String category = item.getName();
            tvCategory.setText(category);
            int seeCount = item.getLooked_count();
            tvSee.setText(seeCount + "");
            int total = item.getTotal();
            // For looked_count 3 and total 10, the row reads 3 beside "/10 " followed by a unit
            // suffix chosen by video_type: one for type 0, another for type 4, and a shared one
            // for all other types.
            String strTotal = "/" + total + " ";

            int videoType = item.getVideo_type();
            if (videoType == 0) {
                tvTotal.setText(strTotal + "个");
            } else if (videoType == 4) {
                tvTotal.setText(strTotal + "部");
            } else {
                tvTotal.setText(strTotal + "单集");
            }

            int progress = item.getProgress();
            // Any positive progress is raised to at least 4 so that a small value stays visible: 1
            // becomes 4, 10 stays 10, and 0 or negative values are left unchanged.
            if (progress > 0) progress = Math.max(progress, 4);
            progressBar.setProgress(progress);

            // Both colors are parsed before the theme is checked, so an unparseable value in
            // either field makes Color.parseColor throw IllegalArgumentException, even in the mode
            // that does not use that color.
            int lightColor = Color.parseColor(item.getBg_color());
            int darkColor = Color.parseColor(item.getBg_color_dark());
            if (isDark) {
                progressBar.setStartColor(darkColor);
                progressBar.setEndColor(darkColor);
            } else {
                progressBar.setStartColor(lightColor);
                progressBar.setEndColor(lightColor);
            }
        }
    }
}
