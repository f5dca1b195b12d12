/*
 * Reply list under one comment: getInstance stores the comment id and action id as arguments. On
 * init the fragment finds its list and passes both ids to the presenter, which fills the list
 * through getRecyclerView.
 */
package com.gartario.yixi.module.content.ui;

import android.os.Bundle;

import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.content.contract.CommentReplyContract;
import com.gartario.yixi.module.content.presenter.CommentReplyPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * 一条评论下的回复列表
 */
public class CommentReplyFrag extends BaseFragment<CommentReplyPresenter> implements CommentReplyContract.MVPView {

    private CustomRecyclerView recyclerView;

    /**
     * Use this factory rather than the constructor; initEventAndData reads getArguments without a
     * null check, so a fragment created without arguments throws.
     */
    public static CommentReplyFrag getInstance(String commentId, String actionId) {
        CommentReplyFrag frag = new CommentReplyFrag();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", commentId);
        bundle.putString("extra_key", actionId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_reply_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Looked up before mPresenter.init so that the presenter sees a non-null list.
        recyclerView = mView.findViewById(R.id.recyclerView);
        Bundle bundle = getArguments();
        mPresenter.init(bundle.getString("extra_id"), bundle.getString("extra_key"));
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }
}
