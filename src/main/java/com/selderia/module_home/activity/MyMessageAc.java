/*
 * Shows the user's own comments (type 1) and interactions (type 2) as two paged lists under two
 * tab buttons. onCreate requests page 1 of comments at once; interactions are requested only when
 * their tab is first opened while adapterThumb is still null. Each success handler works out the
 * page count, marks the last item of the final page, and then either builds the list through
 * intiMessage/intiThumb or appends to it. It redraws only if its tab is still the selected one.
 * Each tab has its own page, hasMore, loading flag and total; the type field decides which tab the
 * UI shows, and scrolling to the bottom asks for the next page through loadMoreMsg/loadMoreThumb.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的留言
 */
public class MyMessageAc extends BaseAc {
    /**
     * Used only by the Log.i calls in the two success handlers.
     */
    private static String TAG = "yixiAndroid:MyMessageAc";

    /**
     * Set to this activity in onCreate before any request starts, because the posted UI runnables
     * read colours and drawables through it.
     */
    private Context mContext;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvTotal;
    RecyclerView rvMessage;
    RecyclerView rvThumb;
    TextView tvMessageEmpty;
    TextView tvMessageThumb;
    TextView tvChoiceMessage;
    TextView tvChoiceThumb;
    LinearLayoutCompat llFrameContent;

    /**
     * Checked by setTotal and by both success handlers, so a reply for the tab that is not
     * selected never changes what is visible.
     */
    int type = 1;//1留言 2互动
    /**
     * Replaced by the first page's item list in intiMessage; later pages are added to it with
     * addAll before notifyDataSetChanged.
     */
    List<ApiCommentsEntity.ItemsBean> arrayListMessage = new ArrayList<>();
    List<ApiCommentsEntity.ItemsBean> arrayListThumb = new ArrayList<>();
    MyMessageAdapter adapterMessage;
    MyMessageAdapter adapterThumb;

    /**
     * Holds the last page that loaded successfully: it is set in the success handler, not when a
     * request is sent, so loadMoreMsg always asks for currentPage_msg + 1.
     */
    private int currentPage_msg = 1;//第一页
    /**
     * Recomputed on each success as page_total > page.
     */
    private boolean hasMore_msg = true;//是否还有数据可以加载
    /**
     * Set by loadMoreMsg and cleared in the request's onFinish, so only one next-page request runs
     * at a time.
     */
    private boolean isLoadingMore_msg = false;
    /**
     * Shared by both tabs; it is the page size sent to the server and also the divisor for the
     * page count.
     */
    private int page_size = 20;//每页显示的数据量
    /**
     * Recomputed on each scroll state change; true when the comment list cannot scroll further
     * down.
     */
    private boolean isEnd_msg = false;
    /**
     * Server-side total from the latest comment reply; shown again when the user comes back to
     * this tab.
     */
    private int total_msg = 0;

