/*
 * Lists the user's own comments page by page and supports liking, deleting and opening them. init
 * has to run first. It takes the CustomRecyclerView and builds a DelegateAdapter with
 * MineCommentAdapter above a SearchFooterAdapter. It then shows the loading state, fetches page 1
 * and listens on the Rx bus. The adapter's three row callbacks lead to toSpeech, deleteComment and
 * toDetail, and thumbComment is the contract method for likes. Every network result arrives
 * through a CommonSubscriber and changes adapter items in place before the list is redrawn.
 */
package com.gartario.yixi.module.mine.presenter;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.model.entity.mine.DeleteCommentReq;
import com.gartario.yixi.model.entity.mine.MineComment;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.mine.adapter.MineCommentAdapter;
import com.gartario.yixi.module.mine.contract.MineCommentContract;
import com.gartario.yixi.module.mine.ui.CommentDetailAct;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MineCommentPresenter extends RxPresenter<MineCommentContract.MVPView> implements MineCommentContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {
    private DataManager mDataManager;
    private int mSize;
    private int itemH;
    /**
     * Row position picked for deletion. The delete listener writes it just before calling
     * deleteComment, and the success handler reads it only once the response arrives.
     */
    private int mParentPos;
    private MineCommentAdapter collectAdapter;
    private SearchFooterAdapter footerAdapter;
    private CustomRecyclerView recyclerView;

    @Inject
    public MineCommentPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;

    }

    @Override
    public void onLoadData() {
        // Requests one page of the user's comments using the inherited page and page_size. The
        // subscription is handed to addSubscribe.
        addSubscribe(mDataManager.getAllComment(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseList<MineComment>>handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<MineComment>>(mView) {
                    @Override
                    public void onNext(BaseList<MineComment> speechItem) {
                        recyclerView.refreshComplete();
                        // An empty response never calls showContentView. On page 1 it shows the
                        // empty view with the slogan; on later pages it leaves the list as it is.
                        if (speechItem.getItems() == null || speechItem.getItems().isEmpty()) {
                            if (page == 1) {
                                recyclerView.showSlogen();
                                recyclerView.showEmptyView(R.string.empty_comment, R.drawable.icon_erro);
                            }
                        } else {
                            recyclerView.showContentView();
                            // checkPage receives the total and either page_size on page 1 or the
                            // number of rows already in the adapter.
                            checkPage(speechItem.getTotal(), page == 1 ? page_size : collectAdapter.getItemCount());
                            if (mIsFirstPage) {
                                collectAdapter.setNewData(speechItem.getItems());
                            } else {
                                collectAdapter.addData(speechItem.getItems());
                            }
                            // Keeps the server total from the latest non-empty page.
                            mSize = speechItem.getTotal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerView.showErrorView();
                        super.onError(e);
                    }
                }));

    }

    @Override
    public void init() {
        recyclerView = mView.getRecyclerView();
        initView();
        recyclerView.showLoadingView(mView.getAct());
        recyclerView.hideSlogen();
        onLoadData();
        registerRxBus();
    }

    @Override
    public void thumbComment(String commentid, boolean b) {
        ThumbReq thumbReq = new ThumbReq();
        thumbReq.setComment_id(commentid);
        addSubscribe(mDataManager.thumbComment(thumbReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Object>handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object speechItem) {
                        // Updates the item whose comment id matches the one the like was sent for.
                        MineComment item = null;
                        // The search is by comment id rather than position, so rows that moved
                        // between request and response still resolve to the right item. When
                        // nothing matches, the response is dropped.
                        for (int i = 0; i < collectAdapter.getItemCount(); i++) {
                            if (commentid.equals(collectAdapter.getItem(i).getComment_id())) {
                                item = collectAdapter.getItem(i);
                                break;
                            }
                        }
                        if (item == null) {
                            return;
                        }
                        // A null like_count becomes 1 whatever b is. Otherwise, with like_count 5,
                        // b false gives 6 and b true gives 4.
                        item.setLike_count(item.getLike_count() != null ? !b ? item.getLike_count() + 1 : item.getLike_count() - 1 : 1);
                        // is_thumb follows the new state: 1 after adding a like, 0 after removing
                        // one.
                        if (b) {
                            item.setIs_thumb(0);
                        } else {
                            item.setIs_thumb(1);
                        }
                        // The item was changed in place, so the whole list is redrawn to show the
                        // new count and state.
                        collectAdapter.notifyDataSetChanged();
                        // The toast text depends on b, matching the like or unlike that was just
                        // applied.
                        if (b) {
                            Toast.makeText(mView.getAct(), "取消点赞", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mView.getAct(), "点赞成功", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Local state is left unchanged on failure, so the count and is_thumb stay
                        // as before. CommonSubscriber handles the error.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Sends a delete request for the given comment id. The row to remove is not passed in; it
     * comes from mParentPos when the response arrives.
     */
    private void deleteComment(String id) {
        DeleteCommentReq deleteCommentReq = new DeleteCommentReq();
        deleteCommentReq.setComment_id(id);
        addSubscribe(mDataManager.deleteComment(deleteCommentReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Object>handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object speechItem) {
                        // Removes the row at mParentPos as it stands when the response arrives,
                        // then redraws the list and shows a toast.
                        collectAdapter.removeData(mParentPos);
                        collectAdapter.notifyDataSetChanged();
                        Toast.makeText(mView.getAct(), "删除评论成功", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure no row is removed, and CommonSubscriber reports the error.
                        super.onError(e);
                    }
                }));
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(manager);
        RecyclerView.RecycledViewPool publicViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(publicViewPool);
        publicViewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        // Three callbacks, in order: content tap goes to toSpeech, delete stores the position and
        // deletes by comment id, and detail tap goes to toDetail.
        list.add(collectAdapter = new MineCommentAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                toSpeech(pos);
            }
        }, new ActionValueListener() {
            @Override
            public void action(int pos) {
                // Must be stored before deleteComment, because the success handler removes the row
                // by this field rather than by a parameter.
                mParentPos = pos;
                String id = collectAdapter.getItem(pos).getComment_id();
                deleteComment(id);
            }
        }, new ActionValueListener() {
            @Override
            public void action(int pos) {
                toDetail(pos);
            }
        }));
        // Placed after the comment adapter, so the footer is laid out below every comment row.
        list.add(footerAdapter = new SearchFooterAdapter(mView.getAct().getBaseContext(), true));
        delegateAdapter.setAdapters(list);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        recyclerView.setRefreshListener(this);
        setLoadMoreListener(recyclerView.getRecyclerView());
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRefresh() {
        // With page reset to 1, the next response replaces the rows instead of appending to them.
        page = 1;
        onLoadData();
    }

    private void toSpeech(int pos) {
        // Opens ContentDetailAct with the commented speech's id under "extra_id" and a fixed
        // "extra_type" of 1000.
        mView.getAct().startActivity(new Intent(mView.getAct(), ContentDetailAct.class).putExtra("extra_id", collectAdapter.getItem(pos).getSpeech().getId()).putExtra("extra_type", 1000));
    }

    private void toDetail(int pos) {
        // When the item has a parent_comment, the detail screen gets that parent's
        // first_comment_id; otherwise it gets the item's own comment_id.
        if (collectAdapter.getItem(pos).getParent_comment() != null) {
            mView.getAct().startActivity(new Intent(mView.getAct(), CommentDetailAct.class).putExtra("extra_id", collectAdapter.getItem(pos).getParent_comment().getFirst_comment_id()));
        } else {
            mView.getAct().startActivity(new Intent(mView.getAct(), CommentDetailAct.class).putExtra("extra_id", collectAdapter.getItem(pos).getComment_id()));

        }

    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                switch (rxBusMessage.getRxBizCode()) {
                    // On bus code 1031, the footer slogan offset is the sum of the adapter's row
                    // heights, plus 45 dp in pixels, plus the status bar height.
                    case 1031:
                        List<Integer> list = collectAdapter.getHeightList();
                        int dis = 0;
                        for (int i = 0; i < list.size(); i++) {
                            dis = dis + list.get(i);
                        }
                        footerAdapter.showSlogen(dis + SystemUtil.dp2px(45) + SystemUtil.getStatusBarHeight(mView.getAct()));
                        break;
                }
            }
        });
    }
}
