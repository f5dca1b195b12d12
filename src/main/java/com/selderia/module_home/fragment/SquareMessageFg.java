/*
 * Fragment that shows the square's post list and pages through it from the server. initViews
 * builds the adapter once and loads page 1. A scroll listener requests the next page at the
 * bottom, and refreshData, refreshDataDropdown and refreshMyAddData reload page 1. Every load goes
 * through square_show, which sets bSquareShowApi while a request is in flight and clears it in
 * onFinish. addData then merges each page into arrayListSquare, the list the adapter also holds.
 * Item actions from the adapter go to static helpers on SquareMessageFgV2 or open SquareMessageAc.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.adapters.SquareMessageAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场留言列表（SquareFg 的“留言”页；新版为 SquareMessageFgV2）。
 * 按 comment_order_type（1 默认，2 最新）分页拉取 square_show，滑到底部加载下一页。
 */
public class SquareMessageFg extends BaseFg {
    private static String TAG = "yixiAndroid:SquareMessageFg";

    RecyclerView rvContent;
    LinearLayout llLoadMore;

    //1-默认，2-最新
    public int comment_order_type = 1;

    private Context mContext;
    private OnEventListener mEventListener;
    private SquareMessageAdapter adapterSquare;
    /**
     * The adapter holds this same list by reference. addData changes it in place and then calls
     * resetContent so the adapter redraws.
     */
    private final List<ApiSquareShowEntity.CommentItemsBean> arrayListSquare = new ArrayList<>();
    /**
     * currentPage is 0 until the first page arrives. page_total is derived from the server total
     * in addData, and the scroll listener loads more only while currentPage is below it.
     */
    private int currentPage = 0;
    private int page_total = 0;
    private final int page_size = 10;
    private boolean bSquareShowApi = false;   //true=接口调用还没有结束
    private boolean bDropdown = false;        //true=下拉刷新发起的请求
    private int myAddSquareId = 0;            //刚发布的广场动态，刷新后移到首条

    public void setOnEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        rvContent = view.findViewById(R.id.rvContent);
        llLoadMore = view.findViewById(R.id.llLoadMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_square_message_fg;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mContext must be set before initAdapter, which passes it to the layout manager and to
        // the share and thumb helpers.
        mContext = getContext();
        initAdapter();
        // The first load uses whatever comment_order_type holds at this point, which is 1 unless a
        // caller changed it earlier.
        square_show(comment_order_type, 1);
    }

