/*
 * Drives the comment detail screen, which shows one comment and its replies. init stores the
 * comment id, puts the list into its loading state, requests the first page of replies and
 * subscribes to bus messages. The first page response builds the list: the base comment, the
 * replies and a footer are stacked in one DelegateAdapter. Later pages only append replies. Like
 * taps call thumbComment, and the bus handler sizes the footer. Both read adapters that only
 * initView creates, so they depend on the first page having arrived.
 */
package com.gartario.yixi.module.mine.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.CommentAllBean;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.adapter.BaseCommentAdapter;
import com.gartario.yixi.module.mine.adapter.CommentAdapter;
import com.gartario.yixi.module.mine.contract.CommentDetailContract;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CommentDetailPresenter extends RxPresenter<CommentDetailContract.MVPView> implements CommentDetailContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * Id of the comment whose replies are shown; set by init and sent with every page request.
     */
    private String mId;
    private boolean commentMore;
    private CustomRecyclerView recycler;
    private int itemH;
    private BaseCommentAdapter baseCommentAdapter;
    private CommentAdapter commentAdapter;
    private SearchFooterAdapter footerAdapter;
    private String mNikeName, replyId;
    private boolean mIsBase;
    /**
     * mSize keeps the reply total from the latest response. mParentPos is the reply row whose like
     * was tapped, or -1 for the base comment; the like response reads it back.
     */
    private int mSize, mParentPos;

    @Inject
    public CommentDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void onLoadData() {
        // Requests one page of replies for mId using the presenter's page and page_size, passed
        // through RxUtil's scheduler and result transformers.
        addSubscribe(mDataManager.getAllReply(page, page_size, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommentAllBean>(mView) {
                    @Override
                    public void onNext(CommentAllBean bean) {
                        mView.getRecyclerView().showContentView();
                        // commentAdapter is null until the first page builds the list; page 1
                        // does not read it, so the paging check still runs there.
                        if (commentAdapter != null || page == 1)
                            checkPage(bean.getReply_info().getTotal(), page == 1 ? page_size : commentAdapter.getItemCount());
                        // On the first page the list is built and its reply rows replaced; later
                        // pages append. checkPage runs before addData, so it sees the count before
                        // this page. Example: with page_size 10, page 2 passes 10, the rows from
                        // page 1.
                        if (mIsFirstPage) {
                            initView(bean.getBase_comment());
                            commentAdapter.setNewData(bean.getReply_info().getReply_comments());
                        } else {
                            commentAdapter.addData(bean.getReply_info().getReply_comments());
                        }
                        mSize = bean.getReply_info().getTotal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void init(String id) {
        mId = id;
        recycler = mView.getRecyclerView();
        recycler.setRefreshEnable(false);
        recycler.showLoadingView(mView.getAct());
        recycler.hideSlogen();
        onLoadData();
        registerRxBus();
    }


    @Override
    public void thumbComment(String id, final boolean state) {
        // The request carries only the comment id and is the same for liking and unliking; state
        // decides how the local row changes and which message is shown.
        ThumbReq bean = new ThumbReq();
        bean.setComment_id(id);
        addSubscribe(mDataManager.thumbComment(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object bean) {
                        // The tap listener sets mParentPos just before calling thumbComment, so
                        // this names the row that was tapped.
                        if (mParentPos != -1) {
                            CommentBean bean1 = commentAdapter.getItem(mParentPos);
                            // A true state means the comment was already liked, so an existing
                            // count drops by one; otherwise it rises by one. Example: liked with 5
                            // gives 4 and is_thumb 0; not liked with 5 gives 6 and is_thumb 1.
                            int count = 1;
                            if (bean1.getLike_count() != null) {
                                count = (state ? -1 : 1) + bean1.getLike_count();
                            }
                            bean1.setLike_count(count);
                            if (state) {
                                bean1.setIs_thumb(0);
                            } else {
                                bean1.setIs_thumb(1);
                            }
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // The base comment keeps its own state in its adapter, which applies
                            // the change through setChange.
                            baseCommentAdapter.setChange(state);
                        }
                        // Shows the unlike message when state was true, otherwise the like
                        // message.
                        if (state)
                            mView.getAct().showMsg("取消点赞");
                        else mView.getAct().showMsg("点赞成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Builds the list once, from the first page, in on-screen order: base comment, replies,
     * footer. The created adapters are kept in fields for paging, likes and the bus handler.
     */
    private void initView(CommentBean commentBean) {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recycler.getRecyclerView().setRecycledViewPool(pool);
        // Keeps up to 10 spare views of view type 0 in a pool private to this list.
        pool.setMaxRecycledViews(0, 10);

        //初始化DelegateAdapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

        baseCommentAdapter = new BaseCommentAdapter(mView.getAct(), commentBean, new ActionCollectListener() {
            @Override
            public void action(int pos) {
                // -1 marks the base comment, so the like response updates baseCommentAdapter
                // instead of a reply row.
                mParentPos = -1;
                // The current is_thumb, read through Tools.isTrue, is passed as state, so a liked
                // comment is unliked.
                thumbComment(baseCommentAdapter.getmTagBean().getId(), Tools.isTrue(baseCommentAdapter.getmTagBean().getIs_thumb()));
            }
        });
        mAdapters.add(baseCommentAdapter);

        // Starts with no rows; onLoadData fills it after this method returns.
        commentAdapter = new CommentAdapter(mView.getAct(), null, new ActionCollectListener() {
            @Override
            public void action(int pos) {
                // The tapped reply index is stored before the call, so the asynchronous response
                // updates the same row.
                mParentPos = pos;
                thumbComment(commentAdapter.getItem(pos).getId(), Tools.isTrue(commentAdapter.getItem(pos).getIs_thumb()));
            }
        });
        mAdapters.add(commentAdapter);

        footerAdapter = new SearchFooterAdapter(mView.getAct().getBaseContext(), true);
        mAdapters.add(footerAdapter);

        delegateAdapter.setAdapters(mAdapters);

        recycler.getRecyclerView().setAdapter(delegateAdapter);
        // Attaches the presenter's load-more handling to this list, which drives the later
        // onLoadData pages.
        setLoadMoreListener(recycler.getRecyclerView());
    }

    /**
     * 注册rx事件
     */
    @Override
    public void registerRxBus() {

        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage integerRxBusMessage) {
                // On bus code 1034 the footer gets the summed reply row heights plus dp2px(45) and
                // the status bar height. Example: if the rows are 300 and 200, dp2px(45) is 135
                // and the status bar is 72, the footer is told 707.
                if (integerRxBusMessage.getRxBizCode() == 1034) {
                    List<Integer> list = commentAdapter.getHeightList();
                    int total = 0;
                    for (int i = 0; i < list.size(); i++) {
                        total = total + list.get(i);
                    }
                    footerAdapter.showSlogen(total + (SystemUtil.dp2px(45))
                            + SystemUtil.getStatusBarHeight(mView.getAct()));
                }
            }
        });
    }

}
