/*
 * Screen that searches programs using the category title passed in the intent and lists the
 * results. Tapping a row routes by video type to another screen or to the player. onCreate binds
 * the toolbar, attaches an adapter over arrayList and starts the search. The search callback
 * refills that same list and toggles the empty view. The adapter and the click handler read
 * arrayList directly, so any change to the list must be followed by notifyDataSetChanged.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索分类：某一分类（标签）下的全部节目
 */
public class ExploreCategoryAc extends BaseAc {
    private static final String TAG = "yixiAndroid:ExploreCategoryAc";

    /**
     * Bound in initXMLVriables. onCreate uses these views right after super.onCreate, so they must
     * be bound by then.
     */
    CustomToolbar toolbar;
    ImageView ivBack;
    RecyclerView rvContent;
    TextView tvEmpty;

    private Context mContext;
    /**
     * Shared by the adapter, the click handler and the search callback. It is final, so the
     * adapter always reads the same list object.
     */
    private final List<ApiSearchV2Entity.ItemsBean> arrayList = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        rvContent = findViewById(R.id.rvContent);
        tvEmpty = findViewById(R.id.tvEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_explore_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves a null title on the toolbar, while the search below uses an empty
        // term.
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached before any data arrives and shows no rows until the search fills
        // arrayList.
        rvContent.setAdapter(new ItemAdapter());

        search_video(title == null ? "" : title);
    }

    private void openItem(ApiSearchV2Entity.ItemsBean item) {
        int videoType = item.getVideo_type();
        // A video_id of 0 falls back to the item's own id; for example, video_id 0 with id 34
        // gives 34.
        int videoId = item.getVideo_id() != 0 ? item.getVideo_id() : item.getId();
        // Types 7, 17 and 5 open other screens with the item id. Every other type goes to the
        // player.
        if (videoType == 7 || videoType == 17) {
            RouterUtil.launchWanxiangHome(item.getId());
        } else if (videoType == 5) {
            RouterUtil.launchCategoryCollect(item.getId(), item.getTitle());
        } else {
            // Type 12 is passed to the player as 2. For example, type 12 with video_id 0 and id 34
            // calls launchPlayerHome(2, 34).
            YixiPlayerUtils.launchPlayerHome(videoType == 12 ? 2 : videoType, videoId);
        }
    }

    private void search_video(String title) {
        // Paired with showSuccess in onFinish.
        showLoading();
        ApiUtil.getProjectApi().search_video(title).observe(this, new BaseObserver<ApiResponse<ApiSearchV2Entity>>(new BaseObserverCallBack<ApiResponse<ApiSearchV2Entity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSearchV2Entity> data) {
                // The list is cleared first so a repeated search replaces the rows instead of
                // appending to them.
                arrayList.clear();
                // A null data or item list leaves arrayList empty, and tvEmpty is then shown.
                if (data.getData() != null && data.getData().getItems() != null) {
                    arrayList.addAll(data.getData().getItems());
                }
                rvContent.getAdapter().notifyDataSetChanged();
                tvEmpty.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the message as a short toast and returns true.
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with showLoading at the start of search_video.
                showSuccess();
            }
        }));
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the platform two-line list item layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be -1 while the list is changing, and the bounds
                    // check ignores such taps.
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < arrayList.size()) {
                        openItem(arrayList.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ApiSearchV2Entity.ItemsBean item = arrayList.get(position);
            holder.tvTitle.setText(item.getTitle());
            // The subtitle prefers the speaker's name, then the creator. It shows "" when the
            // chosen value is null.
            String who = item.getSpeaker() != null ? item.getSpeaker().getName() : item.getCreator();
            holder.tvSubTitle.setText(who == null ? "" : who);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvSubTitle;

            ViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(android.R.id.text1);
                tvSubTitle = view.findViewById(android.R.id.text2);
            }
        }
    }
}
