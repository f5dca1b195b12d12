/*
 * Shows the signed-in user's course list and lets them remove courses from it. mycourse fetches
 * page 1 with 50 items, and OrderByTime merges local play history into the result and sorts it.
 * initContent turns that into CourseItemEntity rows in arrayList, which is the same list the
 * adapter shows. Admin mode, toggled by tvBtn, adds per-item selection plus select-all and remove
 * controls. Remove asks for confirmation, then sends the selected ids to mycourse_del and deletes
 * those rows locally on success. Opening a course or player from a row sets isRefreshNeed, so
 * onResume reloads the list.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyCourseContentAdapter;
import com.selderia.module_home.bean.CourseItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiMyCourseEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyCourseAc extends BaseLandAc {
    /**
     * Log tag for the request callbacks below.
     */
    private static String TAG = "yixiAndroid:MyCourseAc";

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (LinearLayoutCompat) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (MediumBoldTextView) findViewById(R.id.tvTitle);
        tvBtn = (TextView) findViewById(R.id.tvBtn);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvAll = (TextView) findViewById(R.id.tvAll);
        clAdmin = (ConstraintLayout) findViewById(R.id.clAdmin);
    }

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    RecyclerView rvContent;
    TextView tvEmpty, tvAll, tvDelete;
    ConstraintLayout clAdmin;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mycourse;
    }

    MyCourseContentAdapter adapter;
    private Context mContext;
    private boolean isAdmin = false;
    /**
     * Backing rows for the adapter; the same instance is passed to the adapter and mutated in
     * place, so every change here is followed by adapter.resetData.
     */
    List<CourseItemEntity> arrayList = new ArrayList<>();
    /**
     * Tracks only the select-all toggle; individual item taps in choiceItem do not update it.
     */
    private boolean isSelectedAll = false;

    /**
     * Set when a row launches another screen, so the list is fetched again when this screen
     * resumes.
     */
    private boolean isRefreshNeed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // Status bar icon style follows the system dark mode setting.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("我的课表");
        // Wraps the back icon so tinting it black does not alter the shared drawable resource.
        Drawable img_back = DrawableCompat.wrap(this.getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(img_back, this.getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(img_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBtn.setText("管理");
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows there is nothing to manage, so a toast is shown and admin mode
                // stays off.
                if (arrayList.size() == 0) {
                    YixiToastUtils.toast(mContext, "暂无内容", Toast.LENGTH_SHORT, false);
                    return;
                }
                switchAdmin();
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //空白内不执行
                if (arrayList.size() == 0) {
                    return;
                }
                //全选
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(true);
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("移出 （" + arrayList.size() + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvAll.setText("取消全选");
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("移出");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    tvAll.setText("全选");
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog only appears when at least one row is selected;
                // otherwise the tap does nothing.
                boolean isChoiced = false;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isSelected()) {
                        isChoiced = true;
                        break;
                    }
                }

                if (isChoiced) {
                    showDeleteDialog(mContext, "提示",
                            "移出后，课程将不再出现在“我的课表”中，若需要可前往课程主页重新添加。", "取消", "确认移出");
                }
            }
        });

        // Initial load: page 1, up to 50 courses.
        mycourse(mContext, 1, 50);
    }

    /**
     * Toggles admin mode and resets all selection state, so each entry into or exit from admin
     * mode starts with nothing selected. Does nothing before the first successful load has created
     * the adapter.
     */
    private void switchAdmin() {
        if (adapter == null) {
            return;
        }
        isAdmin = !isAdmin;
        //清空列表的选中状态
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        adapter.resetData(arrayList, isAdmin);
        initUI();

        isSelectedAll = false;
        tvAll.setText("全选");
        tvDelete.setText("移出");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so a single return from a launched screen triggers only one
        // fetch.
        if (isRefreshNeed) {
            isRefreshNeed = false;
            //刷新课表
            mycourse(mContext, 1, 50);
        }
    }

    /**
     * Builds a centred, content-sized confirmation dialog; the window is configured before show so
     * the layout applies on first display.
     */
    private void showDeleteDialog(Context context, String title, String content, String negtiveName, String positiveName) {
        Window window;
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, content, negtiveName, positiveName, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                // Ids are collected from the last row to the first, so the request lists them in
                // reverse display order, e.g. selected rows 0 and 2 with ids 7 and 9 give [9, 7].
                List<Integer> aList = new ArrayList<>();//获取选中的课程
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    if (arrayList.get(i).isSelected()) {
                        aList.add(arrayList.get(i).getId());
                    }
                }
                if (aList.size() > 0) {
                    mycourse_del(mContext, aList);
                }
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {

            }
        });
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//显示的位置
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//dialog的宽和高
        dialog.show();
    }

    /**
     * Runs after the server confirms deletion and relies on the selection flags being unchanged
     * since the dialog was confirmed.
     */
    private void removeDataUI() {
        // Iterates backwards so removing a row does not shift the indices still to be checked.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (arrayList.get(i).isSelected()) {
                arrayList.remove(i);
            }
        }
        adapter.resetData(arrayList, isAdmin);

        tvDelete.setText("移出");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        initUI();
        YixiToastUtils.toast_success(mContext, "已移出", Toast.LENGTH_SHORT);
        // When every row was removed, switchAdmin flips out of admin mode, because admin mode is
        // the only state in which rows can be selected.
        if (arrayList.size() == 0) {
            switchAdmin();
        }
    }

    /**
     * Syncs visibility with the list and the mode: an empty list shows the empty text, and admin
     * mode hides the back button and shows the bottom action bar.
     */
    private void initUI() {
        if (arrayList == null || arrayList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        if (isAdmin) {
            ivBack.setVisibility(View.INVISIBLE);
            tvBtn.setText("取消");
            clAdmin.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            tvBtn.setText("管理");
            clAdmin.setVisibility(View.GONE);
        }

        // The action bar is hidden on an empty list even in admin mode, overriding the branch
        // above.
        if (arrayList == null || arrayList.size() == 0) {
            clAdmin.setVisibility(View.GONE);
        }
    }

    private void initContent(List<ApiMyCourseEntity.MycourseItemsBean> initialList) {
        // A null or empty result clears the list already held and the current adapter's items,
        // then updates visibility.
        if (initialList == null || initialList.size() == 0) {
            MyCourseAc.this.arrayList.clear();
            if (adapter != null) {
                adapter.resetData(MyCourseAc.this.arrayList, isAdmin);
            }
            initUI();
            return;
        }
        // Local name shadows the field, which is why the field is reached through MyCourseAc.this
        // below.
        List<ApiMyCourseEntity.MycourseItemsBean> arrayList = OrderByTime(initialList);

        MyCourseAc.this.arrayList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            ApiMyCourseEntity.MycourseItemsBean apiFollowEntity = arrayList.get(i);

            // Each API bean becomes a display row with a constant type of 2 and an episode-count
            // label, e.g. 12 episodes give "共12集".
            MyCourseAc.this.arrayList.add(new CourseItemEntity(apiFollowEntity.getId(),
                    2, apiFollowEntity.getCover_left(), apiFollowEntity.getName(), apiFollowEntity.getIntro(),
                    "共" + apiFollowEntity.getEpisodes() + "集", "", apiFollowEntity.getSpeaker().getName(),
                    apiFollowEntity.getLastSeeTime(), apiFollowEntity.getEpisode(), apiFollowEntity.getEpisodes(),
                    apiFollowEntity.getVideo_id(), apiFollowEntity.getStatus()));
        }

        // A new layout manager and adapter are created on every load, replacing the previous
        // adapter and its callbacks.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new MyCourseContentAdapter(MyCourseAc.this.arrayList, new MyCourseContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int index) {
                // Ignores indices outside the current rows, which protects against stale positions
                // after rows are removed.
                if (index < 0 || index >= MyCourseAc.this.arrayList.size()) {
                    return;
                }

                // Recounts all selected rows on each tap rather than tracking a delta, e.g. two
                // selected rows give "移出 （2)".
                int count = 0;
                for (int i = 0; i < MyCourseAc.this.arrayList.size(); i++) {
                    if (MyCourseAc.this.arrayList.get(i).isSelected()) {
                        count++;
                    }
                }
                if (count > 0) {
                    tvDelete.setText("移出 （" + count + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }else {
                    tvDelete.setText("移出");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                }
            }

            @Override
            public void go(int index, int itemId) {
                // Marks the list stale before leaving, because the launched screen may change the
                // viewing progress shown here.
                isRefreshNeed = true;
                RouterUtil.launchWanxiangHome(itemId);
            }

            @Override
            public void play(int index, int itemId) {
                isRefreshNeed = true;
                YixiPlayerUtils.launchPlayerHome(index, itemId, 0, 0, 0, false, false);
            }

            @Override
            public void onUMengEvent(String eventId) {
                MobclickAgent.onEvent(mContext, eventId);
            }
        });
        rvContent.setAdapter(adapter);

        initUI();
    }

    /**
     * Returns the input unchanged, with no sorting, when it is null or empty or when the local
     * database is unavailable. Otherwise it updates the beans in place and returns the same list.
     */
    public List<ApiMyCourseEntity.MycourseItemsBean> OrderByTime(List<ApiMyCourseEntity.MycourseItemsBean> initialList) {
        if (initialList == null || initialList.size() == 0) {
            return initialList;
        }
        if (!DbUtil.getInstance().isDbNull()) {
            List<VideoPlayHistoryEntity> originList = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());
            //剔除重复数据
            List<VideoPlayHistoryEntity> handList = new ArrayList<>();
            // Keeps only the first history entry per wanxiangId, in the order the DAO returns
            // them, and skips entries with non-positive ids. Uses a nested scan, so the cost grows
            // with history size times kept entries.
            FOR:
            for (VideoPlayHistoryEntity newData : originList) {
                if (newData.getWanxiangId() <= 0) {
                    continue;
                }

                for (VideoPlayHistoryEntity aHand : handList) {
                    if (aHand.getWanxiangId() == newData.getWanxiangId()) {//该视频历史已存在，跳过此次历史
                        continue FOR;
                    }
                }
                handList.add(newData);
            }
            //处理历史近期时间
            for (ApiMyCourseEntity.MycourseItemsBean data : initialList) {
                for (VideoPlayHistoryEntity result : handList) {
                    if (result.getWanxiangId() == data.getId()) {
                        // The newer of the server and local timestamps is kept, e.g. server 100
                        // and local 250 give 250. The long insert time is narrowed to int.
                        if (result.getInsertTime() > data.getTimestamp()) {
                            data.setTimestamp((int) result.getInsertTime());
                        }
                        // Records the last watched video, play time divided by 1000 (e.g. 125000
                        // becomes 125), and the title.
                        data.setLastSee(result.getVideoId(), result.getPlayTime()/1000L, result.getTitle());
                        break;
                    }
                }
            }
            //按照时间进行排序
            Collections.sort(initialList);
        }

        return initialList;
    }

    //region 网络请求

    /**
     * 获取我的课程表
     */
    private void mycourse(Context context, int page, int size) {
        // Shows the loading state over the list until onFinish calls showSuccess.
        showLoading(rvContent);
        // The observer is bound to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        ApiUtil.getProjectApi().mycourse(page, size)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiMyCourseEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiMyCourseEntity> followApiResponse) {
                        Log.i(TAG, "mycourse:onSuccess()");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null item list leaves the current rows on screen; only a
                                // non-null list, including an empty one, replaces them.
                                if (followApiResponse.getData().getMycourse_items() != null) {
                                    initContent(followApiResponse.getData().getMycourse_items());
                                }
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Returns true without showing the message itself; what the return value
                        // means is decided by BaseObserver.
                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the loading state is always
                        // cleared.
                        showSuccess();
                    }
                }));
    }

    /**
     * 删除课程表中的课程
     */
    private void mycourse_del(Context context, List<Integer> aList) {
        showLoading(rvContent);
        // Unboxes the ids so Arrays.toString sends them as one bracketed string, e.g. "[9, 7]".
        int[] iList = new int[aList.size()];
        for (int i = 0; i < aList.size(); i++) {
            iList[i] = aList.get(i);
        }
        String aStr = Arrays.toString(iList);
        Log.i(TAG, "mycourse_del:" + aStr);

        ApiUtil.getProjectApi().mycourse_del(aStr)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> followApiResponse) {
                        Log.i(TAG, "mycourse_del:onSuccess()");
                        //通知UI更新数据情况
                        YixiShareUtils.getInstance().setNeedRefreshMyCourse(true);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeDataUI();
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Unlike the fetch, a failed removal is shown to the user as a toast.
                        YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the loading state whether or not the removal succeeded; on
                        // failure the rows and their selections stay as they were.
                        showSuccess();
                    }
                }));
    }

    //endregion
}
