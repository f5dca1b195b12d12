/*
 * Shows a list of StickyItemSpeak entries as either full-width header rows or speech content rows,
 * choosing the row form from each item's head flag. getItemViewType turns the flag into one of two
 * view types, getItemLayoutId turns the type into a layout, and bindData fills the matching views.
 * The header type is also passed to FullSpanUtils when the adapter and each holder attach, so
 * header rows take a whole line. Tapping the add button on a content row sends a collection change
 * for that item when the user is logged in, and opens the login screen otherwise.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.sticky.FullSpanUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentSpeakMonthItemEntity;
import com.selderia.module_home.bean.StickyItemSpeak;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class StickySpeakYearAdapter extends BaseRecyclerAdapter<StickyItemSpeak> {

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //只需要调用这句话，就自动帮你实现哪个是标题占满一行
        com.xuexiang.xui.adapter.recyclerview.sticky.FullSpanUtils.onAttachedToRecyclerView(recyclerView, this, TYPE_HEAD_STICKY);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        // Runs for every holder as it attaches, using the same header type as
        // onAttachedToRecyclerView, so full-span handling also covers holders created after the
        // adapter was attached.
        FullSpanUtils.onViewAttachedToWindow(holder, this, TYPE_HEAD_STICKY);
    }

    @Override
    public int getItemViewType(int position) {
        // Calls a method on the item straight away, so every position must hold a non-null item
        // here, even though bindData tolerates null.
        if (getItem(position).ismIsHeadSticky()) {
            return TYPE_HEAD_STICKY;
        } else {
            return TYPE_NEW_INFO;
        }
    }

    /**
     * Public so code outside the adapter can match header rows, and it is the value passed to
     * FullSpanUtils; only these two type values are ever returned.
     */
    public static final int TYPE_HEAD_STICKY = 1;
    private static final int TYPE_NEW_INFO = 2;

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_HEAD_STICKY) {
            return R.layout.layout_item_speak_title_sticky;
        } else {
            return R.layout.layout_item_speak_content_sticky;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, StickyItemSpeak item) {
        if (item == null) {
            return;
        }

        if (item.ismIsHeadSticky()) {//标题
            holder.text(R.id.tvMonth, item.getmHeadTitle());
        } else {
            ContentSpeakMonthItemEntity itemEntity = item.getItemEntity();
            holder.text(R.id.tvTitle, itemEntity.getTitle());
            holder.text(R.id.tvSubTitle, itemEntity.getSubTitle());
            // Puts a middle-dot separator before the year, so a year of 2019 shows as " · 2019".
            String date = " · " + itemEntity.getYear();
            holder.text(R.id.tvDate, date);
            holder.text(R.id.tvSeeTitle, itemEntity.getSeeTitle());
            holder.text(R.id.tvTag, itemEntity.getTag());
            ImageView imageView = holder.getImageView(R.id.ivLogo);
            GlideUtil.getInstance().loadRoundImage(imageView, itemEntity.getImgUrl(), SizeUtils.dp2px(4));

            LinearLayout tvMemberTag = (LinearLayout) holder.getView(R.id.tvMemberTag);
            // The content layout may lack this view, so the visibility change is skipped when it
            // is not found.
            if (tvMemberTag != null) {
                // Only member_type 2 shows the member tag, and every other value hides it, so a
                // recycled row never keeps a stale tag.
                tvMemberTag.setVisibility(itemEntity.getMember_type() == 2 ? View.VISIBLE : View.GONE);
            }
            // The listener is set again on each bind and replaces the one from the previous item,
            // so a recycled row acts on its current item.
            holder.getImageView(R.id.ivAddList).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (C.isLogin()) {
                        MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_speech_list_watch_later_click");
                        // The id is read from the item when the tap happens, and enabled=0 and
                        // type=2 are fixed for this button; success shows the "added to watch
                        // later" toast.
                        collection_change(view.getContext(), item.getItemEntity().getId(), 0, 2);
                    } else {
                        RouterUtil.launchOnePhoneLogin();
                    }
                }
            });
        }
    }

    /**
     * 更改收藏状态
     */
    private void collection_change(Context context, int id, int enabled, int type) {
        // The context is cast to LifecycleOwner, so it must be one (for example an activity), or
        // the cast throws; the LiveData observation then follows that lifecycle.
        ApiUtil.getProjectApi().collection_change(id, enabled, type).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                // The success toast is posted to the UI thread, whatever thread the callback runs
                // on.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(context, "已添加至稍后再看", 0, false);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, 0, false);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