    /**
     * The interaction tab keeps its own copy of the same paging state, used the same way as the
     * comment fields above.
     */
    private int currentPage_thumb = 1;//第一页
    private boolean hasMore_thumb = true;//是否还有数据可以加载
    private boolean isLoadingMore_thumb = false;
    private boolean isEnd_thumb = false;
    private int total_thumb = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTotal = findViewById(R.id.tvTotal);
        rvMessage = findViewById(R.id.rvMessage);
        rvThumb = findViewById(R.id.rvThumb);
        tvMessageEmpty = findViewById(R.id.tvMessageEmpty);
        tvMessageThumb = findViewById(R.id.tvMessageThumb);
        tvChoiceMessage = findViewById(R.id.tvChoiceMessage);
        tvChoiceThumb = findViewById(R.id.tvChoiceThumb);
        llFrameContent = findViewById(R.id.llFrameContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Picks the status bar icon style to match the current dark or light mode.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("我的留言");
        Drawable drawableBack = getResources().getDrawable(R.drawable.ic_vector_back);
        // Wrapped with DrawableCompat so that setTint on the next line takes effect across API
        // levels.
        Drawable drawableBackTint = DrawableCompat.wrap(drawableBack);
        DrawableCompat.setTint(drawableBackTint, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawableBackTint);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The comment tab starts out bold to match the default type 1.
        tvChoiceMessage.getPaint().setFakeBoldText(true);
        tvChoiceMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to comments never refetches; it only restores the list and the cached
                // total_msg.
                type = 1;
                showUI(type);
                setTotal(total_msg);
            }
        });
        tvChoiceThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                showUI(type);
                // Interactions load only while adapterThumb is null. If a reply carries no data,
                // intiThumb returns early and the adapter stays null, so the next tap asks for
                // page 1 again. Passing -1 hides the count until the reply arrives.
                if (adapterThumb == null) {
                    currentPage_thumb = 1;//第一页
                    setTotal(-1);
                    mycomments_like(mContext, currentPage_thumb, page_size);
                } else {
                    setTotal(total_thumb);
                }
            }
        });
        // showUI runs right after the request is sent and before its asynchronous reply, so the
        // comment tab is highlighted at once and setTotal is left to the success handler.
        type = 1;
        currentPage_msg = 1;//第一页
        mycomments(mContext, currentPage_msg, page_size);
        showUI(type);
    }

    /**
     * Works on the tab chosen by the type field, not by an argument. -1 means the data is still
     * loading: the count is hidden and the list is shown. Otherwise an empty loaded list shows
     * "共0条" and the empty text, whatever total says; a list with items shows the total, for
     * example 45 gives "共45条".
     */
    private void setTotal(int total) {
        if (type == 1) {
            if (total == -1) {
                tvTotal.setVisibility(View.GONE);
                rvMessage.setVisibility(View.VISIBLE);
                tvMessageEmpty.setVisibility(View.GONE);
            } else {
                // Emptiness is judged by the items loaded so far, not by the total passed in.
                if (arrayListMessage.size() == 0) {
                    tvTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText("共0条");
                    rvMessage.setVisibility(View.GONE);
                    tvMessageEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText(String.format("共%d条", total));
                    rvMessage.setVisibility(View.VISIBLE);
                    tvMessageEmpty.setVisibility(View.GONE);
                }
            }
        } else {
            if (total == -1) {
                tvTotal.setVisibility(View.GONE);
                rvThumb.setVisibility(View.VISIBLE);
                tvMessageThumb.setVisibility(View.GONE);
            } else {
                if (arrayListThumb.size() == 0) {
                    tvTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText("共0条");
                    rvThumb.setVisibility(View.GONE);
                    tvMessageThumb.setVisibility(View.VISIBLE);
                } else {
                    tvTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText(String.format("共%d条", total));
                    rvThumb.setVisibility(View.VISIBLE);
                    tvMessageThumb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Restyles the tab buttons, shows only the selected list and hides both empty texts, so
     * callers follow it with setTotal to bring the empty text back when the list has no items.
     */
    private void showUI(int type) {
        this.type = type;
        if (type == 1) {//我的留言
            refreshMessageUI();

            rvMessage.setVisibility(View.VISIBLE);
            tvMessageEmpty.setVisibility(View.GONE);
            rvThumb.setVisibility(View.GONE);
            tvMessageThumb.setVisibility(View.GONE);
        } else {//我的互动
            refreshThumbUI();

            rvMessage.setVisibility(View.GONE);
            tvMessageEmpty.setVisibility(View.GONE);
            rvThumb.setVisibility(View.VISIBLE);
            tvMessageThumb.setVisibility(View.GONE);
        }

    }

    private void refreshMessageUI() {
        // Posted through ThreadUtils so the restyling runs on the UI thread. The selected button
        // gets bold accent text and the selected shape; the other gets plain text_color33 and the
        // f5 shape.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvChoiceMessage.getPaint().setFakeBoldText(true);
                tvChoiceThumb.getPaint().setFakeBoldText(false);

                tvChoiceMessage.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvChoiceMessage.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));

                tvChoiceThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvChoiceThumb.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            }
        });
    }

    /**
     * Mirror of refreshMessageUI with the roles of the two buttons swapped.
     */
    private void refreshThumbUI() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvChoiceThumb.getPaint().setFakeBoldText(true);
                tvChoiceMessage.getPaint().setFakeBoldText(false);

                tvChoiceThumb.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvChoiceThumb.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));

                tvChoiceMessage.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvChoiceMessage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            }
        });
    }


    //===============留言======================================================
    private void intiMessage(ApiCommentsEntity entity, int page_total) {
        // With no data the method returns before creating adapterMessage, so the next successful
        // reply tries to build the list again.
        if (null == entity) return;
        arrayListMessage = entity.getItems();
        //清空万象播放授权信息
        C.wanxiangPlayAuthItemBean = null;

        // The layout manager, adapter and scroll listener are created once, on the first
        // successful page; later pages only append.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        rvMessage.setLayoutManager(layoutmanager);
        adapterMessage = new MyMessageAdapter(arrayListMessage, 0);
        adapterMessage.setUi_type(0);
        rvMessage.setAdapter(adapterMessage);

        // The listener keeps the page_total from the first reply, so a later change in the server
        // total does not change when paging stops.
        rvMessage.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: a total of 45 with page_size 20 gives page_total 3; once page 3 has
                // loaded, currentPage_msg is 3 and scrolling no longer requests pages.
                if (currentPage_msg >= page_total) return;
                // canScrollVertically(1) is false when the list is already at its bottom edge.
                isEnd_msg = !recyclerView.canScrollVertically(1);
                if (isEnd_msg && newState == RecyclerView.SCROLL_STATE_IDLE) {//触底且停止状态
                    //加载更多回调
                    loadMoreMsg();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    //加载更多留言
    private void loadMoreMsg() {
        // A page is not requested again while the previous request is still on its way.
        if (!hasMore_msg || isLoadingMore_msg) return;
        // Because currentPage_msg only moves on success, a failed page is asked for again on the
        // next bottom scroll.
        isLoadingMore_msg = true;
        mycomments(mContext, currentPage_msg + 1, page_size);
    }

    //===============互动======================================================
    private void intiThumb(ApiCommentsEntity entity, int page_total) {
        // Same early return as intiMessage: adapterThumb stays null, so the tab click and the
        // success handler will both try to initialise again.
        if (null == entity) return;
        arrayListThumb = entity.getItems();
        //清空万象播放授权信息
        C.wanxiangPlayAuthItemBean = null;

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        rvThumb.setLayoutManager(layoutmanager);
        adapterThumb = new MyMessageAdapter(arrayListThumb, 0);
        // Built with the same arguments as the comment adapter; only setUi_type(1) tells the
        // adapter to show the interaction style.
        adapterThumb.setUi_type(1);
        rvThumb.setAdapter(adapterThumb);

        rvThumb.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses the same stop rule as the comment list, with the page_total captured from
                // the first interaction reply.
                if (currentPage_thumb >= page_total) return;
                isEnd_thumb = !recyclerView.canScrollVertically(1);
                if (isEnd_thumb && newState == RecyclerView.SCROLL_STATE_IDLE) {//触底且停止状态
                    //加载更多回调
                    loadMoreThumb();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    //加载更多互动
    private void loadMoreThumb() {
        // Same guard as loadMoreMsg: nothing is sent while the last page is reached or a request
        // is pending.
        if (!hasMore_thumb || isLoadingMore_thumb) return;
        isLoadingMore_thumb = true;
        mycomments_like(mContext, currentPage_thumb + 1, page_size);
    }

    /**
     * Fetches one page of the user's comments. A successful reply either creates the list or
     * appends to it, then updates the count and the tab when the comment tab is still selected.
     */
    private void mycomments(Context context, int page, int page_size) {
        // The loading view shown here is closed by showSuccess in onFinish.
        showLoading();
        // Sends 0, the stored user id, the page and the page size. The reply is observed as
        // LiveData bound to this activity's lifecycle.
        ApiUtil.getProjectApi().mycomments(0,
                C.getUserid(), page, page_size).observe(MyMessageAc.this,
                new BaseObserver<>(
                        new BaseObserverCallBack<ApiResponse<ApiCommentsEntity>>() {
                            @Override
                            public boolean showErrorMsg(String error) {
                                //业务层处理
                                return true;
                            }

                            @Override
                            public void onSuccess(ApiResponse<ApiCommentsEntity> data) {
                                Log.i(TAG, "mycomments:onSuccess()");
                                ApiCommentsEntity result = data.getData();
                                // The reply is handled on the UI thread because it changes views
                                // and the paging state that the scroll listener reads.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentPage_msg = page;//页码
                                        //page_total:总页数
                                        int page_total = (int) Math.ceil(data.getData().getTotal() * 1.0F / page_size);
                                        // page_total is ceil(total / page_size): 45 / 20 = 2.25
                                        // gives 3, so page 2 leaves hasMore_msg true and page 3
                                        // sets it false; a total of 0 gives page_total 0 and
                                        // hasMore_msg false.
                                        hasMore_msg = page_total > page;
                                        total_msg = result.getTotal();
                                        // Only the final page gets its last item flagged with
                                        // setLastItem(true). The isEmpty check avoids an index of
                                        // -1 when that page has no items, and with a total of 0 no
                                        // page equals page_total, so nothing is flagged.
                                        if (page == page_total) {//已经加载最后一页
                                            List<ApiCommentsEntity.ItemsBean> items = result.getItems();
                                            if (!items.isEmpty()) {
                                                items.get(items.size() - 1).setLastItem(true);
                                            }
                                        }
                                        // adapterMessage being null is what selects first-time
                                        // setup over appending.
                                        if (rvMessage == null || adapterMessage == null) {//为空，初始化
                                            intiMessage(result, page_total);
                                        } else {//不为空，添加并刷新
                                            arrayListMessage.addAll(result.getItems());
                                            adapterMessage.notifyDataSetChanged();
                                        }
                                        // Leaves the view alone if the user switched tabs
                                        // while the request was running.
                                        if (type == 1) {
                                            // setTotal must run after showUI, because showUI hides
                                            // the empty text that setTotal may need to show.
                                            showUI(1);
                                            setTotal(total_msg);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                super.onFail(errorMessage);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Clearing the flag here lets the next bottom scroll try again
                                // after a failure as well as after a success.
                                isLoadingMore_msg = false;
                                showSuccess();
                            }
                        }
                )
        );
    }

    /**
     * The same paging flow as mycomments, for interactions. It does not pass the user id, and on
     * success it refreshes tab 2 only while that tab is selected.
     */
    private void mycomments_like(Context context, int page, int page_size) {
        // Only the page and page size are sent here, with no user id.
        showLoading();
        ApiUtil.getProjectApi().mycomments_like(page, page_size).observe(MyMessageAc.this,
                new BaseObserver<>(
                        new BaseObserverCallBack<ApiResponse<ApiCommentsEntity>>() {
                            @Override
                            public boolean showErrorMsg(String error) {
                                //业务层处理
                                return true;
                            }

                            @Override
                            public void onSuccess(ApiResponse<ApiCommentsEntity> data) {
                                Log.i(TAG, "mycomments_like:onSuccess()");
                                ApiCommentsEntity result = data.getData();
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Records the page that just loaded, the same way
                                        // currentPage_msg is handled for comments.
                                        currentPage_thumb = page;//页码
                                        //page_total:总页数
                                        int page_total = (int) Math.ceil(data.getData().getTotal() * 1.0F / page_size);
                                        // Same page count rule as for comments: with a total of
                                        // 45, page 3 makes hasMore_thumb false.
                                        hasMore_thumb = page_total > page;
                                        total_thumb = result.getTotal();
                                        if (page == page_total) {//已经加载最后一页
                                            List<ApiCommentsEntity.ItemsBean> items = result.getItems();
                                            if (!items.isEmpty()) {
                                                items.get(items.size() - 1).setLastItem(true);
                                            }
                                        }
                                        // First success builds the list through intiThumb; later
                                        // ones append to arrayListThumb.
                                        if (rvThumb == null || adapterThumb == null) {//为空，初始化
                                            intiThumb(result, page_total);
                                        } else {//不为空，添加并刷新
                                            arrayListThumb.addAll(result.getItems());
                                            adapterThumb.notifyDataSetChanged();
                                        }
                                        // Applied only while the interaction tab is selected, so a
                                        // slow reply cannot take over the comment view.
                                        if (type == 2) {
                                            showUI(2);
                                            setTotal(total_thumb);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                super.onFail(errorMessage);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Releases the loadMoreThumb guard once the request ends.
                                isLoadingMore_thumb = false;
                                showSuccess();
                            }
                        }
                )
        );
    }
}
