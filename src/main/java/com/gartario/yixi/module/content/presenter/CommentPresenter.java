/*
 * Loads, pages and refreshes the comment list for one piece of content, and handles liking,
 * replying to and featuring its comments. init stores the content id and type, subscribes to the
 * event bus, builds the list adapters and starts the first load. onLoadData chooses one of four
 * fetches by type. Each fetch fills the adapter through the inherited paging fields page,
 * page_size and mIsFirstPage. The like, reply and feature taps first record the tapped row in
 * mParentPos or replyId. The network callbacks later read those fields. Successful replies and
 * feature changes reset to page 1 and reload.
 */
package com.gartario.yixi.module.content.presenter;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.ActionBean;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentReq;
import com.gartario.yixi.model.entity.content.ReplyResultBean;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.adapter.CommentAdapter;
import com.gartario.yixi.module.content.contract.CommentContract;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CommentPresenter extends RxPresenter<CommentContract.MVPView>
        implements CommentContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {
    private DataManager mDataManager;
    private CommentAdapter commentAdapter;
    /**
     * Its id holds the content string given to init. It is the source of every bus message posted
     * here, and registerRxBus uses that id to ignore messages meant for other comment lists.
     */
    private ActionBean action;
    /**
     * Set by the reply tap listener and read later by addReply, which sends it as the comment id
     * the reply belongs to.
     */
    private String replyId;
    private CustomRecyclerView recycler;
    private String mId;
    private boolean mIsBase;
    /**
     * Adapter position of the last tapped row. thumbComment's success callback reads it to find
     * the comment whose count it changes.
     */
    private int mParentPos;
    private Integer mType; //1000所言类型


    @Inject
    public CommentPresenter(DataManager mDataManager){
        this.mDataManager=mDataManager;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadData() {
        // Types other than 1000, 1001, 1002 and 1004 fall through, so nothing is loaded.
        switch (mType){
            case 1000:
                getSpeechComments();
                break;
            case 1001:
                getZhiYaComments();
                break;
            case 1002:
                getRecordComments();
                break;
            case 1004:
                getWanxiangComments();
                break;
        }
    }

    @Override
    public void getWanxiangComments() {
        // The four loaders differ only in which of getComments' four id slots receives mId: speech
        // uses the first, ZhiYa the second, record the third and this one the fourth.
        addSubscribe(mDataManager.getComments(page,page_size,"","","",mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
                    @Override
                    public void onNext(BaseList<CommentBean> commentList) {
                        // Hides the spinning reload icon that onRefresh showed and ends the
                        // pull-to-refresh state.
                        mView.getivReload().setVisibility(View.GONE);
                        mView.getRecyclerView().refreshComplete();
                        mView.getRecyclerView().showContentView();
                        // The second argument is how many items count as loaded. On page 1 with
                        // page_size 10 it is 10. On later pages it is the adapter's current item
                        // count, which has not yet received the new items.
                        checkPage(commentList.getTotal(),page==1 ? page_size : commentAdapter.getItemCount());
                        // A first page replaces the whole list. Later pages append, so a reload
                        // after page is reset to 1 does not duplicate rows.
                        if(mIsFirstPage){
                            commentAdapter.setNewData(commentList.getItems());
                        }else {
                            commentAdapter.addData(commentList.getItems());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getSpeechComments() {
        // Same flow as getWanxiangComments, with mId in the first id slot.
        addSubscribe(mDataManager.getComments(page,page_size,mId,"","","")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
                    @Override
                    public void onNext(BaseList<CommentBean> commentList) {
                        mView.getivReload().setVisibility(View.GONE);
                        mView.getRecyclerView().refreshComplete();
                        mView.getRecyclerView().showContentView();
                        checkPage(commentList.getTotal(),page==1 ? page_size : commentAdapter.getItemCount());
                        if(mIsFirstPage){
                            commentAdapter.setNewData(commentList.getItems());
                        }else {
                            commentAdapter.addData(commentList.getItems());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getZhiYaComments() {
        // Same flow, with mId in the second id slot.
        addSubscribe(mDataManager.getComments(page,page_size,"",mId,"","")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
                    @Override
                    public void onNext(BaseList<CommentBean> commentList) {
                        mView.getivReload().setVisibility(View.GONE);
                        mView.getRecyclerView().refreshComplete();
                        mView.getRecyclerView().showContentView();
                        checkPage(commentList.getTotal(),page==1 ? page_size : commentAdapter.getItemCount());
                        if(mIsFirstPage){
                            commentAdapter.setNewData(commentList.getItems());
                        }else {
                            commentAdapter.addData(commentList.getItems());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getRecordComments() {
        // Same flow, with mId in the third id slot.
        addSubscribe(mDataManager.getComments(page,page_size,"","",mId,"")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
                    @Override
                    public void onNext(BaseList<CommentBean> commentList) {
                        mView.getivReload().setVisibility(View.GONE);
                        mView.getRecyclerView().refreshComplete();
                        mView.getRecyclerView().showContentView();
                        checkPage(commentList.getTotal(),page==1 ? page_size : commentAdapter.getItemCount());
                        if(mIsFirstPage){
                            commentAdapter.setNewData(commentList.getItems());
                        }else {
                            commentAdapter.addData(commentList.getItems());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void updateAdapter(Object parent, String type) {

    }

    @Override
    public void init(String id,int type,String content) {
        // The content string becomes the action id that filters bus messages, so it must be set
        // before registerRxBus.
        action=new ActionBean();
        action.setId(content);
        mId=id;
        mType=type;
        // recycler must be set before initView. initView creates commentAdapter, which the load
        // callbacks started by onLoadData write into.
        recycler=mView.getRecyclerView();
        registerRxBus();
        initView();
        onLoadData();
    }

    @Override
    public void thumbComment(String id, final boolean isTrue) {
        // Without a token the call opens the login screen and sends nothing.
        if(!toLogin()) return;
        ThumbReq req=new ThumbReq();
        req.setComment_id(id);
        addSubscribe(mDataManager.thumbComment(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // Looks the comment up by mParentPos when the response arrives, not when
                        // the request was sent.
                        CommentBean item = (CommentBean) commentAdapter.getItem(mParentPos);
                        // A null like count counts as 0. For example, not yet liked with a null
                        // count gives count 1 and is_thumb 1. Already liked with 5 gives 4 and
                        // is_thumb 0.
                        int count=item.getLike_count()!=null ? item.getLike_count() : 0;
                        if(!isTrue){
                            count++;
                        }else {
                            count--;
                        }
                        item.setLike_count(count);
                        if(isTrue){
                            item.setIs_thumb(0);
                        }else {
                            item.setIs_thumb(1);
                        }
                        // The full list is redrawn, not only the changed row.
                        commentAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void addReply(String reply) {
        ReplyCommentReq replyCommentReq=new ReplyCommentReq();
        // replyId comes from the last reply tap, so addReply depends on that listener having run
        // first.
        replyCommentReq.setComment_id(replyId);
        replyCommentReq.setContent(reply);
        addSubscribe(mDataManager.addReply(replyCommentReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ReplyResultBean>(mView) {
                    @Override
                    public void onNext(ReplyResultBean replyResultBean) {
                        // Posts code 1011 with this list's action as source. Any subscriber that
                        // matches on that action id is notified.
                        RxBus.getDefault().post(new RxBusMessage<>(1011,"",action));
                        // Resets to page 1 so the reload replaces the list with the new reply
                        // included.
                        page=1;
                        onLoadData();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown. The base subscriber's error handling is not
                        // called here.
                        ToastUtil.showCenterShort(mView.getFrag().getContext(),e.getMessage());
                    }
                }));
    }

    private void initView(){
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getFrag().getContext());
        recycler.getRecyclerView().setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycler.getRecyclerView().setRecycledViewPool(recycledViewPool);
        // Keeps at most 10 recycled views of view type 0 in the dedicated pool.
        recycledViewPool.setMaxRecycledViews(0,10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The comment adapter is stored in the field while it is added, because the listeners and
        // load callbacks below reach it through commentAdapter.
        adapters.add(commentAdapter = new CommentAdapter(mView.getFrag(), null,
                new ActionValueListener() {
                    @Override
                    public void action(int position) {
                        // Posts code 1005 carrying the tapped comment's id, with this list's
                        // action as source.
                        RxBus.getDefault().post(new RxBusMessage<>(1005,
                                ((CommentBean) commentAdapter.getItem(position)).getId(),action));
                    }
                },
                new ActionCollectListener() {
                    @Override
                    public void action(int position) {  //点赞评论
                        mParentPos=position;
                        // The current is_thumb flag passes through Tools.isTrue, so thumbComment
                        // knows whether this tap likes or unlikes.
                        thumbComment(((CommentBean) commentAdapter.getItem(position)).getId(), Tools.isTrue(((CommentBean) commentAdapter.getItem(position)).getIs_thumb()));
                    }
                }, new ActionValueStrListener() {
            @Override
            public void action(int position, String replyCommentId, boolean isBase) { //回复
                replyId=replyCommentId;
                mParentPos=position;
                mIsBase=isBase;
                // A top-level comment posts its author's nickname. A nested reply posts the
                // nickname getName finds for replyId among the parent's replies, which can be "".
                if(isBase){ //基本评论
                    RxBus.getDefault().post(new RxBusMessage<>(1009,
                            ((CommentBean) commentAdapter.getItem(position)).getUser().getNickname(),action));
                }else {
                    RxBus.getDefault().post(new RxBusMessage<>(1009,
                            getName(((CommentBean) commentAdapter.getItem(mParentPos)).getReply_comments(), replyId),action));
                }
            }
        }, new ActionCollectListener() { //置顶
            @Override
            public void action(int position) {
                mParentPos=position;
                topComment(((CommentBean) commentAdapter.getItem(position)).getId(), ((CommentBean) commentAdapter.getItem(position)).getIs_top());
            }
        },false));
        // The footer adapter follows the comments, so it renders below them in the delegate
        // adapter.
        adapters.add(new BasePageFooterAdapter(mView.getFrag().getContext(), "已经全部加载完毕"));
        delegateAdapter.setAdapters(adapters);
        recycler.getRecyclerView().setAdapter(delegateAdapter);
        recycler.setRefreshListener(this);
        // The list refreshes through onRefresh and pages through the inherited load-more listener.
        setLoadMoreListener(recycler.getRecyclerView());
    }


    /**
     * 事件
     */
    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Messages without an ActionBean source are ignored.
                if(rxBusMessage.getSource()==null || !(rxBusMessage.getSource() instanceof ActionBean)){
                    return;
                }
                ActionBean actionBean = (ActionBean) rxBusMessage.getSource();
                // Only messages whose action id matches this presenter's are handled, which keeps
                // other comment lists from reacting.
                if(!action.getId().equals(actionBean.getId())){
                    return;
                }
                switch (rxBusMessage.getRxBizCode()){
                    case 1010:
                        // Code 1010 carries the reply text in its string field and sends it as a
                        // reply to the stored replyId.
                        addReply(rxBusMessage.getSimpleSourceStr());
                        break;
                    case 1036: //刷新数据
                        page=1;
                        onLoadData();
                        break;
                }
            }
        });
    }

    // 返回列表中id为replyId的回复的昵称
    private String getName(List<ReplyCommentBean> list,String replyId){
        // Null or empty, or no reply with that id, returns "".
        if(list==null || list.isEmpty()){
            return "";
        }
        for (ReplyCommentBean bean:list){
            if(replyId.equals(bean.getId())){
                return bean.getNickname();
            }
        }
        return "";
    }

    private boolean toLogin(){
        // A null or empty token counts as logged out. The login screen opens, a must-login toast
        // is shown and false is returned.
        if(Tools.isNullOrEmpty(mDataManager.getToken())){
            mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), LoginAct.class));
            Toast.makeText(mView.getFrag().getActivity(),R.string.must_login,Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * isMine is the comment's current is_top flag. True means this call removes it from the
     * featured list, which only changes the toast text. The list then reloads from page 1.
     */
    public void topComment(String commentId,boolean isMine){
        addSubscribe(mDataManager.topComment(commentId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object object) {
                        if(isMine){
                            ToastUtil.showShort(mView.getFrag().getContext(),"取消精选成功");
                        }else {
                            ToastUtil.showShort(mView.getFrag().getContext(),"精选成功");
                        }
                        // Reloads from page 1 so the list shows the new featured order.
                        page=1;
                        onLoadData();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error message as a toast after the base error handling.
                        ToastUtil.showShort(mView.getFrag().getContext(),e.getMessage());
                    }
                }));
    }


    @Override
    public void onRefresh() {
        // The icon stays visible and animating until a load's onNext hides it.
        mView.getivReload().setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mView.getFrag().getContext(), R.anim.loading);
        mView.getivReload().startAnimation(operatingAnim);
        // Page 1 sets up the next load to replace the list rather than append.
        page=1;
        onLoadData();
    }
}
