/*
 * Shows one of four content categories, chosen by the "type" intent extra, as a paged list
 * filtered by watched status, and lets the user select rows and mark them watched or unwatched on
 * the server. onCreate wires the buttons, adapter and footer, then calls loadData. loadData sends
 * the request for the category, and its callback appends rows to arrayList on the UI thread and
 * hands the list to the adapter through refreshAdapter. arrayList, currentPage_yixi,
 * page_total_yixi, locked_type and setSelected are shared by the click handlers, the request
 * callbacks and the delayed refreshes. A filter change, or a mark that empties the list, resets
 * the page counter and reloads from page 1 through loadMore.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.HasSeeContentAdapter;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiContentSpeakItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiContentZhiyaRecordItemEntity;
import com.jalromex.module_base.base_api.res_data.ApiZhiyaLockedEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.VideoItemsBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyHasSeeAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:MyHasSeeAc";
    private Context mContext;
    private HasSeeContentAdapter adapter;
    /**
     * Category index read from the "type" extra; it selects the title in typeTitle, the page size
     * and which request loadData sends. It must be 0–3, because typeTitle has four entries and any
     * other index throws.
     */
    private int mVideoType = 0;//0演讲，1万象，2枝桠，3记录
    private String[] typeTitle = new String[]{"演讲","万象","枝桠","记录"};
    /**
     * Category code sent to looked_count. onCreate maps it from mVideoType as 0→0, 1→7, 2→12 and
     * 3→4, and it stays 0 for any other value.
     */
    private int video_type;

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvContent;
    TextView tvBtnAll;
    TextView tvBtnHasSee;
    TextView tvBtnNoSee;
    ConstraintLayout clAdmin;
    TextView tvBtnSelectAll;
    TextView tvBtnSelectHasSee;
    TextView tvBtnSelectNoSee;
    TextView tvEmptyHasSee;
    TextView tvEmptyNoSee;

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    /**
     * Last page merged into arrayList; 0 means nothing is loaded yet, so loadData requests
     * currentPage_yixi + 1.
     */
    int currentPage_yixi = 0;
    /**
     * onCreate overwrites this with 5 or 20 before any request, so the initial 10 is never sent.
     */
    int page_size = 10;
    /**
     * Page count for the current filter; the load-more listener only requests another page while
     * currentPage_yixi is below it.
     */
    private int page_total_yixi = 0;
    private int total_size = 0;
    //0全部，1已观看，2未观看
    private int locked_type = 1;
    /**
     * Current state of the select-all toggle. Newly loaded rows copy it, so rows fetched while
     * everything is selected arrive selected.
     */
    private boolean setSelected = false;//默认不选中(ture is select,false no select)
    /**
     * True while the admin bar is shown. In this mode row taps do not open the player, and the top
     * button flips it.
     */
    private boolean isEdit = true;//默认是管理状态，点击编辑时先取消选中状态
    /**
     * The list handed to the adapter. For categories 1 and 2 it mixes group header rows and video
     * rows, with each header placed before its videos, and looked_count's pruning relies on that
     * order.
     */
    List<ContentSpeakItemEntity> arrayList = new ArrayList<>();
    boolean loadMore = false;

    /**
     * Binds every view field. onCreate uses these fields right after super.onCreate, so they must
     * be bound by then.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (LinearLayoutCompat) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (MediumBoldTextView) findViewById(R.id.tvTitle);
        tvBtn = (TextView) findViewById(R.id.tvBtn);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        tvBtnAll = (TextView) findViewById(R.id.tvBtnAll);
        tvBtnHasSee = (TextView) findViewById(R.id.tvBtnHasSee);
        tvBtnNoSee = (TextView) findViewById(R.id.tvBtnNoSee);
        clAdmin = (ConstraintLayout) findViewById(R.id.clAdmin);
        tvBtnSelectAll = (TextView) findViewById(R.id.tvBtnSelectAll);
        tvBtnSelectHasSee = (TextView) findViewById(R.id.tvBtnSelectHasSee);
        tvBtnSelectNoSee = (TextView) findViewById(R.id.tvBtnSelectNoSee);
        tvEmptyHasSee = (TextView) findViewById(R.id.tvEmptyHasSee);
        tvEmptyNoSee = (TextView) findViewById(R.id.tvEmptyNoSee);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_has_see;
    }

    /**
     * Reads the category, filter and edit mode from intent extras, then runs setup in a fixed
     * order. initAdapter runs before switchStatus so the adapter receives the edit flag, and
     * loadData comes last so the first page lands in a configured list. With no extras the screen
     * opens on category 0, filter 1 and edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        mVideoType = getIntent().getIntExtra("type", 0);
        locked_type = getIntent().getIntExtra("locked_type", 1);
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        // Translates the local category index into the code the mark request expects. Type 3 maps
        // to 4, the same type that record stores on its rows.
        if (mVideoType==0){
            video_type = 0;
        }else if (mVideoType==1){
            video_type = 7;
        }else if (mVideoType==2){
            video_type = 12;
        }else if (mVideoType==3){
            video_type = 4;
        }
        tvTitle.setText(typeTitle[mVideoType]);
        //返回键图片
        Drawable ic_back = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(ic_back, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(ic_back);
        ivBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        // Categories 1 and 2 ask for 5 group entries per page, and each entry carries its own
        // video list. Category 0 asks for 20 rows. record never sends a page size.
        if (mVideoType==1|| mVideoType==2){
            page_size = 5;
        }else{
            page_size = 20;
        }
        initBtn();
        resetBtnUI();
        showRecycleView();
        initAdapter();
        initContent();
        switchStatus(isEdit);
        loadData();
    }

    /**
     * Shows the list and hides both empty texts. Each of the three show methods leaves exactly one
     * of these three views visible.
     */
    private void showRecycleView() {
        tvEmptyHasSee.setVisibility(View.GONE);
        tvEmptyNoSee.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }

    private void showEmptyHasSee() {
        tvEmptyHasSee.setVisibility(View.VISIBLE);
        tvEmptyNoSee.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
    }

    private void showEmptyNoSee() {
        tvEmptyHasSee.setVisibility(View.GONE);
        tvEmptyNoSee.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
    }

    /**
     * In edit mode, shows the admin bar and offers only the mark actions that can change rows
     * under the current filter. Mark-watched appears for filters 0 and 2, and mark-unwatched for
     * filters 0 and 1. It clears setSelected and the select-all icon, but not the rows' own
     * selected flags.
     */
    private void switchStatus(boolean isEdit) {
        if (isEdit) {
            clAdmin.setVisibility(View.VISIBLE);
            tvBtn.setText("取消");
            tvBtn.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnSelectHasSee.setVisibility(locked_type == 0 || locked_type == 2 ? View.VISIBLE : View.GONE);
            tvBtnSelectNoSee.setVisibility(locked_type == 0 || locked_type == 1 ? View.VISIBLE : View.GONE);
            setSelected = false;
            tvBtnSelectAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(setSelected ? R.mipmap.icon_checkbox_all_red : R.mipmap.icon_checkbox_all_null), null, null, null);
        } else {
            clAdmin.setVisibility(View.GONE);
            tvBtn.setText("编辑");
            tvBtn.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_colorAll));
        }
        // The adapter only gets the mode once it exists; onCreate creates it before the first
        // call.
        if (adapter != null) {
            adapter.setEdit(isEdit);
        }
    }

    private void initBtn() {
        tvBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when this filter is already active, so a repeat tap does not wipe
                // and reload the list.
                if (locked_type == 0) return;
                locked_type = 0;
                //只改变locked_type，清空列表后重新请求数据
                arrayList.clear();
                // Resetting the page to 0 makes loadData ask for page 1. The adapter is emptied at
                // once so old rows from the previous filter are not shown while the request runs.
                currentPage_yixi = 0;
                if (adapter != null) {
                    adapter.resetContent(arrayList);
                }
                resetBtnUI();
                // switchStatus runs again so the mark buttons match the new filter. loadMore is
                // used instead of loadData so a footer that the old filter's last page switched
                // off is enabled again.
                switchStatus(isEdit);
                loadMore();
            }
        });
        tvBtnHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the all-filter button, for filter 1.
                if (locked_type == 1) return;
                locked_type = 1;
                //只改变locked_type，清空列表后重新请求数据
                arrayList.clear();
                currentPage_yixi = 0;
                if (adapter != null) {
                    adapter.resetContent(arrayList);
                }
                resetBtnUI();
                switchStatus(isEdit);
                loadMore();
            }
        });
        tvBtnNoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the all-filter button, for filter 2.
                if (locked_type == 2) return;
                locked_type = 2;
                //只改变locked_type，清空列表后重新请求数据
                arrayList.clear();
                currentPage_yixi = 0;
                if (adapter != null) {
                    adapter.resetContent(arrayList);
                }
                resetBtnUI();
                switchStatus(isEdit);
                loadMore();
            }
        });
        tvBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all state and writes it into every row, header rows included.
                setSelected = !setSelected;
                selectAll(setSelected);
            }
        });
        tvBtnSelectHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存选中的，后台标记为已看
                List<Integer> selectList = new ArrayList<>();
                // Collects the ids of the selected rows; no request is sent when none is selected.
                for (ContentSpeakItemEntity itemEntity : arrayList) {
                    if (itemEntity.isSelected()) {
                        selectList.add(itemEntity.getId());
                    }
                }
                // toArray yields Integer elements inside an Object[]; looked_count unboxes them
                // again when it matches rows.
                Object[] video_id_list = selectList.toArray();
                if (video_id_list.length > 0) {
                    // Mark type 1 asks the server to mark the rows watched.
                    looked_count(mContext, video_type, 1, video_id_list);
                }
            }
        });
        tvBtnSelectNoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存选中的，后台标记为未看
                List<Integer> selectList = new ArrayList<>();
                for (ContentSpeakItemEntity itemEntity : arrayList) {
                    if (itemEntity.isSelected()) {
                        selectList.add(itemEntity.getId());
                    }
                }
                Object[] video_id_list = selectList.toArray();
                if (video_id_list.length > 0) {
                    // Mark type 2 asks the server to mark the rows unwatched.
                    looked_count(mContext, video_type, 2, video_id_list);
                }
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between edit and browse mode; switchStatus updates the bar, the button
                // label and the adapter.
                isEdit = !isEdit;
                switchStatus(isEdit);
            }
        });
    }

    /**
     * Sets the shared flag, swaps the checkbox icon, writes the flag into every row, then pushes
     * the whole list to the adapter. looked_count calls this with false after a mark to clear the
     * selection.
     */
    private void selectAll(boolean setAll) {
        setSelected = setAll;
        tvBtnSelectAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(setSelected ? R.mipmap.icon_checkbox_all_red : R.mipmap.icon_checkbox_all_null), null, null, null);
        for (ContentSpeakItemEntity itemEntity : arrayList) {
            itemEntity.setSelected(setSelected);
        }
        if (adapter != null) {
            adapter.resetContent(arrayList);
        }
    }

    /**
     * Highlights the filter button that matches locked_type with bold text and the selected
     * background, and resets the other two. For values 0–2 exactly one button is highlighted.
     */
    private void resetBtnUI() {
        if (locked_type == 0) {
            tvBtnAll.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            tvBtnAll.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_yes));
            tvBtnAll.getPaint().setFakeBoldText(true);
        } else {
            tvBtnAll.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnAll.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_no));
            tvBtnAll.getPaint().setFakeBoldText(false);
        }
        if (locked_type == 1) {
            tvBtnHasSee.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            tvBtnHasSee.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_yes));
            tvBtnHasSee.getPaint().setFakeBoldText(true);
        } else {
            tvBtnHasSee.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnHasSee.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_no));
            tvBtnHasSee.getPaint().setFakeBoldText(false);
        }
        if (locked_type == 2) {
            tvBtnNoSee.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.blackDA_tag));
            tvBtnNoSee.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_yes));
            tvBtnNoSee.getPaint().setFakeBoldText(true);
        } else {
            tvBtnNoSee.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnNoSee.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_select_no));
            tvBtnNoSee.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Builds the layout manager and adapter once, guarded by the null check. The adapter receives
     * arrayList, and its tap callback opens the player with the row's type and id only outside
     * edit mode.
     */
    private void initAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            adapter = new HasSeeContentAdapter(arrayList, new HasSeeContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(int type, int id) {
                    if (isEdit) return;
                    YixiPlayerUtils.launchPlayerHome(type, id);
                }
            });
            rvContent.setAdapter(adapter);
        }
    }

    private void initContent() {
        // Pull-to-refresh is off; only the footer's load-more gesture fetches further pages.
        refreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If pages remain, the next one is fetched. Otherwise the footer shows no more
                // data and load-more is switched off. Example: with 3 pages and page 3 loaded, 3 <
                // 3 is false and the footer stops.
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    /**
     * Turns load-more back on and clears the footer's no-more-data state before requesting. Paging
     * then works again after an earlier list reached its end. Every reload that starts from an
     * emptied list goes through here.
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * 加载数据
     */
    void loadData() {
        // Requests the page after currentPage_yixi for the current category and filter. Category 3
        // always goes through record with a logical page of 1, so its result is treated as a
        // single page whatever page number is requested. An unknown category only logs an error.
        if (mVideoType == 0) {
            speech(mContext, currentPage_yixi + 1, page_size, 1, locked_type);
        } else if (mVideoType == 1) {
            wanxiangvideo_looked(mContext, currentPage_yixi + 1, page_size, locked_type);
        } else if (mVideoType == 2) {
            zhiyavideo_looked(mContext, currentPage_yixi + 1, page_size, locked_type);
        } else if (mVideoType == 3) {
            record(mContext, currentPage_yixi + 1, 1, locked_type);
        } else {
            Log.e(TAG, "类型错误");
        }
    }

    private void showLoadingTip(String message) {
        // Does nothing when SystemUtil reports the context as gone or when no loader exists.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip)");
            return;
        }
        if (miniLoadingDialogLoader == null) {
            return;
        }
        miniLoadingDialogLoader.updateMessage(message);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip)");
            return;
        }
        if (miniLoadingDialogLoader == null) {
            return;
        }
        miniLoadingDialogLoader.dismissLoading();
    }

    /**
     * 演讲
     */
    private void speech(Context context, final int page, int page_size, int sort_type, int looked) {
        // Only the first page shows the blocking loader. onFinish hides it under the same page ==
        // 1 test, so show and hide stay paired; later pages rely on the footer animation.
        if (page == 1) {
            showLoadingTip("");
        }
        ApiUtil.getProjectApi()
                .speech(page, page_size, sort_type, looked, 1)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentSpeakItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentSpeakItemEntity> response) {
                        Log.i(TAG, "speech:onSuccess()");
                        final ApiContentSpeakItemEntity apiContent = response.getData();

                        // Row changes are posted to the UI thread, where the click handlers also
                        // read and change arrayList.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page count is the total divided by the page size, rounded
                                // up: 45 items at 20 per page gives ceil(2.25) = 3. A total of 0
                                // gives 0 pages, so the last-page check never matches, but the
                                // load-more listener then finds 1 < 0 false and stops.
                                currentPage_yixi = page;
                                //计算页数
                                page_total_yixi = (int) Math.ceil(apiContent.getTotal() * 1.0f / page_size);

                                List<ApiContentSpeakItemEntity.ItemsBean> items = apiContent.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    ApiContentSpeakItemEntity.ItemsBean bean = items.get(i);
                                    // Speech rows are stored with type 0, and the speaker name
                                    // comes from the nested speaker object.
                                    ContentSpeakItemEntity itemEntity = new ContentSpeakItemEntity(bean.getId(), 0, bean.getVideo_cover(), bean.getTitle(), bean.getSpeaker().getName(), bean.getVideo_duration(), bean.getTotal_play_count(), bean.getCreated(), bean.getMember_type(), bean.getIs_yixi_children());
                                    itemEntity.setHasSee(bean.getIs_looked() == 1);
                                    // New rows take the current select-all state.
                                    itemEntity.setSelected(setSelected);
                                    itemEntity.setMember_type(bean.getMember_type());
                                    arrayList.add(itemEntity);
                                }
                                // Loading the last page switches load-more off at once.
                                if (page == page_total_yixi) {//已获取所有数据
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                refreshAdapter(page);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (page == 1) {
                            hideLoadingTip();
                        }
                        // Ends the footer's loading animation, whether the request succeeded or
                        // failed.
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        // No toast is raised here for list loads; looked_count toasts its message
                        // before returning true.
                        return true;
                    }
                })
                );
    }

    /**
     * 记录，结果按一页处理
     */
    private void record(Context context, int requestPage, final int page, int looked) {
        // requestPage is what the server receives. page is fixed at 1 by loadData, so the loader
        // always shows and both the current page and the total become 1.
        if (page == 1) {
            showLoadingTip("");
        }
        ApiUtil.getProjectApi()
                .record(requestPage, looked)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiContentZhiyaRecordItemEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiContentZhiyaRecordItemEntity> response) {
                        final ApiContentZhiyaRecordItemEntity apiContent = response.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPage_yixi = page;
                                // Setting the total equal to the page marks the result as
                                // complete. The check below disables load-more, and a later
                                // load-more gesture finds 1 < 1 false.
                                page_total_yixi = page;

                                List<ApiContentZhiyaRecordItemEntity.ItemsBean> items = apiContent.getItems();
                                for (int i = 0; i < items.size(); i++) {
                                    ApiContentZhiyaRecordItemEntity.ItemsBean bean = items.get(i);
                                    // Rows from this endpoint are stored with type 4, the same
                                    // code looked_count sends for this category.
                                    ContentSpeakItemEntity itemEntity = new ContentSpeakItemEntity(bean.getId(), 4, bean.getVideo_cover(), bean.getTitle(), bean.getSpeakerName(), bean.getVideo_duration(), bean.getTotal_play_count(), bean.getCreated(), bean.getMember_type(), bean.getIs_yixi_children());
                                    itemEntity.setHasSee(bean.getIs_looked() == 1);
                                    itemEntity.setSelected(setSelected);
                                    itemEntity.setMember_type(bean.getMember_type());
                                    arrayList.add(itemEntity);
                                }
                                if (page == page_total_yixi) {//已获取所有数据
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                refreshAdapter(page);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (page == 1) {
                            hideLoadingTip();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        return true;
                    }
                })
                );
    }

    /**
     * Loads group entries, each with its own video list, and flattens them into a header row
     * followed by that group's video rows.
     */
    private void zhiyavideo_looked(Context context, final int page, int page_size, int looked) {
        if (page == 1) {
            showLoadingTip("");
        }
        ApiUtil.getProjectApi()
                .zhiyavideo_looked(page, page_size, looked)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiZhiyaLockedEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiZhiyaLockedEntity> response) {
                        final ApiZhiyaLockedEntity apiZhiyaLockedEntity = response.getData();
                        final List<ApiZhiyaLockedEntity.ItemsBean> arrayData = apiZhiyaLockedEntity.getItems();

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty page ends paging by setting the total to this page;
                                // otherwise the server's page count is used.
                                currentPage_yixi = page;
                                //计算页数
                                if (arrayData.isEmpty()) page_total_yixi = page;
                                else page_total_yixi = apiZhiyaLockedEntity.getPageTotal();

                                for (int i = 0; i < arrayData.size(); i++) {
                                    ApiZhiyaLockedEntity.ItemsBean bean = arrayData.get(i);
                                    // Only the first group on a page can continue the group that
                                    // ended the previous page, so only it checks the last row's
                                    // group id before adding a header. Example: page 1 ends with a
                                    // B video, and page 2 starts with B again. Those videos join
                                    // the existing B header, and the next group C gets a new
                                    // header.
                                    if (i == 0) {
                                        if (arrayList.isEmpty()) {
                                            //分组标题
                                            ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                            // Headers in this category show the group's name and
                                            // episode; wanxiangvideo_looked uses the group title
                                            // and subtitle instead.
                                            itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getName(), bean.getEpisode());
                                            arrayList.add(itemEntityTitle);
                                        } else {
                                            int lastIndex = arrayList.size() - 1;
                                            if (arrayList.get(lastIndex).getGroupId() != bean.getId()) {
                                                ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                                itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getName(), bean.getEpisode());
                                                arrayList.add(itemEntityTitle);
                                            }
                                        }
                                    } else {
                                        ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                        itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getName(), bean.getEpisode());
                                        arrayList.add(itemEntityTitle);
                                    }
                                    List<VideoItemsBean> video_items = bean.getVideo_items();
                                    for (VideoItemsBean videoItemsBean : video_items) {
                                        // Video rows keep their own video type and an empty
                                        // speaker. They carry the parent group's id, which the
                                        // header check on the next page compares against.
                                        ContentSpeakItemEntity itemEntity = new ContentSpeakItemEntity(videoItemsBean.getId(), videoItemsBean.getVideo_type(), videoItemsBean.getVideo_cover(), videoItemsBean.getTitle(), "", videoItemsBean.getVideo_duration(), videoItemsBean.getPlay_count(), videoItemsBean.getCreated(), videoItemsBean.getMember_type(), videoItemsBean.getIs_yixi_children());
                                        itemEntity.setHasSee(videoItemsBean.getIs_looked() == 1);
                                        itemEntity.setSelected(setSelected);
                                        itemEntity.setMember_type(videoItemsBean.getMember_type());
                                        itemEntity.setGroupInfo(false, bean.getId(), bean.getGroupTitle(), bean.getGroupSubTitle());
                                        arrayList.add(itemEntity);
                                    }
                                }
                                if (page == page_total_yixi) {//已获取所有数据
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                refreshAdapter(page);
                            }
                        });

                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (page == 1) {
                            hideLoadingTip();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        return true;
                    }
                })
                );
    }

    /**
     * Same flow as zhiyavideo_looked, against the other endpoint; only the header text fields
     * differ.
     */
    private void wanxiangvideo_looked(Context context, final int page, int page_size, int looked) {
        if (page == 1) {
            showLoadingTip("");
        }
        ApiUtil.getProjectApi()
                .wanxiangvideo_looked(page, page_size, looked)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiZhiyaLockedEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiZhiyaLockedEntity> response) {
                        final ApiZhiyaLockedEntity apiZhiyaLockedEntity = response.getData();
                        final List<ApiZhiyaLockedEntity.ItemsBean> arrayData = apiZhiyaLockedEntity.getItems();

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPage_yixi = page;
                                //计算页数
                                if (arrayData.isEmpty()) page_total_yixi = page;
                                else page_total_yixi = apiZhiyaLockedEntity.getPageTotal();

                                for (int i = 0; i < arrayData.size(); i++) {
                                    ApiZhiyaLockedEntity.ItemsBean bean = arrayData.get(i);
                                    if (i == 0) {
                                        if (arrayList.isEmpty()) {
                                            //分组标题
                                            ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                            // The header text comes from the group title and
                                            // subtitle.
                                            itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getGroupTitle(), bean.getGroupSubTitle());
                                            arrayList.add(itemEntityTitle);
                                        } else {
                                            int lastIndex = arrayList.size() - 1;
                                            if (arrayList.get(lastIndex).getGroupId() != bean.getId()) {
                                                ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                                itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getGroupTitle(), bean.getGroupSubTitle());
                                                arrayList.add(itemEntityTitle);
                                            }
                                        }
                                    } else {
                                        ContentSpeakItemEntity itemEntityTitle = new ContentSpeakItemEntity(1);
                                        itemEntityTitle.setGroupInfo(true, bean.getId(), bean.getGroupTitle(), bean.getGroupSubTitle());
                                        arrayList.add(itemEntityTitle);
                                    }
                                    List<VideoItemsBean> video_items = bean.getVideo_items();
                                    for (VideoItemsBean videoItemsBean : video_items) {
                                        ContentSpeakItemEntity itemEntity = new ContentSpeakItemEntity(videoItemsBean.getId(), videoItemsBean.getVideo_type(), videoItemsBean.getVideo_cover(), videoItemsBean.getTitle(), "", videoItemsBean.getVideo_duration(), videoItemsBean.getPlay_count(), videoItemsBean.getCreated(), videoItemsBean.getMember_type(), videoItemsBean.getIs_yixi_children());
                                        itemEntity.setHasSee(videoItemsBean.getIs_looked() == 1);
                                        itemEntity.setSelected(setSelected);
                                        itemEntity.setMember_type(videoItemsBean.getMember_type());
                                        itemEntity.setGroupInfo(false, bean.getId(), bean.getGroupTitle(), bean.getGroupSubTitle());
                                        arrayList.add(itemEntity);
                                    }
                                }
                                if (page == page_total_yixi) {//已获取所有数据
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                refreshAdapter(page);
                            }
                        });

                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (page == 1) {
                            hideLoadingTip();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        return true;
                    }
                })
                );
    }


    /**
     * 标记是否已看
     * @param video_id_list
     *      选中内容的id
     * @param vedio_type
     *       0 演讲
     *       4 记录
     *       7 万象
     *       12 枝桠
     * @param type
     *        1 已看
     *        2 未看
     *
     */
    private void looked_count(Context context, int vedio_type, final int type, final Object[] video_id_list) {
        // Sends all ids as one string, so ids 3 and 8 become "[3, 8]", together with the category
        // code and mark type. The loader shows on every call, not only for the first page.
        showLoadingTip("");
        ApiUtil.getProjectApi()
                .looked_count(Arrays.toString(video_id_list), vedio_type, type)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //标记为已看或者未看
                                for (int i = 0; i < video_id_list.length; i++) {
                                    // Unboxes the Integer id and updates the first row that
                                    // carries it.
                                    int video_id = (int) video_id_list[i];
                                    for (ContentSpeakItemEntity itemEntity : arrayList) {
                                        if (itemEntity.getId() == video_id) {
                                            itemEntity.setHasSee(type == 1);
                                            // Under filter 1 or 2 a marked row no longer matches
                                            // the filter, so it is removed. Under filter 0 it
                                            // stays with its new watched flag.
                                            if (locked_type != 0) {
                                                //不再符合当前筛选，移出列表
                                                arrayList.remove(itemEntity);
                                            }
                                            // Breaking right after the removal leaves the for-each
                                            // loop before its iterator advances, which would
                                            // otherwise throw ConcurrentModificationException.
                                            // Only the first row with that id is changed.
                                            break;
                                        }
                                    }
                                }

                                // Removing rows can leave a header with no videos, which shows up
                                // as two headers in a row. Indices are inserted at the front, so
                                // they end in descending order and each removal leaves the smaller
                                // indices valid.
                                List<Integer> delIndexList = new ArrayList<>();
                                for (int i = 0; i < arrayList.size() - 1; i++) {
                                    ContentSpeakItemEntity itemEntity = arrayList.get(i);
                                    ContentSpeakItemEntity itemEntity1 = arrayList.get(i + 1);
                                    if (itemEntity.isGroup() && itemEntity1.isGroup()) {
                                        //相邻两个为标题，记录前面一个标题的位置
                                        delIndexList.add(0, i);
                                    }
                                }
                                for (int index : delIndexList) {
                                    // index is a primitive int, so this removes by position rather
                                    // than removing an Integer object.
                                    arrayList.remove(index);
                                }
                                // A header left as the last row has no videos either. Example:
                                // [hA, a1, hB, b1, hC, c1] with b1 and c1 marked under filter 1
                                // becomes [hA, a1, hB, hC]. The pair check removes hB and this
                                // step removes hC, leaving [hA, a1].
                                if (!arrayList.isEmpty() && arrayList.get(arrayList.size() - 1).isGroup()) {
                                    arrayList.remove(arrayList.size() - 1);
                                }

                                //取消选中
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    // Runs 400 ms later, after refreshAdapter's 50 ms update, and
                                    // resets setSelected along with every row's flag.
                                    @Override
                                    public void run() {
                                        selectAll(false);
                                    }
                                }, 400);


                                // An emptied list is reloaded from page 1 through loadMore, which
                                // re-enables the footer. Otherwise the trimmed list is shown with
                                // the short first-page delay.
                                if (arrayList.isEmpty()) {
                                    //重新请求数据
                                    currentPage_yixi = 0;
                                    loadMore();
                                } else {
                                    refreshAdapter(1);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        // Unlike the list loads, failures of a mark are toasted to the user.
                        YixiToastUtils.toast(mContext, errMsg, Toast.LENGTH_SHORT, true);
                        return true;
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Always hides the loader, matching the show at the start of looked_count.
                        hideLoadingTip();
                    }
                })
                );
    }

    /**
     * Posts the list update with a 50 ms delay for page 1 and 600 ms for later pages. An empty
     * list under filter 1 or 2 shows that filter's empty text and turns load-more off; under
     * filter 0 the list view stays visible. Nothing happens before the adapter exists.
     */
    private void refreshAdapter(final int page) {
        if (adapter != null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {//刷新页面
                    if (arrayList.isEmpty()) {
                        if (locked_type == 1) {
                            showEmptyHasSee();
                            refreshLayout.setEnableLoadMore(false);
                        } else if (locked_type == 2) {
                            showEmptyNoSee();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            showRecycleView();
                        }
                    } else {
                        showRecycleView();
                        // The whole list is handed over on each refresh, not only the rows of the
                        // new page.
                        adapter.resetContent(arrayList);
                    }
                }
            }, page == 1 ? 50 : 600);
        }
    }

}
