/*
 * Shows the user's reply and like records as a paged list that loads the next page when the user
 * scrolls to the bottom. initViews clears the list and requests page 1, and each response updates
 * currentPage and hasMore before intiMessage runs on the UI thread. The first non-empty response
 * builds the adapter and scroll listener, and later pages are appended to the same list. A
 * listener set through setmEventListener receives the adapter's red-point clearing event.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyReplyThumbAdapter;
import com.jalromex.module_base.base_api.res_data.ApiReplyThumbEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class NewsReplyThumbFg extends BaseFg {
    private static String TAG = "yixiAndroid:NewsReplyThumbFg";

    RecyclerView rvMessage;
    TextView tvMessageEmpty;

    private Context mContext;

    MyReplyThumbAdapter adapter;

    /**
     * Last page that loaded successfully; loadMore requests the page after it.
     */
    private int currentPage = 1;
    /**
     * Whether the total reported by the server spans more pages than the last one loaded;
     * scroll-triggered loading stops once this is false.
     */
    private boolean hasMore = true;
    /**
     * Blocks a second page request while one is in flight; it is cleared in onFinish.
     */
    private boolean isLoadingMore = false;
    private int page_size = 20;
    private boolean isEnd = false;

    List<ApiReplyThumbEntity.ItemsBean> arrayListMessage = new ArrayList<>();

    private OnEventListener mEventListener;

    public interface OnEventListener {
        void cancelRedpoint();
    }

    public void setmEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        rvMessage = view.findViewById(R.id.rvMessage);
        tvMessageEmpty = view.findViewById(R.id.tvMessageEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_my_replythumb;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();

        // Clears items kept from an earlier load so that the list is rebuilt from page 1.
        arrayListMessage.clear();
        //从第一页开始加载
        currentPage = 1;
        reply_thumb(mContext, currentPage, page_size);
    }

    private void intiMessage(ApiReplyThumbEntity data) {
        // A null result or a total of 0 shows the empty text instead of the list.
        if (data == null || data.getTotal() == 0) {
            tvMessageEmpty.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
        } else {
            // The first non-empty response adopts its items as the backing list and sets up the
            // adapter and scroll listener once; later responses take the else branch.
            if (adapter == null) {
                arrayListMessage = data.getItems();

                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvMessage.setLayoutManager(mLinearLayoutManager);
                adapter = new MyReplyThumbAdapter(arrayListMessage);
                rvMessage.setAdapter(adapter);
                adapter.setmEventListener(new MyReplyThumbAdapter.OnEventListener() {
                    @Override
                    public void cancelRedpoint() {
                        //消除消息红点
                        if (mEventListener != null) {
                            mEventListener.cancelRedpoint();
                        }
                    }
                });

                rvMessage.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // The next page is loaded only while more pages remain, the list can no
                        // longer scroll down, and scrolling has come to rest.
                        if (hasMore) {
                            //是否滑倒底部
                            isEnd = !recyclerView.canScrollVertically(1);
                            if (isEnd && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                loadMore();
                            }
                        }
                    }
                });
            } else {
                // Later pages are appended to the existing items, and then the adapter is reset
                // with the whole list.
                arrayListMessage.addAll(data.getItems());
                adapter.resetData(arrayListMessage);
            }
        }
    }

    private void loadMore() {
        // Does nothing when no pages remain or a request is already running.
        if (!hasMore || isLoadingMore) {
            return;
        }

        isLoadingMore = true;
        reply_thumb(mContext, currentPage + 1, page_size);
    }

    /**
     * 回复和点赞记录
     */
    private void reply_thumb(Context context, int page, int page_size) {
        // The loading view is shown only for follow-up pages; page 1 loads without it, and
        // onFinish applies the same condition before calling showSuccess.
        if (page > 1) {
            showLoading(rvMessage);
        }

        ApiUtil.getProjectApi().reply_thumb(page, page_size)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiReplyThumbEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiReplyThumbEntity> data) {
                        Log.i(TAG,"reply_thumb:onSuccess()");

                        ApiReplyThumbEntity result = data.getData();

                        // For example, a total of 45 with a page_size of 20 gives ceil(2.25) = 3
                        // pages, so hasMore is true after page 2 and false after page 3; a null
                        // result gives 0 pages.
                        currentPage = page;
                        int totalPage = result == null ? 0 : (int) Math.ceil(result.getTotal() * 1.0f / page_size);
                        hasMore = totalPage > page;

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intiMessage(result);
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Once this call finishes, a further scroll to the bottom can request the
                        // next page again.
                        isLoadingMore = false;
                        if (page > 1) {
                            showSuccess();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }
}