    private void initAdapter() {
        // Returns early once an adapter exists, so the adapter and the scroll listener are set up
        // only once per fragment instance.
        if (adapterSquare != null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        adapterSquare = new SquareMessageAdapter(arrayListSquare, this);
        adapterSquare.setOnEventListener(new SquareMessageAdapter.OnEventListener() {
            @Override
            public void comment_thumb(int comment_id, boolean bLike, ApiSquareShowEntity.CommentItemsBean itemsBean) {
                // Thumb handling goes to a static helper that receives this fragment, the comment
                // id, the like state and the item.
                SquareMessageFgV2.comment_thumb(SquareMessageFg.this, mContext, comment_id, bLike, itemsBean);
            }

            @Override
            public void comment_reply(String message, int comment_id) {
            }

            @Override
            public void startShare(ApiSquareShowEntity.CommentItemsBean itemBean) {
                // Square type 3 opens a share popup; every other type shares directly.
                if (itemBean.getSquare_type() == 3) {
                    SquareMessageFgV2.showSharePop(mContext, itemBean);
                } else {
                    SquareMessageFgV2.startShare(mContext, itemBean);
                }
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean itemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                SquareMessageFgV2.startShare(mContext, itemBean, baseInfoBean);
            }

            @Override
            public void startShare(MessageContentEntity infoBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String url) {
                SquareMessageFgV2.startShare(mContext, infoBean, baseInfoBean, url);
            }

            @Override
            public void clickItem(ApiSquareShowEntity.CommentItemsBean itemsBean) {
            }

            @Override
            public void showDynamicDialog(int comment_id, boolean bAutoScrollToMessage) {
                // Opens the post's detail screen, passing the comment id and the
                // bAutoScrollToMessage flag as intent extras.
                Intent intent = new Intent(mContext, SquareMessageAc.class);
                intent.putExtra("comment_id", comment_id);
                intent.putExtra("bAutoScrollToMessage", bAutoScrollToMessage);
                startActivity(intent);
            }

            @Override
            public void onUMEvent(String eventName) {
                YixiUmengUtils.onEvent(getActivity(), eventName);
            }
        });
        rvContent.setAdapter(adapterSquare);
        // 滑到底部时加载下一页
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when all four hold: the list is scrolling down, it cannot scroll
                // further, pages remain, and no request is running. The last check keeps repeated
                // onScrolled calls from requesting the same page twice. For example, with
                // currentPage 2 and page_total 3 this asks for page 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && currentPage < page_total && !bSquareShowApi) {
                    // The footer is hidden again in onFinish.
                    llLoadMore.setVisibility(View.VISIBLE);
                    square_show(comment_order_type, currentPage + 1);
                }
            }
        });
    }

    /**
     * 按 order_type 重新加载第一页。
     *
     * @param bForce false 时排序没有变化就不刷新
     * @return 是否发起了刷新（上一次请求还没结束时不刷新）
     */
    public boolean refreshData(int order_type, boolean bForce) {
        // Any running request, including a load-more, blocks the refresh, and the caller gets
        // false.
        if (bSquareShowApi) {
            Log.i(TAG, "--- 上一次刷新还没有结束 ---");
            return false;
        }
        if (!bForce && order_type == comment_order_type) {
            return false;
        }
        // The new order is stored before the request, so later load-more pages use the same order.
        comment_order_type = order_type;
        square_show(comment_order_type, 1);
        return true;
    }

    /**
     * 下拉刷新：按当前排序重新加载第一页，结束后回调 finishRefreshDropdown
     */
    public boolean refreshDataDropdown() {
        if (bSquareShowApi) {
            return false;
        }
        // Set only after the busy check, so a rejected call leaves it untouched. onFinish reads
        // and clears it, then calls finishRefreshDropdown.
        bDropdown = true;
        square_show(comment_order_type, 1);
        return true;
    }

    /**
     * 发布广场动态后：按时间重新加载，刚发布的一条放到首条
     */
    public void refreshMyAddData(SearchSquareItemEntity entity, int square_id) {
        // Unlike the other refreshes, this does not check bSquareShowApi, so it can start while
        // another request is running.
        myAddSquareId = square_id;
        // Forces order 1, so comment_order_type reflects that even if order 2 had been chosen
        // before.
        comment_order_type = 1;
        square_show(comment_order_type, 1);
    }

    private void addData(ApiSquareShowEntity entity, int page) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            arrayListSquare.clear();
        }
        currentPage = page;
        // Rounds up so a partial last page counts: a total of 25 with page_size 10 gives 2.5, so
        // page_total is 3. A total of 0 gives 0, which stops load-more.
        page_total = (int) Math.ceil(entity.getTotal() * 1.0f / page_size);
        List<ApiSquareShowEntity.CommentItemsBean> items = entity.getComment_items();
        if (items != null) {
            for (ApiSquareShowEntity.CommentItemsBean item : items) {
                // Each item is prepared before the duplicate check. contains relies on the item
                // type's equals, so duplicates across pages are dropped only as far as that equals
                // defines them.
                item.initExtContent();
                if (!arrayListSquare.contains(item)) {
                    arrayListSquare.add(item);
                }
            }
        }
        if (myAddSquareId > 0) {
            // Starts at index 1 because an item already at index 0 needs no move; remove(i)
            // returns the item that add(0, …) then puts first. The id is cleared after one pass
            // whether it was found or not, so only the next load after refreshMyAddData reorders.
            for (int i = 1; i < arrayListSquare.size(); i++) {
                if (arrayListSquare.get(i).getId() == myAddSquareId) {
                    arrayListSquare.add(0, arrayListSquare.remove(i));
                    break;
                }
            }
            myAddSquareId = 0;
        }
        // The adapter receives the whole list together with the current order type.
        adapterSquare.resetContent(arrayListSquare, comment_order_type);
    }

    private void square_show(int order_type, int page) {
        // Set before the request and cleared only in onFinish. While it is true, load-more and the
        // refresh methods that check it do nothing.
        bSquareShowApi = true;
        // observe(this, …) ties the LiveData to this fragment's lifecycle. The captured page tells
        // addData whether to replace the list or append to it.
        ApiUtil.getProjectApi().square_show(order_type, page, page_size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSquareShowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSquareShowEntity> response) {
                // addData changes the shared list and the adapter, so it runs on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response with null data leaves the list, currentPage and page_total
                        // unchanged, and the listener is not called.
                        if (response.getData() == null) {
                            return;
                        }
                        addData(response.getData(), page);
                        // Only page-1 loads pass the whole response to setSquareIntro.
                        if (page == 1 && mEventListener != null) {
                            mEventListener.setSquareIntro(response.getData());
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the busy flag and hides the load-more footer so the next scroll or
                // refresh can start a request.
                bSquareShowApi = false;
                llLoadMore.setVisibility(View.GONE);
                // Only a pull-to-refresh request reports back. The flag is cleared first so a
                // later request does not report again.
                if (bDropdown) {
                    bDropdown = false;
                    if (mEventListener != null) mEventListener.finishRefreshDropdown();
                }
            }
        }));
    }

    /**
     * Implemented by the host. setSquareIntro receives each page-1 response with data, and
     * finishRefreshDropdown is called when a pull-to-refresh request finishes.
     */
    public interface OnEventListener {
        void setSquareIntro(ApiSquareShowEntity entity);

        void finishRefreshDropdown();
    }
}
