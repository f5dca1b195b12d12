package com.selderia.module_home.fragment;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PrivateTalkAdapter;
import com.selderia.module_home.dialog.ChoiceDeleteDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.SlideRecyclerView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 新消息列表-私信
 */
public class NewsTalkFg extends BaseFg {
    private static String TAG = "yixiAndroid:NewsTalkFg:";

    SlideRecyclerView rvAdapter;

    LinearLayoutCompat llEmpty;

    private Context mContext;

    PrivateTalkAdapter adapter;

    // 数据分页
    private int currentPage = 1;
    /**
     * Becomes false once the loaded page reaches the page total. loadMore checks it before asking
     * for another page.
     */
    private boolean hasMore = true;
    private boolean isLoadingMore = false;
    private int page_size = 20;// 消息列表每页展示条目数
    private boolean isEnd = false;// 是否到达底部

    /**
     * Set in onStop so that returning to this fragment reloads page 1 in onResume.
     */
    private boolean mNeedRefreshData = false;// 是否需要刷新数据

    /**
     * Reports the total unread count, summed over the loaded items, after each successful load.
     */
    public interface OnRefreshData {
        void refreshReddot(int reddot_nums);
    }

    private OnRefreshData mListener;

    public void setOnRefreshData(OnRefreshData listener) {
        this.mListener = listener;
    }


    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        rvAdapter = view.findViewById(R.id.rvAdapter);
        llEmpty = view.findViewById(R.id.llEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_talk;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mContext = getContext();
        initAdapter();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "NewsTalkFg ---> onResume()");
        if (mNeedRefreshData) {
            mNeedRefreshData = false;
            initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "NewsTalkFg ---> onStop()");
        mNeedRefreshData = true;
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdapter.setLayoutManager(manager);
        // The adapter gets arrayList itself. initData and the delete path both change that list
        // and then call resetData.
        adapter = new PrivateTalkAdapter(arrayList, new PrivateTalkAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiPrivateTalkEntity.ItemsBean item) {
                if (item == null)
                    return;
                RouterUtil.launchPrivateTalk(item.getTarget_user_id(), item.getNickname());
            }

            @Override
            public void onUMengEvent(String event_id) {
                if (!StringUtils.isSpace(event_id)) {
                    YixiUmengUtils.onEvent(getContext(), event_id);
                }
            }

