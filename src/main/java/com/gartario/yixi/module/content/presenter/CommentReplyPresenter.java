/*
 * Loads the replies under one comment page by page and shows them in a virtual-layout list with
 * three parts: a header for the base comment, the reply rows, and a footer. init stores the
 * comment id, wraps the action id in an ActionBean, turns off pull-to-refresh, loads the first
 * page and subscribes to the bus. While mIsFirstPage holds, a load result goes through initView,
 * which rebuilds the adapters; other pages are appended, and scrolling to the end asks for the
 * next page. Thumb, top and reply requests go through DataManager. mParentPos and replyId are set
 * by the row listeners just before the request that reads them. A successful reply or top resets
 * page to 1 and reloads.
 */
package com.gartario.yixi.module.content.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.ActionBean;
import com.gartario.yixi.model.entity.content.CommentAllBean;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentReq;
import com.gartario.yixi.model.entity.content.ReplyResultBean;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.adapter.BaseCommentAdapter;
import com.gartario.yixi.module.content.adapter.CommentAdapter;
import com.gartario.yixi.module.content.contract.CommentReplyContract;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CommentReplyPresenter extends RxPresenter<CommentReplyContract.MVPView> implements CommentReplyContract.MVPPresenter {

    /**
     * Reply rows adapter, created only in initView, so every listener or callback that reads it
     * depends on a first-page load having finished.
     */
    private CommentAdapter commentAdapter;

    /**
     * Header adapter holding the base comment; a thumb on the base comment is reflected through
     * setChange instead of through the reply list.
     */
    private BaseCommentAdapter baseCommentAdapter;
    /**
     * Created in init from action_id; every bus message this presenter posts carries it, and
     * incoming messages are acted on only when their ActionBean id equals its id.
     */
    private ActionBean action;

    /**
     * Row of commentAdapter that the pending thumb or top targets; -1 means the base comment,
     * which thumbComment's onNext uses to pick which adapter to update.
     */
    private int mParentPos;

    private DataManager mDataManager;
    private CustomRecyclerView recycler;

    private String mId;
    /**
     * Comment id that the next addReply answers, filled by the edit listeners on the header and on
     * reply rows.
     */
    private String replyId;

    private boolean mIsBase;
    private String mNikeName;

    /**
     * DataManager arrives by injection; the view, recycler and ids are not available until init
     * runs.
     */
    @Inject
    public CommentReplyPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        // Requests page number `page` of size page_size for mId, reusing the page fields that
        // checkPage and the scroll listener advance.
        addSubscribe(mDataManager.getAllReply(page, page_size, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommentAllBean>(mView) {
                    @Override
                    public void onNext(CommentAllBean bean) {
                        mView.getRecyclerView().showContentView();
                        // On the very first load commentAdapter is still null. Page 1 does not
                        // read the adapter, so checkPage still runs there.
                        if (commentAdapter != null || page == 1) {
                            // The second argument is the count already loaded: page_size on page
                            // 1, else the adapter's current item count, for example 40 after two
                            // pages of 20.
                            checkPage(bean.getReply_info().getTotal(), page == 1 ? page_size : commentAdapter.getItemCount());
                        }
                        if (mIsFirstPage) {
                            // The whole adapter chain is rebuilt around the fresh base comment,
                            // then setNewData replaces the rows instead of appending.
                            initView(bean.getBase_comment());
                            commentAdapter.setNewData(bean.getReply_info().getReply_comments());
                        } else {
                            commentAdapter.addData(bean.getReply_info().getReply_comments());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void init(String id, String action_id) {
        mId = id;
        action = new ActionBean();
        action.setId(action_id);
        recycler = mView.getRecyclerView();
        recycler.setRefreshEnable(false);
        onLoadData();
        registerRxBus();
    }

    @Override
    public void thumbComment(String id, boolean isThumb) {
        ThumbReq thumbReq = new ThumbReq();
        thumbReq.setComment_id(id);
        addSubscribe(mDataManager.thumbComment(thumbReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object result) {
                        if (mParentPos != -1) {
                            //点赞评论flag
                            CommentBean commentBean = commentAdapter.getItem(mParentPos);
                            int like_count;
                            if (commentBean.getLike_count() != null) {
                                // isThumb is the state before the tap. When it is true the count
                                // is decremented. A null count becomes 1 either way.
                                like_count = isThumb ? commentBean.getLike_count() - 1 : commentBean.getLike_count() + 1;
                            } else {
                                like_count = 1;
                            }
                            commentBean.setLike_count(like_count);
                            // The thumb flag is stored as an int, flipped from the state passed in
                            // rather than read back from the server.
                            commentBean.setIs_thumb(isThumb ? 0 : 1);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            //点赞base文章flag
                            baseCommentAdapter.setChange(isThumb);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void addReply(String content) {
        ReplyCommentReq replyCommentReq = new ReplyCommentReq();
        replyCommentReq.setComment_id(replyId);
        replyCommentReq.setContent(content);
        addSubscribe(mDataManager.addReply(replyCommentReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ReplyResultBean>(mView) {
                    @Override
                    public void onNext(ReplyResultBean bean) {
                        // Posts code 1011 with this presenter's action, then reloads from page 1
                        // so the new reply appears.
                        RxBus.getDefault().post(new RxBusMessage<ActionBean>(1011, "", action));
                        page = 1;
                        onLoadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as a centred toast; the shared subscriber's
                        // onError is not called here.
                        ToastUtil.showCenterShort(mView.getFrag().getContext(), e.getMessage());
                    }
                }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                if (rxBusMessage.getSource() != null) {
                    // A message with a non-null source is cast to ActionBean, so any other source
                    // type on this bus would throw a ClassCastException here.
                    ActionBean actionEntity = (ActionBean) rxBusMessage.getSource();
                    if (action.getId().equals(actionEntity.getId())) {
                        switch (rxBusMessage.getRxBizCode()) {
                            case 1013:
                                addReply(rxBusMessage.getSimpleSourceStr());
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the list in a fixed order: header, reply rows, footer. Positions in the scroll
     * listener count across all three adapters.
     */
    private void initView(CommentBean comment) {
        VirtualLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getFrag().getContext());
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.getRecyclerView().setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 spare views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        //设置复用回收池的大小

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //base content
        baseCommentAdapter = new BaseCommentAdapter(mView.getFrag(), comment,
                new ActionValueStrListener() {
                    @Override
                    public void action(int position, String str, boolean isThumb) {
                        // Replying to the base comment: replyId comes from the header and code
                        // 1012 is posted with the base author's nickname and the action.
                        replyId = str;
                        mIsBase = true;
                        RxBus.getDefault().post(new RxBusMessage(1012, baseCommentAdapter.getmTagBean().getUser().getNickname(), action));
                    }
                },
                new ActionCollectListener() {
                    @Override
                    public void action(int position) {
                        // -1 tells thumbComment's onNext to update the header instead of a reply
                        // row.
                        mParentPos = -1;
                        thumbComment(baseCommentAdapter.getmTagBean().getId(), Tools.isTrue(baseCommentAdapter.getmTagBean().getIs_thumb()));
                    }
                });
        adapters.add(baseCommentAdapter);

        //评论
        commentAdapter = new CommentAdapter(mView.getFrag(), null,
                //action.action => CommentAdapter
                new ActionValueListener() {
                    @Override
                    public void action(int position) {

                    }
                },
                //action.collect => CommentReplyPresenter
                new ActionCollectListener() {
                    @Override
                    public void action(int position) {
                        // Stores the row before the request so the callback can find the same item
                        // when the response arrives.
                        mParentPos = position;
                        thumbComment(commentAdapter.getItem(position).getId(), Tools.isTrue(commentAdapter.getItem(position).getIs_thumb()));
                    }
                },
                //action.edit => CommentReplyPresenter
                new ActionValueStrListener() {
                    @Override
                    public void action(int position, String str, boolean isThumb) {
                        // Replying to a reply row: records the target id and row and posts code
                        // 1012 with that row author's nickname.
                        replyId = str;
                        mIsBase = false;
                        mParentPos = position;
                        mNikeName = commentAdapter.getItem(position).getUser().getNickname();
                        RxBus.getDefault().post(new RxBusMessage(1012, mNikeName, action));
                    }
                },
                //action.top => CommentReplyPresenter
                new ActionCollectListener() {
                    @Override
                    public void action(int position) {
                        mParentPos = position;
                        // The row's current is_top is passed so topComment's onNext can pick the
                        // matching toast text.
                        topComment(commentAdapter.getItem(position).getId(), commentAdapter.getItem(position).getIs_top());
                    }
                }, true);
        adapters.add(commentAdapter);
        //page_tag
        BasePageFooterAdapter footerAdapter = new BasePageFooterAdapter(mView.getFrag().getContext(), "已经全部加载完毕");
        adapters.add(footerAdapter);
        delegateAdapter.setAdapters(adapters);
        recycler.getRecyclerView().setAdapter(delegateAdapter);

        recycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // hasMore acts as a one-shot gate. It is cleared before loading so repeated
                // scroll callbacks do not trigger duplicate page requests; checkPage re-arms it.
                if (hasMore) {
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int lastItem = layoutManager.findLastVisibleItemPosition();//获取当前可视的最后一个item的位置
                    // The count spans header, rows and footer; with 22 items the pre-decrement
                    // makes it 21, so a load starts once the last visible position reaches 21.
                    // lastItem > 0 keeps a list showing only its first row from triggering it.
                    int itemCount = recyclerView.getAdapter().getItemCount();//获取总共的item数量
                    //lastItem == itemCount - 1表示已经滑到最后面
                    if (lastItem > 0 && lastItem >= --itemCount) {
                        hasMore = false;
                        onLoadMoreData();
                    }
                }
            }
        });

    }

    /**
     * Toggles the featured state of comment id; isTop is the state before the call and only
     * chooses the toast text, while the list is reloaded to show the result.
     */
    public void topComment(final String id, final boolean isTop) {
        addSubscribe(mDataManager.topComment(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (isTop) {
                            ToastUtil.showShort(mView.getFrag().getContext(), "取消精选成功");
                        } else {
                            ToastUtil.showShort(mView.getFrag().getContext(), "精选成功");
                        }
                        // This resets the page to 1 and reloads the list.
                        page = 1;
                        onLoadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the shared error handling, the message is also shown as a short
                        // toast.
                        ToastUtil.showShort(mView.getFrag().getContext(), e.getMessage());
                    }
                }));
    }

    /**
     * Posts code 1004 with an empty string and this presenter's action.
     */
    public void toDetail() {
        RxBus.getDefault().post(new RxBusMessage(1004, "", action));
    }

}