            @Override
            public void delItem(ApiPrivateTalkEntity.ItemsBean item) {
                if (item == null)
                    return;
                showConfirmDialog(mContext, "提示", "是否要删除和" + item.getNickname() + "所有的聊天记录？",
                        "取消", "确定", item);
            }
        });
        rvAdapter.setAdapter(adapter);
    }

    List<ApiPrivateTalkEntity.ItemsBean> arrayList = new ArrayList<>();

    private void initData() {
        // The list is cleared before the request. Until page 1 arrives, this list holds nothing.
        arrayList.clear();
        currentPage = 1;
        primsg_list(mContext, 1, page_size); // 接口：私信列表
    }

    private void primsg_list(Context context, int page, int pageSize) {
        ApiUtil.getProjectApi().primsg_list(page, pageSize).observe(NewsTalkFg.this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPrivateTalkEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiPrivateTalkEntity> data) {
                        // Items are added to the list in the callback and shown in the posted
                        // Runnable.
                        arrayList.addAll(data.getData().getItems());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPage = page;
                                // Page count rounded up, e.g. 45 items / 20 = 2.25 -> 3 pages.
                                int page_total = (int) Math.ceil(data.getData().getTotal() * 1.0f / pageSize);
                                hasMore = page_total > page;

                                int items_size = arrayList.size();

                                adapter.resetData(arrayList);
                                llEmpty.setVisibility(items_size > 0 ? View.GONE : View.VISIBLE);
                                rvAdapter.setVisibility(items_size > 0 ? View.VISIBLE : View.GONE);
                                // A new scroll listener is set after every page, so it always
                                // checks against the latest page_total.
                                rvAdapter.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // Stops paging once the current page reaches the total.
                                        if (NewsTalkFg.this.currentPage >= page_total) {
                                            return;
                                        }
                                        // Loads the next page only when the list is at the bottom
                                        // and scrolling has stopped. isEnd is updated in
                                        // onScrolled.
                                        if (isEnd && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            // 到达底部，且停止滚动
                                            loadMore();
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // canScrollVertically(1) is false once nothing more can be
                                        // scrolled downward, so isEnd is true at the bottom.
                                        isEnd = !recyclerView.canScrollVertically(1);
                                    }
                                });

                                // 刷新小红点
                                refreshReddot();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoadingMore = false;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);

                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Returning true suppresses the error message: list load failures are
                        // silent.
                        return true;
                    }

                }));
    }

    private void loadMore() {
        if (!hasMore || isLoadingMore)
            return;
        isLoadingMore = true;
        primsg_list(mContext, currentPage + 1, page_size);
    }

    /**
     * 更新小红点
     */
    private void refreshReddot() {
        // Counts unread messages only across the pages loaded so far, not across the server total.
        int reddot_nums = 0;
        if (!arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                reddot_nums += arrayList.get(i).getUnread_num();
            }
        }

        if (mListener != null)
            mListener.refreshReddot(reddot_nums);
    }


    /**
     * 删除此条私信
     */
    private void showDelItemDialog(ApiPrivateTalkEntity.ItemsBean item) {
        //获取震动器
        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        //震动300毫秒
        vib.vibrate(300);

        View dialogView = View.inflate(mContext, R.layout.dialog_choice_del, null);
        ChoiceDeleteDialog dialog2 = new ChoiceDeleteDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, 0,
                new ChoiceDeleteDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(int position) {
                        // Position 0 is the delete option and opens the confirmation dialog.
                        if (position == 0) {
                            showConfirmDialog(mContext, "提示", "是否要删除和" + item.getNickname() + "所有的聊天记录？",
                                    "取消", "确定", item);
                        }
                    }
                });
        dialog2.setContentView(dialogView);
        dialog2.setCanceledOnTouchOutside(true);
        Window dialogWindow2 = dialog2.getWindow();
        dialogWindow2.setGravity(Gravity.BOTTOM);
        dialogWindow2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog2.show();
    }

    private void showConfirmDialog(Context context, String title, String tip, String leftButton, String rightButton, ApiPrivateTalkEntity.ItemsBean item) {
        AssertDialog dialog3 = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, tip, leftButton, rightButton,
                new AssertDialog.OnAssertListener() {
                    @Override
                    public void assertFinished() {
                        // Closes the open slide menu before the delete request is sent.
                        rvAdapter.closeMenu();
                        primsg_del(mContext, item.getTarget_user_id(), item); // 接口：删除私信-单条
                    }
                },
                new AssertDialog.OnCancelListener() {
                    @Override
                    public void cancelFinished() {

                    }
                });

        Window dialogWindow3 = dialog3.getWindow();
        dialogWindow3.setGravity(Gravity.CENTER);
        dialogWindow3.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog3.show();
    }

    private void primsg_del(Context context, int userId, ApiPrivateTalkEntity.ItemsBean item) {
        MobclickAgent.onEvent(getActivity(), "v_5_1_6_event_primsg_del"); // 友盟统计
        ApiUtil.getProjectApi().primsg_del(userId).observe(NewsTalkFg.this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shared flag set after a successful delete.
                                C.is_primsg_clear = true;
                                YixiToastUtils.toast(mContext, "已成功删除", 1, false);
                                // Removes the same object that was passed into the dialog. The
                                // list is changed only after the server confirms the delete.
                                arrayList.remove(item);
                                adapter.resetData(arrayList);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);

                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Delete errors, unlike load errors, are shown to the user as a toast.
                        YixiToastUtils.toast(mContext, errorMsg, 1, false);
                        return true;
                    }

                }));
    }


}
